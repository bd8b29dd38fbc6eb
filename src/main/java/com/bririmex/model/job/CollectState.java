/*
 * Declares the favorite states, in declaration order.
 */
package com.bririmex.model.job;

public enum CollectState {
	已收藏, 取消收藏;
}
