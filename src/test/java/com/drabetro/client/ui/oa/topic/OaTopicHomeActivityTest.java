/*
 * Robolectric tests that open the topic home screen for a topic id and check what it shows once
 * the test backend answers. They cover the header with its counters and foldable description, the
 * offline view for an unknown id, the two paged post tabs, and a toolbar that changes as the
 * header collapses. Each test starts with launch, which creates, binds and shows the activity, and
 * destroy winds that same controller down afterwards. Checks on loaded content sit behind waitFor,
 * because the data arrives after launch returns.
 */
package com.drabetro.client.ui.oa.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.client.BackendTest;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.OaTopicHomePageBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OaTopicHomeActivityTest extends BackendTest {
    private ActivityController<OaTopicHomeActivity> controller;
    private OaTopicHomePageBinding page;

    @After
    public void destroy() {
        // Every test calls launch first, so controller is set here. The lifecycle steps run in the
        // reverse order of those in launch.
        controller.pause().stop().destroy();
    }

    private OaTopicHomeActivity launch(String topicId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OaTopicHomeActivity.class).putExtra("topicId", topicId);
        controller = Robolectric.buildActivity(OaTopicHomeActivity.class, intent).create();
        // The binding is made after create, when the layout is already the content view's first
        // child, and before start. That way the tests hold the very views the activity shows.
        page = OaTopicHomePageBinding.bind(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<NewsItemEntity, ?> tabList(int position) {
        // The pager's child at this position exists only once that page has been built, which is
        // why the tests wait on getChildCount before calling this.
        View pageView = page.viewPager.getChildAt(position);
        RecyclerView list = pageView.findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<NewsItemEntity, ?>) list.getAdapter();
    }

    @Test
    public void headerShowsTopicWithCountersAndDescriptionToggle() {
        OaTopicHomeActivity activity = launch("t1");
        // The loading view hides once the topic has loaded; from then on the large header is shown
        // and the small title bar stays gone.
        waitFor(() -> page.loadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.titleView.getVisibility());
        assertEquals("#Morning run", page.tvTopicTitle.getText().toString());
        assertEquals("#Morning run", page.tvTopicName.getText().toString());
        assertEquals(View.GONE, page.llJoins.getVisibility());
        assertEquals("22", page.tvCreateNum.getText().toString());
        assertEquals("1234", page.tvReadNum.getText().toString());
        String brief = "Share your morning runs here";
        assertEquals(View.VISIBLE, page.tvRetract.getVisibility());
        assertEquals(activity.getString(R.string.full_text), page.tvRetract.getText().toString());
        String folded = page.tvTopicDesc.getText().toString();
        // Folded, the text begins with the description's opening words and is cut off with an
        // ellipsis. One click shows the full text, and a second click restores exactly the folded
        // string.
        assertTrue(folded, folded.startsWith(brief) && folded.endsWith("…"));
        page.tvRetract.performClick();
        assertEquals(activity.getString(R.string.pack_up), page.tvRetract.getText().toString());
        assertTrue(page.tvTopicDesc.getText().toString().endsWith("keep every post about running."));
        page.tvRetract.performClick();
        assertEquals(folded, page.tvTopicDesc.getText().toString());
        page.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownTopicShowsOfflineViewWithPlainTitleBar() {
        OaTopicHomeActivity activity = launch("t99");
        waitFor(() -> page.titleView.getVisibility() == View.VISIBLE);
        // For an unknown id the loading view stays up with the offline text. The expected string
        // puts "|" after each shown text.
        assertEquals(activity.getString(R.string.topic_offline) + "|", shownText(page.loadingView));
        assertTrue(shownText(page.titleView).startsWith(activity.getString(R.string.back)));
    }

    @Test
    public void tabsListTopicPostsNewestAndHottestWithPaging() {
        launch("t1");
        // A first page holds 20 posts. The topic has 22, as its counter shows, so one load-more
        // gives 22 and a refresh drops back to the first 20.
        waitFor(() -> page.viewPager.getChildCount() > 0 && tabList(0).getItemCount() == 20);
        assertEquals("Newest|Hottest|", shownText(page.tabIndicator));
        assertEquals("p22", tabList(0).getItem(0).id);
        SmartRefreshLayout refreshLayout = page.viewPager.getChildAt(0).findViewById(R.id.smartRefreshLayout);
        refreshLayout.autoLoadMore();
        waitFor(() -> tabList(0).getItemCount() == 22);
        refreshLayout.autoRefresh();
        waitFor(() -> tabList(0).getItemCount() == 20);
        page.tabIndicator.getChildAt(1).performClick();
        assertEquals(1, page.viewPager.getCurrentItem());
        waitFor(() -> page.viewPager.getChildCount() > 1 && tabList(1).getItemCount() == 20);
        // The hottest tab starts with p8 while the newest tab started with p22, so the two tabs
        // request different orders.
        assertEquals("p8", tabList(1).getItem(0).id);
    }

    @Test
    public void collapsingHeaderFadesToolbarAndShowsSmallTitle() {
        launch("t1");
        waitFor(() -> page.loadingView.getVisibility() == View.GONE);
        page.appbarLayout.setExpanded(false, false);
        waitFor(() -> page.tvTopicTitle.getVisibility() == View.VISIBLE);
        // With the header collapsed the toolbar is fully opaque, alpha 255. Expanded, it returns
        // to alpha 0 and the small title becomes invisible rather than gone.
        assertEquals(255, Color.alpha(((ColorDrawable) page.toolbar.getBackground()).getColor()));
        page.appbarLayout.setExpanded(true, false);
        waitFor(() -> page.tvTopicTitle.getVisibility() == View.INVISIBLE);
        assertEquals(0, Color.alpha(((ColorDrawable) page.toolbar.getBackground()).getColor()));
    }
}
