/*
 * Runs MainActivity, whose content fragment is OaTopicFragment, against the Backend and checks the
 * topic grid. It covers card contents and read colours, the loading view's offline and empty
 * states with tap retry, paging and refresh, and the read and recreate events. Each test must call
 * launch first, because the helpers use the activity and list it sets. The activity is torn down
 * after every test.
 */
package com.drabetro.client.ui.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.drabetro.client.BackendTest;
import com.drabetro.client.MainActivity;
import com.drabetro.client.R;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.ui.oa.topic.OaTopicHomeActivity;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class OaTopicFragmentTest extends BackendTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @After
    public void destroy() {
        // Takes the activity through pause, stop and destroy, so its teardown runs before the next
        // test.
        controller.pause().stop().destroy();
    }

    private OaTopicFragment launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        // The fragment is found as the one placed in the activity's content container.
        return (OaTopicFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private OaTopicAdapter adapter() {
        // Returns null while the list has no adapter or a different one, so waits keep polling
        // instead of failing on a cast.
        return list.getAdapter() instanceof OaTopicAdapter ? (OaTopicAdapter) list.getAdapter() : null;
    }

    private void waitForItems(int count) {
        // Also waits for row 0 to have a view holder, so card() can be used once this returns.
        waitFor(() -> adapter() != null && adapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
    }

    private View card(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int titleColor(int position) {
        return ((TextView) card(position).findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    @Test
    public void gridShowsFirstPageOfTopicsAsCards() {
        // Topic t3 is marked read before launch. Read keys are the topic id followed by isRed, as
        // the tap test confirms.
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).saveKey("t3isRed", true);
        launch();
        waitForItems(20);
        View first = card(0);
        // The first card shows its produce count, read count and topic name; the second shows only
        // its name and has no title line.
        assertEquals("22 produces|1234 read|#Morning run|", shownText(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvTitleLine).getVisibility());
        View second = card(1);
        assertEquals("#City cycling|", shownText(second));
        assertTrue(second.findViewById(R.id.tvTitleLine).getVisibility() != View.VISIBLE);
        // The pill behind the second card's text is a GradientDrawable filled with the transparent
        // background colour.
        int pill = ((GradientDrawable) second.findViewById(R.id.llVideoTimeShadow).getBackground()).getColor().getDefaultColor();
        assertEquals(ContextCompat.getColor(activity, R.color.transparent_background), pill);
        // Unread titles use primaryText, while t3, marked read before launch and shown at position
        // 2, is greyed.
        assertEquals(ContextCompat.getColor(activity, R.color.primaryText), titleColor(0));
        assertEquals(ContextCompat.getColor(activity, R.color.quaternaryText_NoAlpha60), titleColor(2));
    }

    @Test
    public void failedFirstPageShowsOfflineThenEmptyViewAndATapRetries() {
        // An unreachable host and no active network make the first load fail, and the offline
        // state is shown.
        setHost("http://127.0.0.1:9/");
        ConnectivityManager manager = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        launch();
        View loadingView = activity.findViewById(R.id.loadingView);
        waitFor(() -> shownText(loadingView).equals(activity.getString(R.string.no_network) + "|"));
        // With a connected Wi-Fi network but the host still failing, the retry ends in the empty
        // state instead.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        loadingView.performClick();
        waitFor(() -> shownText(loadingView).equals(activity.getString(R.string.no_content) + "|"));
        setHost(backend.url());
        // With the host pointed back at the Backend, a tap loads the first page and the loading
        // view is hidden.
        loadingView.performClick();
        waitForItems(20);
        assertEquals(View.GONE, loadingView.getVisibility());
    }

    @Test
    public void pullUpAppendsNextPageUntilCountAndPullDownReplacesTheList() {
        launch();
        waitForItems(20);
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.smartRefreshLayout);
        // The first page holds 20 of the 23 topics. One load-more appends the last 3, ending with
        // Autumn leaves at index 22.
        refreshLayout.autoLoadMore();
        waitForItems(23);
        assertEquals("Autumn leaves", adapter().getItem(22).alias);
        // autoLoadMore returns false once all topics are loaded, so no further page is requested.
        assertFalse(refreshLayout.autoLoadMore());
        // A pull-down replaces the 23 items with a fresh first page of 20.
        refreshLayout.autoRefresh();
        waitForItems(20);
    }

    @Test
    public void tappingACardMarksItReadAndOpensTheTopicHome() {
        launch();
        waitForItems(20);
        card(0).performClick();
        // The read flag is stored at once, while the title colour changes later through the
        // looper.
        assertTrue(SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("t1isRed", false));
        waitFor(() -> titleColor(0) == ContextCompat.getColor(activity, R.color.quaternaryText_NoAlpha60));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OaTopicHomeActivity.class.getName(), next.getComponent().getClassName());
        // The topic home activity receives the tapped topic's id as topicId.
        assertEquals("t1", next.getStringExtra("topicId"));
    }

    @Test
    public void readEventRecreateEventAndOnRefreshHooks() {
        OaTopicFragment fragment = launch();
        waitForItems(20);
        // The flag is saved before the event is posted. Afterwards item 4, topic t5, is read and
        // item 5 is not, so only the matching topic changes.
        SharedPreferencesHelper.getInstance(activity).saveKey("t5isRed", true);
        // The assertions follow the post directly, so the item must already be marked by the time
        // post returns.
        EventBus.getDefault().post(new ReadEvent("t5"));
        assertTrue(adapter().getItem(4).isRead);
        assertFalse(adapter().getItem(5).isRead);

        OaTopicAdapter before = adapter();
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.smartRefreshLayout);
        refreshLayout.autoLoadMore();
        waitForItems(23);
        // A RecreateEvent drops the appended page and rebuilds the list with a new adapter holding
        // a first page of 20.
        EventBus.getDefault().post(new RecreateEvent());
        waitForItems(20);
        assertNotSame(before, adapter());

        refreshLayout.autoLoadMore();
        waitForItems(23);
        // Calling onRefresh directly also drops back to a first page of 20 items.
        fragment.onRefresh();
        waitForItems(20);
    }
}
