/*
 * Lets the signed-in user submit real-name verification: a name, a national ID number and photos
 * of the ID front, the ID back and a student card. On start it queries the server for an earlier
 * submission and, by its status, fills in and locks the form or leaves it open. Tapping an image
 * opens a picker with request code 1 to 3. onActivityResult stores or copies the picked image into
 * the matching File field, compressing it when large. auth validates the form, compresses again
 * with a lower limit and uploads everything as one multipart POST. Both requests share one
 * progress dialog, which each callback dismisses.
 */
package com.dalmeto.kysj.auth;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bririmex.model.BaseResult;
import com.bririmex.model.user.UserRealName;
import com.bririmex.model.user.UserRealNameQueryResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.SwipeBackActivity;
import com.dalmeto.kysj.me.SelectPicPopupWindow;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.util.ImageLoaderHelper;
import com.dalmeto.mobile.util.IdCardValidator;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AuthActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Serves as the request tag for both posts and as the log tag in both callbacks.
     */
    static final String TAG = AuthActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.auth_id)
    EditText auth_id;

    @Bind(R.id.img_id_z)
    ImageView img_id_z;

    @Bind(R.id.img_id_f)
    ImageView img_id_f;

    @Bind(R.id.auth_submit)
    Button auth_submit;

    @Bind(R.id.img_xueshengzheng)
    ImageView img_xueshengzheng;

    @Bind(R.id.auth_name)
    EditText auth_name;

    @Bind(R.id.auth_state)
    TextView authState;

    /**
     * Set in QueryCallback.handleResult from the query result and read there to fill the form; it
     * can be null when the result holds no record.
     */
    private UserRealName realName;

    /**
     * These three files are set only in onActivityResult. Null means no usable picture was picked
     * on this screen, which blocks submit even while a server copy is displayed.
     */
    private File frontIdFile;

    private File backIdFile;

    private File studentIdFile;

    /**
     * Shared by the query and the upload; each callback dismisses it only while it is showing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and the three image views are used right below, so their fields must be
        // filled by this call.
        setContentAndBind(R.layout.activity_auth, true);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("实名认证");
        }
        // The submit button is not registered here; its click reaches auth through the listener
        // the view binder installs.
        img_id_z.setOnClickListener(this);
        img_id_f.setOnClickListener(this);
        img_xueshengzheng.setOnClickListener(this);

        // Touches outside the dialog do not close it; key events go to AuthBackKeyListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new AuthBackKeyListener(this));

        // Runs last, after the views and the dialog exist, because the query callback reads both.
        loadRealName();
    }

    /**
     * 查询提交过的审核信息
     */
    private void loadRealName() {
        // Shown before the request starts; QueryCallback dismisses it on both the response path
        // and the error path.
        progressDialog.show();

        // Only the token, session id and user id are sent, so this query needs nothing from the
        // form and can run before the user types.
        OkHttpUtils.post()
                .url(ApiUrls.getInstance().getUserRealNameQueryUrl())
                .tag(TAG)
                .addParams("token", getToken())
                .addParams("KYSJ_SID", getSid())
                .addParams("userId", getLoginUserId())
                .build()
                .execute(new QueryCallback());
    }

    @Override
    public void onClick(View v) {
        // The request code tells onActivityResult which slot the picked image fills: 1 for the ID
        // front (img_id_z), 2 for the ID back (img_id_f), 3 for the student card.
        switch (v.getId()) {
            case R.id.img_id_z:
                startActivityForResult(new Intent(this, SelectPicPopupWindow.class), 1);
                break;
            case R.id.img_id_f:
                startActivityForResult(new Intent(this, SelectPicPopupWindow.class), 2);
                break;
            case R.id.img_xueshengzheng:
                startActivityForResult(new Intent(this, SelectPicPopupWindow.class), 3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code has the same two branches keyed on resultCode: 1 carries a file path
        // in the "path" extra; 2 carries an image Uri that getImagePath resolves and that is
        // copied to a new private file first. Any other result code, such as a cancel (0), leaves
        // the slot unchanged.
        Logger.debug(requestCode + "");
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        String path = data.getStringExtra("path");
                        // The returned file is used in place, with no private copy, unlike the
                        // result code 2 branch.
                        frontIdFile = new File(path);
                        try {
                            // 838860.8 is 0.8 × 1048576 bytes: a 900,000-byte photo is compressed,
                            // an 800,000-byte one is not. File.length() gives 0 for a missing
                            // file, so a bad path skips compression.
                            if (frontIdFile.length() >= 838860.8) {// 大约800K
                                AppUtil.compressImage(frontIdFile);
                            }
                            ImageLoaderHelper.display("file://" + path, img_id_z);
                        } catch (Exception e) {
                            // 压缩图片遇到异常
                            e.printStackTrace();
                            Logger.error("压缩拍照返回的图片出错");
                        }
                        break;
                    case 2: // 从相册选择
                        String imgPath = getImagePath(data);

                        // 复制到新建的图片文件
                        frontIdFile = createImageFile();
                        String tempPath = frontIdFile.getPath();
                        try {
                            // copyFile fills the new private file from the picked path, so the
                            // compression below is called on the copy and not on the picked
                            // source.
                            AppUtil.copyFile(imgPath, tempPath);
                            if (frontIdFile.length() >= 838860.8) {// 大约800K
                                AppUtil.compressImage(frontIdFile);
                            }
                            ImageLoaderHelper.display("file://" + tempPath, img_id_z);
                        } catch (Exception e) {
                            // 压缩图片遇到异常
                            e.printStackTrace();
                            Logger.error("压缩拍照返回的图片出错");
                            // No usable copy: submit asks for this picture again.
                            frontIdFile = null;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (resultCode) {
                    case 1:
                        String path = data.getStringExtra("path");
                        // Same steps as for the front picture, but stored in backIdFile and shown
                        // in img_id_f.
                        backIdFile = new File(path);
                        try {
                            if (backIdFile.length() >= 838860.8) {// 大约800K
                                AppUtil.compressImage(backIdFile);
                            }
                            ImageLoaderHelper.display("file://" + path, img_id_f);
                        } catch (Exception e) {
                            // 压缩图片遇到异常
                            e.printStackTrace();
                            Logger.error("压缩拍照返回的图片出错");
                        }
                        break;
                    case 2:
                        String imgPath = getImagePath(data);
                        backIdFile = createImageFile();

                        String tempPath = backIdFile.getPath();
                        try {
                            AppUtil.copyFile(imgPath, tempPath);
                            // This branch compresses only from 0x00100000 = 1048576 bytes, so a
                            // 900,000-byte album picture is kept as it is here; auth still
                            // compresses it before upload, since 900,000 is above 734003.2.
                            if (backIdFile.length() >= 0x00100000) {// 大约1MB
                                AppUtil.compressImage(backIdFile);
                            }
                            ImageLoaderHelper.display("file://" + tempPath, img_id_f);
                        } catch (Exception e) {
                            // 压缩图片遇到异常
                            e.printStackTrace();
                            Logger.error("压缩拍照返回的图片出错");
                            // No usable copy: submit asks for this picture again.
                            backIdFile = null;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (resultCode) {
                    case 1:
                        String path = data.getStringExtra("path");
                        // Same steps again for the student card, stored in studentIdFile and shown
                        // in img_xueshengzheng.
                        studentIdFile = new File(path);
                        try {
                            if (studentIdFile.length() >= 838860.8) {// 大约800K
                                AppUtil.compressImage(studentIdFile);
                            }
                            ImageLoaderHelper.display("file://" + path, img_xueshengzheng);
                        } catch (Exception e) {
                            // 压缩图片遇到异常
                            e.printStackTrace();
                            Logger.error("压缩拍照返回的图片出错");
                        }
                        break;
                    case 2:
                        String imgPath = getImagePath(data);
                        studentIdFile = createImageFile();

                        String tempPath = studentIdFile.getPath();
                        try {
                            AppUtil.copyFile(imgPath, tempPath);
                            if (studentIdFile.length() >= 838860.8) {// 大约800K
                                AppUtil.compressImage(studentIdFile);
                            }
                            ImageLoaderHelper.display("file://" + tempPath, img_xueshengzheng);
                        } catch (Exception e) {
                            // 压缩图片遇到异常
                            e.printStackTrace();
                            Logger.error("压缩拍照返回的图片出错");
                            // No usable copy: submit asks for this picture again.
                            studentIdFile = null;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.auth_submit)
    void auth() {
        // A second tap judged too fast by AppUtil.isRapidClick returns at once, on top of the
        // debouncing listener from the binder.
        if (AppUtil.isRapidClick()) {
            return;
        }
        // Checks run in this order and stop at the first failure with a toast: name present, ID
        // number present, ID number valid, then the front, back and student pictures.
        String name = auth_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String idCard = auth_id.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!IdCardValidator.isValid(idCard)) {
            Toast.makeText(this, "请输入合法的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (frontIdFile == null) {
            Toast.makeText(this, "请设置或重置身份证正面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (backIdFile == null) {
            Toast.makeText(this, "请设置或重置身份证反面照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (studentIdFile == null) {
            Toast.makeText(this, "请设置或重置学生证照片", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each file is compressed from 734003.2 bytes (0.7 × 1048576), a lower limit than in
        // onActivityResult: a 750,000-byte picture kept there is compressed here.
        try {
            if (frontIdFile.length() >= 734003.2) {// 大约700K
                AppUtil.compressImage(frontIdFile);
            }
            if (backIdFile.length() >= 734003.2) {// 大约700K
                AppUtil.compressImage(backIdFile);
            }
            if (studentIdFile.length() >= 734003.2) {// 大约700K
                AppUtil.compressImage(studentIdFile);
            }

            // The front goes as id_photo_1 and the back as id_photo_0; QueryCallback reads the
            // same names back, showing id_photo_1 in img_id_z and id_photo_0 in img_id_f.
            OkHttpUtils.post().url(ApiUrls.getInstance().getUserRealNameUrl())
                    .tag(TAG)
                    .addParams("token", getToken())
                    .addParams("KYSJ_SID", getSid())
                    .addParams("userId", getLoginUserId())
                    .addParams("id_card", idCard)
                    .addParams("realname", name)
                    .addFile("id_photo_1", frontIdFile.getName(), frontIdFile)
                    .addFile("id_photo_0", backIdFile.getName(), backIdFile)
                    .addFile("student_id_photo_1", studentIdFile.getName(), studentIdFile)
                    .build()
                    .connTimeOut(90 * 1000)
                    .readTimeOut(90 * 1000)
                    .writeTimeOut(90 * 1000)
                    .execute(new UploadCallback());

            // The message of the shared dialog changes here and is not set back anywhere in this
            // class.
            progressDialog.setMessage("上传中，请稍候...");
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "图片处理出错,请重新拍照或选择", Toast.LENGTH_SHORT).show();
        }
    }

    private String getImagePath(Intent data) {
        String imgPath = "";
        if (data != null) {
            Uri currentImageUri = data.getData();
            if (!TextUtils.isEmpty(currentImageUri.getAuthority())) {
                ContentResolver resolver = getContentResolver();
                Cursor cursor = resolver.query(currentImageUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                        null, null);
                // With no cursor, no row or no DATA column, the empty path is kept and copyFile
                // receives "", which it refuses.
                if (cursor != null) {
                    int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (cursor.moveToFirst() && column >= 0) {
                        imgPath = cursor.getString(column);
                    }
                    cursor.close();
                }
            } else {
                imgPath = currentImageUri.getPath();
            }
        }
        return imgPath;
    }

    /**
     * The name holds the current time in milliseconds, so each pick gets a new file. The copy of
     * the document goes in the app's private files directory, which no other app can read. Only
     * the parent directory is created here; copyFile writes the file.
     */
    private File createImageFile() {
        File imageFile = new File(getFilesDir(), "kysjs" + System.currentTimeMillis() + ".jpg");
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        return imageFile;
    }

    /**
     * Handles the reply to loadRealName: parseBody turns the body into a UserRealNameQueryResult
     * and handleResult applies it to the form.
     */
    class QueryCallback extends Callback {
        @Override
        public void onResponse(Object response, int id) {
            // The cast expects the UserRealNameQueryResult that parseBody produces.
            handleResult((UserRealNameQueryResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseBody(response, id);
        }

        public UserRealNameQueryResult parseBody(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            // string() reads the whole body in one go; the text is logged, then parsed.
            String json = response.body().string();
            Logger.debug(json);
            return gson.fromJson(json, UserRealNameQueryResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(AuthActivity.TAG, e.getMessage(), e);
        }

        /**
         * The form changes only when state is "0" and isSuccess is true; a null result or any
         * failure leaves it as it was, after the dialog is closed.
         */
        public void handleResult(UserRealNameQueryResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                if (!"0".equals(result.getState())) {
                    Log.e(TAG, "获取提交过的审核信息失败");
                } else {
                    if (!result.isSuccess()) {
                        Log.e(TAG, "获取提交过的审核信息失败");
                    } else {
                        realName = result.getRealName();
                        if (realName != null) {
                            String id_photo_0 = realName.getId_photo_0();
                            String id_photo_1 = realName.getId_photo_1();

                            String student_id_photo_1 = realName.getStudent_photo();

                            // A null or empty name shows as an empty field.
                            String str = "";
                            if (!TextUtils.isEmpty(realName.getRealname())) {
                                str = realName.getRealname();
                            }
                            auth_name.setText(str);
                            auth_id.setText(realName.getId_card());
                            // Both text fields are locked here; only the -1 branch and the
                            // fallback branch unlock them again.
                            auth_name.setEnabled(false);
                            auth_id.setEnabled(false);

                            String reason = realName.getReason();
                            if (TextUtils.isEmpty(reason)) {
                                authState.setText(result.getNameState().getName() );
                            } else {
                                authState.setText(result.getNameState().getName() + ":" + reason);
                            }

                            // Statuses 99 and 1 take the same steps: submit is disabled, the image
                            // listeners are removed so no new picture can be picked, and the
                            // server pictures are shown; the two differ only in the status text.
                            String state = realName.getState();
                            //状态(99成功,1待审核,-1失败)
                            if ("99".equals(state)) { // 审核成功
                                auth_submit.setEnabled(false);
                                img_id_z.setOnClickListener(null);
                                img_id_f.setOnClickListener(null);
                                img_xueshengzheng.setOnClickListener(null);

                                ImageLoaderHelper.display(id_photo_0, img_id_f);
                                ImageLoaderHelper.display(id_photo_1, img_id_z);
                                ImageLoaderHelper.display(student_id_photo_1, img_xueshengzheng);
                            } else if ("1".equals(state)) { // 审核中
                                auth_submit.setEnabled(false);
                                img_id_z.setOnClickListener(null);
                                img_id_f.setOnClickListener(null);
                                ImageLoaderHelper.display(id_photo_0, img_id_f);
                                ImageLoaderHelper.display(id_photo_1, img_id_z);
                                ImageLoaderHelper.display(student_id_photo_1, img_xueshengzheng);
                                img_xueshengzheng.setOnClickListener(null);
                            } else if ("-1".equals(state)) { // 审核失败
                                auth_name.setEnabled(true);
                                auth_id.setEnabled(true);
                                auth_submit.setEnabled(true);

                                // The form is unlocked and the images keep their listeners from
                                // onCreate, so each one can still be tapped to pick a new picture.
                                ImageLoaderHelper.display(id_photo_0, img_id_f);
                                ImageLoaderHelper.display(id_photo_1, img_id_z);
                                ImageLoaderHelper.display(student_id_photo_1, img_xueshengzheng);

                                // 状态文字标红
                                authState.setTextColor(Color.RED);
                            } else {
                                // Any other status, null included, unlocks the form but loads no
                                // server pictures.
                                auth_name.setEnabled(true);
                                auth_id.setEnabled(true);
                                auth_submit.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to the upload from auth; parsing works as in QueryCallback, but into a
     * BaseResult.
     */
    class UploadCallback extends Callback {
        @Override
        public void onResponse(Object response, int id) {
            handleResult((BaseResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseBody(response, id);
        }

        public BaseResult parseBody(Response response, int id) throws IOException {
            Gson gson = getGsonBuilder().create();
            String json = response.body().string();
            Logger.debug(json);
            return gson.fromJson(json, BaseResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(AuthActivity.TAG, e.getMessage(), e);
            // Unlike a failed query, a failed upload is shown to the user, with a message
            // ErrorMessageHelper builds from the call and the exception.
            ToastUtils.show(AuthActivity.this, ErrorMessageHelper.getErrorMessage(call, e, AuthActivity.this));
        }

        public void handleResult(BaseResult result, int id) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                // Both failure branches show the server's msg and keep the screen open with its
                // text and files, so the user can submit again.
                if (!"0".equals(result.getState())) {
                    Toast.makeText(AuthActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (!result.isSuccess()) {
                        Toast.makeText(AuthActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AuthActivity.this, "提交成功，我们将尽快审核", Toast.LENGTH_SHORT).show();
                        // The screen closes only after a successful submit; the status shown on a
                        // later visit comes from loadRealName.
                        finish();
                    }
                }
            }
        }
    }
}
