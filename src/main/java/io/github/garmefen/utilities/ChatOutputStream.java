package io.github.garmefen.utilities;

import io.github.garmefen.networking.SPHttpRequestHandler;

import java.io.OutputStream;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatOutputStream extends OutputStream {
    private static final Logger LOGGER = LogManager.getLogger();
    String text = "";

    public void close(){}
    /**
     * Broadcasts and logs the text gathered since the last flush, then clears it; without a
     * server, only the log receives it.
     */
    public void flush(){
      CommandHelper.runCommand(SPHttpRequestHandler.server, null, "say " + text);
      LOGGER.info(text);
      text = "";
    }

    public void write(byte[] b){
      text += new String(b);
    }
    public void write(byte b){
      text += (char) b;
    }
    public void write(byte[] b, int off, int len){
      text += new String(Arrays.copyOfRange(b, off, off+len));
    }
    public void write(int b){
      text += (char) (b&(0xff));
    }
}
