// Stand-in for the com.easemob chat SDK (outside library): local chat sign-in and in-memory conversations with no chat service behind it, written from the app's callers.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager
{
	private static final EMChatManager INSTANCE = new EMChatManager();

	private volatile String currentUser;

	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

	public static EMChatManager getInstance()
	{
		return INSTANCE;
	}

	/** Signs in locally when user and password are both non-empty; the callback is posted to the main looper. */
	public void login(final String user, final String password, final EMCallBack callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (user != null && user.length() > 0 && password != null && password.length() > 0)
				{
					currentUser = user;
					callback.onSuccess();
				}
				else
				{
					callback.onError(-1, "user name or password is empty");
				}
			}
		});
	}

	/** Ends the local sign-in; onSuccess is posted to the main looper. */
	public void logout(final EMCallBack callback)
	{
		currentUser = null;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (callback != null)
					callback.onSuccess();
			}
		});
	}

	public void loadAllConversations()
	{
	}

	/** The conversation with a user or group (by its id), empty at first; it lasts for this run only. */
	public synchronized EMConversation getConversation(String id)
	{
		EMConversation conversation = conversations.get(id);
		if (conversation == null)
		{
			conversation = new EMConversation();
			conversations.put(id, conversation);
		}
		return conversation;
	}

	/** Adds the message, from the signed-in user, to its receiver's conversation; nothing leaves the device. */
	public void sendMessage(EMMessage message)
	{
		message.setFrom(currentUser);
		getConversation(message.getTo()).addMessage(message);
	}

	/** The signed-in user name, or null when nobody is signed in. */
	public String getCurrentUser()
	{
		return currentUser;
	}
}
