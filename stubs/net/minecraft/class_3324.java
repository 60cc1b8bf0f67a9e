// Stand-in for the game's player manager.
package net.minecraft;

public class class_3324 {
  public class_3222 method_14566(String name) {
    return null;
  }
}
