/*
 * Reloads event definitions whenever data packs reload. The prepare stage on prepareExecutor
 * parses each .json id from the events folder into an Event with Gson. The result then passes
 * through synchronizer.method_18352, and the apply stage on applyExecutor swaps the shared events
 * map. Because the map is built locally and assigned in one step, the static field is never filled
 * piecemeal.
 */
package io.github.garmefen.streamparticipation.server.minecrafthelpers;

import com.google.gson.Gson;

import io.github.garmefen.streamparticipation.common.helpers.Event;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public class DataPackLoader implements IdentifiableResourceReloadListener {
    // The events of data/<namespace>/events/**.json, replaced at every data reload.
    public static Map<class_2960, Event> events = new HashMap<>();

    @Override
    public class_2960 getFabricId() {
        // Fabric registers this listener under this id, and dependencies are left at the default.
        return new class_2960("streamparticipation","events");
    }

    @Override
    public Collection<class_2960> getFabricDependencies() {
        return IdentifiableResourceReloadListener.super.getFabricDependencies();
    }

    @Override
    public CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        return CompletableFuture.supplyAsync(() -> {
            Map<class_2960, Event> loaded = new HashMap<>();
            for (class_2960 id : manager.method_14488("events", path -> path.endsWith(".json"))) {
                try (Reader reader = new InputStreamReader(manager.method_14486(id).method_14482(), StandardCharsets.UTF_8)) {
                    // A JSON object without cost leaves it 0, and one without command leaves it
                    // null.
                    loaded.put(id, new Gson().fromJson(reader, Event.class));
                } catch (Exception e) {
                    System.out.println("Could not load event " + id + ": " + e);
                }
            }
            return loaded;
        }, prepareExecutor).thenCompose(synchronizer::method_18352).thenAcceptAsync(loaded -> events = loaded, applyExecutor);
    }

    @Override
    public String method_22322() {
        return IdentifiableResourceReloadListener.super.method_22322();
    }
}
