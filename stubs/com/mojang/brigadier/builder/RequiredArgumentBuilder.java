// Stand-in for Brigadier's argument: a node that takes any word.
package com.mojang.brigadier.builder;

import java.util.Map;

public class RequiredArgumentBuilder<S> extends LiteralArgumentBuilder<S> {
  public RequiredArgumentBuilder(String name) {
    super(name);
  }

  public boolean parse(String word, Map<String, Object> arguments) {
    arguments.put(name, word);
    return true;
  }
}
