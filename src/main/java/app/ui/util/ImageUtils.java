/*
 * Graphics helpers: dpToPx scales density-independent pixels by the display metrics, and
 * drawableToBitmap returns a BitmapDrawable's own bitmap or, failing that, a new blank one.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ImageUtils {

    /**
     * Holds the last placeholder created; each fallback call replaces it with a new bitmap.
     */
    public static Bitmap placeholderBitmap;

    public static float dpToPx(final float dp, final Context context) {
        // For example, on a display with density 2.0, dp = 16 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a bitmap get a 1x1 placeholder.
        placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        return placeholderBitmap;
    }
}
