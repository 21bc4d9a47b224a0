/*
 * Receives packets from the connection and keeps only those that are Message instances, printing
 * each message's body and the message itself to standard output. One shared instance is created
 * lazily and registered by the client together with the accept-all filter.
 */
package com.rennomex.yunxiao.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class YxXMPPPacketListener implements PacketListener{

	private static YxXMPPPacketListener listener;
	
	private YxXMPPPacketListener() {
		
	}
	
	public static YxXMPPPacketListener getInstance() {
		if (null == listener) {
			listener = new YxXMPPPacketListener();
		}
		
		return listener;
	}
	
	@Override
	public void processPacket(Packet packet) {
		if (packet instanceof Message) {
			Message message = (Message)packet;
			processMessagePacket(message);
		}
	}
	
	private void processMessagePacket(Message message) {
		String from = message.getFrom();
		String body = message.getBody();
		System.out.println("body==" + body);
		System.out.println("message ==" + message);
	}

}
