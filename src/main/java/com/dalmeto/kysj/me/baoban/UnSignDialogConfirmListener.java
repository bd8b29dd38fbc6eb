package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;

/**
 * 未签到对话框确定监听器
 *
 */
class UnSignDialogConfirmListener implements DialogInterface.OnClickListener {
    final UnSignFragment fragment;
    private final int type;

    UnSignDialogConfirmListener(UnSignFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * The type passed in at creation selects which items reject acts on; the button index i is
     * ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.reject(type);
    }
}
