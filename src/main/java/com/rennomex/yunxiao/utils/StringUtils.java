package com.rennomex.yunxiao.utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null、长度为0或只含空白字符时为true
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * Like isBlank, but the text "null" (what String.valueOf gives for a missing value) also
     * counts as blank.
     */
    public static boolean isBlanks(String str) {
        return isBlank(str) || "null".equals(str.trim());
    }

    /**
     * null或长度为0时为true，空格不算空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    /**
     * 两个字符串是否相等，两个null也算相等
     *
     * @param actual
     * @param expected
     * @return
     */
    public static boolean isEquals(String actual, String expected) {
        return actual == expected || (actual != null && actual.equals(expected));
    }

    /**
     * Same rule as isEquals.
     */
    public static boolean isEqual(String actual, String expected) {
        return isEquals(actual, expected);
    }

    /**
     * null转为空串，其他对象转为字符串
     *
     * @param str
     * @return
     */
    public static String nullStrToEmpty(Object str) {
        return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
    }

    /**
     * null and the text "null" become an empty string.
     */
    public static String nullStrToEmptyString(String str) {
        return (str == null || "null".equals(str)) ? "" : str;
    }

    /**
     * null, an empty string and the text "null" are shown as 暂无.
     */
    public static String nullStrToEmptyStringZanWu(String str) {
        if (isEmpty(str) || "null".equals(str)) {
            return "暂无";
        }
        return str;
    }

    /**
     * 年级名加班级名，为null的部分不显示，如 "一年级" + "1班" = "一年级1班"
     *
     * @param classGradeName
     * @param classNick
     * @return
     */
    public static String getClassGradeName(String classGradeName, String classNick) {
        return nullStrToEmptyString(classGradeName) + nullStrToEmptyString(classNick);
    }

    /**
     * 题干后接各选项
     *
     * @param body  题干
     * @param items 选项，每项已带换行标签
     * @return
     */
    public static String htmlTrans(String body, List<String> items) {
        StringBuilder html = new StringBuilder(nullStrToEmpty(body));
        if (items != null) {
            for (String item : items) {
                html.append(item);
            }
        }
        return html.toString();
    }

    /**
     * 去掉空格、回车、换行符和制表符
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 家长身份代码转为称呼：G1爸爸 G2妈妈 G3爷爷 G4奶奶 G5外婆 G6外公，其他为"其他"
     *
     * @param guardianStatus
     * @return
     */
    public static String relationTrans(String guardianStatus) {
        if ("G1".equals(guardianStatus)) {
            return "爸爸";
        } else if ("G2".equals(guardianStatus)) {
            return "妈妈";
        } else if ("G3".equals(guardianStatus)) {
            return "爷爷";
        } else if ("G4".equals(guardianStatus)) {
            return "奶奶";
        } else if ("G5".equals(guardianStatus)) {
            return "外婆";
        } else if ("G6".equals(guardianStatus)) {
            return "外公";
        }
        return "其他";
    }

    /**
     * 密码强度：只含字母和数字，且两者都有
     *
     * @param str
     * @return
     */
    public static boolean isLetterOrDigit(String str) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                isDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                isLetter = true;
            } else {
                return false;
            }
        }
        return isDigit && isLetter;
    }

    /**
     * 手机号：11位，1开头，第二位3-9
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 推送别名和标签只能含汉字、字母、数字、_!@#$&*+=.|
     *
     * @param s
     * @return
     */
    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
