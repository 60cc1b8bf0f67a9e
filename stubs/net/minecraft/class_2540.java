// Stand-in for the game's packet buffer.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
  public class_2540() {
    super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
  }

  // Writes the string as a VarInt length, then its UTF-8 bytes.
  public class_2540 method_10814(String string) {
    // Unlike the game, over-long strings are not rejected.
    byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
    int length = bytes.length;
    for (; (length & -128) != 0; length >>>= 7) {
      writeByte(length & 127 | 128);
    }
    writeByte(length);
    writeBytes(bytes);
    return this;
  }
}
