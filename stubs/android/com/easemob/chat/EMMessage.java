// Stand-in for the com.easemob chat SDK (outside library): a text or image chat message kept in memory, written from the app's callers.
package com.easemob.chat;

public class EMMessage
{
	private final String to;
	private final String text;
	private final String imageUri;
	private String from;

	private EMMessage(String to, String text, String imageUri)
	{
		this.to = to;
		this.text = text;
		this.imageUri = imageUri;
	}

	/** A text message to a user or group. */
	public static EMMessage createTextMessage(String to, String text)
	{
		return new EMMessage(to, text, null);
	}

	/** An image message to a user or group; the image is a local uri. */
	public static EMMessage createImageMessage(String to, String imageUri)
	{
		return new EMMessage(to, null, imageUri);
	}

	/** The chat user who sent it, set by EMChatManager.sendMessage. */
	public String getFrom()
	{
		return from;
	}

	void setFrom(String from)
	{
		this.from = from;
	}

	String getTo()
	{
		return to;
	}

	/** The text, or null for an image message. */
	public String getText()
	{
		return text;
	}

	/** The image uri, or null for a text message. */
	public String getImageUri()
	{
		return imageUri;
	}
}
