package io.github.garmefen.streamparticipation.server.minecrafthelpers;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

/**
 * Reload listener registered under the ID "streamparticipation:events".
 */
public class DataPackLoader implements IdentifiableResourceReloadListener {

    @Override
    public class_2960 getFabricId() {
        // Each call builds a new identifier with the same namespace and path.
        return new class_2960("streamparticipation","events");
    }

    @Override
    public Collection<class_2960> getFabricDependencies() {
        // Uses the interface default, so this listener declares no dependencies of its own.
        return IdentifiableResourceReloadListener.super.getFabricDependencies();
    }

    @Override
    public CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        return null;
    }

    @Override
    public String method_22322() {
        return IdentifiableResourceReloadListener.super.method_22322();
    }
}
