// Stand-in for Fabric Loader's launcher.
package net.fabricmc.loader.launch.knot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3176;
import net.minecraft.class_3242;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Knot extends ClassLoader {
  // Defines the classes that lie beside this one (game and mod); libraries come from the parent.
  private final String home = Knot.class.getProtectionDomain().getCodeSource().getLocation().toString();
  private final Map<String, List<Class<?>>> mixins = new HashMap<>();

  private Knot() {
    super(Knot.class.getClassLoader());
  }

  public static void main(String[] args) throws Exception {
    Knot knot = new Knot();
    JsonObject mod = json("fabric.mod.json");
    for (var configName : mod.getAsJsonArray("mixins")) {
      JsonObject config = json(configName.getAsString());
      for (var name : config.getAsJsonArray("mixins")) {
        Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
        Mixin targets = mixin.getAnnotation(Mixin.class);
        Stream.concat(Stream.of(targets.targets()), Stream.of(targets.value()).map(Class::getName))
          .forEach(target -> knot.mixins.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin));
      }
    }
    Thread.currentThread().setContextClassLoader(knot);
    knot.loadClass(Knot.class.getName()).getMethod("launch", JsonObject.class, String.class).invoke(null, mod, args[0]);
  }

  private static JsonObject json(String resource) {
    return JsonParser.parseReader(new InputStreamReader(Knot.class.getResourceAsStream("/" + resource))).getAsJsonObject();
  }

  // Runs inside the game's class loader.
  public static void launch(JsonObject mod, String side) throws Exception {
    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
    // Only main entrypoints, plus client ones on the client, run; Fabric Loader also runs server
    // entrypoints on a dedicated server.
    for (var entrypoint : entrypoints.getAsJsonArray("main")) {
      ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
    }
    BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    if (side.equals("client")) {
      for (var entrypoint : entrypoints.getAsJsonArray("client")) {
        ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
      }
      for (String line; (line = console.readLine()) != null; ) {
        try {
          if (line.startsWith("/")) {
            ClientCommandManager.DISPATCHER.execute(line.substring(1), null);
          }
        } catch (CommandSyntaxException e) {
          System.out.println(e.getMessage());
        }
      }
      return;
    }
    Properties properties = new Properties();
    if (new File("server.properties").exists()) {
      properties.load(new FileReader("server.properties"));
    }
    String level = properties.getProperty("level-name", "world");
    class_3176 server = new class_3176(new File("."), level);
    for (var listener : ResourceManagerHelper.get(class_3264.field_14190).listeners) {
      listener.method_25931(CompletableFuture::completedFuture, new class_3300(new File(level)), null, null, Runnable::run, Runnable::run).join();
    }
    String ip = properties.getProperty("server-ip", "");
    new class_3242(server).bind(ip.isEmpty() ? null : InetAddress.getByName(ip), Integer.parseInt(properties.getProperty("server-port", "25565")));
    System.out.println("Done");
    for (String line; (line = console.readLine()) != null; ) {
      server.method_3734().method_9249(server.method_3739(), line);
    }
  }

  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    synchronized (getClassLoadingLock(name)) {
      Class<?> loaded = findLoadedClass(name);
      URL url = getParent().getResource(name.replace('.', '/') + ".class");
      if (loaded != null || url == null || !url.toString().startsWith(home)) {
        return loaded != null ? loaded : super.loadClass(name, resolve);
      }
      try (InputStream in = url.openStream()) {
        byte[] bytes = mixins.containsKey(name) ? apply(name, in.readAllBytes()) : in.readAllBytes();
        return defineClass(name, bytes, 0, bytes.length);
      } catch (IOException e) {
        throw new ClassNotFoundException(name, e);
      }
    }
  }

  // Merges each mixin's methods into the target; an @Inject handler is called before the last return of its method.
  private byte[] apply(String name, byte[] bytes) throws IOException {
    String target = name.replace('.', '/');
    ClassNode node = new ClassNode();
    new ClassReader(bytes).accept(node, 0);
    for (Class<?> mixin : mixins.get(name)) {
      ClassNode merged = new ClassNode();
      new ClassReader(mixin.getName()).accept(new ClassRemapper(merged, new SimpleRemapper(Type.getInternalName(mixin), target)), 0);
      // Only methods are merged; mixin fields and constructors are dropped, unlike Mixin, which
      // merges fields too.
      merged.methods.removeIf(method -> method.name.equals("<init>"));
      node.methods.addAll(merged.methods);
      for (var handler : mixin.getDeclaredMethods()) {
        for (String signature : handler.isAnnotationPresent(Inject.class) ? handler.getAnnotation(Inject.class).method() : new String[0]) {
          for (var injected : node.methods) {
            if ((injected.name + injected.desc).equals(signature)) {
              MethodNode call = new MethodNode();
              call.visitVarInsn(Opcodes.ALOAD, 0);
              int slot = 1;
              for (Type argument : Type.getArgumentTypes(injected.desc)) {
                call.visitVarInsn(argument.getOpcode(Opcodes.ILOAD), slot);
                slot += argument.getSize();
              }
              call.visitTypeInsn(Opcodes.NEW, Type.getInternalName(CallbackInfo.class));
              call.visitInsn(Opcodes.DUP);
              call.visitMethodInsn(Opcodes.INVOKESPECIAL, Type.getInternalName(CallbackInfo.class), "<init>", "()V", false);
              call.visitMethodInsn(Opcodes.INVOKEVIRTUAL, target, handler.getName(), Type.getMethodDescriptor(handler), false);
              // Each handler goes before the last void RETURN whatever its @At says, unlike Mixin,
              // which honours the @At point.
              injected.instructions.insertBefore(Stream.of(injected.instructions.toArray()).filter(insn -> insn.getOpcode() == Opcodes.RETURN).reduce((first, second) -> second).get(), call.instructions);
            }
          }
        }
      }
    }
    ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
    node.accept(writer);
    return writer.toByteArray();
  }

}
