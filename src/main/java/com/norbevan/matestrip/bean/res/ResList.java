package com.norbevan.matestrip.bean.res;

import java.util.List;

/**
 * @description: 返回列表
 *
 */
public class ResList<T> extends ResErrBase {
	/**
	 * 总页数
	 * 
	 * @type int
	 */
	private int total;
	/**
	 * 列表数据 Exemple: "items":[]
	 * 
	 * @type List
	 */
	private List<T> items;
	public List<T> getItems() {
		return items;
	}

	/**
	 * The list fragments copy this into pageCount, so it counts pages, not items.
	 */
	public int getTotal() {
		return total;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
