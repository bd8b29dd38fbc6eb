package com.dalmeto.kysj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.a.d;
import com.a.a.b.a.g;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.display.ImageDisplayer;

/**
 * UIL帮助类: UIL封装在此类中，统一加载图片逻辑
 * 
 */
public class ImageLoaderHelper {

	// UIL配置
	private static c_2 displayOptions;

	private static e_2 loaderConfig;

	/**
	 * 初始化UIL
	 * 
	 * @param ctx
	 */
	public static void initImageLoader(Context ctx) {

		// display() passes these options, so this method must run before it; until then
		// displayOptions is null.
		displayOptions = new c_2.a_2().a(
				R.drawable.aio_image_default)
				.b(R.drawable.aio_image_fail)
				.c(R.drawable.aio_image_fail).a(true)
				.a(d.EXACTLY).a(Bitmap.Config.RGB_565)
				.a();

		loaderConfig = new e_2.a_2(ctx)
				.a(3)
				.a(ThreadPoolManager.getInstance().getExecutor())
				.b(5 * 1024 * 1024) // 5MB
				.a(new com.a.a.a.b.a.c())
				.a()
				.a(new com.a.a.a.a.b.c())
				.c(60).a(g.LIFO)
				.c();

		d_2 imageLoader = d_2.a();
		imageLoader.a(loaderConfig);

	}

	/**
	 * 
	 * 使用原生功能加载网络异步图片
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void display(String uri, ImageView imageView) {

		d_2.a().a(uri, imageView, displayOptions);

	}

	/**
	 * 
	 * 使用自定义的显示方式加载图片
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void displayWithTransform(String uri, ImageView imageView) {
		// Built on every call and not stored, unlike the shared displayOptions field.
		c_2 displayOptions = new c_2.a_2()
				.a(new ImageDisplayer()).a(true)
				.b(true).a();

		d_2 imageLoader = d_2.a();
		imageLoader.a(uri, imageView, displayOptions);

	}
}
