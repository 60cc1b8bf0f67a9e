// Stand-in for the game's dedicated server.
package net.minecraft;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class class_3176 extends MinecraftServer {
  public class_3176(File runDirectory, String levelName) {
    super(runDirectory, levelName);
  }

  public String method_3865() {
    return levelName;
  }
}
