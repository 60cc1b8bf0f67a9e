package io.github.garmefen.streamparticipation;

import io.github.garmefen.streamparticipation.server.minecrafthelpers.DataPackLoader;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

public class StreamParticipation implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registered once at startup; the listener then runs on each reload of this resource type.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new DataPackLoader());
    }
}
