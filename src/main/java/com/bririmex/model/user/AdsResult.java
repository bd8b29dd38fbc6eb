package com.bririmex.model.user;

import com.dalmeto.kysj.common.ImageAdResult;

/**
 * 首页广告返回实体: data 为广告列表
 */
public class AdsResult extends ImageAdResult {
}
