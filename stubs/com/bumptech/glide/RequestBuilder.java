// Stand-in for Glide's RequestBuilder: into() fetches and decodes the image on a background
// thread, then reports to the listener and sets it on the view on the main thread. No caching.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<T> {
    // The latest request per view, so an older, slower one cannot overwrite it.
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Class<T> resourceClass;
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public Target<T> into(final ImageView view) {
        final Object token = new Object();
        final Object source = model;
        final RequestListener<T> requestListener = listener;
        final Target<T> target = new Target<T>() {
        };
        final Handler main = new Handler(Looper.getMainLooper());
        // The view keeps its old image until the load ends, unlike Glide, which sets the
        // placeholder, null if none, as a load starts.
        LATEST.put(view, token);
        Thread worker = new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(source);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final GlideException failure = result != null ? null
                    : new GlideException("Failed to load " + source, error);
            main.post(() -> {
                if (LATEST.get(view) != token) {
                    return;
                }
                LATEST.remove(view);
                if (failure != null) {
                    if (requestListener != null) {
                        requestListener.onLoadFailed(failure, source, target, true);
                    }
                    // A failure leaves the view untouched; Glide sets its error or fallback
                    // drawable, null when none is set.
                    return;
                }
                T resource = resourceClass.cast(resourceClass == Bitmap.class
                        ? result : new BitmapDrawable(context.getResources(), result));
                DataSource dataSource = isRemote(source) ? DataSource.REMOTE : DataSource.LOCAL;
                if (requestListener == null
                        || !requestListener.onResourceReady(resource, source, target, dataSource, true)) {
                    // The bitmap goes in at full decoded size, with none of the resizing or
                    // scale-type transform Glide applies for an ImageView.
                    view.setImageBitmap(result);
                }
            });
        }, "glide-stand-in");
        worker.setDaemon(true);
        worker.start();
        return target;
    }

    private static boolean isRemote(Object source) {
        String text = String.valueOf(source);
        return text.startsWith("http://") || text.startsWith("https://");
    }

    private Bitmap decode(Object source) throws Exception {
        if (source == null) {
            return null;
        }
        if (source instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        }
        if (source instanceof File) {
            return BitmapFactory.decodeFile(((File) source).getPath());
        }
        if (isRemote(source)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source.toString()).openConnection();
            // Glide's default HTTP timeout is 2.5 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        Uri uri = source instanceof Uri ? (Uri) source : Uri.parse(source.toString());
        if (uri.getScheme() == null) {
            return BitmapFactory.decodeFile(source.toString());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
