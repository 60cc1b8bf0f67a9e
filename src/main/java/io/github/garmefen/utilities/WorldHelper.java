package io.github.garmefen.utilities;

import java.io.File;

import net.minecraft.class_1132;
import net.minecraft.class_3176;
import net.minecraft.server.MinecraftServer;

public class WorldHelper {

  public static File getWorldFile(MinecraftServer server) {
    if (server instanceof class_3176){
      return server.method_3758("/" + ((class_3176)server).method_3865());
    } else if (server instanceof class_1132){
      return server.method_3725().getParentFile();
    }

    // Fallback folder "world" when the server is neither type checked above.
    return server.method_3758("/world");
  }

}
