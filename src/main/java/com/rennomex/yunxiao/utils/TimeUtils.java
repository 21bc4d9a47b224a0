/*
 * Formats and parses dates through shared SimpleDateFormat constants, all in the default time zone
 * and locale. The getTime overloads chain down to getTime(long, SimpleDateFormat), and the
 * current-time methods pass System.currentTimeMillis into them. The remaining methods parse
 * strings or use Calendar for weekdays and week numbers.
 */
package com.rennomex.yunxiao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间工具类
 */
public class TimeUtils {

    /** 日期，如 2018-03-09，也是 getTime(long) 和 getCurrentTimeInString() 的格式 */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /** 日期，如 2018-03-09 */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    /** 日期到分钟，如 2018-03-09 14:05 */
    public static final SimpleDateFormat DATE_FORMAT_MIN = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /** 时分，如 14:05 */
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm");
    /** 日期和星期，如 2018年03月09日 星期五 */
    public static final SimpleDateFormat DATE_FORMAT_WEEK = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
    /** 星期，如 星期五 */
    public static final SimpleDateFormat DATE_FORMAT_DATE_WEEK = new SimpleDateFormat("EEEE");
    /** 年月日无分隔，如 20180309，8位，可作DES密钥 */
    public static final SimpleDateFormat DATE_FORMAT_YEAR = new SimpleDateFormat("yyyyMMdd");

    /**
     * long时间转为指定格式的字符串
     *
     * @param timeInMillis
     * @param dateFormat
     * @return
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * long时间转为 DEFAULT_DATE_FORMAT 格式
     *
     * @param timeInMillis
     * @return
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 毫秒数字符串（如接口返回的 "1520577600000"）转为 DEFAULT_DATE_FORMAT 格式
     *
     * @param timeInMillis
     * @return
     */
    public static String getTime(String timeInMillis) {
        // Long.parseLong throws NumberFormatException on null or non-numeric text, and that
        // exception is passed on to the caller.
        return getTime(Long.parseLong(timeInMillis));
    }

    /**
     * 当前时间毫秒数
     *
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，DEFAULT_DATE_FORMAT 格式
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 当前时间，指定格式
     *
     * @param dateFormat
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 当前日期，yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentTimeInString4Format() {
        return getCurrentTimeInString(DATE_FORMAT_DATE);
    }

    /**
     * yyyy-MM-dd 格式的日期转为毫秒数，无法解析时为0
     *
     * @param date
     * @return
     */
    public static long StringToLong(String date) {
        try {
            // The result is midnight of that day in the default time zone; parse ignores any text
            // after the date, so "2018-03-09 14:05" reads as 2018-03-09.
            return DATE_FORMAT_DATE.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 比较两个 HH:mm 时间，前者早为-1，相同为0，晚为1；无法解析时为0
     *
     * @param time1
     * @param time2
     * @return
     */
    public static int compare_time(String time1, String time2) {
        try {
            Date d1 = DATE_FORMAT_TIME.parse(time1);
            Date d2 = DATE_FORMAT_TIME.parse(time2);
            // Both times parse onto the same day, so only the clock time counts: "09:30" against
            // "14:05" gives -1. Any exception, including one from null input, leads to the 0
            // below.
            return d1.compareTo(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 日期是星期几
     *
     * @param date
     * @return 星期日 到 星期六
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // The index comes from getWeekOfDateNum, so Sunday maps to 0 and the array must keep
        // Sunday first.
        return weekDays[getWeekOfDateNum(date)];
    }

    /**
     * 日期是星期几
     *
     * @param date
     * @return 0 星期日，1 星期一 ... 6 星期六
     */
    public static int getWeekOfDateNum(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7, so subtracting 1 gives 0 to 6.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 今天是今年第几周
     *
     * @return
     */
    public static int getWeekOfYear() {
        Calendar cal = Calendar.getInstance();
        // Setting Monday as the first day decides where week boundaries fall; the minimal days in
        // the first week still come from the default locale.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date());
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 日期所在周从星期一到星期日每天的日（dd）
     *
     * @param date
     * @return 7项
     */
    public static List<String> getAllweekDays(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 星期日算作一周的最后一天
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // For example, for a Wednesday DAY_OF_WEEK is 4 and the offset is 2 - 4 = -2, which lands
        // on Monday; a Sunday moves back 6 days instead of forward 1.
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        cal.add(Calendar.DATE, offset);
        List<String> days = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            days.add(format.format(cal.getTime()));
            // Calendar.add rolls over month ends, so a week can read 29, 30, 31, 01, 02, 03, 04.
            cal.add(Calendar.DATE, 1);
        }
        return days;
    }
}
