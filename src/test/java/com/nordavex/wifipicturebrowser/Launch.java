package com.nordavex.wifipicturebrowser;

import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: Robolectric is the host. Copies the pictures of -Dpictures=DIR into the
 * emulated device's pictures folder, starts the app and serves for -Dseconds=N. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

   @Test public void serve() throws Exception {
    File pictures = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
    // Only plain files are copied; without -Dpictures the current directory is used.
    File[] files = new File( System.getProperty( "pictures", "." ) ).listFiles( File::isFile );
    // Files.copy without options throws if a file of that name is already in the pictures folder.
    for( File f : files ){ Files.copy( f.toPath(), new File( pictures, f.getName() ).toPath() ); }
    ActivityController<mainActivity> activity = Robolectric.buildActivity( mainActivity.class ).setup();
    System.out.println( "http://127.0.0.1:" + webServer.PORT + "/index.html" );
    // 300 seconds by default; the server threads answer while this thread sleeps.
    Thread.sleep( 1000L * Long.getLong( "seconds", 300 ) );
    // destroy runs onDestroy, which closes the server socket and frees port 8080.
    activity.destroy();
   }

}
