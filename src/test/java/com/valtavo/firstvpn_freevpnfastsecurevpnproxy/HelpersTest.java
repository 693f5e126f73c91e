/*
 * Unit checks for two helpers: ImageUtils conversions at a fixed screen density, and VersionPrefs
 * reading and writing one string through the app's preference store.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.network.api.VersionPrefs;
import app.ui.util.ImageUtils;

public class HelpersTest extends AppTestCase {

    /** dp scale with the display's density; bitmaps pass through, other drawables get a 1x1 placeholder. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void imageUtilsConvert() {
        assertEquals(20f, ImageUtils.dpToPx(10, app), 0.001f);
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, ImageUtils.drawableToBitmap(new BitmapDrawable(app.getResources(), bitmap)));
        Bitmap placeholder = ImageUtils.drawableToBitmap(new ColorDrawable(0xff00ff00));
        assertEquals(1, placeholder.getWidth());
        assertEquals(1, placeholder.getHeight());
        // A BitmapDrawable holding a null bitmap also yields the 1x1 placeholder instead of
        // failing.
        assertEquals(1, ImageUtils.drawableToBitmap(new BitmapDrawable(app.getResources(), (Bitmap) null)).getWidth());
    }

    @Test
    public void versionDateIsStoredInTheAppPreferences() {
        // An empty string is the value before anything is stored.
        assertEquals("", new VersionPrefs(app).getVersionDate());
        new VersionPrefs(app).setVersionDate("2024/05/01");
        assertEquals("2024/05/01", new VersionPrefs(app).getVersionDate());
        // Reading through AppPreferences shows that the value sits under the version_date key of
        // the same preferences the app uses.
        assertEquals("2024/05/01", prefs.getString("version_date", ""));
    }
}
