package com.quaterix.tlcj.ui.base;

/**
 * status starts at NONE; FULL, HALF and NONE are the only declared values.
 */
class ImgTag {
    public static final int FULL = 0;
    public static final int HALF = 1;
    public static final int NONE = 2;

    public int status = NONE;

    ImgTag() {
    }
}
