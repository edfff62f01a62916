/*
 * Turns a news-list request from the view into one of several server calls, parses the JSON reply
 * and hands the result back to the attached view. A caller first attaches a view with attachView,
 * then calls getNewsList; the flags and the menu id pick which request object and endpoint is
 * used. Every callback drops the reply if the view has been detached, otherwise hides the loading
 * state, treats a reply code of 0 as success and builds a MenuNewsEntity or item list, and reports
 * null on any other code or on a parsing exception. Successful loads from the default and label
 * feeds also start detail preloads for the posts they contain. like forwards only video likes and
 * reports success or failure through likeResult.
 */
package com.drabetro.client.ui.news;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.MpRegionGroup;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.ReportChannelEntity;
import com.drabetro.client.ui.oa.OaRequest;
import com.drabetro.client.ui.report.ReportRequest;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter implements NewsContract.INewsPresenter {

    /**
     * Set by attachView and cleared by detachView; each callback checks it for null first, so a
     * reply that arrives after detach is ignored entirely, including hideLoading.
     */
    private NewsContract.INewsView newsView;

    /**
     * Obtained once in the constructor and reused for history, subscription, default and
     * collection feeds, for detail preloads and for likes.
     */
    private MainRequest mainRequest;
    /**
     * Kept so that OaRequest and ReportRequest instances can be fetched with it on each request
     * instead of being held as fields.
     */
    private Context context;

    public NewsPresenter(Context _context) {
        context = _context;
        mainRequest = MainRequest.getInstance(context);
    }

    @Override
    public void getNewsList(boolean isHistory, boolean isSubscribe, boolean isRefresh, MenuEntity menuEntity, int currentPage, int pageSize) {
        String id = menuEntity.id;
        // Used only by the t_clue and t_content branches, which send it in place of id.
        String uid = menuEntity.uid;
        if (isHistory) {
            // History results go to getNewsHistory as a plain item list read from "data", while
            // failures go to getNewsListResult(null), so the view gets a different callback for
            // the two outcomes.
            mainRequest.getNewsListHistory(currentPage, pageSize, result -> {
                if (newsView == null) {
                    return;
                }
                newsView.hideLoading();
                try {
                    // fastjson returns null for a null or empty string, so getIntValue then
                    // throws, and the catch leads to the null result below; getIntValue also reads
                    // a missing "code" as 0.
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getIntValue("code") == 0) {
                        List<NewsItemEntity> items = NewsItemEntity.createNewsItemEntityListFromJson(jo, "data");
                        newsView.getNewsHistory(items);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the code is nonzero or when parsing threw.
                newsView.getNewsListResult(null);
            });
        } else if (isSubscribe) {
            // Same handling as the history branch, including delivery through getNewsHistory on
            // success.
            mainRequest.getNewsListSubscribe(currentPage, pageSize, result -> {
                if (newsView == null) {
                    return;
                }
                newsView.hideLoading();
                try {
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getIntValue("code") == 0) {
                        List<NewsItemEntity> items = NewsItemEntity.createNewsItemEntityListFromJson(jo, "data");
                        newsView.getNewsHistory(items);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsView.getNewsListResult(null);
            });
        } else {
            // These three ids are sent to the label list endpoint with the page number and page
            // size unchanged.
            if ("recommend".equals(id) || "new".equals(id) || "follow".equals(id)) {
                OaRequest.getInstance(context).getLabelList(id, currentPage, pageSize, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(jo.getJSONObject("data"));
                            newsView.getNewsListResult(menuNewsEntity);
                            // Called after the view already has the result, so preloading does not
                            // delay the list.
                            filterFocusListNewsDetailPreload(menuNewsEntity);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("matrix".equals(id)) {
                // Ignores currentPage and pageSize and always asks for page 1 with size 1000, so
                // every load returns the whole list and a later page repeats it.
                OaRequest.getInstance(context).getMatrixList(1, 1000, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONArray data = jo.getJSONArray("data");
                            // A missing or empty array is reported as null, the same as a failed
                            // request.
                            if (data != null && data.size() > 0) {
                                List<NewsItemEntity> items = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    NewsItemEntity itemEntity = new NewsItemEntity();
                                    // Each array element becomes one item marked "oa_matrix" with
                                    // its region group parsed from the element; no count is set on
                                    // the result.
                                    itemEntity.contentType = "oa_matrix";
                                    itemEntity.mpRegionGroup = MpRegionGroup.createMpRegionGroupEntityFromJson(data.getJSONObject(i));
                                    items.add(itemEntity);
                                }
                                MenuNewsEntity menuNewsEntity = new MenuNewsEntity();
                                menuNewsEntity.posts = items;
                                newsView.getNewsListResult(menuNewsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("oa_topic_new".equals(id) || "popular".equals(id)) {
                // The endpoint receives "new" for oa_topic_new and "popular" as is.
                String ord = id;
                if ("oa_topic_new".equals(id)) {
                    ord = "new";
                }
                // Uses a fixed page size of 20 and an offset of (currentPage - 1) * 20, so page 1
                // starts at 0 and page 3 at 40; currentPage is expected to start at 1.
                OaRequest.getInstance(context).getTopPubList(menuEntity.type, ord, 20, (currentPage - 1) * 20, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(menuNewsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("t_clue".equals(id)) {
                // Here the offset comes from pageSize and is passed before it: page 2 with size 10
                // sends offset 10 and limit 10.
                ReportRequest.getInstance(context).getLabelList(uid, (currentPage - 1) * pageSize, pageSize, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            // The channel list becomes the posts and its total becomes count, so
                            // the view sees the same MenuNewsEntity shape as for other feeds.
                            ReportChannelEntity channelEntity = ReportChannelEntity.createReportItemEntityFromJson(jo.getJSONObject("data"));
                            MenuNewsEntity menuNewsEntity = new MenuNewsEntity();
                            menuNewsEntity.posts = channelEntity.channelList;
                            menuNewsEntity.count = channelEntity.total;
                            newsView.getNewsListResult(menuNewsEntity);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("t_content".equals(id)) {
                // Sends uid instead of id and always passes false for the refresh flag, whatever
                // isRefresh is.
                mainRequest.getNewsList(false, uid, currentPage, pageSize, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(jo.getJSONObject("data"));
                            newsView.getNewsListResult(menuNewsEntity);
                            filterFocusListNewsDetailPreload(menuNewsEntity);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("created_at".equals(id) || "view_sum".equals(id)) {
                // The id itself ("created_at" or "view_sum") is passed as the ordering key,
                // together with the topic name, 20 per page and offset (currentPage - 1) * 20.
                ReportRequest.getInstance(context).getReportTopicDetailList(menuEntity.topicName, 20, (currentPage - 1) * 20, id, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(menuNewsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("classify".equals(id)) {
                // Keyed by the menu's cid, with the same 20-per-page offset scheme.
                ReportRequest.getInstance(context).getReportClassifyList(menuEntity.cid, 20, (currentPage - 1) * 20, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity newsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(newsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("report_news_list".equals(id)) {
                // Keyed by the menu's uuid, 20 per page; page 2 sends offset 20.
                ReportRequest.getInstance(context).getReportRelatePostsList(menuEntity.uuid, 20, (currentPage - 1) * 20, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity newsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(newsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("report_aite_list".equals(id)) {
                // Also keyed by uuid, with the same 20-per-page offset arithmetic.
                ReportRequest.getInstance(context).getReportAtTaCluesList(menuEntity.uuid, 20, (currentPage - 1) * 20, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity newsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(newsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("report_collect_list".equals(id)) {
                // Takes no menu key, only the fixed size of 20 and the derived offset.
                ReportRequest.getInstance(context).getReportCollectList(20, (currentPage - 1) * 20, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity newsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(newsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else if ("news_collect_list".equals(id) || "news_oa_collect_list".equals(id)) {
                // The flag is true only for news_oa_collect_list; both ids share the page number
                // and size as given.
                mainRequest.getCollectNewsList("news_oa_collect_list".equals(id), currentPage, pageSize, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                MenuNewsEntity newsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                                newsView.getNewsListResult(newsEntity);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            } else {
                // Any id not matched above, including an empty or null one, goes to the general
                // news list with the caller's refresh flag.
                mainRequest.getNewsList(isRefresh, id, currentPage, pageSize, result -> {
                    if (newsView == null) {
                        return;
                    }
                    newsView.hideLoading();
                    try {
                        JSONObject jo = JSON.parseObject(result);
                        if (jo.getIntValue("code") == 0) {
                            MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(jo.getJSONObject("data"));
                            newsView.getNewsListResult(menuNewsEntity);
                            filterFocusListNewsDetailPreload(menuNewsEntity);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newsView.getNewsListResult(null);
                });
            }
        }

    }

    @Override
    public void getNewsList(boolean isRefresh, String id, int currentPage, int pageSize) {
        if ("recommend".equals(id) || "new".equals(id) || "follow".equals(id)) {
            OaRequest.getInstance(context).getLabelList(id, currentPage, pageSize, result -> {
                if (newsView == null) {
                    return;
                }
                newsView.hideLoading();
                try {
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getIntValue("code") == 0) {
                        MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(jo.getJSONObject("data"));
                        newsView.getNewsListResult(menuNewsEntity);
                        filterFocusListNewsDetailPreload(menuNewsEntity);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsView.getNewsListResult(null);
            });
        } else if ("matrix".equals(id)) {
            OaRequest.getInstance(context).getMatrixList(1, 1000, result -> {
                if (newsView == null) {
                    return;
                }
                newsView.hideLoading();
                try {
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getIntValue("code") == 0) {
                        JSONArray data = jo.getJSONArray("data");
                        if (data != null && data.size() > 0) {
                            List<NewsItemEntity> items = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                NewsItemEntity itemEntity = new NewsItemEntity();
                                itemEntity.contentType = "oa_matrix";
                                itemEntity.mpRegionGroup = MpRegionGroup.createMpRegionGroupEntityFromJson(data.getJSONObject(i));
                                items.add(itemEntity);
                            }
                            MenuNewsEntity menuNewsEntity = new MenuNewsEntity();
                            menuNewsEntity.posts = items;
                            newsView.getNewsListResult(menuNewsEntity);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsView.getNewsListResult(null);
            });
        } else {
            mainRequest.getNewsList(isRefresh, id, currentPage, pageSize, result -> {
                if (newsView == null) {
                    return;
                }
                newsView.hideLoading();
                try {
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getIntValue("code") == 0) {
                        MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(jo.getJSONObject("data"));
                        newsView.getNewsListResult(menuNewsEntity);
                        filterFocusListNewsDetailPreload(menuNewsEntity);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsView.getNewsListResult(null);
            });
        }

    }

    /**
     * For direct content types it asks for a detail preload by mp and postId; for top,
     * news_letter, focus_list and rank items it descends one level into extra.posts. posts must be
     * non-null here, and each container item must carry a non-null extra.
     */
    void filterFocusListNewsDetailPreload(MenuNewsEntity menuNewsEntity) {
        if (menuNewsEntity.posts.size() > 0) {
            for (NewsItemEntity item : menuNewsEntity.posts) {
                // Audio, video and mini program items are preloaded only at this top level; nested
                // lists preload articles only.
                if ("article".equals(item.contentType) || "audio".equals(item.contentType) || "video".equals(item.contentType)
                        || "mini_program".equals(item.contentType)) {
                    mainRequest.getNewsDetailPreload(item.mp, item.postId);
                } else if ("top".equals(item.contentType)) {
                    // These four container types share the same nested handling.
                    getFocusListNewsDetailPreload(item.extra.posts);
                } else if ("news_letter".equals(item.contentType)) {
                    getFocusListNewsDetailPreload(item.extra.posts);
                } else if ("focus_list".equals(item.contentType)) {
                    getFocusListNewsDetailPreload(item.extra.posts);
                } else if ("rank".equals(item.contentType)) {
                    getFocusListNewsDetailPreload(item.extra.posts);
                }
            }
        }
    }

    /**
     * Returns at once for a null or empty list; otherwise every nested item whose type is
     * "article" gets one preload request, and nothing deeper is visited.
     */
    void getFocusListNewsDetailPreload(List<NewsItemEntity> posts) {
        if (posts == null || posts.size() == 0) {
            return;
        }
        for (NewsItemEntity item : posts) {
            if ("article".equals(item.contentType)) {
                mainRequest.getNewsDetailPreload(item.mp, item.postId);
            }
        }
    }

    @Override
    public void attachView(NewsContract.INewsView _newsView) {
        // Must be called before a request completes, or that request's reply is dropped.
        this.newsView = _newsView;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        // The owner argument is not used; clearing the field is what makes pending callbacks
        // return early.
        newsView = null;
    }


    @Override
    public void like(boolean isLike, boolean isVideo, boolean canShowDialog, String id, String mp) {
        // Non-video likes return here with no request and no likeResult callback.
        if (!isVideo) {
            return;
        }
        // The outcome is reported as likeResult(true, null) for code 0 and likeResult(false, null)
        // for any other code or a parsing exception.
        mainRequest.like(isLike, isVideo, canShowDialog, id, mp, result -> {
            if (newsView == null) {
                return;
            }
            newsView.hideLoading();
            try {
                JSONObject jo = JSON.parseObject(result);
                if (jo.getIntValue("code") == 0) {
                    newsView.likeResult(true, null);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            newsView.likeResult(false, null);
        });
    }

}
