/*
 * Keeps one process-wide XMPP connection, built lazily from a single shared configuration, and
 * logs the account in on demand. getInstance stores the context and creates the client once;
 * construction runs initConnection, which builds the configuration if absent, then builds the
 * connection and attaches the connection listener and the packet listener with its filter. If
 * construction throws, both static fields are reset to null, so the next getConnection call
 * rebuilds them. login connects only when the connection reports it is not connected, then logs in
 * with the resource "Android".
 */
package com.rennomex.yunxiao.xmpp;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public class YxXMPPClient {
	private static final String TAG = YxXMPPClient.class.getName();
	private static YxXMPPClient client;
	private static XMPPConnection connection;
	private static ConnectionConfiguration configuration;
	
	private static Context context;
	
	private YxXMPPClient() {
		try {
			init();
		} catch (Exception e) {
			Log.e(TAG, "Init Fail", e);
			connection = null;
			configuration = null;
		}
	}
	
	public static YxXMPPClient getInstance(Context context) {
		// The context is overwritten on every call, even when the client already exists.
		YxXMPPClient.context = context;
		
		if (null == client) {
			client = new YxXMPPClient();
		}
		
		return client;
	}
	
	public XMPPConnection getConnection() throws XMPPException, IOException {
		if (null == connection) {
			initConnection();
		}
		
		return connection;
	}
	
	private void init() throws XMPPException, IOException {
		initConnection();
	}
	
	private void initConfiguration() {
		if (null == configuration) {
			configuration = new ConnectionConfiguration("203.0.113.10", Integer.valueOf("5222"));
			configuration.setSendPresence(true);
			configuration.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
			configuration.setDebuggerEnabled(true);
			configuration.setReconnectionAllowed(true);
			configuration.setCompressionEnabled(true);
		}
	}
	
	private void initConnection() throws IOException, XMPPException {
		if (null == configuration) {
			initConfiguration();
		}
		
		if (null == connection) {
			// Listeners are attached only here, when a new connection is created, so reusing the
			// existing connection does not register them twice.
			connection = new XMPPConnection(configuration);
			connection.addConnectionListener(YxXMPPConnectionListener.getInstance());
			connection.addPacketListener(YxXMPPPacketListener.getInstance(), YxXMPPPacketFilter.getInstance());
		}
	} 
	
	public void login() throws Exception {
		String userName = "push_client@chat.example";
		String password = "PASSWORD_PLACEHOLDER";
		
		// getConnection may create the connection, but creating it does not connect it, so a newly
		// built connection always takes this branch.
		if (!getConnection().isConnected()) {
			initConnection();
			connection.connect();
		}
		
		getConnection().login(userName, password, "Android");
	}
}
