// Stand-in for the game's command source.
package net.minecraft;

public class class_2168 {
  final String name;

  public class_2168(String name) {
    this.name = name;
  }
}
