/*
 * Generic response envelope with a result string and two payload slots of the same type T, item
 * and content; NumberResponseType parses JSON into this type.
 */
package com.norbevan.matestrip.bean.res;

public class ResBase<T> {

	private T item;
	private T content;
	private String result;
	public T getContent() {
		return content;
	}
	public T getItem() {
		return item;
	}
	public String getResult() {
		return result;
	}
	public void setContent(T content) {
		this.content = content;
	}
	public void setItem(T item) {
		this.item = item;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
