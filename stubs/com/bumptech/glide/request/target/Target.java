// Stand-in for Glide's Target: marks where a loaded resource goes.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
