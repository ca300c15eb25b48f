/*
 * Answers HTTP on a fixed port. One thread accepts connections and hands each to a new thread,
 * which reads one request, writes one HTTP/1.0 response and closes the socket. Every request lists
 * the folder again through Directory, so added or removed pictures show without a restart. A path
 * leads to the listing page, the one-picture page or the stylesheet. A path matching a listed file
 * name gets the file, its JPEG thumbnail or a download. Other paths get 404, other methods 501 and
 * any exception 500.
 */
package com.nordavex.wifipicturebrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Serves one folder of pictures on port 8080: each connection gets one HTTP/1.0 response on a
 * background thread and is closed.
 */
public class webServer implements Runnable {

   public static final int PORT = 8080;

   private final ServerSocket serverSocket;
   private final Context context;
   private final File folder;

   webServer( Context c , File f ) throws IOException {
    this.context = c;
    this.folder = f;
    // Binding happens before the accept thread starts, so a port already in use throws out of the
    // constructor and mainActivity shows the error.
    serverSocket = new ServerSocket(PORT);
    new Thread(this).start();
   }

   public void run(){
    try{
     while( true ){
      final Socket s = serverSocket.accept();
      new Thread( () -> answer(s) ).start();
     }
    }catch (IOException e) { } // close() ends the loop
   }

   public void close() throws IOException { serverSocket.close(); }

   private void answer( Socket s ){
    // The socket is closed after every branch, the early returns included.
    try( Socket socket = s ){
     OutputStream out = socket.getOutputStream();
     try{
      BufferedReader in = new BufferedReader( new InputStreamReader( socket.getInputStream(), "UTF-8" ) );
      String[] request = in.readLine().split(" ");
      // The headers are read too, so that closing the socket does not reset the connection.
      for( String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine() );
      if( !request[0].equals("GET") ){ sendPage( new errPage(501), 501, out ); return; }
      String[] target = request[1].split("\\?", 2);
      // Turning + into %2B first keeps a plus in a file name, which URLDecoder would turn into a
      // space: /my%20pic+1.png becomes /my pic+1.png.
      String path = URLDecoder.decode( target[0].replace("+", "%2B"), "UTF-8" );
      String query = target.length > 1 ? target[1] : "";
      Directory dir = new Directory( folder.getPath() );

      if( path.equals("/") || path.equals("/index.html") ){
       sendPage( new dirPage( dir, param(query, "page") ), 0, out );
      }else if( path.equals("/picture.html") ){
       sendPage( new picPage( dir, param(query, "pic") ), 0, out );
      }else if( path.equals("/page.css") ){
       cssFile css = new cssFile();
       css.openCss(out);
       css.sendHttpHeader();
       css.sendCssContent();
       css.flushCss();
      }else{
       // A file is served only under one of the three names derived from a listed picture;
       // anything else falls through to 404.
       for( Directory.Fich fich : dir.fichList ){
        File file = new File( dir.dirPath, fich.fichName );
        String type = URLConnection.guessContentTypeFromName( fich.fichName );
        if( path.equals( "/" + fich.fichName ) ){
         sendData( out, type, Files.readAllBytes( file.toPath() ), "" );
         return;
        }
        if( path.equals( "/" + fich.fichNameSmall ) ){
         sendData( out, "image/jpeg", thumbnail(file), "" );
         return;
        }
        if( path.equals( "/download_" + fich.fichName ) ){
         sendData( out, type, Files.readAllBytes( file.toPath() ),
           "Content-Disposition: attachment; filename=\"" + fich.fichName + "\"\r\n" );
         return;
        }
       }
       sendPage( new errPage(404), 404, out );
      }
     }catch (Exception e) {
      e.printStackTrace();
      sendPage( new errPage(500), 500, out );
     }
    }catch (IOException e) { e.printStackTrace(); }
   }

   /** The number after name= in the query, or 1 when it is absent. */
   private static int param( String query , String name ){
    for( String p : query.split("&") ){
     // parseInt throws on text such as page=abc, and answer turns that into a 500 page.
     if( p.startsWith( name + "=" ) ){ return Integer.parseInt( p.substring( name.length() + 1 ) ); }
    }
    return 1;
   }

   private void sendPage( htmlPage p , int code , OutputStream out ){
    p.setContext(context);
    p.openHtml(out);
    p.sendHttpHeader(code);
    p.sendHtmlHeader();
    p.sendHtmlContent();
    p.sendHtmlFooter();
    p.flushHtml();
   }

   private void sendData( OutputStream out , String type , byte[] data , String headers ) throws IOException {
    out.write( ( "HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length
      + "\r\nServer: " + context.getString(R.string.srvname) + "\r\n" + headers + "\r\n" ).getBytes("UTF-8") );
    out.write(data);
    out.flush();
   }

   /** The picture scaled down to about 100 pixels on its longer side, as a JPEG. */
   private static byte[] thumbnail( File file ){
    Bitmap b = BitmapFactory.decodeFile( file.getPath() );
    // k is the shrink factor, capped at 1 so small pictures are not enlarged: 400×200 gives k =
    // 100/400 = 0.25, so the thumbnail is 100×50.
    float k = Math.min( 1f, 100f / Math.max( b.getWidth(), b.getHeight() ) );
    Bitmap small = Bitmap.createScaledBitmap( b, Math.round( b.getWidth() * k ), Math.round( b.getHeight() * k ), true );
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    small.compress( Bitmap.CompressFormat.JPEG, 85, o );
    return o.toByteArray();
   }

}
