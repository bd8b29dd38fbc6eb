/*
 * Reply listing the job categories in data beside the shared status fields; data is null when the
 * reply has none.
 */
package com.bririmex.model.job;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 兼职类型列表返回实体
 */
public class JobTypeResult extends BaseResult {

    private List<JobType> data;

    public List<JobType> getData() {
        return data;
    }

    public void setData(List<JobType> data) {
        this.data = data;
    }
}
