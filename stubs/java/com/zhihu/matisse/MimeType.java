package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Matisse's MimeType (not served): the image types the picker may return.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
