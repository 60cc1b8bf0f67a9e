package io.github.garmefen.streamparticipation.common.registry;

import net.minecraft.class_2960;

/**
 * Client and server must share this identifier for the packet to arrive.
 */
public class Identifiers {
    // The channel on which the client sends its OAuth key to the server.
    public static final class_2960 registerUserPacket = new class_2960("streamparticipation", "register_user");
}
