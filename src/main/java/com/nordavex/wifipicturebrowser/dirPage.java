/*
 * Builds the body of one page of a folder listing, covering one slice of dir.fichList. The slice
 * bounds come from the page number and dir.itemPerPage, clamped to dir.maxFiles. Each row links to
 * picture.html with a 1-based picture index, shows the thumbnail, name, size and date, and offers
 * a download link. Navigation bars above and below the table link to other index.html pages. When
 * the folder is empty, the same header, nav, content and footer frame is written around an empty
 * message.
 */
package com.nordavex.wifipicturebrowser;

import android.content.res.Resources;
import android.text.TextUtils;

public class dirPage extends htmlPage {

   Directory dir;
   int page;

   dirPage(){ }

   dirPage( Directory dir , int page ){
    this.dir = dir ;
    this.page = page ;
   }

   private static String encode( Object o ){
    return TextUtils.htmlEncode( String.valueOf( o ) );
   }

   public void sendHtmlContent(){

    // Example: with itemPerPage 10 and page 3, deb is 20 and fin is 30. If maxFiles is 25, the
    // next line lowers fin to 25, so rows 20 to 24 are written.
    int deb = ( page - 1 ) * dir.itemPerPage ;
    int fin = ( page * dir.itemPerPage );

   if( fin > dir.maxFiles ){ fin = dir.maxFiles; }

   // This lookup is outside the try block, so setContext must already have been called, or the
   // exception escapes to the caller.
   Resources res = context.getResources();

   // Any exception thrown while writing, including one from a fichList lookup, is printed and the
   // rest of the markup is skipped, so the client gets a partly written body.
   try{

    if( dir.maxFiles > 0 ){

     // The folder path is HTML-escaped, so characters such as < or & show as text and do not
     // become markup.
     outPrintWriter.println("<div class=\"header\">"+res.getString(R.string.folder)+": " + encode(dir.dirPath) + "</div>"); 

     outPrintWriter.println("<div class=\"nav\" >" );
     outPrintWriter.println("<a href=\"index.html?page=1\">" + res.getString(R.string.first) + "</a>" );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println("<a href=\"index.html?page=" + ( page - 1 ) + "\">" + res.getString(R.string.prev) + "</a>" );
     outPrintWriter.println("&nbsp; &nbsp;");
     // The counter shows the current page against dir.maxPages, for example "3/5".
     outPrintWriter.println( res.getString(R.string.page) + ": " + page + "/" +  dir.maxPages );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println("<a href=\"index.html?page=" + ( page + 1 ) + "\">" + res.getString(R.string.next) + "</a>" );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println("<a href=\"index.html?page=" + dir.maxPages + "\">" + res.getString(R.string.last) + "</a>" );
     outPrintWriter.println("</div>");

     outPrintWriter.println("<div class=\"content\">");
     outPrintWriter.println("<table class=\"table\">");
     outPrintWriter.println("<tr style=\"tr\">");
     outPrintWriter.println("<th style=\"th\">" + res.getString(R.string.hpic) + "</th>");
     outPrintWriter.println("<th style=\"th\">" + res.getString(R.string.hname) + "</th>");
     outPrintWriter.println("<th style=\"th\">" + res.getString(R.string.hsize) + "</th>");
     outPrintWriter.println("<th style=\"th\">" + res.getString(R.string.hupdate) + "</th>");
     outPrintWriter.println("<th style=\"th\">" + res.getString(R.string.hdownload) + "</th>");
     outPrintWriter.println("</tr>");

     // deb moves from the first index of the slice up to fin - 1, and each pass writes one table
     // row.
     while( deb < fin ){

      outPrintWriter.println("<tr class=\"tr\">");

      outPrintWriter.println("<td class=\"td\">");
      // The link carries deb + 1, so the first file is pic=1. picPage subtracts 1 to get back to
      // the list index.
      outPrintWriter.println("<a href=\"picture.html?pic=" + ( deb + 1 ) + "\">");
      // The image source is the escaped thumbnail name. The full name serves as alt text if the
      // image does not load.
      outPrintWriter.println("<img src=\"" + encode(dir.fichList.get(deb).fichNameSmall) +  "\"  alt=\"" + encode(dir.fichList.get(deb).fichName) + "\" />");
      outPrintWriter.println("</a>");
      outPrintWriter.println("</td>");

      outPrintWriter.println("<td class=\"td\">");
      outPrintWriter.println("<a href=\"picture.html?pic=" + ( deb + 1 ) + "\">");
      outPrintWriter.println(encode(dir.fichList.get(deb).fichName));
      outPrintWriter.println("</a>");
      outPrintWriter.println("</td>");

      outPrintWriter.println("<td class=\"td\">");
      outPrintWriter.println(dir.fichList.get(deb).fichSize);
      outPrintWriter.println("</td>");

      outPrintWriter.println("<td class=\"td\">");
      outPrintWriter.println(dir.fichList.get(deb).fichDate);
      outPrintWriter.println("</td>");

      outPrintWriter.println("<td class=\"td\">");
      // The href is "download_" plus the escaped name. The download attribute asks the browser to
      // save the file rather than open it.
      outPrintWriter.println("<a href=\"download_" + encode(dir.fichList.get(deb).fichName) + "\" download>"+res.getString(R.string.download)+"</a>");
      outPrintWriter.println("</td>");

      outPrintWriter.println("</tr>");

      deb ++;
     }

     outPrintWriter.println("</table> ");
     outPrintWriter.println("</div>");

     // The second nav bar is the same as the top one, so the 5% bars above and below the content
     // keep the stylesheet's heights adding to 100%.
     outPrintWriter.println("<div class=\"nav\" >" );
     outPrintWriter.println("<a href=\"index.html?page=1\">" + res.getString(R.string.first) + "</a>" );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println("<a href=\"index.html?page=" + ( page - 1 ) + "\">" + res.getString(R.string.prev) + "</a>" );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println( res.getString(R.string.page) + ": " + page + "/" +  dir.maxPages );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println("<a href=\"index.html?page=" + ( page + 1 ) + "\">" + res.getString(R.string.next) + "</a>" );
     outPrintWriter.println("&nbsp; &nbsp;");
     outPrintWriter.println("<a href=\"index.html?page=" + dir.maxPages + "\">" + res.getString(R.string.last) + "</a>" );
     outPrintWriter.println("</div>");

     outPrintWriter.println("<div class=\"footer\">");
     outPrintWriter.println(res.getString(R.string.copyright));
     outPrintWriter.println("</div>");

    }else{

     outPrintWriter.println("<div class=\"header\">"+res.getString(R.string.folder)+": " + encode(dir.dirPath) + "</div>"); 
    
     // The empty nav divs keep the same vertical structure, so the stylesheet heights still fill
     // the page when there are no files.
     outPrintWriter.println("<div class=\"nav\" ></div>" );

     outPrintWriter.println("<div class=\"content\">");
     outPrintWriter.println( res.getString(R.string.empty) );
     outPrintWriter.println("</div>");

     outPrintWriter.println("<div class=\"nav\" ></div>" );
     outPrintWriter.println("<div class=\"footer\">");
     outPrintWriter.println(res.getString(R.string.copyright));
     outPrintWriter.println("</div>");

    }

   }catch (Exception e) { e.printStackTrace();}

   }

}
