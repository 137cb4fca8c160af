/*
 * Request body for posting a topic: a text and a list of Image objects, both set and read through
 * plain accessors.
 */
package com.norbevan.matestrip.bean.req;

import com.norbevan.matestrip.bean.Image;

import java.util.List;

public class ReqTopic {
    private String text;
    private List<Image> imgs;

    public List<Image> getImgs() {
        return imgs;
    }

    public String getText() {
        return text;
    }

    public void setImgs(List<Image> imgs) {
        this.imgs = imgs;
    }

    public void setText(String text) {
        this.text = text;
    }

}
