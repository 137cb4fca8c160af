/*
 * Handles one page request for trips of a type: it parses the list into the activity's resultList,
 * passes the page's trips to setData and showPage, and shows the error view on failure.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class TripTypeResponseListener extends AbStringHttpResponseListener {
    final TripTypeActivity activity;

    TripTypeResponseListener(TripTypeActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.startProgressBar();
    }

    /**
     * Stops the progress bar and ends both the header refresh and the footer load on pullView,
     * whichever one started the request.
     */
    public void onFinish() {
        activity.stopProgressBar();
        activity.pullView.onHeaderRefreshFinish();
        activity.pullView.onFooterLoadFinish();
    }

    public void onSuccess(int statusCode, String content) {
        if (activity.isRunning) {
            if (!AbStrUtil.isEmpty(content)) {
                // resultList is replaced by each response rather than merged, so setData receives
                // only this response's content.
                activity.resultList = JSON.parseObject(content, new TripTypeListTypeReference(this));
                //取出其中的数据
                if (activity.resultList.getContent() != null) {
                    // setData receives the message to show when this type has no trips. showPage
                    // runs after it on every non-null page.
                    activity.setData(activity.resultList.getContent(), "很抱歉，没有查找到此类型的线路");
                    activity.showPage();
                } else {
                    // A reply whose list content is null is read as the end of the data and only
                    // shows a toast.
                    AbToastUtil.showToast(activity, "没有更多数据了");
                }
            } else {
                // An empty body is only logged, with no toast.
                AbLogUtil.i(activity, "没有更多数据了");
            }
        }
    }

    public void onFailure(int statusCode, String content, Throwable error) {
        if (activity.isRunning) {
            //加载失败
            AbLogUtil.e(activity, "[statusCode] : " + statusCode);
            AbLogUtil.e(activity, "[content] : " + content);
            activity.showErrView();
        }
    }
}
