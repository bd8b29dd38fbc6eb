package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (not the real SDK, which cannot be had here): the answer to
 * {@link JPushInterface#setAliasAndTags}.
 */
public interface TagAliasCallback {

    /**
     * @param responseCode 0 when the alias and tags were set
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
