/*
 * Closes the dialog whatever button was pressed, ignoring the button index.
 */
package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;

/**
 * 未签到对话框关闭点击监听器
 *
 */
class UnSignDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
