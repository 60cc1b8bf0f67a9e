package io.github.garmefen.utilities;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.jcraft.jsch.Session;

import io.github.garmefen.networking.SPHttpRequestHandler;

import java.io.File;

public class PortForwarder {
  /**
   * Opens a reverse SSH tunnel from remote port 80 to the local port; failures are printed and the
   * server keeps running.
   */
  public static void portForward(int port) {
    try {
    JSch jsch = new JSch();
    configureSSHConnection(jsch);
    String username = "StreamParticipation"+System.getProperty("user.name");
      Session session = jsch.getSession(username, "ssh.localhost.run", 22);
      session.setConfig("StrictHostKeyChecking", "no");
      session.connect();

      // Configure remote port 80 to forward it to our http server
      session.setPortForwardingR(80, "localhost", port);
      // The remote shell's output goes to chat through portForwardLocation.
      Channel channel=session.openChannel("shell");
      channel.setOutputStream(SPHttpRequestHandler.portForwardLocation);
      channel.connect();
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("Failed to port forward. Use server ip.");
    }
  }

  /**
   * A fresh RSA key pair is generated every start and written to temp files; only the private key
   * becomes the identity.
   */
  private static void configureSSHConnection(JSch jsch) throws Exception{
    File sshkey = File.createTempFile("sshkey", "");
    File sshkeyPub = File.createTempFile("sshkey",  ".pub");
    KeyPair kpair = KeyPair.genKeyPair(jsch, KeyPair.RSA);
    kpair.writePrivateKey(sshkey.getAbsolutePath());
    kpair.writeSECSHPublicKey(sshkeyPub.getAbsolutePath(), "Hi");
    kpair.dispose();

    jsch.addIdentity(sshkey.getAbsolutePath());
  }
}
