// Stand-in for the tunnel service ssh.localhost.run: SSH on 127.0.0.1:22, any key, remote forwards; the shell names the bound address.
package run.localhost;

import org.apache.sshd.common.AttributeRepository.AttributeKey;
import org.apache.sshd.common.forward.PortForwardingEventListener;
import org.apache.sshd.common.session.Session;
import org.apache.sshd.common.util.net.SshdSocketAddress;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.auth.pubkey.AcceptAllPublickeyAuthenticator;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;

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
    server.setShellFactory(channel -> {
      SshdSocketAddress bound = channel.getSession().getAttribute(BOUND);
      return new ProcessShellFactory("echo", "echo", "http://" + bound.getHostName() + ":" + bound.getPort()).createShell(channel);
    });
    server.start();
    System.out.println("Tunnel service on 127.0.0.1:22");
    Thread.currentThread().join();
  }
}
