// Stand-in for the game's integrated server.
package net.minecraft;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
  public class_1132(File runDirectory, String levelName) {
    super(runDirectory, levelName);
  }
}
