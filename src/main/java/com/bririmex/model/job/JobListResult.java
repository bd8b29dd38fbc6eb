/*
 * One page of the job list: the jobs in data, plus hasMorePages telling whether another page can
 * be asked for. SearchActivity reads data only after state "0" and success.
 */
package com.bririmex.model.job;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 兼职列表返回实体 (分页)
 */
public class JobListResult extends BaseResult {

    private List<Job> data;
    /** 是否还有下一页 */
    private boolean hasMorePages;

    public List<Job> getData() {
        return data;
    }

    public void setData(List<Job> data) {
        this.data = data;
    }

    public boolean isHasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }
}
