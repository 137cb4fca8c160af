package com.norbevan.matestrip.bean;

/**
 * A trip type for the search filter. choose is kept on the client only.
 */
public class TripType {
	private int id;
	private String name;
	private boolean choose;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
