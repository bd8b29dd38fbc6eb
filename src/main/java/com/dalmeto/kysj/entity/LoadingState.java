/*
 * States a loading screen can show, from loading in progress to finished with no data.
 */
package com.dalmeto.kysj.entity;

public enum LoadingState {
    STATE_LOADING, // 正在加载
    STATE_NO_NET, // 无网络
    STATE_ERROR, // 加载错误
    STATE_OUTTIME, // 加载超时
    STATE_ZERO // 加载结束，无数据
}
