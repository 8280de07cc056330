/*
 * Plain holder pairing a bitmap with an etag string; both fields start null and are set
 * independently through the setters.
 */
package com.eldero.mall.base.cache;

import android.graphics.Bitmap;

public class ETagBitmap {

    private Bitmap bitmap;
    private String etag;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }


}
