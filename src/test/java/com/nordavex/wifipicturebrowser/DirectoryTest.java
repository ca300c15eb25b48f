/*
 * Builds real folders under a JUnit temporary folder and checks what Directory lists and how many
 * pages of ten it counts, including for a folder that does not exist.
 */
package com.nordavex.wifipicturebrowser;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryTest {

   @Rule public TemporaryFolder tmp = new TemporaryFolder();

   private Directory withPictures( int n ) throws IOException {
    File folder = tmp.newFolder();
    for( int i = 0; i < n; i++ ){ new File( folder, "p" + ( 100 + i ) + ".jpg" ).createNewFile(); }
    return new Directory( folder.getPath() );
   }

   @Test public void listsOnlyPicturesSortedByName() throws IOException {
    tmp.newFile("b.PNG");
    tmp.newFile("a.jpeg");
    tmp.newFile("notes.txt");
    // A folder named like a picture is skipped because it is not a file; b.PNG counts because the
    // extension check ignores case.
    tmp.newFolder("c.gif");
    Directory dir = new Directory( tmp.getRoot().getPath() );
    assertEquals( 2, dir.maxFiles );
    assertEquals( "a.jpeg", dir.fichList.get(0).fichName );
    assertEquals( "small_b.PNG", dir.fichList.get(1).fichNameSmall );
   }

   @Test public void countsPagesOfTen() throws IOException {
    assertEquals( 0, new Directory( new File( tmp.getRoot(), "missing" ).getPath() ).maxPages );
    assertEquals( 0, withPictures(0).maxPages );
    // Ten pictures fill one page exactly; the eleventh starts a second.
    assertEquals( 1, withPictures(10).maxPages );
    assertEquals( 2, withPictures(11).maxPages );
   }

}
