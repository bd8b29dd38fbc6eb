/*
 * Reports how a crop ended: the cropped image's Uri, a cancel, or an error message.
 */
package com.dalmeto.kysj.me.crop;

import android.net.Uri;

public interface CropCallback {
    void onCropped(Uri uri);
    void onCancel();
    void onError(String message);
}
