package com.soltara.freeman.d;

import com.soltara.freeman.App;

/**
 * 类描述：日志打印
 */
public final class Logger{
	/**
	 * Messages are dropped unless App.loggingEnabled is true.
	 */
	public static void log(String clazz, String msg){
		if(!App.loggingEnabled)
			return;
		System.out.println(clazz + ":" + msg);
	}
}
