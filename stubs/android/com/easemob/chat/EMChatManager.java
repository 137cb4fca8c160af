// Stand-in for the com.easemob chat SDK (outside library): local chat sign-in with no chat service behind it, written from the app's callers.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

public class EMChatManager
{
	private static final EMChatManager INSTANCE = new EMChatManager();

	private volatile String currentUser;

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

	/** The signed-in user name, or null when nobody is signed in. */
	public String getCurrentUser()
	{
		return currentUser;
	}
}
