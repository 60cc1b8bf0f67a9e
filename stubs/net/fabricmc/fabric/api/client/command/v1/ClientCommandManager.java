// Stand-in for Fabric API's client command manager.
package net.fabricmc.fabric.api.client.command.v1;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class ClientCommandManager {
  public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

  public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
    return new LiteralArgumentBuilder<>(name);
  }

  public static RequiredArgumentBuilder<FabricClientCommandSource> argument(String name, StringArgumentType type) {
    // type is ignored: any word matches, unlike Brigadier's word().
    return new RequiredArgumentBuilder<>(name);
  }
}
