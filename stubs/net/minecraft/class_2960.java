// Stand-in for the game's identifier.
package net.minecraft;

/**
 * Unlike the game, invalid characters are not rejected.
 */
public record class_2960(String namespace, String path) {
  public String toString() {
    return namespace + ":" + path;
  }
}
