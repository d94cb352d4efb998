/*
 * Wraps Glide calls for the album: the full-size loaders resize to the given box at high priority
 * and fit inside the view, while the thumbnail loaders crop to fill it.
 */
package com.elbenex.album.engine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

/**
 * Loads album images with Glide (SelectionSpec.imageEngine).
 */
public class GlideEngine {

    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Object model) {
        Glide.with(context).load(model).override(resizeX, resizeY).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Object model) {
        // asGif decodes an animated drawable, so a GIF plays instead of showing a single frame.
        Glide.with(context).asGif().load(model).override(resizeX, resizeY).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    public void loadThumbnail(Context context, ImageView imageView, Bitmap bitmap) {
        Glide.with(context).load(bitmap).centerCrop().into(imageView);
    }

    public void loadThumbnailByFilePath(Context context, ImageView imageView, String path) {
        // asBitmap loads the path as a still bitmap.
        Glide.with(context).asBitmap().load(path).centerCrop().into(imageView);
    }
}
