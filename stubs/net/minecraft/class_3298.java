// Stand-in for the game's resource.
package net.minecraft;

import java.io.InputStream;

public class class_3298 {
  private final InputStream stream;

  class_3298(InputStream stream) {
    this.stream = stream;
  }

  public InputStream method_14482() {
    return stream;
  }
}
