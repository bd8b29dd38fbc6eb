/*
 * Drives a verification-code countdown: each tick disables the button and shows the whole seconds
 * left, optionally mirroring the time as hours, minutes and seconds in a TextView, and onFinish
 * re-enables the button. Either view may be null.
 */
package com.dalmeto.kysj.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.dalmeto.kysj.R;

/**
 * 
 *	验证码计时器
 */

public class VerifyCodeTimer extends CountDownTimer{
	
	private Button button;
	private TextView textView;
	
	/**
	 * @param millisInFuture 多长时间 完成
	 * @param countDownInterval 步长 时间间隔
	 */

	public VerifyCodeTimer(long millisInFuture, long countDownInterval, Button button,TextView textView) {
		super(millisInFuture, countDownInterval);
		this.button =  button;
		this.textView = textView;
	}

	@Override
	public void onFinish() {
		if(button != null) {
			button.setEnabled(true);
			button.setText("获取验证码");
		}
		
		if(textView != null) {
			textView.setText("");
		}
		
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		
		if(button != null) {
			//设置 button文字颜色
			button.setTextColor(button.getResources().getColor(R.color.divider));
			// Integer division floors, so 59999 ms shows 59.
			button.setText((millisUntilFinished / 1000)+"");
			button.setEnabled(false);
		}
		
		if(textView != null) {
			int second = 0, minute = 0, hour = 0;
			// 3725000 ms is 3725 s: hour 1, remainder 125 gives minute 2 and second 5, shown as
			// 01:02:05.
			hour = (int) ((millisUntilFinished / 1000) / (60 * 60));
			minute = (int) ( ((millisUntilFinished / 1000)  % (60 * 60) ) / 60);
			second = (int) (((millisUntilFinished / 1000)  % (60 * 60) ) %60);
			if(minute>=10) {
				if(second>=10) {
					textView.setText("0"+hour+":"+minute+":"+second);
				} else {
					textView.setText("0"+hour+":"+minute+":0"+second);
				}
			} else {
				if(second>=10) {
					textView.setText("0"+hour+":0"+minute+":"+second);
				} else {
					textView.setText("0"+hour+":0"+minute+":0"+second);
				}
			}
		}
	}

}
