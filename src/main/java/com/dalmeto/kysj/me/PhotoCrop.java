/*
 * Dialog-styled screen offering take-photo, pick-photo and cancel, passing the first two to a
 * ProfileHelper set up with a CropConfig and a PhotoCropListener. The helper's state is written
 * into the activity's saved bundle and handed back in onCreate, and every activity result is
 * forwarded to it, so the helper can carry its state across re-creation. Cancel, or a touch the
 * buttons don't take, ends with RESULT_CANCELED.
 */
package com.dalmeto.kysj.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.photo.CropConfig;
import com.dalmeto.kysj.me.crop.ProfileHelper;

public class PhotoCrop extends Activity implements View.OnClickListener{
	/**
	 * Created by the field initialiser before onCreate runs; onCreate gives it its config and
	 * listener before restoring its state.
	 */
	ProfileHelper photoPicker = new ProfileHelper(this);
    @Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);//显示对话框界面
		Button takePhoto = (Button) findViewById(R.id.btn_take_photo);
		Button pickPhoto = (Button) findViewById(R.id.btn_pick_photo);
		Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
		photoPicker.setCropConfig(new CropConfig());
		photoPicker.setListener(new PhotoCropListener(this));
		// savedInstanceState is null on a first start and is passed on as is.
		photoPicker.onRestoreInstanceState(savedInstanceState);
		
		
		cancelBtn.setOnClickListener(this);
		pickPhoto.setOnClickListener(this);
		takePhoto.setOnClickListener(this);
		
	}
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		photoPicker.onSaveInstanceState(outState);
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
		super.onActivityResult(requestCode, resultCode, data);
		photoPicker.handleActivityResult(requestCode, resultCode, data);
	}

	@Override  
	public void onClick(View v){  
        switch (v.getId()){  
        case R.id.btn_take_photo:  
        	photoPicker.takePhoto();
            break;  
        case R.id.btn_pick_photo: 
        	photoPicker.pickPhoto(); 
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
