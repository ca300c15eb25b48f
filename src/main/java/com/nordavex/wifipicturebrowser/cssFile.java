/*
 * Writes one fixed stylesheet as a complete HTTP response to a client stream. openCss must run
 * first, because it creates the writer that the other methods use. After it, sendHttpHeader writes
 * the status line and headers, and sendCssContent writes the CSS rules. flushCss comes last: the
 * PrintWriter is built without auto-flush, so text can stay buffered until it is called. The class
 * names and percentages match the layout that the page classes write.
 */
package com.nordavex.wifipicturebrowser;

import java.io.OutputStream;
import java.io.PrintWriter;

public class cssFile{

   /**
    * Stays null until openCss runs, so calling any other method first throws a
    * NullPointerException.
    */
   protected PrintWriter outPrintWriter;

   public void openCss( OutputStream  clientOutputStream ){

    outPrintWriter = new PrintWriter(clientOutputStream);

   }

   public void sendHttpHeader(){

    // The empty line written last ends the header block, and everything printed after it is the
    // response body.
    outPrintWriter.println("HTTP/1.0 200 OK");
    outPrintWriter.println("Content-Type: text/css");
    outPrintWriter.println("Server: mdewww");
    outPrintWriter.println("");

   }

   public void sendCssContent(){

    outPrintWriter.println("@CHARSET \"UTF-8\";");
    // The page heights add up to 100% for a listing page: header 10 + nav 5 + content 75 + nav 5 +
    // footer 5.
    outPrintWriter.println("html, body{height:100%; font-size:14px; font-family: \"Verdana\", Georgia, Serif; }");
    outPrintWriter.println(".header {background-color:black; color:white; text-align:center; width:100%; height:10%; font-size:2rem; }");
    outPrintWriter.println(".nav { background-color:#eeeeee;  width:100%; height:5%; text-align:center; font-size:1rem;}");
    outPrintWriter.println(".nav1 { background-color:#eeeeee;  width:100%; height:5%; font-size:1rem; }");
    // The content area scrolls inside its 75% height, so the header and both nav bars stay in
    // place while long tables move.
    outPrintWriter.println(".content {width:100%; height:75%; font-size:1rem; overflow:auto; -webkit-overflow-scrolling: touch; overflow-y: scroll; text-align:center;}");
    outPrintWriter.println(".content1 {width:100%; height:75%; font-size:1rem;}");
    outPrintWriter.println(".footer { background-color:black; color:white; clear:both; text-align:center; width:100%; height:5%; font-size:1rem; }");
    outPrintWriter.println(".table { width:100%; height:100%; text-align:center; }");
    outPrintWriter.println(".tr { width:100%; }");
    outPrintWriter.println(".th { width:20%; }");
    outPrintWriter.println(".td { width:20%; }");

    // The three floated blocks take 25 + 50 + 25 = 100% of the width, so they sit on one row.
    outPrintWriter.println(".aleft { text-align:left; float:left; width:25%}");
    outPrintWriter.println(".acenter { text-align:center; float:left; width:50%}");
    outPrintWriter.println(".aright { text-align:right; float:left; width:25%}");

    // The addleft, addcontent and addright widths make 10 + 80 + 10 = 100%, so the three also
    // share one row.
    outPrintWriter.println(".addcontent {width:80%; height:100%; font-size:1rem; overflow:auto; -webkit-overflow-scrolling: touch; overflow-y: scroll; text-align:center; float:left;}");
    outPrintWriter.println(".addleft { text-align:center; float:left; width:10%}");
    outPrintWriter.println(".addright{ text-align:center; float:left; width:10%}");
    outPrintWriter.println(".pmcontent { text-align: center; float:left; }");

   }

   public void flushCss(){

    // Without this call, buffered CSS may never reach the client.
    outPrintWriter.flush();

   }

}
