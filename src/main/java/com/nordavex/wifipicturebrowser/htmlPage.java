/*
 * Base class for HTML responses written to a client stream. The caller first calls setContext and
 * openHtml, then sendHttpHeader, sendHtmlHeader, the subclass's sendHtmlContent and
 * sendHtmlFooter, and finally flushHtml to push out the buffered text. The context and the writer
 * are shared by every step.
 */
package com.nordavex.wifipicturebrowser;

import android.content.Context;
import android.content.res.Resources;

import java.io.OutputStream;
import java.io.PrintWriter;

public abstract class htmlPage {

   protected PrintWriter outPrintWriter;
   protected Context context;

   public void setContext( Context c ){ this.context = c ; }

   public void openHtml(  OutputStream  clientOutputStream ){

    outPrintWriter = new PrintWriter(clientOutputStream);

   }

   public void sendHttpHeader( int r ){

    String h;
    Resources res = context.getResources();

    // Code 0 and any code not listed both give "200 OK". For example, 404 writes "HTTP/1.0 404 NOT
    // FOUND".
    switch(r){
     case 0 : h = "200 OK"; break;
     case 404 : h = "404 NOT FOUND";break;
     case 500 : h = "500 INTERNAL SERVER ERROR";break;
     case 501 : h = "501 NOT IMPLEMENTED"; break;
     default : h = "200 OK"; break;

    }

    outPrintWriter.println("HTTP/1.0 " + h);
    outPrintWriter.println("Content-Type: text/html");
    outPrintWriter.println("Server: "+res.getString(R.string.srvname) );
    outPrintWriter.println("");

   }

   public void sendHtmlHeader(){

    Resources res = context.getResources();

    outPrintWriter.println("<!DOCTYPE HTML> ");
    outPrintWriter.println("<html>");
    outPrintWriter.println("<head>");
    outPrintWriter.println("<meta charset=\"UTF-8\">");
    outPrintWriter.println("<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\">");
    // The browser loads the page.css stylesheet in a separate request, and the body's class names
    // refer to it.
    outPrintWriter.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"page.css\">");
    outPrintWriter.println("<title>"+ res.getString(R.string.app_name) +"</title>");
    outPrintWriter.println("</head>");
    outPrintWriter.println("<body> ");

   }

   public abstract void sendHtmlContent();

   public void sendHtmlFooter(){ 

    outPrintWriter.println("</body> ");
    outPrintWriter.println("</html>");

   }

   public void flushHtml(){

    // The writer has no auto-flush, so without this call the page may stay in the buffer.
    outPrintWriter.flush();

   }

}
