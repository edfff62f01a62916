/*
 * Loads one topic's details for the topic home screen. The request goes through OaRequest, and on
 * the main thread the callback skips a detached view and ends loading. When code is 0 it maps the
 * response's data object to a NewsItemEntity.
 */
package com.drabetro.client.ui.oa.topic;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.oa.OaRequest;

public class OaTopicHomePresenter implements OaTopicHomeContract.IOaTopicHomePresenter {

    private OaTopicHomeContract.IOaTopicHomeView topicHomeView;
    private Context context;

    public OaTopicHomePresenter(Context _context) {
        context = _context;
    }

    @Override
    public void getOaTopicDetail(String topicId) {
        OaRequest.getInstance(context).getOaTopicDetail(topicId, result -> {
            // Detaching does not cancel the request, so an answer can still arrive; this check
            // keeps it off a screen that is gone.
            if (topicHomeView == null) {
                return;
            }
            topicHomeView.hideLoading();
            try {
                JSONObject jo = JSON.parseObject(result);
                if (jo.getIntValue("code") == 0) {
                    topicHomeView.getOaTopicDetailResult(jo.getObject("data", NewsItemEntity.class));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null entity tells the view that the detail failed, whether the body was null,
            // could not be parsed or carried a non-zero code.
            topicHomeView.getOaTopicDetailResult(null);
        });
    }

    @Override
    public void attachView(OaTopicHomeContract.IOaTopicHomeView view) {
        this.topicHomeView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        topicHomeView = null;
    }
}
