/*
 * BaseResult subclass whose data holds a list of ImageAd items, stored and returned as given.
 */
package com.dalmeto.kysj.common;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 轮播图广告
 * 
 */
public class ImageAdResult extends BaseResult {

	private List<ImageAd> data;

	public List<ImageAd> getData() {
		return data;
	}

	public void setData(List<ImageAd> data) {
		this.data = data;
	}
	
}
