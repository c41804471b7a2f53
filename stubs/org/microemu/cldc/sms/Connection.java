/*
 * Stand-in for the phone's SMS service behind Connector.open("sms://..."): MicroEmulator looks a
 * scheme's connection up as org.microemu.cldc.<scheme>.Connection. There is no SMS here, so every
 * send fails and every payment answers unpaid.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	public javax.microedition.io.Connection open(String name) {
		return this;
	}

	public Message newMessage(String type) {
		return new TextMessage() {
			public void setPayloadText(String data) {
			}
		};
	}

	public void send(Message msg) throws IOException {
		throw new IOException("no SMS service");
	}

	public void close() {
	}
}
