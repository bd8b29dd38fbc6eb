/*
 * One page of the user's messages. data holds the page, and hasMorePages tells whether another
 * exists; they read null and false when the reply leaves them out.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 用户消息列表返回实体 (分页)
 */
public class MessageResult extends BaseResult {

    private List<Message> data;
    private boolean hasMorePages;

    public List<Message> getData() {
        return data;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }

    public boolean isHasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }
}
