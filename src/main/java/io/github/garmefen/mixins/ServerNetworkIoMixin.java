package io.github.garmefen.mixins;

import io.github.garmefen.networking.SPHttpRequestHandler;
import io.github.garmefen.utilities.DataPackHelper;
import io.github.garmefen.utilities.PortForwarder;
import io.github.garmefen.utilities.WorldHelper;

import java.net.InetAddress;

import net.minecraft.class_3242;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs once bind returns, so the tunnel targets a port already listening. PortForwarder catches
 * its own failures, so the data pack is still created when forwarding fails.
 */
@Mixin(class_3242.class)
public abstract class ServerNetworkIoMixin {
    @Shadow
    @Final
    private MinecraftServer field_14109;

    @Inject(at = {
        @At("TAIL")
    }, method = {
        "bind(Ljava/net/InetAddress;I)V"
    })

    public void portForward(InetAddress address, int port, CallbackInfo ci) throws Exception {
        PortForwarder.portForward(port);
        SPHttpRequestHandler.server = field_14109;

        DataPackHelper.createDataPackFile(WorldHelper.getWorldFile(field_14109));
    }
}
