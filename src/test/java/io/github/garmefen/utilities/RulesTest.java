package io.github.garmefen.utilities;

import static org.junit.jupiter.api.Assertions.*;

import io.github.garmefen.streamparticipation.common.filesystems.FilesystemHelper;
import io.github.garmefen.streamparticipation.common.filesystems.FilesystemLoader;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1132;
import net.minecraft.class_3176;
import org.junit.jupiter.api.Test;

class RulesTest {
  @Test
  void eventCostIsClampedAndRoundedDown() {
    // Costs clamp to 50..10000 and round down, so 199 gives 150; a name with no number prefix
    // costs 50.
    assertEquals(50, EventHelper.getEventCost("/ns/fun/20_x"));
    assertEquals(10000, EventHelper.getEventCost("/ns/fun/20000_x"));
    assertEquals(150, EventHelper.getEventCost("/ns/fun/199_x"));
    assertEquals(50, EventHelper.getEventCost("/ns/fun/x"));
    // The cost prefix goes and underscores become spaces.
    assertEquals("spawn big zombie", EventHelper.eventPathToName("/ns/fun_1/100_spawn_big_zombie"));
  }

  @Test
  void worldFileOfEachServer() {
    assertEquals(new File("run/mine"), WorldHelper.getWorldFile(new class_3176(new File("run"), "mine")));
    assertEquals(new File("run/saves/mine"), WorldHelper.getWorldFile(new class_1132(new File("run"), "saves/mine")));
  }

  @Test
  void filesystemMapRoundTripsFilesOnly() throws Exception {
    String end = System.lineSeparator();
    Map<String, String> files = Map.of("/a/b.txt", "b", "/a/c/d.txt", "d");
    // Each file comes back with a line separator added.
    assertEquals(Map.of("/a/b.txt", "b" + end, "/a/c/d.txt", "d" + end), FilesystemLoader.toMap(FilesystemLoader.toFilesystem(files)));
  }

  @Test
  void directoryContentsAreDirectChildren() {
    List<String> files = List.of("/a/b.txt", "/a/c/d.txt", "/a/c/e.txt", "/ab/x", "/f.txt");
    // Subfolders appear once, with a trailing slash; /ab/x is not inside a.
    assertEquals(Set.of("/a/b.txt", "/a/c/"), FilesystemHelper.getDirectoryContents(files, "a"));
    assertEquals(Set.of("/a/b.txt", "/a/c/"), FilesystemHelper.getDirectoryContents(files, "/a"));
  }
}
