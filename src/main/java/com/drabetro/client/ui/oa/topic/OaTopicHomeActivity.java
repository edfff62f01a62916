/*
 * Topic detail screen opened with a 'topicId' extra: it builds two tabs, newest and hottest, each
 * carrying that id, and hands them to a ReportTopicHomeAdapter behind the ViewPager. The header is
 * filled once the presenter returns the topic entity through getOaTopicDetailResult, and a null
 * entity switches to the topic_offline empty state. Scrolling the app bar fades the toolbar
 * background in step with the collapse and shows the title only when fully collapsed. The
 * description can be toggled between a retracted form and full text through the tvRetract label.
 */
package com.drabetro.client.ui.oa.topic;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.OaTopicHomePageBinding;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.ui.report.topic.ReportTopicHomeAdapter;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.common.Common;
import com.drabetro.common.StatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class OaTopicHomeActivity extends BaseMvpActivity<OaTopicHomePageBinding, OaTopicHomePresenter> implements OaTopicHomeContract.IOaTopicHomeView {
    /**
     * Two tab descriptors, built in initData; afterInitView then uses them for both the indicator
     * and the pager adapter.
     */
    private List<MenuEntity> indicators;
    private ReportTopicHomeAdapter mAdapter;
    private String topicId;
    /**
     * Last topic returned by the presenter; the toggle click reads its brief.
     */
    private NewsItemEntity entity;

    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves topicId null, and both tabs and the detail request then receive
        // that null.
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra("topicId");
        }
        indicators = new ArrayList<>();
        indicators.add(new MenuEntity("oa_topic_new", getString(R.string.newest), topicId));
        indicators.add(new MenuEntity("popular", getString(R.string.hottest), topicId));
    }


    @Override
    protected OaTopicHomePresenter createPresenter() {
        return new OaTopicHomePresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ((Toolbar.LayoutParams) viewBinding.rlTitleLayout.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight(activity);
        ViewUtils.setBackground(activity, viewBinding.tvTopicDescBg, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 0, 0, 0, 0, 0);
        viewBinding.tabIndicator.setIndicatorColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tabIndicator.showIndicator(true);
        viewBinding.tabIndicator.init(activity, indicators, viewBinding.viewPager);
        viewBinding.tabIndicator.setStyle(false);
        viewBinding.tabIndicator.setNormalTextSize(14);
        viewBinding.tabIndicator.setSelectTextSize(14);
        viewBinding.tabIndicator.setSelectColor(getColor(R.color.primaryText));
        mAdapter = new ReportTopicHomeAdapter(getSupportFragmentManager(), indicators, topicId);
        viewBinding.viewPager.setAdapter(mAdapter);
        viewBinding.appbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The collapse fraction is the offset magnitude over the total scroll range. For
            // example, an offset of -150 with a range of 300 gives 0.5, so the toolbar background
            // reaches full colour only when fully collapsed.
            float alpha = Math.abs(verticalOffset) * 1.0f / viewBinding.appbarLayout.getTotalScrollRange();
            viewBinding.toolbar.setBackgroundColor(changeAlpha(getColor(R.color.fiveLevelsBackground), alpha));
        });
        // This second offset listener reports EXPANDED, COLLAPSED or an in-between state. The
        // title is hidden except when collapsed, and each time that state is entered it fades from
        // 0 to 1 alpha over 500 ms.
        viewBinding.appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    viewBinding.tvTopicTitle.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    viewBinding.tvTopicTitle.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.tvTopicTitle, "alpha", 0, 1);
                    animator.setDuration(500);
                    animator.start();
                } else {
                    //中间状态
                    viewBinding.tvTopicTitle.setVisibility(View.INVISIBLE);
                }
            }

        });
        // The detail result comes back in getOaTopicDetailResult.
        mPresenter.getOaTopicDetail(topicId);
        viewBinding.ivBack.setOnClickListener(v -> finish());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * Scales the colour's existing alpha by fraction and keeps its RGB. For example, alpha 255
     * with fraction 0.5 gives (int) 127.5, which truncates to 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getOaTopicDetailResult(NewsItemEntity entity) {
        // A null entity shows the topic_offline empty state and brings up titleView; the rest of
        // the header is left unfilled.
        if (entity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.NO_CONTENT, R.string.topic_offline, 0);
            viewBinding.titleView.setVisibility(View.VISIBLE);
            return;
        }
        viewBinding.titleView.setVisibility(View.GONE);
        viewBinding.loadingView.setLoadSuccessLayout();
        this.entity = entity;
        viewBinding.tvTopicTitle.setText("#"+entity.alias);
        viewBinding.tvTopicTitle.setTypeface(TypefaceUtils.getBoldTypeface(activity));
        // Each stat row (members, productions, reads) is shown only for a positive count and
        // formatted by Common.friendlyPv; otherwise GONE removes it.
        if (this.entity.memberCount > 0) {
            viewBinding.llJoins.setVisibility(View.VISIBLE);
            viewBinding.tvJoinsNum.setText(Common.friendlyPv(this.entity.memberCount));
            viewBinding.tvJoinsNum.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        } else {
            viewBinding.llJoins.setVisibility(View.GONE);
        }
        if (this.entity.count > 0) {
            viewBinding.llCreate.setVisibility(View.VISIBLE);
            viewBinding.tvCreateNum.setText(Common.friendlyPv(this.entity.count));
            viewBinding.tvCreateNum.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        } else {
            viewBinding.llCreate.setVisibility(View.GONE);
        }
        if (this.entity.viewCount > 0) {
            viewBinding.llRead.setVisibility(View.VISIBLE);
            viewBinding.tvReadNum.setText(Common.friendlyPv(this.entity.viewCount));
            viewBinding.tvReadNum.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        } else {
            viewBinding.llRead.setVisibility(View.GONE);
        }
        Glide.with(activity)
                .load(this.entity.thumb)
                .placeholder(R.mipmap.icon_default_1_1)
                .into(viewBinding.ivAvatar);
        viewBinding.tvTopicName.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        viewBinding.tvTopicName.setText("#"+this.entity.alias);
        viewBinding.tvTopicDesc.setText(this.entity.brief);
        // getRetractContent is called with the description view and the brief. A true result makes
        // the toggle visible and tints it with the theme colour.
        if (UnfoldTextViewHelper.getInstance(OaTopicHomeActivity.this).getRetractContent(viewBinding.tvTopicDesc, this.entity.brief)){
            viewBinding.tvRetract.setVisibility(View.VISIBLE);
            viewBinding.tvRetract.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        }else{
            viewBinding.tvRetract.setVisibility(View.GONE);
        }
        // The listener reads this.entity when clicked, so the brief of the latest result is used.
        viewBinding.tvRetract.setOnClickListener(v -> retract(this.entity.brief));
    }

    private void retract(String content) {
        // The params are taken from the view and edited in place, moving the label between two
        // placements.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.tvRetract.getLayoutParams();
        // A hidden toggle means the brief needs no retracting, so clicks do nothing.
        if (viewBinding.tvRetract.getVisibility() != View.VISIBLE) return;
        // The current label decides the direction: if it reads full_text the description expands,
        // otherwise it is retracted again.
        if (getString(R.string.full_text).equals(viewBinding.tvRetract.getText())) {
            // Expanded: setSpan writes the full content, and the label becomes pack_up and moves
            // below the description, aligned to its end. addRule with 0 removes ALIGN_BOTTOM so
            // the two placements do not mix.
            UnfoldTextViewHelper.setSpan(viewBinding.tvTopicDesc, content);
            viewBinding.tvRetract.setText(R.string.pack_up);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tvTopicDesc);
            layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tvTopicDesc);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        } else {
            // Retracted: getRetractContent shortens the content again, and the label sits at the
            // bottom-end of the description with BELOW removed.
            UnfoldTextViewHelper.getInstance(activity).getRetractContent(viewBinding.tvTopicDesc, content);
            viewBinding.tvRetract.setText(R.string.full_text);
            layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tvTopicDesc);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvTopicDesc);
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        }
    }
}
