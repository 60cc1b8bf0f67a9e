// Stand-in for the game's player.
package net.minecraft;

public abstract class class_3222 {
  public abstract class_2168 method_5671();
}
