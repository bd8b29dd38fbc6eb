/*
 * Bitmap displayer with no fade or other effect: the bitmap goes straight into the view.
 */
package com.dalmeto.kysj.widget.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Universal-Image-Loader displayer used by ImageLoaderHelper.displayWithTransform: puts the loaded
 * bitmap into the view as it is.
 */
public class ImageDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // loadedFrom is ignored, so a memory-cache hit and a network load look the same on screen.
        imageAware.setImageBitmap(bitmap);
    }
}
