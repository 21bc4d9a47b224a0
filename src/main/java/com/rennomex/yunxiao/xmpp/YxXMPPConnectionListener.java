/*
 * Logs each connection lifecycle event that Smack reports. Closes and reconnection attempts are
 * logged at debug level, while closes on error and failed reconnections are logged at error level
 * with their exception. One shared instance is created lazily by getInstance and attached by the
 * client when it builds its connection.
 */
package com.rennomex.yunxiao.xmpp;

import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;

public class YxXMPPConnectionListener implements ConnectionListener{
	
	private static final String TAG = YxXMPPConnectionListener.class.getName();
	
	private static YxXMPPConnectionListener listener;
	
	private YxXMPPConnectionListener() {
		
	}
	
	public static YxXMPPConnectionListener getInstance() {
		if (null == listener) {
			listener = new YxXMPPConnectionListener();
		}
		
		return listener;
	}

	@Override
	public void connectionClosed() {
		Log.d(TAG, "XMPP连接关闭");
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		Log.e(TAG, "XMPP连接异常关闭", e);
	}

	@Override
	public void reconnectingIn(int seconds) {
		Log.d(TAG, "XMPP重新连接:" + seconds);
	}

	@Override
	public void reconnectionSuccessful() {
		Log.d(TAG, "XMPP重新连接成功");
	}

	@Override
	public void reconnectionFailed(Exception e) {
		Log.e(TAG, "XMPP重新连接失败", e);
	}

}
