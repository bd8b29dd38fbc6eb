/*
 * Shows the launch screen and, after a 3-second delay, opens either the welcome guide on first
 * launch or the main screen otherwise, then finishes itself. The delay is a message posted to a
 * Handler owned by the activity; leaving the screen clears that message, returning schedules it
 * again, and JPush is told of each pause and resume.
 */
package com.dalmeto.kysj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.dalmeto.kysj.base.BaseActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.welcome.WelcomeActivity;
import com.dalmeto.mobile.util.CookieUtils;

/**
 * APP启动页
 *
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created in onCreate before the first scheduling, and the same instance is used by onStop and
     * onRestart.
     */
    private SplashHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);

        //create HANDLER
        handler = new SplashHandler();
        //延迟跳转
        scheduleStartNavigation();
    }

    /**
     * 根据首次进入还是非首次进入，去对应界面
     */
    private void scheduleStartNavigation() {
        // The is_first_in flag defaults to true, so with no stored value the welcome screen
        // (message 1002) is chosen, while a stored false selects the main screen (1000); both wait
        // 3000 ms.
        if (CookieUtils.getBoolean(this, "is_first_in", true)) {

            handler.sendEmptyMessageDelayed(1002, 3000);
        } else {
            handler.sendEmptyMessageDelayed(1000, 3000);
        }
    }

    @SuppressLint("HandlerLeak")
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than 1000 and 1002 are ignored.
            switch (msg.what) {
                case 1000:
                    navigateToMain();
                    break;
                case 1002:
                    navigateToWelcome();
                    break;
            }
        }
    }

    /**
     * 去主界面
     */
    private void navigateToMain() {

        //直接去主界面
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not come back here.
        finish();

    }

    /**
     * 去引导界面
     */
    private void navigateToWelcome() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    /** JPush 统计 */
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    /**
     * Leaving the splash (Back, Home) drops the pending jump, so no screen opens after the user
     * has left; coming back to it waits the full delay again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the first-launch flag again, so its value at the moment of return decides where
        // the jump goes.
        scheduleStartNavigation();
    }
}
