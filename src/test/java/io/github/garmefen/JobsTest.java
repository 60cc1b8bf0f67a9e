package io.github.garmefen;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.launch.knot.Knot;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import run.localhost.TunnelServer;

// Starts the tunnel stand-in, then server and client through the launcher as a user does.
class JobsTest {
  static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  static final Path pack = Path.of("world/datapacks/stream_participation");
  static ClassLoader server;

  @BeforeAll
  static void start() throws Exception {
    System.setOut(new PrintStream(out, true));
    Files.deleteIfExists(pack.resolve("pack.mcmeta"));
    write("functions/fun/100_zombie.mcfunction", "summon zombie");
    write("functions/fun/sub/1_x.mcfunction", "");
    write("events/a.json", "{'cost':100,'command':'a'}");
    write("events/sub/b.json", "{'cost':200,'command':'b'}");
    write("events/broken.json", "{'cost':");
    new Thread(() -> assertDoesNotThrow(() -> TunnelServer.main(null))).start();
    await("Tunnel service on");
    server = launch("server", "");
  }

  @Test
  void startMakesThePackAndLoadsTheEvents() throws Exception {
    assertTrue(Files.exists(pack.resolve("pack.mcmeta")));
    Object events = server.loadClass("io.github.garmefen.streamparticipation.server.minecrafthelpers.DataPackLoader").getField("events").get(null);
    assertEquals(JsonParser.parseString("{'ns:events/a.json':{'cost':100,'command':'a'},'ns:events/sub/b.json':{'cost':200,'command':'b'}}"), new Gson().toJsonTree(events));
    assertTrue(out.toString().contains("Could not load event ns:events/broken.json"));
  }

  @Test
  void getListsFoldersThenEvents() throws Exception {
    assertTrue(http(25565, "GET /ns/fun", "").endsWith("[\"sub\",\"100_zombie.event\"]"));
    assertTrue(http(25565, "GET /ns/none", "").startsWith("HTTP/1.1 404"));
    assertTrue(http(25565, "GET /ns/../../../..", "").startsWith("HTTP/1.1 404"));
  }

  @Test
  void paidEventRunsOncePerTransaction() throws Exception {
    String form = "transactionId=t1&amount=100&displayName=Bob&event=/ns/fun/100_zombie";
    assertTrue(http(25565, "POST /", form).startsWith("HTTP/1.1 200"));
    assertTrue(out.toString().contains("[Server] /function ns:fun/100_zombie\n[Server] /say Bob activated zombie!"));
    assertTrue(http(25565, "POST /", form).startsWith("HTTP/1.1 200"));
    assertTrue(out.toString().contains("Detected someone trying to re-use transaction"));
    assertTrue(http(25565, "POST /", form.replace("t1", "t2").replace("=100", "=50")).startsWith("HTTP/1.1 200"));
    assertTrue(out.toString().contains("Paid amount does not match required amount"));
    assertEquals(2, out.toString().split("/function").length);
  }

  @Test
  void otherMethodIsNotImplemented() throws Exception {
    assertTrue(http(25565, "PUT /", "").startsWith("HTTP/1.1 501"));
  }

  @Test
  void gameConnectionStaysWithTheGame() {
    assertThrows(SocketTimeoutException.class, () -> http(25565, "\u0014\u0000", ""));
    assertTrue(out.toString().contains("packet_handler read 1400"));
  }

  @Test
  void tunnelSaysItsAddressAndReachesTheHandler() throws Exception {
    await("[Server] /say http://127.0.0.1:80");
    assertTrue(http(80, "GET /ns/fun", "").endsWith("100_zombie.event\"]"));
  }

  @Test
  void configSPStoresSavesAndSendsTheKey() throws Exception {
    Path saved = Path.of("config/streamparticipationcp.json");
    Files.deleteIfExists(saved);
    launch("client", "/configSP\n");
    assertTrue(out.toString().contains("Unknown or incomplete command: configSP"));
    assertFalse(Files.exists(saved));
    launch("client", "/configSP abc123\n");
    assertTrue(out.toString().contains("Sent 7 bytes on streamparticipation:register_user"));
    assertTrue(Files.readString(saved).contains("abc123"));
    Object config = launch("client", "").loadClass("io.github.garmefen.streamparticipation.client.StreamParticipationClient").getField("config").get(null);
    assertEquals("abc123", config.getClass().getField("OAuth").get(config));
  }

  // Runs the launcher with the typed lines as its console; gives the game's class loader.
  static ClassLoader launch(String side, String typed) throws Exception {
    System.setIn(new ByteArrayInputStream(typed.getBytes()));
    Knot.main(new String[] {side});
    return Thread.currentThread().getContextClassLoader();
  }

  static void write(String path, String text) throws IOException {
    Path file = pack.resolve("data/ns/" + path);
    Files.createDirectories(file.getParent());
    Files.writeString(file, text.replace('\'', '"'));
  }

  static void await(String text) throws InterruptedException {
    for (int i = 0; i < 100 && !out.toString().contains(text); i++) {
      Thread.sleep(100);
    }
    assertTrue(out.toString().contains(text), text);
  }

  static String http(int port, String request, String form) throws IOException {
    try (Socket socket = new Socket("localhost", port)) {
      socket.setSoTimeout(2000);
      socket.getOutputStream().write((request + " HTTP/1.1\r\nContent-Length: " + form.length() + "\r\n\r\n" + form).getBytes());
      return new String(socket.getInputStream().readAllBytes());
    }
  }
}
