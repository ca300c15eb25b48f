/*
 * Builds the body for viewing a single picture, chosen by a 1-based index into dir.fichList. The
 * file name is HTML-escaped once and reused for the header, the image source, the alt text and the
 * download links. Two identical navigation bars frame the image; each has three floated blocks,
 * with download and "up" links on both sides and first, previous, next and last picture links in
 * the middle. The "up" link leads back to the listing page that holds this picture.
 */
package com.nordavex.wifipicturebrowser;

import android.content.res.Resources;
import android.text.TextUtils;

public class picPage extends htmlPage {

   private Directory dir;
   private int pic;

   picPage(){ } 

   picPage( Directory d , int p ){ 

    this.dir = d ; 
    this.pic = p ;
   }

   private static String encode( Object o ){
    return TextUtils.htmlEncode( String.valueOf( o ) );
   }

   public void sendHtmlContent(){

   // Converts the 1-based pic parameter into a 0-based list index, the reverse of the deb + 1 used
   // in dirPage's links.
   int deb = ( pic - 1 ) ; 
   // This lookup is outside the try block, so the context must already be set, or the exception
   // reaches the caller.
   Resources res = context.getResources();

   // Any exception, including one from the list lookup, is printed and the remaining markup is
   // skipped.
   try{

    // Escaping once up front means every later use inserts the same safe text.
    String name = encode( dir.fichList.get(deb).fichName );

    outPrintWriter.println("<div class=\"header\">"); 
    outPrintWriter.println( res.getString(R.string.pic) + ": " + name ); 
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"nav1\">" );

    outPrintWriter.println("<div class=\"aleft\">");
    outPrintWriter.println("<a href=\"download_" + name + "\" download>"+res.getString(R.string.download)+"</a>");
    // Integer division finds the listing page. For example, with itemPerPage 10 and pic 25: deb is
    // 24, 24/10 is 2, so the link goes to page 3, which lists pictures 21 to 30.
    outPrintWriter.println("<a href=\"index.html?page=" + ( (deb/dir.itemPerPage) + 1 ) +"\">" + res.getString(R.string.up) +"</a>" );
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"acenter\">");
    outPrintWriter.println("<a href=\"picture.html?pic=1\">" + res.getString(R.string.first) + "</a>" );
    outPrintWriter.println("<a href=\"picture.html?pic=" + ( pic - 1 ) + "\">" + res.getString(R.string.prev) + "</a>" );
    // Shows the picture's position against dir.maxFiles, for example "25/42".
    outPrintWriter.println( res.getString(R.string.pic) + ": " + pic + "/" +  dir.maxFiles );
    outPrintWriter.println("<a href=\"picture.html?pic=" + ( pic + 1 ) + "\">" + res.getString(R.string.next) + "</a>" );
    outPrintWriter.println("<a href=\"picture.html?pic=" + dir.maxFiles + "\">" + res.getString(R.string.last) + "</a>" );
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"aright\">");
    outPrintWriter.println("<a href=\"download_" + name + "\" download>"+res.getString(R.string.download)+"</a>");
    outPrintWriter.println("<a href=\"index.html?page=" + ( (deb/dir.itemPerPage) + 1 ) +"\">" + res.getString(R.string.up) +"</a>" );
    outPrintWriter.println("</div>");
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"content\">");
    // The escaped file name is used as a relative image URL. The max-width and max-height limits
    // keep the picture inside the scrolling content area.
    outPrintWriter.println("<img src=\"" + name + "\" style=\"max-width:100%; max-height:100%; height:auto\" alt=\" " + name +" \" />");
    outPrintWriter.println("</div>");

    // The bottom bar is the same as the top one, so navigation is available above and below the
    // image.
    outPrintWriter.println("<div class=\"nav1\">" );

    outPrintWriter.println("<div class=\"aleft\">");
    outPrintWriter.println("<a href=\"download_" + name + "\" download>"+res.getString(R.string.download)+"</a>");
    outPrintWriter.println("<a href=\"index.html?page=" + ( (deb/dir.itemPerPage) + 1 ) +"\">" + res.getString(R.string.up) +"</a>" );
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"acenter\">");
    outPrintWriter.println("<a href=\"picture.html?pic=1\">" + res.getString(R.string.first) + "</a>" );
    outPrintWriter.println("<a href=\"picture.html?pic=" + ( pic - 1 ) + "\">" + res.getString(R.string.prev) + "</a>" );
    outPrintWriter.println( res.getString(R.string.pic) + ": " + pic + "/" +  dir.maxFiles );
    outPrintWriter.println("<a href=\"picture.html?pic=" + ( pic + 1 ) + "\">" + res.getString(R.string.next) + "</a>" );
    outPrintWriter.println("<a href=\"picture.html?pic=" + dir.maxFiles + "\">" + res.getString(R.string.last) + "</a>" );
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"aright\">");
    outPrintWriter.println("<a href=\"download_" + name + "\" download>"+res.getString(R.string.download)+"</a>");
    outPrintWriter.println("<a href=\"index.html?page=" + ( (deb/dir.itemPerPage) + 1 ) +"\">" + res.getString(R.string.up) +"</a>" );
    outPrintWriter.println("</div>");
    outPrintWriter.println("</div>");

    outPrintWriter.println("<div class=\"footer\">");
    outPrintWriter.println(res.getString(R.string.copyright));
    outPrintWriter.println("</div>");

   }catch (Exception e) { e.printStackTrace();}

   }

}
