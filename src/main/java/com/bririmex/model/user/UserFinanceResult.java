/*
 * One page of income and expense entries in data, with hasMorePages telling whether a following
 * page exists; data is null if the reply has no list.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 收支明细列表返回实体 (分页)
 */
public class UserFinanceResult extends BaseResult {

    private List<UserFinance> data;
    private boolean hasMorePages;

    public List<UserFinance> getData() {
        return data;
    }

    public void setData(List<UserFinance> data) {
        this.data = data;
    }

    public boolean isHasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }
}
