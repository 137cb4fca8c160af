/*
 * Holds one comment on a topic: the speaker's id and name, the text and its creation time. For
 * replies it also holds the replied-to name, id and content, plus a replyByCurrentUser flag.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;

public class Comment {
	/**
	 * id is a Long and can be null, while speakerId and topicId are primitives that read 0 when
	 * unset.
	 */
	private Long id;
	private long speakerId; // 发布者
	private long topicId; // 话题的Id
	private String content; // 评论内容
	private String beReplyContent; // 被评论者的内容
	private String speakerName; // 发布者的姓名
	private String replyerName; // replyer的name
	private Long replyerId;
	/**
	 * The same Date instance is stored and returned, so changing it through the getter changes
	 * this comment.
	 */
	private Date createdAt; // 建立时间
	private boolean replyByCurrentUser;
	public Long getId() {
		return id;
	}
	public long getSpeakerId() {
		return speakerId;
	}
	public long getTopicId() {
		return topicId;
	}
	public String getContent() {
		return content;
	}
	public String getSpeakerName() {
		return speakerName;
	}
	public Date getCreatedAt() {
		return createdAt;
	}
	public String getBeReplyContent() {
		return beReplyContent;
	}
	public String getReplyerName() {
		return replyerName;
	}
	/**
	 * Uses a get prefix instead of is for this boolean, so bean-style tools see the property as
	 * replyByCurrentUser.
	 */
	public boolean getReplyByCurrentUser(){
		return replyByCurrentUser;
	}
	public Long getReplyerId() {
		return replyerId;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setSpeakerId(long speakerId) {
		this.speakerId = speakerId;
	}
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setSpeakerName(String speakerName) {
		this.speakerName = speakerName;
	}
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	public void setBeReplyContent(String beReplyContent) {
		this.beReplyContent = beReplyContent;
	}
	public void setReplyerName(String replyerName) {
		this.replyerName = replyerName;
	}
	public void setReplyByCurrentUser(boolean replyByCurrentUser) {
		this.replyByCurrentUser = replyByCurrentUser;
	}
	public void setReplyerId(Long replyerId) {
		this.replyerId = replyerId;
	}

}
