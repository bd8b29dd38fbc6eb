/*
 * Drives the real-name verification screen against the test server. Each test logs in, opens the
 * screen from the Me tab, fills the name and ID number, and sets the three photos through the
 * chooser. It then submits and checks both the toast and the account record in the server's store.
 * The store is also edited directly to set the review outcome. A content provider subclass feeds
 * the screen gallery answers that carry no usable file.
 */
package com.dalmeto.kysj.me.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.AuthActivity;
import com.dalmeto.kysj.me.MeTestCase;
import com.dalmeto.kysj.me.SelectPicPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Store;

/** Real-name verification with the ID card's two sides and the student card. */
public class RealNameTest extends MeTestCase {

    /**
     * Fill colour of the gallery picture; showsPhoto compares a view's image against it to prove
     * which source ended up in which slot.
     */
    private static final int GALLERY_COLOUR = 0x339933;

    /**
     * Opens the verification screen from the Me tab and waits for its loading to finish, so the
     * state label and fields already reflect the server's record when a test reads them.
     */
    private static AuthActivity openAuth() throws Exception {
        AuthActivity auth = (AuthActivity) open(meTab(), R.id.renzheng_layout);
        waitForLoaded();
        return auth;
    }

    private static void submit(Activity auth) throws Exception {
        click(auth, R.id.auth_submit);
    }

    @Test
    public void submittedVerificationIsUnderReviewAndLocked() throws Exception {
        login("13800000002", "123456");
        AuthActivity auth = openAuth();
        type(auth, R.id.auth_name, "李雪");
        type(auth, R.id.auth_id, "370602199711030020");
        // A real image file in the cache dir for the gallery pick; the camera picks pass null as
        // the file.
        File gallery = photo(new File(auth.getCacheDir(), "gallery/back.jpg"), GALLERY_COLOUR);
        pickPhoto(auth, R.id.img_id_z, R.id.btn_take_photo, null);
        pickPhoto(auth, R.id.img_id_f, R.id.btn_pick_photo, gallery);
        pickPhoto(auth, R.id.img_xueshengzheng, R.id.btn_take_photo, null);
        // The back slot must show the gallery colour and the front the camera colour, proving each
        // pick went to the slot that was tapped.
        waitFor(() -> showsPhoto(auth, R.id.img_id_f, GALLERY_COLOUR) && showsPhoto(auth, R.id.img_id_z, CAMERA_COLOUR));
        submit(auth);
        waitForToast("提交成功，我们将尽快审核");
        assertTrue(auth.isFinishing());

        Store.Account a = server.store().accountByMobile("13800000002");
        // State "1" is the pending state, which the reopened screen below shows as 审核中.
        assertEquals("1", a.realNameState());
        assertEquals("370602199711030020", a.realName.getId_card());
        // The stored photo path lies under the server's upload area, so the image itself was
        // uploaded.
        assertTrue(a.realName.getId_photo_0().contains("/upload/"));

        AuthActivity again = openAuth();
        assertEquals("审核中", text(again, R.id.auth_state));
        assertEquals("李雪", text(again, R.id.auth_name));
        // While under review the form is read-only: the name field and submit are disabled, and
        // tapping a photo starts no chooser.
        assertFalse(again.findViewById(R.id.auth_name).isEnabled());
        waitFor(() -> showsPhoto(again, R.id.img_id_f, GALLERY_COLOUR));
        assertFalse(again.findViewById(R.id.auth_submit).isEnabled());
        click(again, R.id.img_id_z);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void formChecksEachFieldAndPhotoInOrder() throws Exception {
        login("13800000002", "123456");
        AuthActivity auth = openAuth();
        // Each submit stops at the first missing or bad item, so filling one more item per step
        // moves the toast on: name, ID number, ID validity, front, back, student card.
        submit(auth);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.auth_name, "李雪");
        submit(auth);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // This number is refused as not valid, while the one ending in a lower-case x passes and
        // moves on to the photo check.
        type(auth, R.id.auth_id, "370602199711030021");
        submit(auth);
        assertEquals("请输入合法的身份证号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.auth_id, "37060219971103008x");
        submit(auth);
        assertEquals("请设置或重置身份证正面照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(auth, R.id.img_id_z, R.id.btn_take_photo, null);
        submit(auth);
        assertEquals("请设置或重置身份证反面照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(auth, R.id.img_id_f, R.id.btn_take_photo, null);
        submit(auth);
        assertEquals("请设置或重置学生证照片", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.store().accountByMobile("13800000002").realNameState());
    }

    @Test
    public void refusedVerificationReopensTheFormAndApprovedStaysLocked() throws Exception {
        login("13800000002", "123456");
        Store store = server.store();
        Store.Account a = store.accountByMobile("13800000002");
        AuthActivity auth = openAuth();
        type(auth, R.id.auth_name, "李雪");
        type(auth, R.id.auth_id, "370602199711030020");
        for (int id : new int[] {R.id.img_id_z, R.id.img_id_f, R.id.img_xueshengzheng}) {
            pickPhoto(auth, id, R.id.btn_take_photo, null);
        }
        submit(auth);
        waitForToast("提交成功，我们将尽快审核");
        // The review refuses it.
        a.realName.setState("-1");
        a.realName.setReason("照片不清晰");

        AuthActivity refused = openAuth();
        TextView state = (TextView) refused.findViewById(R.id.auth_state);
        // A refused record shows 未通过: followed by the stored reason, in red, and the form is
        // editable again.
        assertEquals("未通过:照片不清晰", state.getText().toString());
        assertEquals(Color.RED, state.getCurrentTextColor());
        assertTrue(refused.findViewById(R.id.auth_name).isEnabled());
        assertTrue(refused.findViewById(R.id.auth_submit).isEnabled());
        submit(refused);
        // The refused record's photos are not reused: a submit without new pictures stops at the
        // front photo.
        assertEquals("请设置或重置身份证正面照片", ShadowToast.getTextOfLatestToast());

        // Account 13800000001 is already approved in the store's data, shown as 已认证 with submit
        // disabled.
        login("13800000001", "123456");
        AuthActivity approved = openAuth();
        assertEquals("已认证", text(approved, R.id.auth_state));
        assertFalse(approved.findViewById(R.id.auth_submit).isEnabled());
    }

    /**
     * With storage mounted, the photos stay out of the shared Pictures folder; the camera's photo
     * still arrives when the chooser was re-created while the camera was open.
     */
    @Test
    public void photosStayOutOfSharedPicturesAndSurviveARecreatedChooser() throws Exception {
        // Storage is mounted so a shared Pictures folder is available; the last assertion proves
        // the photos were still not written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login("13800000002", "123456");
        AuthActivity auth = openAuth();
        type(auth, R.id.auth_name, "李雪");
        type(auth, R.id.auth_id, "370602199711030020");
        pickPhoto(auth, R.id.img_id_f, R.id.btn_pick_photo,
                photo(new File(auth.getCacheDir(), "gallery/back.jpg"), GALLERY_COLOUR));
        pickPhoto(auth, R.id.img_xueshengzheng, R.id.btn_take_photo, null);

        // The chooser is driven by hand: it is built from the very intent the screen started, so
        // its result can be routed back as the system would.
        click(auth, R.id.img_id_z);
        ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
        ActivityController<SelectPicPopupWindow> chooser =
                Robolectric.buildActivity(SelectPicPopupWindow.class, request.intent).setup();
        click(chooser.get(), R.id.btn_take_photo);
        ShadowActivity.IntentForResult camera = shadowOf(chooser.get()).getNextStartedActivityForResult();
        // Plays the camera app by writing the picture to the path the chooser put in EXTRA_OUTPUT.
        photo(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), CAMERA_COLOUR);
        Thread.sleep(5);
        // Rebuilds the chooser as if it were destroyed while the camera was open; the rebuilt
        // instance must still know the output path, since the camera's result below carries no
        // data intent.
        chooser.recreate();
        shadowOf(chooser.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Hands the chooser's result code and intent on to the verification screen, which must
        // then show the camera picture in the front slot.
        shadowOf(auth).receiveResult(request.intent, shadowOf(chooser.get()).getResultCode(),
                shadowOf(chooser.get()).getResultIntent());
        waitFor(() -> showsPhoto(auth, R.id.img_id_z, CAMERA_COLOUR));

        submit(auth);
        waitForToast("提交成功，我们将尽快审核");
        // list() returns null when the folder does not exist, which counts as empty.
        String[] shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertEquals(0, shared == null ? 0 : shared.length);
    }

    /** A document provider's item: no DATA column, no row, or no path in it. */
    public static class Documents extends MediaScanner {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The last path segment picks the case: "nodata" gives only a _display_name column,
            // "norow" a _data column with no rows, and anything else one row whose _data is null.
            String item = uri.getLastPathSegment();
            MatrixCursor c = new MatrixCursor(new String[] {"nodata".equals(item) ? "_display_name" : "_data"});
            if (!"norow".equals(item)) {
                c.addRow(new Object[] {null});
            }
            return c;
        }
    }

    @Test
    public void galleryItemWithoutAFileIsAskedForAgain() throws Exception {
        Robolectric.setupContentProvider(Documents.class, "docs");
        login("13800000002", "123456");
        AuthActivity auth = openAuth();
        type(auth, R.id.auth_name, "李雪");
        type(auth, R.id.auth_id, "370602199711030020");
        pickPhoto(auth, R.id.img_id_f, R.id.btn_take_photo, null);
        pickPhoto(auth, R.id.img_xueshengzheng, R.id.btn_take_photo, null);
        for (String item : new String[] {"nodata", "norow", "nopath"}) {
            click(auth, R.id.img_id_z);
            // the chooser hands on the gallery's answer with its result 2
            shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, 2,
                    new Intent().setData(Uri.parse("content://docs/" + item)));
            submit(auth);
            // Each gallery answer leaves the front slot unset, so the submit still asks for it;
            // the item name labels the failing case.
            assertEquals(item, "请设置或重置身份证正面照片", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0", server.store().accountByMobile("13800000002").realNameState());
    }
}
