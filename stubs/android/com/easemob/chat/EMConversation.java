// Stand-in for the com.easemob chat SDK (outside library): the messages of one chat, kept in memory during the run only, written from the app's callers.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation
{
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	/** A copy of the messages, oldest first. */
	public synchronized List<EMMessage> getAllMessages()
	{
		return new ArrayList<EMMessage>(messages);
	}

	synchronized void addMessage(EMMessage message)
	{
		messages.add(message);
	}
}
