package io.github.garmefen.mixins;

import io.github.garmefen.networking.HttpOrGame;
import io.netty.channel.Channel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// The game's channel initializer: every new connection meets HttpOrGame first.
@Mixin(targets = "net.minecraft.class_3242$1")
public abstract class ServerNetworkIoChannelMixin {
    /**
     * At TAIL the game's handlers already sit in the pipeline; addFirst still puts HttpOrGame
     * ahead of them all.
     */
    @Inject(at = @At("TAIL"), method = "initChannel(Lio/netty/channel/Channel;)V")
    public void addHttpOrGame(Channel channel, CallbackInfo ci) {
        channel.pipeline().addFirst("HttpOrGame", new HttpOrGame());
    }
}
