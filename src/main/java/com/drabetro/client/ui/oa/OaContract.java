/*
 * The topic grid asks OaPresenter for a page of topics through getTopicList and gets it back on
 * the main thread through getTopicListResult.
 */
package com.drabetro.client.ui.oa;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuNewsEntity;

/**
 * MVP contract between the topic grid and its presenter.
 */
public class OaContract {

    public interface IOaView extends IBaseView {
        void getChannelListResult(MenuNewsEntity entity);

        /**
         * A null entity means the request failed.
         */
        void getTopicListResult(MenuNewsEntity entity);
    }

    public interface IOaPresenter extends IBasePresenter<IOaView> {
        void getTopicList(int page, int size);
    }
}
