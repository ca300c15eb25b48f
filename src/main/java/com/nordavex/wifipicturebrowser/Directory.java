package com.nordavex.wifipicturebrowser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The picture files of one folder, sorted by name, and the number of pages they fill.
 */
public class Directory {

   /** One picture of the folder. */
   public static class Fich {
    String fichName;
    String fichNameSmall;
    String fichSize;
    String fichDate;
   }

   String dirPath;
   List<Fich> fichList = new ArrayList<Fich>();
   int itemPerPage = 10;
   int maxFiles;
   int maxPages;

   Directory( String path ){

    this.dirPath = path;
    // listFiles gives null for a folder that does not exist, which then reads as empty.
    File[] files = new File(path).listFiles();
    if( files == null ){ files = new File[0]; }
    // Sorting File objects compares their paths, and within one folder that means by name, so page
    // order and picture numbers stay fixed between requests.
    Arrays.sort(files);

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    for( File f : files ){
     // The extension test ignores case, so "b.PNG" counts, and isFile skips folders even when
     // their names end like pictures.
     if( f.isFile() && f.getName().toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)") ){
      Fich fich = new Fich();
      fich.fichName = f.getName();
      // The server answers this name with a thumbnail.
      fich.fichNameSmall = "small_" + f.getName();
      fich.fichSize = size( f.length() );
      fich.fichDate = format.format( new Date( f.lastModified() ) );
      fichList.add(fich);
     }
    }

    maxFiles = fichList.size();
    // Rounds up: 11 files at 10 per page give 2 pages, and 0 files give 0 pages.
    maxPages = ( maxFiles + itemPerPage - 1 ) / itemPerPage;

   }

   /**
    * Steps of 1024 with one decimal: 1536 bytes gives "1.5 KB".
    */
   private static String size( long n ){
    if( n < 1024 ){ return n + " B"; }
    if( n < 1024 * 1024 ){ return String.format(Locale.US, "%.1f KB", n / 1024.0); }
    return String.format(Locale.US, "%.1f MB", n / ( 1024.0 * 1024.0 ));
   }

}
