/*
 * Reports a crash text as a feedback request. NetErrors fills a parameter map with the feedback
 * service id, the stored username and auth code, the given text as content and a crash flag, then
 * hands it to NetConnection. Both callbacks are empty, so the outcome of the request is ignored.
 */
package com.rennomex.yunxiao.com.scott.crash;

import android.content.Context;

import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Errors {

	public static void NetErrors(final Context mContext,String result) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("serviceId", "FeedBackService$$AddFeedBack$$V01");
		paramsMap.put("username", Spf4RefreshUtils.getUsername(mContext));
		paramsMap.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
		paramsMap.put("content", result);
		paramsMap.put("feedbackType", "");
		paramsMap.put("isAppCrash", true);//崩溃日志标识
		paramsMap.put("contact", "");
		paramsMap.put("feedbackPhone", "");
		
		new NetConnection(mContext, new NetConnection.SuccessCallback() {

			@Override
			public void onSuccess(JSONArray array) {
			}
		}, new NetConnection.FailCallback() {
			
			@Override
			public void onFail(String result) {
			}
		}, paramsMap);
	}
}
