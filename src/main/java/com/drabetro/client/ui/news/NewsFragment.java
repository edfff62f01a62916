/*
 * Built by newInstance with a MenuEntity in its arguments. afterInitView wires the refresh layout,
 * loading view and adapter, then loads page 1. Pull-to-refresh goes back to page 1, and load-more
 * asks for pageNo. getNewsListResult fills the list or shows an empty or offline state; pageNo
 * advances only after a non-empty page.
 */
package com.drabetro.client.ui.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentCopyRightBinding;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.NetworkUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The news list of one MenuEntity, a row per post with its title, with pull-to-refresh and paging.
 */
public class NewsFragment extends BaseMvpFragment<FragmentCopyRightBinding, NewsContract.INewsPresenter> implements OnRefreshLoadMoreListener, NewsContract.INewsView {
    private MenuEntity menuEntity;
    private int pageNo = 1;
    private BaseQuickAdapter<NewsItemEntity, BaseViewHolder> mAdapter;

    public static NewsFragment newInstance(MenuEntity menuEntity) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menu", menuEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read in initData so that it is set before afterInitView's first load.
        menuEntity = (MenuEntity) requireArguments().getSerializable("menu");
    }

    @Override
    protected NewsContract.INewsPresenter createPresenter() {
        return new NewsPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.loadingView.setLoadingLayout();
        // Retry from the error state: show loading again and let autoRefresh run onRefresh, which
        // starts over at page 1.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            viewBinding.smartRefreshLayout.autoRefresh();
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BaseQuickAdapter<NewsItemEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, NewsItemEntity item) {
                helper.setText(android.R.id.text1, item.title);
            }
        };
        viewBinding.recyclerView.setAdapter(mAdapter);
        // The first load is not flagged as a refresh, though it also asks for page 1.
        load(false);
    }

    private void load(boolean isRefresh) {
        mPresenter.getNewsList(false, false, isRefresh, menuEntity, pageNo, 20);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loading so that the result replaces the list instead of being appended.
        pageNo = 1;
        load(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        load(false);
    }

    @Override
    public void getNewsListResult(MenuNewsEntity entity) {
        // An empty page is handled like a failure. pageNo stays, so the next load-more asks for
        // the same page again. Only on page 1 does the loading view switch to an empty or offline
        // state.
        if (entity == null || entity.posts == null || entity.posts.isEmpty()) {
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity) ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
            }
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        if (pageNo == 1) {
            mAdapter.setList(entity.posts);
        } else {
            mAdapter.addData(entity.posts);
        }
        // Example: with count 45 and 20 per page, the list shows 20, 40 and then 45 items. Only
        // after the third page is 45 <= 45, which turns load-more off.
        viewBinding.smartRefreshLayout.setNoMoreData(entity.count <= mAdapter.getItemCount());
        pageNo++;
    }

    @Override
    public void hideLoading() {
        // Both are finished whichever gesture started the load, because this callback does not say
        // which one it was.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkAvailable(activity);
    }

    @Override
    public void getNewsHistory(List<NewsItemEntity> list) {
    }

    @Override
    public void likeResult(boolean success, String message) {
    }
}
