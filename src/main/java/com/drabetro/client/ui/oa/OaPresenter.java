/*
 * Presents the topic list. getTopicList fetches a page through OaRequest, and its callback already
 * runs on the main thread. The callback drops the answer if the view has detached, ends loading,
 * then passes on the data object of a response whose code is 0.
 */
package com.drabetro.client.ui.oa;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.MenuNewsEntity;

public class OaPresenter implements OaContract.IOaPresenter {

    private OaContract.IOaView oaView;
    private Context context;

    public OaPresenter(Context _context) {
        context = _context;
    }

    @Override
    public void getTopicList(int page, int size) {
        OaRequest.getInstance(context).getTopicList(page, size, result -> {
            if (oaView == null) {
                return;
            }
            oaView.hideLoading();
            try {
                JSONObject jo = JSON.parseObject(result);
                if (jo.getIntValue("code") == 0) {
                    oaView.getTopicListResult(MenuNewsEntity.createMenuNewsEntityFromJson(jo.getJSONObject("data")));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached whenever a code of 0 was not read, whether the body was null, could not be
            // parsed or carried another code.
            oaView.getTopicListResult(null);
        });
    }

    @Override
    public void attachView(OaContract.IOaView view) {
        this.oaView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        oaView = null;
    }
}
