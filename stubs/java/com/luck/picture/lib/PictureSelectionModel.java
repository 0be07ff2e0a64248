// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib.PictureSelectionModel): the options of one pick or preview.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;
    private boolean compress;
    private int maxSelectNum = 9;
    private int themeStyleId;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The system picker lays out its own grid. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        PictureSelector.imageEngine = engine;
        return this;
    }

    /** The theme of the preview screen. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /** Starts PictureSelectorActivity; its RESULT_OK Intent carries the images (see PictureSelector.obtainMultipleResult). */
    public void forResult(int requestCode) {
        // themeStyleId is not passed, so the picking screens keep the system look; in the library
        // it themes its own selector screens.
        selector.startForResult(new Intent(selector.context(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum), requestCode);
    }

    /** Shows list[position] (a local path or URL) full screen. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        selector.start(new Intent(selector.context(), PictureExternalPreviewActivity.class)
                .putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position)
                .putExtra(PictureExternalPreviewActivity.EXTRA_MEDIA, new ArrayList<>(list))
                .putExtra(PictureExternalPreviewActivity.EXTRA_THEME, themeStyleId));
    }
}
