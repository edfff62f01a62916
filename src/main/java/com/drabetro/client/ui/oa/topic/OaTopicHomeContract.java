/*
 * Pairs the topic home view, which receives one topic's detail entity, with a presenter that
 * fetches that entity by topic id.
 */
package com.drabetro.client.ui.oa.topic;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsItemEntity;

public class OaTopicHomeContract {

    interface IOaTopicHomeView extends IBaseView {
        void getOaTopicDetailResult(NewsItemEntity entity);
    }

    interface IOaTopicHomePresenter extends IBasePresenter<OaTopicHomeContract.IOaTopicHomeView> {
        void getOaTopicDetail(String topicId);
    }
}
