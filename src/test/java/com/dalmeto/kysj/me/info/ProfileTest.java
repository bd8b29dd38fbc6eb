/*
 * Tests the Me tab header and the profile screens. It checks what they show from the store and
 * editing through the edit menu, with a region picked from dependent spinners and an avatar chosen
 * by camera and then gallery. It also checks the editor's refusals before saving. Each test logs
 * in a seeded account, opens screens through helpers from MeTestCase and waits for values loaded
 * from the server before asserting. It checks what was saved directly in the store.
 */
package com.dalmeto.kysj.me.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.MeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Store;

/** The Me tab, my profile, and editing it, with the avatar. */
public class ProfileTest extends MeTestCase {

    @Test
    public void meTabShowsNameAvatarAndInviteCount() throws Exception {
        Store store = server.store();
        // A photo in its own colour is written to the upload directory and set as the user's face,
        // so the tab can be seen to show that exact image.
        File face = photo(new File(store.uploadDir, "face1.jpg"), 0xcc3333);
        store.accountByMobile("13800000001").profile.setFaceUrl(store.uploadUrl(face));
        login("13800000001", "123456");
        MainActivity main = meTab();
        // The invite count and the avatar arrive asynchronously, so one wait covers both.
        waitFor(() -> "1".equals(text(main, R.id.invite_txt)) && showsPhoto(main, R.id.me_img, 0xcc3333));
        assertEquals("小伟", text(main, R.id.me_name));
    }

    /** Opens 我的信息 → 编辑 for the logged-in user, once the region lists have come. */
    private static MeInfoChangeActivity openEditor(String name) throws Exception {
        MeInfoActivity info = (MeInfoActivity) open(meTab(), R.id.header_layout);
        // Waiting for the name means the profile has loaded before the edit menu is used.
        waitFor(() -> name.equals(text(info, R.id.me_nicheng)));
        menu(info, R.id.action_change_info);
        MeInfoChangeActivity change = (MeInfoChangeActivity) follow(waitForStarted(info));
        // The province spinner has more than one entry only once the region list has loaded.
        waitFor(() -> ((Spinner) change.findViewById(R.id.change_province)).getCount() > 1);
        return change;
    }

    /** Picks the region the way the user does: a city, then an area of it. */
    private static void pickRegion(Activity change, int city, int area) throws Exception {
        ((Spinner) change.findViewById(R.id.change_city)).setSelection(city);
        Spinner areas = (Spinner) change.findViewById(R.id.change_area);
        // Areas are filled for the chosen city, so the area spinner is waited on after the city is
        // selected.
        waitFor(() -> areas.getCount() > 1);
        areas.setSelection(area);
    }

    @Test
    public void profileIsEditedWithAvatarAndShownAgain() throws Exception {
        login("13800000001", "123456");
        MeInfoChangeActivity change = openEditor("小伟");
        assertEquals("张伟", text(change, R.id.change_realName));
        assertEquals("1996-05-12", text(change, R.id.change_birth));
        assertEquals(1, ((Spinner) change.findViewById(R.id.change_province)).getSelectedItemPosition());

        pickRegion(change, 2, 3);
        // Camera first, then gallery: the gallery pick must replace the camera photo, seen as the
        // colour changing to 0x993399.
        pickPhoto(change, R.id.img_change, R.id.btn_take_photo, null);
        waitFor(() -> showsPhoto(change, R.id.img_change, CAMERA_COLOUR));
        pickPhoto(change, R.id.img_change, R.id.btn_pick_photo, photo(new File(change.getCacheDir(), "g.jpg"), 0x993399));
        waitFor(() -> showsPhoto(change, R.id.img_change, 0x993399));
        type(change, R.id.change_nicheng, "伟哥");
        type(change, R.id.change_school, "山东工商学院");
        menu(change, R.id.action_save_info);
        waitForToast("保存成功");

        Store.Account a = server.store().accountByMobile("13800000001");
        assertEquals("伟哥", a.profile.getNickName());
        // The saved area id is the store's id for city 2, area 3 as picked above.
        assertEquals(503, a.profile.getAreaId());
        assertEquals("13800000001", a.profile.getAlipay());
        // Saving starts the main screen and finishes the editor.
        MainActivity main = (MainActivity) follow(waitForStarted(change));
        assertTrue(change.isFinishing());
        MeInfoActivity info = (MeInfoActivity) open(meTab(main), R.id.header_layout);
        waitFor(() -> "伟哥".equals(text(info, R.id.me_nicheng)) && showsPhoto(info, R.id.me_img, 0x993399));
        assertEquals("山东工商学院", text(info, R.id.me_school));
        assertTrue(text(info, R.id.me_city).contains("崂山区"));
        // The invite row shows the user's invite code, under that name.
        ViewGroup invite = (ViewGroup) info.findViewById(R.id.me_invite).getParent();
        // The invite row's first child is its label; joined with a space to the value, the row
        // reads as the label and then the code.
        assertEquals("邀请码 350001", ((TextView) invite.getChildAt(0)).getText() + " " + text(info, R.id.me_invite));
    }

    @Test
    public void editorOpensForAProfileWithNoGender() throws Exception {
        // A profile whose gender is null must still open the editor with its fields filled.
        server.store().accountByMobile("13800000002").profile.setGender(null);
        login("13800000002", "123456");
        MeInfoChangeActivity change = openEditor("小雪");
        assertEquals("小雪", text(change, R.id.change_nicheng));
    }

    @Test
    public void saveChecksRegionAndRequiredTextsBeforeSending() throws Exception {
        login("13800000002", "123456");
        MeInfoChangeActivity change = openEditor("小雪");
        // Area position 0 counts as no area chosen, so saving is refused before the required texts
        // are checked.
        pickRegion(change, 1, 0);
        menu(change, R.id.action_save_info);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());

        pickRegion(change, 1, 1);
        // Each required text is emptied in turn, its refusal checked, then refilled so that the
        // next field is the one refused.
        int[] fields = {R.id.change_nicheng, R.id.change_realName, R.id.change_school};
        String[] refusals = {"请填写昵称", "请填写真实姓名", "请填写学校名称"};
        for (int i = 0; i < fields.length; i++) {
            type(change, fields[i], "");
            menu(change, R.id.action_save_info);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            type(change, fields[i], "填好");
        }
        // The store's nickname is unchanged after all refusals, so none of the saves was sent.
        assertEquals("小雪", server.store().accountByMobile("13800000002").profile.getNickName());
    }
}
