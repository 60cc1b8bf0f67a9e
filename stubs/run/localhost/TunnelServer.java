// Stand-in for the tunnel service ssh.localhost.run: SSH on 127.0.0.1:22, any key, remote forwards, a shell naming the bound address.
package run.localhost;

import java.io.IOException;
import java.io.OutputStream;
import org.apache.sshd.common.AttributeRepository.AttributeKey;
import org.apache.sshd.common.forward.PortForwardingEventListener;
import org.apache.sshd.common.session.Session;
import org.apache.sshd.common.util.net.SshdSocketAddress;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.auth.pubkey.AcceptAllPublickeyAuthenticator;
import org.apache.sshd.server.command.AbstractCommandSupport;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class TunnelServer {
  private static final AttributeKey<SshdSocketAddress> BOUND = new AttributeKey<>();

  public static void main(String[] args) throws Exception {
    SshServer server = SshServer.setUpDefaultServer();
    server.setHost("127.0.0.1");
    server.setPort(22);
    server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
    server.setPublickeyAuthenticator(AcceptAllPublickeyAuthenticator.INSTANCE);
    server.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
    server.addPortForwardingEventListener(new PortForwardingEventListener() {
      public void establishedExplicitTunnel(Session session, SshdSocketAddress local, SshdSocketAddress remote, boolean localForwarding, SshdSocketAddress bound, Throwable reason) {
        session.setAttribute(BOUND, bound);
      }
    });
    server.setShellFactory(channel -> new AbstractCommandSupport("shell", null) {
      public void run() {
        SshdSocketAddress bound = getSession().getAttribute(BOUND);
        try {
          OutputStream out = getOutputStream();
          out.write(("http://" + bound.getHostName() + ":" + bound.getPort() + "\n").getBytes());
          out.flush();
        } catch (IOException e) {
          onExit(1, e.toString());
        }
      }
    });
    server.start();
    System.out.println("Tunnel service on 127.0.0.1:22");
    Thread.currentThread().join();
  }
}
