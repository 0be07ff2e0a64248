// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib.config.PictureMimeType): the kind of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
