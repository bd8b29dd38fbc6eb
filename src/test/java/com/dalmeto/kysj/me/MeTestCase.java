/*
 * Shared helpers for the Me screens' Robolectric tests: a minimal media provider registered before
 * each test, a toolbar menu tap, a check of an image view's centre colour, a JPEG writer and a
 * photo-pick driver. pickPhoto ties them together. It follows the screen's request into the
 * chooser and answers the chooser's own request. A camera request gets a photo written with
 * photo() in CAMERA_COLOUR; a gallery request gets the given file's uri. It then hands the
 * chooser's result back to the screen, and a test can wait on showsPhoto for the chosen colour.
 */
package com.dalmeto.kysj.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The Me screens' toolbar menus, and the camera and gallery the user answers. */
public abstract class MeTestCase extends AppTestCase {

    /**
     * Registering under MediaStore.AUTHORITY before every test means media-provider calls made
     * while a test runs are answered by MediaScanner.
     */
    @Before
    public void mediaScanner() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media provider as far as the platform uses it: starting the camera with a
     * file:// output has the system scan that file first; the scan answers the file's own uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // The provider keeps no state, so there is nothing to set up and it reports itself
            // loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The remaining operations do nothing: query gives no cursor, getType and insert give
            // null, and delete and update report no rows changed.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps an item of the screen's toolbar menu. */
    protected static void menu(Activity activity, int itemId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item's handler as a tap would; idling the main looper
        // then runs what the handler posted, so the caller sees its effects on return.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Colour of the photos that the camera takes here. */
    protected static final int CAMERA_COLOUR = 0x3366cc;

    /** True once the image view shows a picture of that colour (a photo of the test's own). */
    protected static boolean showsPhoto(Activity activity, int id, int rgb) {
        // A null drawable, or one not backed by a bitmap, counts as no photo.
        Drawable d = ((ImageView) activity.findViewById(id)).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is sampled, which is enough because photo() writes one flat
        // colour.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red in turn; alpha is ignored. Each channel
        // may differ by up to 12 to allow for JPEG rounding: 0x3366cc against a decoded 0x3568c9
        // passes with differences 2, 2 and 3, while against 0x3366dc it fails on blue by 16.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((p >> shift) & 0xff) - ((rgb >> shift) & 0xff)) > 12) {
                return false;
            }
        }
        return true;
    }

    /** Writes a small JPEG photo, as a camera or the gallery holds one. */
    protected static File photo(File file, int rgb) throws Exception {
        // Every one of the 64 by 48 pixels gets rgb, so the image is a single flat colour.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // Parent directories are made first so the write can open a file in a directory that may
        // not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Clicks a view that opens a photo chooser for a result; there clicks the camera or gallery
     * button and answers as the camera app (writes the photo where it was asked) or the gallery
     * (hands the photo's uri) does; then hands the chooser's result back, as the system does.
     */
    protected static void pickPhoto(Activity screen, int viewId, int buttonId, File gallery) throws Exception {
        click(screen, viewId);
        // The request is kept so the chooser's final answer can be delivered against this same
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity chooser = follow(request.intent);
        click(chooser, buttonId);
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        Intent data = null;
        // The chooser's own request decides the answer. A capture asks for its photo at
        // EXTRA_OUTPUT, so the photo is written there and the result carries no data. Any other
        // request is answered as the gallery with gallery's uri, so gallery may be null only when
        // buttonId picks the camera.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.intent.getAction())) {
            Uri output = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            photo(new File(output.getPath()), CAMERA_COLOUR);
        } else {
            data = new Intent().setData(Uri.fromFile(gallery));
        }
        // The chooser is answered first, as the system would; waiting until it finishes means it
        // has set its result before that result is read and handed on.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, data);
        waitFor(chooser::isFinishing);
        shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        // Idling runs what the screen posts on receiving the result, so the picked photo can start
        // loading.
        shadowOf(Looper.getMainLooper()).idle();
        // Emptying the queue of started activities leaves later checks of it to see only what
        // starts after the pick.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the chooser and the camera or gallery it started have been answered
        }
    }
}
