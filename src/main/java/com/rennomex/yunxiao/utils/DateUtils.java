/*
 * Reads the current time, either as a local-time string in yyyy-MM-dd HH:mm:ss or as epoch
 * milliseconds.
 */
package com.rennomex.yunxiao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当前时间
 */
public class DateUtils {

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTime() {
        // A new formatter on each call means no SimpleDateFormat is shared between threads; it
        // uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 当前时间毫秒数
     *
     * @return
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
