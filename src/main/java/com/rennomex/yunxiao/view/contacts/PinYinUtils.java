package com.rennomex.yunxiao.view.contacts;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese names, for sorting contacts and for their index letters.
 */
public class PinYinUtils {

    private static Transliterator transliterator;

    /**
     * The pinyin of the text, lower case, without tones or spaces ("张三" gives "zhangsan"); other
     * characters stay as they are. Null gives "".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(inputString).replace(" ", "");
    }

    /**
     * The index letter of a sort key: its first character upper-cased when that is a letter A-Z,
     * else "#".
     */
    public static String getSortKey(String sortKeyString) {
        if (sortKeyString == null || sortKeyString.length() == 0) {
            return "#";
        }
        String key = sortKeyString.substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        }
        return "#";
    }
}
