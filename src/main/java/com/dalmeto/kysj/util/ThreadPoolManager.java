package com.dalmeto.kysj.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理类
 */
public class ThreadPoolManager {

	/**
	 * Keep these above the static block: static initializers run in text order, so moved below
	 * they would reset executor to null or leave poolSize 0.
	 */
	private static ExecutorService executor = null;
	private static int poolSize = 5; // 每个核心的线程数

	protected ThreadPoolManager(int size) {

		executor = Executors.newScheduledThreadPool(size);
	}

	// 取出单例
	public static ThreadPoolManager getInstance() {

		return instance;

	}

	private static ThreadPoolManager instance = null;
	static {
		// With 4 cores: 5 * 4 = 20 threads.
		instance = new ThreadPoolManager(poolSize * getCpuCount());
	}

	public ExecutorService getExecutor() {

		return executor;
	}

	/**
	 * Gets the number of available cores (not always the same as the maximum
	 * number of cores)
	 * 
	 * @return The number of cores
	 */
	public static int getCpuCount() {

		return Runtime.getRuntime().availableProcessors();
	}

}
