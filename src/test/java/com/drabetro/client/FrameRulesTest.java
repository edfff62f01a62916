/*
 * Robolectric tests of small rules that need no server: view-count shortening, app bar state
 * reporting, loading-view taps and the mourning card style. Each test builds its views directly on
 * the application context.
 */
package com.drabetro.client;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.Common;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void friendlyPvShortensFromTenThousand() {
        assertEquals("9999", Common.friendlyPv(9999));
        assertEquals("1.2w", Common.friendlyPv(12345));
        assertEquals("3w", Common.friendlyPv(30000));
    }

    @Test
    public void appBarStateIsReportedOnlyWhenItChanges() {
        // AppBarLayout is a Material component and needs a suitable theme on the context before it
        // can be created.
        context.setTheme(R.style.AppTheme);
        AppBarLayout appBar = new AppBarLayout(context);
        View header = new View(context);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(header, params);
        // Laid out at 300 by 100, so the single header gives a scroll range of 100, which the
        // offsets below span.
        appBar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        appBar.layout(0, 0, 300, 100);
        List<AppBarStateChangeListener.State> states = new ArrayList<>();
        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                states.add(state);
            }
        };
        // Offsets go from fully expanded at 0, through partial scrolls, to fully collapsed at -100
        // and back. The repeated 0 and -100 check that an unchanged state is not reported again.
        for (int offset : new int[]{0, 0, -40, -60, -100, -100, 0}) {
            listener.onOffsetChanged(appBar, offset);
        }
        // The partial offsets -40 and -60 produce a single IDLE, so only four changes are
        // recorded.
        assertEquals("[EXPANDED, IDLE, COLLAPSED, EXPANDED]", states.toString());
    }

    @Test
    public void loadingViewCallsBackOnlyFromErrorStates() {
        LoadingView view = new LoadingView(context, null);
        List<LoadingView.Type> taps = new ArrayList<>();
        view.setLoadClickListener(taps::add);
        // This first tap falls in the loading state set by the constructor, so it must not reach
        // the listener.
        view.performClick();
        view.setLoadViewStyle(LoadingView.Type.NO_NETWORK);
        view.performClick();
        view.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
        view.performClick();
        view.setLoadSuccessLayout();
        assertEquals("[NO_NETWORK, NO_CONTENT]", taps.toString());
        // setLoadSuccessLayout hides the view itself instead of switching state.
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void mourningStyleGreysTheCardAndClearsIt() {
        View card = new View(context);
        NewsItemEntity item = new NewsItemEntity();
        item.mournParentStyle = true;
        // A mourning item gets a hardware layer on its card. Calling again with the flag cleared
        // removes the layer from the same card.
        NewsItemStyle.setNewsItemCardBlackTheme(context, card, item);
        assertEquals(View.LAYER_TYPE_HARDWARE, card.getLayerType());
        item.mournParentStyle = false;
        NewsItemStyle.setNewsItemCardBlackTheme(context, card, item);
        assertEquals(View.LAYER_TYPE_NONE, card.getLayerType());
    }
}
