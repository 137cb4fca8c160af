/*
 * List response envelope extending ResErrBase whose payload arrives as a content array of T with a
 * result string, unlike ResList, which uses items and a total.
 */
package com.norbevan.matestrip.bean.res;

import java.util.List;

/**
 * @description: 列表返回值类
 *
 */
public class ResContentList<T> extends ResErrBase {


	/**
	 * 列表数据 Exemple: "content":[]
	 * 
	 * @type List
	 */
	private List<T> content;
    private String result;

    public List<T> getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
