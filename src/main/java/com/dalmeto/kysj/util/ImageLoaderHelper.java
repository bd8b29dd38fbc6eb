/*
 * Wraps the Universal Image Loader singleton: initImageLoader must run once before display is
 * used, because it both initializes ImageLoader and fills the static displayOptions that display
 * passes on. displayWithTransform builds its own options on each call and does not depend on those
 * shared options.
 */
package com.dalmeto.kysj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.display.ImageDisplayer;

/**
 * UIL帮助类: UIL封装在此类中，统一加载图片逻辑
 * 
 */
public class ImageLoaderHelper {

	// UIL配置
	private static DisplayImageOptions displayOptions;

	private static ImageLoaderConfiguration loaderConfig;

	/**
	 * 初始化UIL
	 * 
	 * @param ctx
	 */
	public static void initImageLoader(Context ctx) {

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.aio_image_default)
				.showImageForEmptyUri(R.drawable.aio_image_fail)
				.showImageOnFail(R.drawable.aio_image_fail).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		loaderConfig = new ImageLoaderConfiguration.Builder(ctx)
				.threadPoolSize(3)
				.taskExecutor(ThreadPoolManager.getInstance().getExecutor())
				.memoryCacheSize(5 * 1024 * 1024) // 5MB
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.diskCacheFileCount(60).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		ImageLoader.getInstance().init(loaderConfig);

	}

	/**
	 * 
	 * 使用原生功能加载网络异步图片
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void display(String uri, ImageView imageView) {

		ImageLoader.getInstance().displayImage(uri, imageView, displayOptions);

	}

	/**
	 * 
	 * 使用自定义的显示方式加载图片
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void displayWithTransform(String uri, ImageView imageView) {
		// Built fresh on every call, without the placeholder and failure images of displayOptions,
		// and, unlike them, also caching on disk.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.displayer(new ImageDisplayer()).cacheInMemory(true)
				.cacheOnDisk(true).build();

		ImageLoader.getInstance().displayImage(uri, imageView, displayOptions);

	}
}
