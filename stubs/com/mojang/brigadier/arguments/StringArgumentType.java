// Stand-in for Brigadier's string argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
  public static StringArgumentType word() {
    return new StringArgumentType();
  }

  public static String getString(CommandContext<?> context, String name) {
    return (String) context.get(name);
  }
}
