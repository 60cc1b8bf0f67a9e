// Stand-in for AutoConfig's Gson serializer.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
  private final File file;
  private final Class<T> configClass;

  public GsonConfigSerializer(Config definition, Class<T> configClass) {
    file = new File("config", definition.name() + ".json");
    this.configClass = configClass;
  }

  public void serialize(T config) {
    file.getParentFile().mkdirs();
    try (FileWriter writer = new FileWriter(file)) {
      new Gson().toJson(config, writer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  // A missing file gives a new config.
  public T deserialize() {
    try (FileReader reader = new FileReader(file)) {
      return new Gson().fromJson(reader, configClass);
    } catch (IOException e) {
      // Unlike AutoConfig, unreadable existing files also give a fresh config.
      return new Gson().fromJson("{}", configClass);
    }
  }
}
