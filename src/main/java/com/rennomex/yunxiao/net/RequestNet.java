/*
 * Sends one multipart POST to the single base URL in Config and returns the reply body as a
 * string. Each map entry becomes a UTF-8 text part, and each byte array becomes a part named
 * "attachments". Device headers are read from saved preferences, defaulting to empty strings.
 * request returns three kinds of result: the body on HTTP 200, the localized network_timeout
 * string on a connect or socket timeout, and null otherwise. NetConnection tells these apart.
 */
package com.rennomex.yunxiao.net;

import android.content.Context;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.PreferencesUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class RequestNet {
    /**
     * Static fields, so they are shared by every call and thread that uses this class.
     */
    static String content = "";
    static InputStream inputStream = null;

    /**
     * Any reply code other than 200 leaves result null, so the caller sees it exactly like a
     * connection error.
     */
    public static String request(
            Context mContext,
            Map<String, Object> paramMap,
            byte[]... attachments) throws Exception {

        String result = null;

        try {
            URL reqURL = new URL(Config.SERVER_BASE_URL);
            HttpURLConnection conn = (HttpURLConnection) reqURL.openConnection();

            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Connection", "Keep-Alive");
            // Header values come from preferences saved elsewhere; a missing key sends an empty
            // header value.
            conn.setRequestProperty("x-yx-app-v", PreferencesUtils.getString(mContext, "appVersion", ""));
            conn.setRequestProperty("x-yx-api-v", "2");
            conn.setRequestProperty("x-yx-net-t", PreferencesUtils.getString(mContext, "netWorkType", ""));
            conn.setRequestProperty("x-yx-dev-t", "Android");
            conn.setRequestProperty("x-yx-dev-imei", PreferencesUtils.getString(mContext, "imei", ""));
            conn.setRequestProperty("x-yx-dev-model", PreferencesUtils.getString(mContext, "phoneModel", ""));

            MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            Iterator<String> its = paramMap.keySet().iterator();
            while (its.hasNext()) {
                String key = its.next();
                // Each value is sent as text via String.valueOf, so a null map value arrives as
                // "null" and numbers arrive in their decimal form. A null paramMap throws at
                // keySet, and the catch below turns that into a null result.
                StringBody stringBody = new StringBody(String.valueOf(paramMap.get(key)), Charset.forName("utf-8"));
                mpEntity.addPart(key, stringBody);
            }

            if (attachments != null) {
                // Every attachment shares the part name "attachments" and the file name "data", so
                // the server can tell them apart only by order.
                for (byte[] data : attachments) {
                    mpEntity.addPart("attachments", new ByteArrayBody(data, "data"));
                }
            }

            // 设置请求文件实体对象和字符串请求数据
            conn.addRequestProperty("Content-length", mpEntity.getContentLength() + "");

            // Copies the entity's generated Content-Type, including its boundary, so the server
            // can split the parts written below.
            conn.addRequestProperty(mpEntity.getContentType().getName(), mpEntity.getContentType().getValue());
            OutputStream outputStream = conn.getOutputStream();
            mpEntity.writeTo(conn.getOutputStream());
            outputStream.close();

            conn.connect();
            if (conn.getResponseCode() == 200) {
                result = readStream(conn.getInputStream());
            }
        } catch (ConnectTimeoutException e) {
            // Returns a marker string instead of null so NetConnection can report a timeout
            // separately from other failures.
            result = mContext.getString(R.string.network_timeout);
        } catch (SocketTimeoutException e) {
            result = mContext.getString(R.string.network_timeout);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * 读取流内容
     */
    private static String readStream(InputStream inputStream) {
        // Joins lines with no separator, so line breaks in the body are dropped. The platform
        // default charset decodes the bytes. An IOException part-way returns whatever was read up
        // to that point.
        BufferedReader reader = null;
        StringBuilder data = new StringBuilder();
        try {
            reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data.toString();
    }
}
