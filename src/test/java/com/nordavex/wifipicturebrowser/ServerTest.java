package com.nordavex.wifipicturebrowser;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each job through the real Activity, which starts the server, over 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

   private ActivityController<mainActivity> activity;

   @Before public void start(){ activity = Robolectric.buildActivity( mainActivity.class ).setup(); }

   /**
    * Destroying the activity closes the server socket, so the next test's server can bind the same
    * port.
    */
   @After public void stop(){ activity.destroy(); }

   private static File picture( String name , int width , int height ) throws IOException {
    Bitmap b = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
    b.eraseColor( Color.RED );
    File f = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), name );
    try( FileOutputStream o = new FileOutputStream(f) ){ b.compress( Bitmap.CompressFormat.PNG, 100, o ); }
    return f;
   }

   private static byte[] request( String line ) throws IOException {
    try( Socket s = new Socket( "127.0.0.1", webServer.PORT ) ){
     s.getOutputStream().write( ( line + "\r\nHost: 127.0.0.1\r\n\r\n" ).getBytes(UTF_8) );
     // Reads until the server closes the socket, which it does after each response.
     return s.getInputStream().readAllBytes();
    }
   }

   private static String get( String path ) throws IOException {
    return new String( request( "GET " + path + " HTTP/1.0" ), UTF_8 );
   }

   private static byte[] body( byte[] response ){
    // The header block is taken to be ASCII, so the character index of the first blank line equals
    // its byte offset.
    int i = new String( response, UTF_8 ).indexOf("\r\n\r\n");
    return Arrays.copyOfRange( response, i + 4, response.length );
   }

   @Test public void listsTheFolderPageByPage() throws IOException {
    // Before any picture is saved the folder is empty.
    assertTrue( get("/").contains("This folder holds no pictures.") );
    File last = null;
    // Twelve 4×4 pictures p101 to p112: with ten per page, page 1 holds p101–p110 and page 2 holds
    // p111 and p112.
    for( int i = 1; i <= 12; i++ ){ last = picture( "p" + ( 100 + i ) + ".png", 4, 4 ); }
    String first = get("/");
    assertTrue( first.startsWith("HTTP/1.0 200 OK") );
    assertTrue( first.contains("<img src=\"small_p101.png\"") && first.contains("p110.png") );
    assertFalse( first.contains("p111.png") );
    String second = get("/index.html?page=2");
    assertTrue( second.contains("Page: 2/2") && second.contains("href=\"index.html?page=1\"") );
    // A file this small is shown in the plain byte form that Directory uses below 1024 bytes.
    assertTrue( second.contains("p111.png") && second.contains("p112.png") && second.contains( last.length() + " B" ) );
    assertFalse( second.contains("p110.png") );
   }

   @Test public void showsOnePicture() throws IOException {
    picture( "a.png", 4, 4 );
    picture( "b.png", 4, 4 );
    // Picture numbers count from 1 in name order, so pic=2 is b.png.
    String page = get("/picture.html?pic=2");
    assertTrue( page.contains("<img src=\"b.png\"") && page.contains("Picture: 2/2") );
   }

   @Test public void sendsTheStylesheet() throws IOException {
    String css = get("/page.css");
    assertTrue( css.startsWith("HTTP/1.0 200 OK") && css.contains("Content-Type: text/css") && css.contains(".header") );
   }

   @Test public void sendsAPictureByItsEscapedName() throws IOException {
    // The space travels as %20 and the plus as itself, which checks that answer keeps + literal.
    File f = picture( "my pic+1.png", 4, 4 );
    byte[] response = request("GET /my%20pic+1.png HTTP/1.0");
    assertTrue( new String( response, UTF_8 ).contains("Content-Type: image/png") );
    assertArrayEquals( Files.readAllBytes( f.toPath() ), body(response) );
   }

   @Test public void sendsASmallJpegThumbnail() throws IOException {
    picture( "big.png", 400, 200 );
    byte[] response = request("GET /small_big.png HTTP/1.0");
    assertTrue( new String( response, UTF_8 ).contains("Content-Type: image/jpeg") );
    Bitmap small = BitmapFactory.decodeByteArray( body(response), 0, body(response).length );
    // 400×200 scaled by 0.25 gives 100×50.
    assertEquals( 100, small.getWidth() );
    assertEquals( 50, small.getHeight() );
   }

   @Test public void downloadsUnderTheFileName() throws IOException {
    File f = picture( "a.png", 4, 4 );
    byte[] response = request("GET /download_a.png HTTP/1.0");
    assertTrue( new String( response, UTF_8 ).contains("Content-Disposition: attachment; filename=\"a.png\"") );
    assertArrayEquals( Files.readAllBytes( f.toPath() ), body(response) );
   }

   @Test public void answersErrorCodes() throws IOException {
    String missing = get("/nothing.png");
    assertTrue( missing.startsWith("HTTP/1.0 404") && missing.contains("HTTP error&nbsp404") );
    // POST gets 501 because only GET is handled.
    assertTrue( new String( request("POST / HTTP/1.0"), UTF_8 ).startsWith("HTTP/1.0 501") );
    // page=abc makes parseInt throw, which ends as a 500.
    assertTrue( get("/index.html?page=abc").startsWith("HTTP/1.0 500") );
   }

}
