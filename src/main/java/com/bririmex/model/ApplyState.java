/*
 * Declares the apply states. name() and valueOf use these exact identifiers, and ordinal() follows
 * declaration order.
 */
package com.bririmex.model;

public enum ApplyState {
	待签约,未通过,已签约,已释放, 兼职取消,  已放弃, 全部
}
