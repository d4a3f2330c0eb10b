/*
 * Maps a path under the app's external files directory through FileProvider, using the authority
 * packageName + ".provider". The check is that the result is a content Uri whose first path
 * segment is external_files, followed by the file's relative path.
 */
package com.pellavia.yinji.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScProviderTest {

    @Test
    public void sharesAnAppFileUnderThePackageAuthority() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getExternalFilesDir(null), "images/1.png");
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", photo);
        assertEquals("content", uri.getScheme());
        assertEquals("com.pellavia.yinji.provider", uri.getAuthority());
        // getUriForFile only maps the path, so the file does not have to exist.
        assertEquals("/external_files/images/1.png", uri.getPath());
    }
}
