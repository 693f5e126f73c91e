// Stand-in for Glide's entry point: hands out a RequestManager for a context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        // A new manager on each call, bound to no lifecycle, unlike Glide.
        return new RequestManager(context);
    }
}
