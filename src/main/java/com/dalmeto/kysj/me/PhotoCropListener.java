/*
 * When a crop finishes, it hands the crop output file path back to PhotoCrop's caller as the
 * "photo" extra with RESULT_OK, then closes PhotoCrop. Error and cancel reports do nothing.
 */
package com.dalmeto.kysj.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalmeto.kysj.me.crop.CropCallback;

class PhotoCropListener implements CropCallback {
    final PhotoCrop crop;

    PhotoCropListener(PhotoCrop photoCrop) {
        crop = photoCrop;
    }

    @Override
    public void onCropped(Uri uri) {
        Intent intent = new Intent();
        // The path comes from the photo picker's crop output, not from the Uri passed in.
        intent.putExtra("photo", crop.photoPicker.getCropOutput().getPath());
        crop.setResult(Activity.RESULT_OK, intent);
        crop.finish();
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onCancel() {
    }
}
