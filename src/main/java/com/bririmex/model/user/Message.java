/*
 * A user message with a title, content and creation time. created counts seconds, so 1,700,000,000
 * becomes 1,700,000,000,000 for millisecond time APIs.
 */
package com.bririmex.model.user;

/**
 * 用户消息
 */
public class Message {

    private String title;
    private String content;
    /** 创建时间 (秒) */
    private long created;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
