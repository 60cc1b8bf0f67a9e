// Stand-in for Brigadier's dispatcher: parses word by word along the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
  private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

  public void register(LiteralArgumentBuilder<S> command) {
    root.then(command);
  }

  public int execute(String input, S source) throws CommandSyntaxException {
    Map<String, Object> arguments = new HashMap<>();
    LiteralArgumentBuilder<S> node = root;
    for (String word : input.trim().split(" +")) {
      node = node == null ? null : node.children.stream().filter(child -> child.parse(word, arguments)).findFirst().orElse(null);
    }
    if (node == null || node.command == null) {
      throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
    return node.command.run(new CommandContext<>(arguments));
  }
}
