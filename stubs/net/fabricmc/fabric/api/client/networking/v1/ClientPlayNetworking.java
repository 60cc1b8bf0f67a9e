// Stand-in for Fabric API's client networking; there is no server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class ClientPlayNetworking {
  public static void send(class_2960 channel, class_2540 buf) {
    // Only prints; nothing reaches a server, unlike Fabric API.
    System.out.println("Sent " + buf.readableBytes() + " bytes on " + channel);
  }
}
