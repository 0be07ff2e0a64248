// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib.entity.LocalMedia): one picked or shown image.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A local file path, or a URL for images only shown. */
    private String path;
    /** The smaller JPEG copy, when compression was asked. */
    private String compressPath;
    /** The local file path. */
    private String realPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
