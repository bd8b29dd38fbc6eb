/*
 * Callback for the push library's alias and tag request. It only logs: at info level on code 0,
 * and at warning level with the code otherwise. Nothing is retried.
 */
package com.dalmeto.kysj.main;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Logs the outcome of setting the push alias and tags; code 0 means they were set.
 */
class TagAliasResultCallback implements TagAliasCallback {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            Log.i(MainActivity.TAG, "设置推送别名和标签成功: " + alias + " " + tags);
        } else {
            Log.w(MainActivity.TAG, "设置推送别名和标签失败, 错误码 " + code);
        }
    }
}
