// Stand-in for the game's resource manager over the world's data packs.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
  private final Map<class_2960, Path> resources = new HashMap<>();

  public class_3300(File world) {
    Path datapacks = world.toPath().resolve("datapacks");
    try (Stream<Path> files = Files.walk(datapacks)) {
      files.filter(Files::isRegularFile).forEach(file -> {
        String[] parts = datapacks.relativize(file).toString().split("/", 4);
        if (parts.length == 4 && parts[1].equals("data")) {
          // On clashes the first file walked wins, ignoring the game's pack order.
          resources.putIfAbsent(new class_2960(parts[2], parts[3]), file);
        }
      });
    } catch (IOException e) {
      // the world has no data packs
    }
  }

  public Collection<class_2960> method_14488(String startingPath, Predicate<String> pathFilter) {
    return resources.keySet().stream().filter(id -> id.path().startsWith(startingPath + "/") && pathFilter.test(id.path())).toList();
  }

  public class_3298 method_14486(class_2960 id) throws IOException {
    return new class_3298(Files.newInputStream(resources.get(id)));
  }
}
