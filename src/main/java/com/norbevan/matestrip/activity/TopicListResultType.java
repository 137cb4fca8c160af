/*
 * Type token so fastjson keeps the nested generic ResList<Topic<Comment, Image>> when
 * TopicsHandler parses a topic page, which a plain Class argument could not express.
 */
package com.norbevan.matestrip.activity;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.bean.res.ResList;

class TopicListResultType extends TypeReference<ResList<Topic<Comment, Image>>> {

    final TopicsHandler listener;

    TopicListResultType(TopicsHandler listener) {
        this.listener = listener;
    }

}
