/*
 * Writes the body of an error page: a centered heading with a localized error label and the error
 * code.
 */
package com.nordavex.wifipicturebrowser;

import android.content.res.Resources;

public class errPage extends htmlPage {

 private int error;

 errPage(){ } 

 errPage( int e ){ this.error = e; }

 public void sendHtmlContent(){

   Resources res = context.getResources();
   outPrintWriter.println("<h4>" + "<center>" + res.getString(R.string.errhttp) + "&nbsp" + error + "</center></h4>");

 }

}
