// Stand-in for the game's server.
package net.minecraft.server;

import java.io.File;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3324;

public abstract class MinecraftServer {
  private final File runDirectory;
  protected final String levelName;

  protected MinecraftServer(File runDirectory, String levelName) {
    this.runDirectory = runDirectory;
    this.levelName = levelName;
  }

  public File method_3758(String path) {
    return new File(runDirectory, path);
  }

  public File method_3725() {
    return new File(method_3758(levelName), "icon.png");
  }

  public class_2170 method_3734() {
    return new class_2170();
  }

  public class_2168 method_3739() {
    return new class_2168("Server");
  }

  public class_3324 method_3760() {
    return new class_3324();
  }
}
