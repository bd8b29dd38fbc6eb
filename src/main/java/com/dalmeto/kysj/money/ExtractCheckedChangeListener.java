/*
 * Checkbox listener for ExtractMoneyActivity. Checking fills the amount field with
 * activity.balance, and unchecking sets a hint; for example, a balance of 50 gives "本次最多可提现50元".
 */
package com.dalmeto.kysj.money;

import android.widget.CompoundButton;

class ExtractCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final ExtractMoneyActivity activity;

  ExtractCheckedChangeListener(ExtractMoneyActivity activity) {
    this.activity = activity;
  }

  /**
   * Unchecking keeps any text already filled in, so the hint only shows once the field is emptied.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
     // 选中时输入最大提现金额
    if (isChecked) {
       activity.extraEditText.setText(activity.balance);
    } else {
       //提现金额提示
       activity.extraEditText.setHint("本次最多可提现" + activity.balance + "元");
    }
  }
}
