package io.github.garmefen;

import static org.junit.jupiter.api.Assertions.*;

import io.github.garmefen.streamparticipation.common.filesystems.FilesystemHelper;
import io.github.garmefen.streamparticipation.common.filesystems.FilesystemLoader;
import io.github.garmefen.utilities.DataPackHelper;
import io.github.garmefen.utilities.EventHelper;
import io.github.garmefen.utilities.WorldHelper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1132;
import net.minecraft.class_3176;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
  @Test
  void eventCostIsClampedAndRoundedDown() {
    assertEquals(50, EventHelper.getEventCost("/ns/fun/20_x"));
    assertEquals(10000, EventHelper.getEventCost("/ns/fun/20000_x"));
    assertEquals(150, EventHelper.getEventCost("/ns/fun/199_x"));
    assertEquals(50, EventHelper.getEventCost("/ns/fun/x"));
    assertEquals("spawn big zombie", EventHelper.eventPathToName("/ns/fun_1/100_spawn_big_zombie"));
  }

  @Test
  void worldFileOfEachServer() {
    assertEquals(new File("run/mine"), WorldHelper.getWorldFile(new class_3176(new File("run"), "mine")));
    assertEquals(new File("run/saves/mine"), WorldHelper.getWorldFile(new class_1132(new File("run"), "saves/mine")));
  }

  @Test
  void presentPackFileIsLeftAlone(@TempDir File world) throws Exception {
    Path mcmeta = DataPackHelper.getDataPackFile(world).toPath().resolve("pack.mcmeta");
    Files.createDirectories(mcmeta.getParent());
    Files.writeString(mcmeta, "mine");
    DataPackHelper.createDataPackFile(world);
    assertEquals("mine", Files.readString(mcmeta));
  }

  @Test
  void filesystemMapRoundTripsFilesOnly() throws Exception {
    String end = System.lineSeparator();
    Map<String, String> files = Map.of("/a/b.txt", "b", "/a/c/d.txt", "d");
    assertEquals(Map.of("/a/b.txt", "b" + end, "/a/c/d.txt", "d" + end), FilesystemLoader.toMap(FilesystemLoader.toFilesystem(files)));
  }

  @Test
  void directoryContentsAreDirectChildren() {
    List<String> files = List.of("/a/b.txt", "/a/c/d.txt", "/a/c/e.txt", "/ab/x", "/f.txt");
    assertEquals(Set.of("/a/b.txt", "/a/c/"), FilesystemHelper.getDirectoryContents(files, "a"));
    assertEquals(Set.of("/a/b.txt", "/a/c/"), FilesystemHelper.getDirectoryContents(files, "/a"));
  }
}
