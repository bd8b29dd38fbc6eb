/*
 * Maps an exception from a network call to a user-facing string resource, with a fixed fallback
 * text when looking up the resource itself fails.
 */
package com.dalmeto.kysj.util;

import android.content.Context;

import com.dalmeto.kysj.R;
import com.dalmeto.mobile.util.Logger;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import okhttp3.Call;

/**
 * 根据异常对象给出错误信息提示帮助类
 * 
 */
public class ErrorMessageHelper {

	/**
	 * 根据出错投的友好错误提示
	 * 
	 * @param call
	 * @param e
	 * @param context
	 * @return
	 */
	public static String getErrorMessage(final Call call, Exception e,
			Context context) {
		String msg = "";
		try {
			// Order matters: UnknownHostException and SocketException are IOExceptions, so they
			// are tested first to get network_error instead of io_error.
			if (e instanceof UnknownHostException) {
				msg = context.getResources().getString(R.string.network_error);
			} else if (e instanceof SocketException) {

				msg = context.getResources().getString(R.string.network_error);

			} else if (e instanceof IOException) {

				msg = context.getResources().getString(R.string.io_error);

			} else if (e instanceof RuntimeException) {

				msg = context.getResources().getString(R.string.error_servicew);

			} else {

				msg = context.getResources().getString(R.string.error_unknow);

			}

		} catch (Exception ex) {
			// Any failure here, such as a null context, yields the fixed text below instead of
			// propagating.
			ex.printStackTrace();
			Logger.error("OnErrror 出异常了，快看看:" + ex.getMessage());
			msg = "您的操作太快了，课余君快懵圈了";
		}

		return msg;
	}
}
