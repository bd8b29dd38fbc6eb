/*
 * Dialog-styled screen that lets the user take a photo with the camera app or pick an image, then
 * returns it to its caller. onCreate fixes a target file and saves its path, so a re-created
 * activity reuses the same file. The camera writes there, and the path goes back with result code
 * 1. A picked image's intent goes back unchanged with result code 2. Cancel, or a touch the
 * buttons don't take, returns RESULT_CANCELED.
 */
package com.dalmeto.kysj.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dalmeto.kysj.R;

import java.io.File;

public class SelectPicPopupWindow extends Activity implements View.OnClickListener{
	/**
	 * Path of photoFile, kept for onSaveInstanceState.
	 */
	private String path;
	private File photoFile;
    @Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);//显示对话框界面
		Button takePhoto = (Button) findViewById(R.id.btn_take_photo);
		Button pickPhoto = (Button) findViewById(R.id.btn_pick_photo);
		Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(this);
		pickPhoto.setOnClickListener(this);
		takePhoto.setOnClickListener(this);
		
		if(savedInstanceState != null){
			// Re-created while the camera was open: the camera writes the file named before.
			photoFile = new File(savedInstanceState.getString("path"));
		}else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			//如果存在SDCard就存储到SDCard: in this app's own folder there, not the shared Pictures
			// folder that other apps read. File names look like kysj<millis>.jpg, so each opening
			// of this screen gets a new file.
			photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"kysj" + System.currentTimeMillis() + ".jpg");
		}else{
			//或者存储到机身内存中
			photoFile = new File(getFilesDir(),"kysj" + System.currentTimeMillis() + ".jpg");
		}
		// Creates the folder when it is missing so the camera app can write the file.
		if(!photoFile.getParentFile().exists()) photoFile.getParentFile().mkdirs();
		path = photoFile.getPath();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
	}
    
    /* 
     * 点击任意地方就关闭Activity 
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  	
        setResult(RESULT_CANCELED,null);
        finish();  
         
        return true;  
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 1001 is the camera request and 2001 the picker request from onClick; a result other than
    	// RESULT_OK leaves this screen open so the user can choose again.
    	if(requestCode == 1001){
    		if(resultCode == RESULT_OK){  //如果拍摄完毕
    			Intent intent = new Intent();
    			intent.putExtra("path", photoFile.getPath());
    			// Result codes 1 and 2, rather than RESULT_OK, tell the caller which source the
    			// image came from.
    			setResult(1,intent);
    			finish();
    		}
    	}else if(requestCode == 2001){
    		if(resultCode == RESULT_OK){
    			setResult(2,data);
    			finish();
    		}
    	}
	}

	@Override  
	public void onClick(View v){  
        switch (v.getId()){  
        case R.id.btn_take_photo:  //拍照得到大图片
        	Intent getPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
            System.out.println("选择照片的存储路径是：" + path);  
            // EXTRA_OUTPUT makes the camera app save the full image to photoFile, so the result
            // intent need not carry it.
            getPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));  
            startActivityForResult(getPictureIntent,1001);
            break;  
        case R.id.btn_pick_photo:   //获取本地相册选择相片
        	Intent PickPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);  
            PickPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);  
            PickPictureIntent.setType("image/*");  
            startActivityForResult(PickPictureIntent,2001);
            break;  
        case R.id.btn_cancel:  
        	setResult(RESULT_CANCELED ,null);
        	finish();  
            break;  
        default:  
            break;  
        }  
    }  
}
