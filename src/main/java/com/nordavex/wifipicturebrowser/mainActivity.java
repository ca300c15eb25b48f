/*
 * Shows a bare text view, starts the web server over the shared pictures folder and puts in the
 * view the address to open, built from the Wi-Fi IP address, the server port and /index.html. If
 * the server cannot open its socket, the exception text is shown instead.
 */
package com.nordavex.wifipicturebrowser;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.IOException;

/**
 * Starts the web server over the device's pictures folder and shows the address to open.
 */
public class mainActivity extends Activity {

   private webServer server;

   @Override
   protected void onCreate( Bundle savedInstanceState ){

    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    setContentView(text);

    try{
     server = new webServer( this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) );
     WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
     String ip = Formatter.formatIpAddress( wifi.getConnectionInfo().getIpAddress() );
     text.setText( "http://" + ip + ":" + webServer.PORT + "/index.html" );
    }catch (IOException e) { text.setText( e.toString() ); }

   }

   @Override
   protected void onDestroy(){

    super.onDestroy();
    // server stays null when its constructor threw in onCreate.
    try{ if( server != null ){ server.close(); } }catch (IOException e) { e.printStackTrace(); }

   }

}
