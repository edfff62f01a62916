/*
 * Shows a paged two-column staggered grid of topics fetched through the presenter, twenty per
 * request. pageNo is the shared cursor: refresh and recreate reset it to 1, each non-empty result
 * advances it, and load-more asks for whatever value it holds. A shimmer skeleton covers the grid
 * until the first page arrives or comes back empty. Tapping a topic stores its read flag under the
 * item id plus 'isRed', redraws the cell and opens the topic home screen with that id; a ReadEvent
 * re-reads the flag for the matching item. EventBus registration in initData is paired with
 * unregistration in onDestroyView.
 */
package com.drabetro.client.ui.oa;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentCopyRightBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.ui.oa.topic.OaTopicHomeActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OaTopicFragment extends BaseMvpFragment<FragmentCopyRightBinding, OaContract.IOaPresenter> implements OnRefreshLoadMoreListener, OaContract.IOaView {

    /**
     * Next page to request, starting at 1. Once a result has been handled it already points one
     * past the last page shown.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private OaTopicAdapter mAdapter;

    @Override
    protected void initData() {
        super.initData();
        // This registration must be matched by the unregister in onDestroyView, or the bus keeps a
        // reference to the fragment and keeps delivering RecreateEvent and ReadEvent after its
        // view is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * A recreate event runs the whole list setup again from page 1, with paging open again,
     * replacing the adapter and skeleton with new ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (event == null) return;
        pageNo = 1;
        viewBinding.smartRefreshLayout.setNoMoreData(false);
        afterInitView();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected OaContract.IOaPresenter createPresenter() {
        return new OaPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        viewBinding.loadingView.setLoadSuccessLayout();
        // The retry tap shows the loading state and starts autoRefresh, which lands in onRefresh
        // and reloads page 1.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            viewBinding.smartRefreshLayout.autoRefresh();
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered grid from moving items between columns to close
        // gaps as cells of different heights bind.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged after a read-state change redraws the cell
        // without a change animation.
        viewBinding.recyclerView.setItemAnimator(null);
        mAdapter = new OaTopicAdapter(R.layout.oa_topic_grid_item);
        viewBinding.recyclerView.setAdapter(mAdapter);
        // The skeleton is bound after the adapter exists because it is given mAdapter to put back
        // on the list when hide() is called.
        initSkeleton();
        // The first request uses pageNo 1, and its result arrives in getTopicListResult.
        mPresenter.getTopicList(pageNo, pageSize);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsItemEntity item = mAdapter.getItem(position);
            // The key is the item id followed by 'isRed'. getTopicListResult and the ReadEvent
            // handler read the same key, so the read state survives reloads.
            SharedPreferencesHelper.getInstance(activity).saveKey(item.id + "isRed", true);
            item.isRead = true;
            mAdapter.notifyItemChanged(position);
            Intent intent = new Intent(activity, OaTopicHomeActivity.class);
            // OaTopicHomeActivity reads this 'topicId' extra in its initData.
            intent.putExtra("topicId", item.id);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
    }

    private void initSkeleton() {
        // Five rows of skeleton_style_one shimmer at a 10-degree angle over a 1200 ms cycle.
        // frozen keeps the placeholder list from scrolling while it shows.
        skeletonScreen = Skeleton.bind(viewBinding.recyclerView)
                .adapter(mAdapter)
                .shimmer(true)
                .angle(10)
                .color(R.color.light_transparent)
                .frozen(true)
                .duration(1200)
                .count(5)
                .load(R.layout.skeleton_style_one)
                .show();
    }

    @Override
    public void hideLoading() {
        // Only a first-page load runs stopRefreshEvent. Both finish calls run every time, so
        // whichever header or footer animation is active stops.
        if (pageNo == 1) {
            stopRefreshEvent();
        }
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo was already advanced after the previous result, so this requests the next page.
        mPresenter.getTopicList(pageNo, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        mPresenter.getTopicList(pageNo, pageSize);
    }

    @Override
    public void getChannelListResult(MenuNewsEntity entity) {

    }

    @Override
    public void getTopicListResult(MenuNewsEntity entity) {
        // An empty or missing result changes the screen only on page 1: the skeleton goes away and
        // the loading view shows no-content when the network is available, or no-network
        // otherwise. On later pages it returns without advancing pageNo.
        if (entity == null || entity.posts == null || entity.posts.size() == 0) {
            if (pageNo == 1) {
                skeletonScreen.hide();
                viewBinding.loadingView.setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity) ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
            }
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        List<NewsItemEntity> listData = new ArrayList<>();
        if (entity.posts != null) {
            listData.addAll(entity.posts);
        }
        for (int i = 0; i < listData.size(); i++) {
            // This restores the read state saved by the click handler and copies the inherited
            // mournStyle onto each item.
            if (SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(listData.get(i).id + "isRed", false)) {
                listData.get(i).isRead = true;
            }
            listData.get(i).mournParentStyle = mournStyle;
        }
        // Page 1 replaces the whole list and drops the skeleton; later pages append.
        if (pageNo == 1) {
            skeletonScreen.hide();
            mAdapter.setList(listData);
        } else {
            mAdapter.addData(listData);
        }
        // Paging closes when the server's total equals the adapter's item count. For example, a
        // total of 45 is reached after pages of 20, 20 and 5, leaving pageNo at 4.
        if (entity.count == mAdapter.getItemCount()) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        pageNo++;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
    }

    @Override
    public void onRefresh() {
        viewBinding.smartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReadEvent event) {
        if (event == null) return;
        // mAdapter is null until afterInitView runs, so events arriving before then are ignored.
        if (mAdapter == null) return;
        List<NewsItemEntity> data = mAdapter.getData();
        if (data == null || data.size() == 0) return;
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity newsItemEntity = data.get(i);
            // Only the first item whose id matches is updated, and an empty event id matches
            // nothing. setData puts the same item back at i so the cell rebinds with the refreshed
            // isRead flag.
            if (!TextUtils.isEmpty(event.id)) {
                if (event.id.equals(newsItemEntity.id)) {
                    if (SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(newsItemEntity.id + "isRed", false)) {
                        newsItemEntity.isRead = true;
                    }
                    mAdapter.setData(i, newsItemEntity);
                    break;
                }
            }
        }
    }
}
