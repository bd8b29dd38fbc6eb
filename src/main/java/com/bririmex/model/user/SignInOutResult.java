/*
 * One page of the people signed up for a job, with their attendance records, plus hasMorePages
 * saying whether further pages can be fetched.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 报名人员列表返回实体 (分页)
 */
public class SignInOutResult extends BaseResult {

    private List<SignInOutRs> data;
    private boolean hasMorePages;

    public List<SignInOutRs> getData() {
        return data;
    }

    public void setData(List<SignInOutRs> data) {
        this.data = data;
    }

    public boolean isHasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }
}
