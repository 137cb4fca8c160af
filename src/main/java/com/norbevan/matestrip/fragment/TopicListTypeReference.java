/*
 * Fastjson type token for ResList<Topic<Comment, Image>>. It lets TopicListResponseListener parse
 * a topic page with its nested generic types intact.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.bean.res.ResList;

class TopicListTypeReference extends
		TypeReference<ResList<Topic<Comment, Image>>> {
	final TopicListResponseListener topicListener;
	
    TopicListTypeReference(TopicListResponseListener topicListener){
    	this.topicListener = topicListener;
	}
}
