package io.github.garmefen.utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DataPackHelper {

  public static File getDataPackFile(File worldFile){
    return new File(worldFile, "/datapacks/stream_participation/");
  }

  public static File getFunctionFile(File worldFile, String namespace, String path){
    // Namespace and path are appended as given; the GET handler checks the result stays inside the
    // pack.
    return new File(getDataPackFile(worldFile), "/data/" + namespace + "/functions/" + path);
  }

  /**
   * Runs on every bind but writes only while pack.mcmeta is absent, so functions added to the pack
   * survive restarts.
   */
  public static void createDataPackFile(File worldFile){
    File dataPack = getDataPackFile(worldFile);

    File mcmetaFile = new File(dataPack.getAbsolutePath(), "/pack.mcmeta");

    // If the file exists, no need to create anything
    if (mcmetaFile.exists()){
      return;
    }

    try {
      // Create it in case it was not
      dataPack.mkdirs();
      mcmetaFile.createNewFile();

      FileWriter writer = new FileWriter(mcmetaFile);
      writer.write("{\"pack\":{\"pack_format\":4,\"description\":\"\"}}");
      writer.close();

    } catch (IOException e){
      e.printStackTrace();
    }
  }

}
