package io.github.garmefen.networking;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.cors.CorsConfigBuilder;
import io.netty.handler.codec.http.cors.CorsHandler;

/**
 * Sits ahead of the game's handlers and inspects only the first read of a connection, then removes
 * itself, so later reads pass straight through.
 */
public class HttpOrGame extends ChannelInboundHandlerAdapter {
  public void channelRead(ChannelHandlerContext channelHandlerContext, Object object) throws Exception {
    ByteBuf buffer = (ByteBuf)object;
    short first = buffer.readUnsignedByte();
    // An uppercase ASCII letter followed by a non-zero byte is taken as an HTTP method such as
    // GET; anything else stays game traffic.
    if (first >= 'A' && first <= 'Z' && buffer.readUnsignedByte() != 0){
      channelHandlerContext.pipeline().addAfter("timeout", "httpCodec", new HttpServerCodec())
        .addAfter("httpCodec", "httpAggregator", new HttpObjectAggregator(524288))
        .addAfter("httpAggregator", "cors", new CorsHandler(CorsConfigBuilder.forAnyOrigin().build()))
        .addAfter("cors", "SPHttpRequestHandler", new SPHttpRequestHandler());
    }

    // Rewind so the bytes peeked above still reach the next handler.
    buffer.resetReaderIndex();
    channelHandlerContext.pipeline().remove(this);
    channelHandlerContext.fireChannelRead(object);
  }
}
