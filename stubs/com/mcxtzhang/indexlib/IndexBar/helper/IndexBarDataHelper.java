// Stand-in for the indexlib library (com.mcxtzhang.indexlib), which is not served: letter index bar and section headers.
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.IIndexTargetInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The letters of indexed items: a target's pinyin in capitals (ICU's Han-Latin names
 * transliteration) gives the item's letter, A to Z, or "#" when it starts with anything else.
 */
public class IndexBarDataHelper {

    public static final String OTHER = "#";

    private static Transliterator transliterator;
    private static final Map<String, String> pinyinCache = new HashMap<>();

    public static synchronized String getPinyin(String target) {
        if (target == null) {
            return "";
        }
        String pinyin = pinyinCache.get(target);
        if (pinyin == null) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
            }
            pinyin = transliterator.transliterate(target.trim());
            pinyinCache.put(target, pinyin);
        }
        return pinyin;
    }

    public static String getTag(IIndexTargetInterface item) {
        String pinyin = getPinyin(item.getTarget());
        if (pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z') {
            return pinyin.substring(0, 1);
        }
        return OTHER;
    }

    /** Sorts the items by letter, "#" last, and by pinyin within a letter. */
    public static <T extends IIndexTargetInterface> void sortSourceDatas(List<T> datas) {
        Collections.sort(datas, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                String lhsTag = getTag(lhs);
                String rhsTag = getTag(rhs);
                if (!lhsTag.equals(rhsTag)) {
                    if (OTHER.equals(lhsTag)) {
                        return 1;
                    }
                    if (OTHER.equals(rhsTag)) {
                        return -1;
                    }
                    return lhsTag.compareTo(rhsTag);
                }
                return getPinyin(lhs.getTarget()).compareTo(getPinyin(rhs.getTarget()));
            }
        });
    }
}
