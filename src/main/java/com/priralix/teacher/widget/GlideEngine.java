/*
 * Lets PictureSelector load its images through Glide: an engine comes from createGlideEngine, and
 * each loadImage call fetches the url into the given view.
 */
package com.priralix.teacher.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image loading for PictureSelector's screens, done with Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Private, so createGlideEngine is the only way to get an engine.
     */
    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return new GlideEngine();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
