/*
 * Dialog button handler that saves the user's Alipay details by posting the account and real name,
 * along with token, session id and user id, to the save-user-info URL.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.mobile.okhttp.OkHttpUtils;

class AlipaySubmitListener implements DialogInterface.OnClickListener {
  final AlipayInfoActivity activity;

  AlipaySubmitListener(AlipayInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
     submitAlipayInfo();
  }

  /**
   * The request is tagged AlipayInfoActivity.TAG so the back-key cancel can abort it. The reply
   * goes to the activity's SaveAlipayCallback, and the progress dialog is shown right after
   * execute returns.
   */
  private void submitAlipayInfo() {
    // 提交给服务器
    OkHttpUtils.post()
        .url(ApiUrls.getInstance().getSaveModifyUserInfoUrl())
        .tag(AlipayInfoActivity.TAG)
        .addParams("token", activity.getToken())
        .addParams("KYSJ_SID", activity.getSid())
        .addParams("userId", activity.getLoginUserId())
        .addParams("alipay", activity.alipayAccount)
        .addParams("alipayName", activity.alipayRealName)
        .build()
        .execute(activity.new SaveAlipayCallback());
    // 等待服务器反馈
    activity.progressDialog.show();
  }
}
