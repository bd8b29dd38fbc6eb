/*
 * Shows the JPush notification title and alert text from the intent extras in a TextView that
 * fills the screen, added without any layout file; when there are no extras, the placeholder text
 * stays.
 */
package com.dalmeto.kysj.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalmeto.kysj.base.BaseActivity;

public class MessageActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView contentTv = new TextView(this);
		contentTv.setText("用户自定义打开的Activity");
		//消息内容
		if (null != getIntent()) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		        // A missing key yields null, which string concatenation prints as "null".
		        contentTv.setText("Title : " + title + "  Content : " + content);
			}
		}
		addContentView(contentTv, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	
}
