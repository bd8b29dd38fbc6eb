package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;

/**
 * 未签到对话框确定监听器
 *
 */
class UnSignDialogConfirmListener implements DialogInterface.OnClickListener {
    final UnSignFragment fragment;
    private final int position;

    UnSignDialogConfirmListener(UnSignFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * The position passed in at creation selects which item reject acts on; the button index i is
     * ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.reject(position);
    }
}
