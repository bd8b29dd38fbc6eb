/*
 * Decodes an image file scaled down by a whole-number sample factor chosen from a requested size,
 * and returns the bitmap behind a soft reference. decode first reads only the image bounds, then
 * decodes a second time with the computed factor.
 */
package com.dalmeto.kysj.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.SoftReference;

public class BitmapSampler {
	private int reqWidth;
	private int reqHeight;
	
	public BitmapSampler(int reqWidth, int reqHeight) {
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
	}
	
	public SoftReference<Bitmap> decode(File file){
		//First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		
		//Calculate inSampleSize
		int inSampleSize = 1;
		// A portrait request compares widths, otherwise heights; e.g. a 2000-pixel-wide image with
		// reqWidth 480 gives 2000/480 ≈ 4.17, rounded to 4.
		if (reqWidth < reqHeight) {
			inSampleSize = (Math.round(Float.valueOf(options.outWidth + "") / Float.valueOf(reqWidth
					+ ""))) ;
		}else {
			inSampleSize = (Math.round(Float.valueOf(options.outHeight + "")/ Float.valueOf(reqHeight + ""))) ;
		}
		// Ratios below 1.5 round to 0 or 1, and both mean decode at full size.
		if (inSampleSize <= 1) {
			inSampleSize = 1;
		}
		
		//Decode bitmap with inSampleSize set
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = false;
		decodeOptions.inSampleSize = inSampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOptions);
		// The garbage collector may clear a soft reference under memory pressure, so callers check
		// get() for null; the bitmap is also null when decodeFile cannot decode the file.
		return new SoftReference<Bitmap>(bitmap);
		
	}
	
	
}
