package io.github.garmefen.networking;

import com.google.gson.GsonBuilder;

import io.github.garmefen.utilities.ChatOutputStream;
import io.github.garmefen.utilities.CommandHelper;
import io.github.garmefen.utilities.DataPackHelper;
import io.github.garmefen.utilities.EventHelper;
import io.github.garmefen.utilities.WorldHelper;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * GET lists a function directory of the data pack as JSON; POST runs a paid event once per
 * transaction id. Every response closes the connection.
 */
public class SPHttpRequestHandler extends SimpleChannelInboundHandler<FullHttpRequest> {

  // One set for all connections: each connection gets its own handler.
  static HashSet<String> transactions = new HashSet<String>();
  public static MinecraftServer server;
  /**
   * Receives the tunnel shell's output, which reaches chat on each flush.
   */
  public static final ChatOutputStream portForwardLocation = new ChatOutputStream();

  protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) throws Exception {
    if (request.method() == HttpMethod.GET) {
      try{
        String path = request.uri();
        // For "/ns/a/b", namespace is "ns" and functionPath is "/a/b".
        String namespace = path.split("/", -1)[1];
        String functionPath = path.substring(namespace.length() + 1);

        File worldFile = WorldHelper.getWorldFile(server);
        File functionFile = DataPackHelper.getFunctionFile(worldFile, namespace, functionPath);
        // Only allow listing inside the data pack
        String dataPackPath = DataPackHelper.getDataPackFile(worldFile).getCanonicalPath() + File.separator;
        // The trailing separator keeps a sibling such as "stream_participation2" from matching the
        // prefix; canonical paths resolve "..".
        if (!(functionFile.getCanonicalPath() + File.separator).startsWith(dataPackPath)) {
          throw new FileNotFoundException();
        }

        // A missing path or a plain file has no listing and ends in a 404.
        List<String> fileList = getDirectoryContents(functionFile);

        String jsonArray = new GsonBuilder().create().toJson(fileList);
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.copiedBuffer(jsonArray.getBytes()));
        response.headers().set("Content-Type", "application/json");
        response.headers().set("Content-Length", response.content().readableBytes());

        ctx.writeAndFlush(response);
        ctx.close();
      } catch (FileNotFoundException e) {
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_FOUND);
        ctx.writeAndFlush(response);
        ctx.close();
      }

    } else if (request.method() == HttpMethod.POST) {
      HttpPostRequestDecoder decoder =
      new HttpPostRequestDecoder(request);
      try{
        String transactionId, event, displayName;
        displayName = "Anonymous";
        // A missing field gives a null from getBodyHttpData, so getValue throws and the request
        // ends in the catch below.
        transactionId = ((Attribute) decoder.getBodyHttpData("transactionId")).getValue();
        String amountString = ((Attribute) decoder.getBodyHttpData("amount")).getValue();
        // A missing amount counts as zero, which never matches, since every cost is at least 50.
        int amount = amountString == null ? 0 : Integer.parseInt(amountString);
        displayName = ((Attribute) decoder.getBodyHttpData("displayName")).getValue();
        event = ((Attribute) decoder.getBodyHttpData("event")).getValue();

        if (transactionId == null || event == null ) {
          throw new Exception("Null value");
        } else {

          // The id is recorded before amount and event are checked, so a mismatched or unknown
          // event still uses it up. Ids live only in memory and are forgotten on restart.
          if (!transactions.contains(transactionId)){
            transactions.add(transactionId);
            // The price comes from the file name: "/ns/100_boom" costs 100.
            if (amount == EventHelper.getEventCost(event)){
              if (EventHelper.eventPathToName(event).equals("null")){
                throw new Exception("Unknown event");
              }
              CommandHelper.runFunction(server, event);
              CommandHelper.runCommand(server, null, "say " + displayName + " activated " + EventHelper.eventPathToName(event) + "!");
            } else {
              System.out.println("Paid amount does not match required amount");
              System.out.println("User: " + displayName + "\nPaid: " + amount + "\nEvent: " + event + "\nTransaction Id: " + transactionId );
            }
          } else {
            System.out.println("Detected someone trying to re-use transaction");
            System.out.println("User: " + displayName + "\nPaid: " + amount + "\nEvent: " + event + "\nTransaction Id: " + transactionId );
          }

          // The reply is 200 whether the event ran, the amount mismatched or the id was reused;
          // the catch below also answers 200.
          FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
          ctx.writeAndFlush(response);
          ctx.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
        ctx.writeAndFlush(response);
        ctx.close();
      } finally {
        // Releases the decoder's body data on every path.
        decoder.destroy();
      }
    } else {
      FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_IMPLEMENTED);
      ctx.writeAndFlush(response);
      ctx.close();
    }
  }

  /**
   * Subdirectories first, then .mcfunction files, each group in listFiles order.
   */
  public List<String> getDirectoryContents(File file) throws FileNotFoundException {
    List<String> fileList = new ArrayList<>();
    File[] files = file.listFiles();
    if (files == null) {
      throw new FileNotFoundException(file.getPath());
    }

    for (File f : files) {
      if (f.isDirectory()) {
        fileList.add(f.getName());
      }
    }

    for (File f : files){
      if (f.isFile() && f.getName().indexOf(".mcfunction") > -1){
        // "100_boom.mcfunction" becomes "100_boom.event".
        fileList.add(f.getName().replaceAll(".mcfunction", ".event"));
      }
    }

    return fileList;
  }
}
