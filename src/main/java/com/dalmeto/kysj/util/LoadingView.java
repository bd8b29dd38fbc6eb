/*
 * A frame that switches between a loading row and an error block: setState shows the loading row
 * for STATE_LOADING and, for any other state, shows the error block and fills its icon, message
 * and retry button through applyState. All three constructors inflate the same layout through
 * init, so the child views exist once any constructor returns. retryText and emptyText are read
 * when applyState runs, so changes apply from the next setState call.
 */
package com.dalmeto.kysj.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.entity.LoadingState;

/**
 * 包含加载、错误信息提示的视图类。定义了加载状态、错误信息呈现方式的参与
 * 
 */
public class LoadingView extends FrameLayout {

	// 加载状态组件
	private LinearLayout loadingLayout;
	private TextView loadingText;

	// 错误信息组件
	private LinearLayout errorLayout;
	private ImageView iconImage;
	private TextView messageText;
	private Button retryButton;

	private String emptyText;
	/**
	 * Public and read on each applyState, so assigning it before setState changes the retry label.
	 */
	public String retryText = "点击重试";

	private Context context;

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LoadingView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Inflates the loading row and the error block into this view and binds the children that
	 * setState uses.
	 */
	private void init() {
		// attachToRoot is true, so the layout's views become children of this frame and the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingText = (TextView) findViewById(R.id.loading_text);
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		iconImage = (ImageView) findViewById(R.id.error_icon);
		messageText = (TextView) findViewById(R.id.error_message);
		retryButton = (Button) findViewById(R.id.retry_button);
	}

	/**
	 * 更新视图状态
	 * 
	 * @param state
	 */
	public void setState(LoadingState state) {
		if (state == LoadingState.STATE_LOADING) {

			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);

		} else if (state != LoadingState.STATE_LOADING) {

			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);

			// Visibility is switched before content is filled, so the error block shows whatever
			// applyState leaves, including the previous icon and text for states it has no case
			// for.
			applyState(state);
		}

	}

	private void applyState(LoadingState state) {

		switch (state) {
		case STATE_LOADING:
			loadingText.setText("加载中...");
			break;
		case STATE_NO_NET:
			iconImage.setImageResource(R.drawable.ic_chat_empty);
			messageText.setText("你挡着信号啦o(\uffe3\u30d8\uffe3o)\u261e\u15d2\u15d2 你走");
			retryButton.setVisibility(View.VISIBLE);
			retryButton.setText(retryText);
			break;
		case STATE_ERROR:
			iconImage.setImageResource(R.drawable.ic_chat_empty);
			messageText.setText("(\u1fc0( \u02d9\u1dc4\u1ecf\u02d9\u1dc5 )\u1fc0)\u1d52\u1d50\u1d4d\u1d4e\u1d4e\u1d4e,我家程序猿跑路了 !");
			retryButton.setVisibility(View.VISIBLE);
			retryButton.setText(retryText);
			break;
		case STATE_OUTTIME:
			iconImage.setImageResource(R.drawable.ic_chat_empty);
			messageText.setText("连接超时");
			retryButton.setVisibility(View.VISIBLE);
			retryButton.setText(retryText);
			break;
		case STATE_ZERO:
			// STATE_ZERO is the only case with its own icon and a message taken from emptyText
			// rather than fixed text.
			iconImage.setImageResource(R.drawable.disk_file_no_data);
			messageText.setText(emptyText);
			retryButton.setVisibility(View.VISIBLE);
			retryButton.setText(retryText);
			break;
		default:
			break;
		}
	}

}
