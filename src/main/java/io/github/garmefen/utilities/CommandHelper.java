package io.github.garmefen.utilities;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public class CommandHelper {
  public static void runFunction(MinecraftServer server, String function){
    // "/ns/a/100_x" runs "function ns:a/100_x"; the +2 skips both slashes.
    String namespace = function.split("/")[1];
    String functionPath = function.substring(namespace.length() + 2);

    runCommand(server, null, "function " + namespace + ":" + functionPath);
  }

  public static int runCommand(MinecraftServer server, String name, String command){
    if (server == null) {
      return 0;
    }
    return server.method_3734().method_9249(getCommandSource(server, name), command);
  }

  private static class_2168 getCommandSource(MinecraftServer server, String name) {
      // A null name, or "server" in any case, runs as the server's own source.
      return name != null && !name.toLowerCase().equals("server") ? server.method_3760().method_14566(name).method_5671() : server.method_3739();
  }
}
