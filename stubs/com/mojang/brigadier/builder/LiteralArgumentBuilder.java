// Stand-in for Brigadier's literal: a node that takes its own name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
  protected final String name;
  public final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
  public Command<S> command;

  public LiteralArgumentBuilder(String name) {
    this.name = name;
  }

  public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
    children.add(child);
    return this;
  }

  public LiteralArgumentBuilder<S> executes(Command<S> command) {
    this.command = command;
    return this;
  }

  public boolean parse(String word, Map<String, Object> arguments) {
    return word.equals(name);
  }
}
