/*
 * Filter that accepts every packet, so the packet listener registered with it sees all incoming
 * traffic; one instance is created lazily by getInstance.
 */
package com.rennomex.yunxiao.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public class YxXMPPPacketFilter implements PacketFilter{

	private static YxXMPPPacketFilter filter;
	
	private YxXMPPPacketFilter() {
		
	}
	
	public static YxXMPPPacketFilter getInstance() {
		if (null == filter) {
			filter = new YxXMPPPacketFilter();
		}
		
		return filter;
	}
	
	@Override
	public boolean accept(Packet packet) {
		return true;
	}

}
