// Stand-in for AutoConfig's entry point.
package me.shedaniel.autoconfig;

import java.util.function.BiFunction;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public class AutoConfig {
  public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> factory) {
    // Unlike AutoConfig, registering one class twice does not throw.
    return new ConfigHolder<>(factory.apply(configClass.getAnnotation(Config.class), configClass));
  }
}
