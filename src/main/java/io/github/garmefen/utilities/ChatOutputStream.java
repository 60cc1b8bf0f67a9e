package io.github.garmefen.utilities;

import io.github.garmefen.networking.SPHttpRequestHandler;

import java.io.OutputStream;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatOutputStream extends OutputStream {
    private static final Logger LOGGER = LogManager.getLogger();
    String s = "";

    public void close(){}
    public void flush(){
      CommandHelper.runCommand(SPHttpRequestHandler.server, null, "say " + s);
      LOGGER.info(s);
      s = "";
    }

    public void write(byte[] b){
      s += new String(b);
    }
    public void write(byte b){
      s += (char) b;
    }
    public void write(byte[] b, int off, int len){
      s += new String(Arrays.copyOfRange(b, off, off+len));
    }
    public void write(int b){
      s += (char) (b&(0xff));
    }
}
