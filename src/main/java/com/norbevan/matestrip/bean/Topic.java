/*
 * Models a posted topic with its author, text, attached images and replies, plus version, status
 * and audit fields. The two type parameters let the caller choose the element type of the reply
 * list (T) and of the image list (E). The accessors only store and return values, so replyNumber
 * is not derived from replys and the two can disagree.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;
import java.util.List;

public class Topic<T, E> {
	private long id;
	private String creatorNick;
	private String avatar;
	private String text;
	private List<E> imgs;
	/**
	 * The declared name is replys, and getReplys and setReplys follow it, so any name-based
	 * mapping must use this spelling.
	 */
	private List<T> replys;
	/**
	 * Primitive int fields such as replyNumber, level, auth and status read 0 when never set, so 0
	 * cannot be told apart from a missing value.
	 */
	private int replyNumber;
	private int level;

	private int auth;

	private int version;
	private int status;
	private long createdById;
	private Date createdAt;
	@SuppressWarnings("unused")
	private long updatedById;
	@SuppressWarnings("unused")
	private Date updatedAt;

	public int getAuth() {
		return auth;
	}

	public String getAvatar() {
		return avatar;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public long getCreatedById() {
		return createdById;
	}

	public String getCreatorNick() {
		return creatorNick;
	}

	public long getId() {
		return id;
	}

	public List<E> getImgs() {
		return imgs;
	}

	public int getLevel() {
		return level;
	}

	public int getReplyNumber() {
		return replyNumber;
	}

	public List<T> getReplys() {
		return replys;
	}

	public int getStatus() {
		return status;
	}

	public String getText() {
		return text;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public long getUpdatedById() {
		return updatedById;
	}

	public int getVersion() {
		return version;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setCreatedById(long createdById) {
		this.createdById = createdById;
	}

	public void setCreatorNick(String creatorNick) {
		this.creatorNick = creatorNick;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgs(List<E> imgs) {
		this.imgs = imgs;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setReplyNumber(int replyNumber) {
		this.replyNumber = replyNumber;
	}

	public void setReplys(List<T> replys) {
		this.replys = replys;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUpdatedById(long updatedById) {
		this.updatedById = updatedById;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
