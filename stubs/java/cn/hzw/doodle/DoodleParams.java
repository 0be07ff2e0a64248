// Stand-in for Doodle (cn.hzw.doodle.DoodleParams): what DoodleActivity edits and how it draws.
package cn.hzw.doodle;

import java.io.Serializable;

public class DoodleParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Hide the status bar while drawing. */
    public boolean mIsFullScreen;
    /** Pen width in dp. */
    public float mPaintUnitSize;
    public int mPaintColor;
    /** Kept only: strokes here are not movable items. */
    public boolean mSupportScaleItem;
    /** Where the drawn image is written (may equal mImagePath). */
    public String mSavePath;
    /** The image drawn on. */
    public String mImagePath;
}
