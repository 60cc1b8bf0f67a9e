// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
  private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

  public void register(LiteralArgumentBuilder<S> command) {
    root.then(command);
  }

  public int execute(String input, S source) throws CommandSyntaxException {
    CommandContext<S> context = new CommandContext<>();
    LiteralArgumentBuilder<S> node = root;
    for (String word : input.trim().split(" +")) {
      // First matching child wins; Brigadier prefers matching literals over arguments.
      node = node == null ? null : node.children.stream().filter(child -> child.parse(word, context)).findFirst().orElse(null);
    }
    if (node == null || node.command == null) {
      throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
    return node.command.run(context);
  }
}
