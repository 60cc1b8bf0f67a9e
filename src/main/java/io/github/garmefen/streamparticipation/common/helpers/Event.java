/*
 * Holds one event's cost and command, filled by Gson from event JSON.
 */
package io.github.garmefen.streamparticipation.common.helpers;

public class Event {
    int cost;
    String command;

    public int getCost() {
        return cost;
    }

    public String getCommand() {
        return command;
    }
}
