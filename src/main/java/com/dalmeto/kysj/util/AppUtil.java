/*
 * Groups static helpers used across the client: phone and URL checks, a click throttle, flattening
 * of nested region lists, category-to-drawable lookups, string joining and encoding, date
 * formatting and two file operations. The only shared state is lastActionTime, read and written by
 * isRapidClick under the class lock. compressImage lets any failure reach the caller through
 * sneakyThrow, so it needs no throws clause.
 */
package com.dalmeto.kysj.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.bririmex.model.city.Area;
import com.bririmex.model.city.City;
import com.bririmex.model.city.Province;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.entity.Common;
import com.dalmeto.kysj.widget.BitmapSampler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * APP client program relate utils 
 *
 */
public class AppUtil {

	// 上次操作时间，应用于“防快速点击”
	private static long lastActionTime = 0l;

	//验证手机格式
	public static boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits: a prefix 13, 14, 15, 17 or 18 followed by 8 more, so
		// 13812345678 passes while 16812345678 and 1381234567 do not.
		String check = "^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(phone);
		return matcher.matches();

	}

	/**
	 * 防重复点击的工具方法
	 * 
	 * @return 是否快速点击了按钮（在1秒中快速点）
	 */
	public synchronized static boolean isRapidClick() {

		long currTime = System.currentTimeMillis();

		// 如果1秒以内点击两次，这被认为是快速点击
		if (currTime - lastActionTime < 1000) {
			return true;
		}
		lastActionTime = currTime;

		return false;
	}
	
	/**
	 * 把嵌套的地区信息扁平化，从二维变为一维
	 * 
	 * @param pros
	 * @return
	 */
	public static List<Area> flattenAreas(List<Province> pros) {
		List<Area> flatAreas = new ArrayList<Area>();

		// 双重循环，收集所有省下各市的区(县)
		for (Province pro : pros) {
			for (City city : pro.getCitys()) {
				flatAreas.addAll(city.getAreas());
			}
		}

		return flatAreas;
	}

	/**
	 * 获取各种字符串形式的排序方式
	 * 
	 * @return
	 */
	public static List<Common> getSortOptions() {

		List<Common> options = new ArrayList<Common>();
				
		Common all = new Common("", "不限");
		Common nearest = new Common("near", "最近");
		Common hottest = new Common("hit", "最热门");
		
		options.add(all);
		options.add(nearest);
		options.add(hottest);

		return options;
	}
	
	/**
	 * 默认根据服务器中不同的招聘类别设置不同的app的服务器图片
	 * @param categroy
	 * @return
	 */
	public static int getCategoryIcon(int categroy) {
		// Codes 1 to 12 and 19 have their own drawable; every other value, including 0 and
		// negatives, falls back to moren.
		int resource = R.drawable.moren;
		switch (categroy) {
		case 1:
			resource = R.drawable.tuiguang;
			break;
		case 2:
			resource = R.drawable.fadan;
			break;
		case 3:
			resource = R.drawable.cuxiao;
			break;
		case 4:
			resource = R.drawable.xiaoshou;
			break;
		case 5:
			resource = R.drawable.guanzhong;
			break;
		case 6:
			resource = R.drawable.diaoyan;
			break;
		case 7:
			resource = R.drawable.kefu;
			break;
		case 8:
			resource = R.drawable.fuwusheng;
			break;
		case 9:
			resource = R.drawable.jiajiao;
			break;
		case 10:
			resource = R.drawable.liyi;
			break;
		case 11:
			resource = R.drawable.zhuchi;
			break;
		case 12:
			resource = R.drawable.xiaoyuandaili;
			break;
		case 19:
			resource = R.drawable.qita;
			break;
		default:
			resource = R.drawable.moren;
			break;
		}
		return resource;
	}
	
	/**
	 * 招聘职位类别小图标
	 * 
	 * @param category：招聘类别
	 * @return
	 */
	public static int getCategoryIconSmall(int category) {
		
		// Unlike getCategoryIcon there is no case 19, so 19 and any other unmatched code keep the
		// ic_qita default.
		int resource = R.drawable.ic_qita;

		switch (category) {
		case 1:
			resource = R.drawable.ic_tuiguang;
			break;
		case 2:
			resource = R.drawable.ic_fadan;
			break;
		case 3:
			resource = R.drawable.ic_cuxiao;
			break;
		case 4:
			resource = R.drawable.ic_xiaoshou;
			break;
		case 5:
			resource = R.drawable.ic_guanzhong;
			break;
		case 6:
			resource = R.drawable.ic_diaoyan;
			break;
		case 7:
			resource = R.drawable.ic_kefu;
			break;
		case 8:
			resource = R.drawable.ic_fuwusheng;
			break;
		case 9:
			resource = R.drawable.ic_jiajiao;
			break;
		case 10:
			resource = R.drawable.ic_liyi;
			break;
		case 11:
			resource = R.drawable.ic_zhuchi;
			break;
		case 12:
			resource = R.drawable.ic_xiaoyuandaili;
			break;
		}

		return resource;
	}
	
	/**
	 * 使用逗号，连接所有collection中的元素
	 * 
	 * @param list
	 * @return
	 */
	public static String joinWithComma(final List<String> list) {
		StringBuffer sb = new StringBuffer();

		int i;
		// Appends every element but the last with a trailing comma, then the last alone, so [a, b,
		// c] gives a,b,c; for an empty list the bound is -1, nothing runs and the result is empty.
		for (i = 0; i < list.size() - 1; i++) {
			sb.append(list.get(i)).append(",");
		}

		if (list.size() > 0) {
			sb.append(list.get(i));
		}

		return sb.toString();
	}
	
	/**
	 * 
	 * 对用户发的图片进行优化:生成Thumb
	 * 
	 * @param input
	 */
	public static void compressImage(final File input) {
		try {
			// The bitmap is decoded before the output stream is opened, because opening
			// FileOutputStream on the same file truncates it.
			Bitmap avatarBitmap = new BitmapSampler(800, 600).decode(input)
					.get();

			FileOutputStream out = new FileOutputStream(input);
			try {
				avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
			} finally {
				avatarBitmap.recycle();
				if (null != out) {
					out.close();
				}
			}
		} catch (Throwable e) {
			// 不声明受检异常，原样抛出
			throw AppUtil.<RuntimeException>sneakyThrow(e);
		}

	}
	/**
	 * 从一个文件copy到另一个文件去
	 *  @param oldPath
	 * @param newPath
	 * @throws IOException
	 */
	public static void copyFile(String oldPath, String newPath)
			throws IOException {

		// A missing source throws FileNotFoundException, so the caller knows nothing was copied;
		// an existing destination is overwritten. Both streams are closed on every path.
		if ((new File(oldPath)).exists()) { // 文件存在时

			InputStream inStream = new FileInputStream(oldPath); // 读入原文件
			try {
				FileOutputStream fs = new FileOutputStream(newPath);
				try {
					byte[] buffer = new byte[1024];
					int length;
					while ((length = inStream.read(buffer)) != -1) {
						fs.write(buffer, 0, length);
					}
				} finally {
					fs.close();
				}
			} finally {
				inStream.close();
			}
		} else {
			throw new FileNotFoundException(oldPath);
		}
	}
	
	/**
	 * 使用Base64对输入的字符串string编码
	 * 
	 * @param input
	 * @return
	 */
	public static String encodeBase64(final String input) {
		// Bytes come from the platform default charset, and Base64.DEFAULT wraps long output and
		// ends it with a line break.
		return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(long times) {
		SimpleDateFormat sdr = null;
		Date date = null;
		// times is seconds since the epoch, scaled to milliseconds; output uses the default time
		// zone and drops seconds, so 60 and 119 print the same minute.
		date = new Date(1000 * times);
		sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdr.format(date);
	}
	/**
	 * 判断是否是一个http链接
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isHttpUrl(final String url) {
		boolean flag = false;

		if (!TextUtils.isEmpty(url)) {
			// Only the prefix is checked, so any text starting with http passes, https included;
			// null or empty returns false.
			if (url.startsWith("http") || url.startsWith("https")) {
				flag = true;
			}
		}

		return flag;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original Throwable, checked or not, is
		// thrown unchanged; the return type only lets callers write throw.
		throw (T) thrown;
	}
}
