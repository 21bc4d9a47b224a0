/*
 * Stores arbitrary objects in SharedPreferences by Java-serializing them and Base64-encoding the
 * bytes into a string value; reading reverses both steps. Most failures are logged and come back
 * as a null result.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferenceUtils {
	/**
	 * 将Object序列化为Base64字符串
	 * **/

	public static String Object2String(Object obj) {
		// obj must be Serializable; otherwise writeObject throws NotSerializableException, an
		// IOException, and null is returned.
		String productBase64 = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			productBase64 = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return productBase64;
	}

	public static Object String2Object(String s) {
		Object obj = null;
		// s must not be null, since getBytes is called on it. Base64.decode runs outside the try,
		// so malformed Base64 throws IllegalArgumentException to the caller, while a bad object
		// stream is caught and gives null.
		byte[] mobileBytes = Base64.decode(s.getBytes(), Base64.DEFAULT);

		ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(bais);
			obj = ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 保存对象到SharedPreferences文件
	 * **/
	public static void save(Context context, String fileName,
			String objectName, Object object) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String product = SharedPreferenceUtils.Object2String(object);
		editor.putString(objectName, product);
		// commit writes synchronously, so the value is on disk when save returns.
		editor.commit();
	}

	public static Object get(Context context, String fileName, String objectName) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		String product = sp.getString(objectName, null);
		// A missing key and a failed decode both return null, so callers cannot tell them apart.
		if (product == null) {
			return null;
		} else {
			return SharedPreferenceUtils.String2Object(product);
		}
	}

}
