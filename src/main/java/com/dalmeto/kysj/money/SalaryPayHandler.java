/*
 * Handler that leaves SalaryPayActivity based on msg.what: 1 opens AuthActivity and 2 opens
 * AlipayInfoActivity, each followed by finishing the activity. Any other value does nothing, and
 * since what holds one value, at most one branch runs.
 */
package com.dalmeto.kysj.money;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalmeto.kysj.auth.AuthActivity;

class SalaryPayHandler extends Handler {
  final SalaryPayActivity activity;

  SalaryPayHandler(SalaryPayActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    int state = msg.what;
    if (state == 1) {
    //开始认证
      Intent intent = new Intent();
      intent.setClass(activity, AuthActivity.class);
      activity.startActivity(intent);
      activity.finish();
  }
    //绑定支付宝
    if (state == 2) {
      Intent intent = new Intent();
      intent.setClass(activity, AlipayInfoActivity.class);
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
