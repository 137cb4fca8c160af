/*
 * Profile of a trip leader: avatar, nick name, mobile, auth, level, trip count, a talk text and a
 * list of past trips, all under leaderId. T is the element type of that list and is fixed by
 * whoever declares the Leader.
 */
package com.norbevan.matestrip.bean;

import java.util.List;

public class Leader<T> {
	private String avatar;
	private String nickName;
	private String mobile;
	/**
	 * auth, tripNumber, level and leaderId are primitives and read 0 when never set.
	 */
	private int auth;
	private int tripNumber;
	private int level;
	private String talk;
	/**
	 * Nothing ties this list's size to tripNumber; each is set on its own.
	 */
	private List<T> historyTrips;
	private long leaderId;

	public int getAuth() {
		return auth;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * Returns the stored list, or null if setHistoryTrips was never called.
	 */
	public List<T> getHistoryTrips() {
		return historyTrips;
	}

	public long getLeaderId() {
		return leaderId;
	}

	public int getLevel() {
		return level;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTalk() {
		return talk;
	}

	public int getTripNumber() {
		return tripNumber;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setHistoryTrips(List<T> historyTrips) {
		this.historyTrips = historyTrips;
	}

	public void setLeaderId(long leaderId) {
		this.leaderId = leaderId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setTalk(String talk) {
		this.talk = talk;
	}

	public void setTripNumber(int tripNumber) {
		this.tripNumber = tripNumber;
	}

}
