/*
 * Holds the client's saved OAuth key as an AutoConfig config named streamparticipationcp, loaded
 * only in the client environment.
 */
package io.github.garmefen.streamparticipation.client.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
@Config(name = "streamparticipationcp")
public class ClientConfig implements ConfigData {
    /**
     * Stays empty until the configSP command sets it.
     */
    public String OAuth = "";
}
