/*
 * Plain holder of public fields that ProfileHelper.crop reads directly. aspectX and aspectY must
 * not be zero, because each of them divides a cut size there.
 */
package com.dalmeto.kysj.me.photo;

import android.graphics.Bitmap;

/**
 * How ProfileHelper crops a photo: the aspect of the cut, the size of the saved picture and its
 * JPEG quality. The defaults give a square 300 x 300 avatar.
 */
public class CropConfig {

    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 300;
    public int outputY = 300;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public int quality = 90;
}
