/*
 * Registers a client-side configSP command that takes one word, stores it as the OAuth value in
 * the client config, saves that config and sends the value to the server on the registerUserPacket
 * channel.
 */
package io.github.garmefen.streamparticipation.client.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import io.github.garmefen.streamparticipation.client.StreamParticipationClient;
import io.github.garmefen.streamparticipation.common.registry.Identifiers;

import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

public class ConfigSPCommand {
    public static void register(CommandDispatcher dispatcher) {
        dispatcher.register(
                ClientCommandManager.literal("configSP")
                        .then(ClientCommandManager.argument("OAuthKey", StringArgumentType.word()).executes(ctx-> {
                            StreamParticipationClient.config.OAuth = StringArgumentType.getString(ctx, "OAuthKey");
                            // The config object is updated first so that save writes the new key
                            // for later sessions.
                            StreamParticipationClient.configHolder.save();
                            // The packet is built from the value just stored, passed to
                            // method_10814 on a fresh buffer.
                            ClientPlayNetworking.send(Identifiers.registerUserPacket, PacketByteBufs.create().method_10814(StreamParticipationClient.config.OAuth));
                            return Command.SINGLE_SUCCESS;
                        }))
        );
    }
}
