package com.priralix.teacher.mode;

/**
 * A recorded voice clip: where it is stored and its length.
 */
public class RecordItem {

    private String filePath;
    private int length;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
