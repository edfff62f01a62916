/*
 * Sets out what the news presenter asks of its view and what the view may ask of it; results come
 * back through the INewsView callbacks instead of return values.
 */
package com.drabetro.client.ui.news;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.List;

/**
 * MVP contract between the news list screens and NewsPresenter.
 */
public class NewsContract {

    public interface INewsView extends IBaseView {
        void getNewsHistory(List<NewsItemEntity> list);

        /**
         * A null entity means the request failed.
         */
        void getNewsListResult(MenuNewsEntity entity);

        void likeResult(boolean success, String message);
    }

    public interface INewsPresenter extends IBasePresenter<INewsView> {
        /**
         * NewsFragment passes both flags as false with its MenuEntity, counts pages from 1 and
         * asks for 20 per page.
         */
        void getNewsList(boolean isHistory, boolean isSubscribe, boolean isRefresh, MenuEntity menuEntity, int currentPage, int pageSize);

        void getNewsList(boolean isRefresh, String id, int currentPage, int pageSize);

        void like(boolean isLike, boolean isVideo, boolean canShowDialog, String id, String mp);
    }
}
