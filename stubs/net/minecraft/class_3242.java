// Stand-in for the game's network IO: a netty server.
package net.minecraft;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import java.net.InetAddress;
import net.minecraft.server.MinecraftServer;

public class class_3242 {
  private final MinecraftServer field_14109;

  public class_3242(MinecraftServer server) {
    field_14109 = server;
  }

  public void bind(InetAddress address, int port) {
    new ServerBootstrap().group(new NioEventLoopGroup()).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<Channel>() {
      protected void initChannel(Channel channel) {
        // The game also adds splitter, decoder, prepender and encoder handlers here.
        channel.pipeline().addLast("timeout", new ReadTimeoutHandler(30)).addLast("packet_handler", new ChannelInboundHandlerAdapter() {
          public void channelRead(ChannelHandlerContext ctx, Object packet) {
            System.out.println("packet_handler read " + ByteBufUtil.hexDump((ByteBuf) packet));
            ((ByteBuf) packet).release();
          }
        });
      }
    }).localAddress(address, port).bind().syncUninterruptibly();
  }
}
