package io.github.garmefen.utilities;

public class EventHelper {
  /**
   * Leading number of the file name, clamped to 50..10000 and rounded down to a multiple of 50:
   * "175_x" costs 150, "x" costs 50.
   */
  public static int getEventCost(String eventPath) {
    String[] path = eventPath.split("/");
    int requestedAmount = 0;
    try {
      requestedAmount = Integer.parseInt(path[path.length-1].split("_")[0]);
    } catch (Exception e){}

    if (requestedAmount < 50){
      return 50;
    } else if (requestedAmount > 10000){
      return 10000;
    }

    return (requestedAmount/50)*50;
  }

  public static String eventPathToName(String path){
    String[] split = path.split("/");
    String name = split[split.length-1];
    int separatorIndex = name.indexOf("_");
    return name.substring(separatorIndex > -1 ? separatorIndex+1 : 0).replaceAll("_", " ");
  }
}
