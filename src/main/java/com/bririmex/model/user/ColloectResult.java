package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

/**
 * 收藏/取消收藏返回实体
 */
public class ColloectResult extends BaseResult {
}
