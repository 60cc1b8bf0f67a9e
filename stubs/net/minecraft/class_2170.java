// Stand-in for the game's command manager: prints each command.
package net.minecraft;

public class class_2170 {
  public int method_9249(class_2168 source, String command) {
    System.out.println("[" + source.name + "] /" + command);
    return 1;
  }
}
