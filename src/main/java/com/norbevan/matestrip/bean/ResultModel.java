/*
 * Generic result wrapper: a result string, one content object of type K, a list of items of type
 * T, and a total.
 */
package com.norbevan.matestrip.bean;

import java.util.List;

public class ResultModel<T, K> {

	/**
	 * The fields are public, so they can be set directly as well as through the accessors.
	 */
	public String result;
	public K content;
	public List<T> items;
	/**
	 * A boxed Integer that stays null until set. Nothing here ties it to items.size().
	 */
	public Integer total;

	public K getContent() {
		return content;
	}

	public List<T> getItems() {
		return items;
	}

	public String getResult() {
		return result;
	}

	public Integer getTotal() {
		return total;
	}

	public void setContent(K content) {
		this.content = content;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

}
