/*
 * Orders strings by comparing the results of PinYinUtils.getPingYin lexicographically.
 */
package com.rennomex.yunxiao.view.contacts;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		// Both arguments must be Strings, or the casts throw ClassCastException.
		String str1 = PinYinUtils.getPingYin((String) lhs);
		String str2 = PinYinUtils.getPingYin((String) rhs);
		return str1.compareTo(str2);
	}

}
