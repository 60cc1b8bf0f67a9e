package io.github.garmefen.streamparticipation.client;

import io.github.garmefen.streamparticipation.client.command.ConfigSPCommand;
import io.github.garmefen.streamparticipation.client.config.ClientConfig;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;

public class StreamParticipationClient implements ClientModInitializer {
    /**
     * Both stay null until onInitializeClient runs.
     */
    public static ConfigHolder<ClientConfig> configHolder;
    public static ClientConfig config;

    @Override
    public void onInitializeClient() {
        configHolder = AutoConfig.register(ClientConfig.class, GsonConfigSerializer::new);
        // This is the instance configHolder holds, so changed fields persist through
        // configHolder.save().
        config = configHolder.getConfig();
        ConfigSPCommand.register(ClientCommandManager.DISPATCHER);
    }
}
