/*
 * Drives NewsPresenter against the Backend and records each view callback as a string, so each
 * test can compare results with fixed expected text. The presenter is built and attached once per
 * test instance. next blocks through waitFor until a result arrives, then consumes it, so results
 * are checked in arrival order. The cases cover the channel list with detail preloading, every
 * special menu id, the channel-id overload, failures, detaching and likes.
 */
package com.drabetro.client.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.drabetro.client.BackendTest;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsPresenterTest extends BackendTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /** What the view was handed, as "list:" or "history:" followed by ids, or "null", "like:true". */
    private final List<String> results = new ArrayList<>();
    private final NewsPresenter presenter = new NewsPresenter(context);

    {
        // An instance initializer runs for each test because JUnit creates a new instance per
        // test. Every test therefore starts with a fresh presenter and an empty results list.
        presenter.attachView(new NewsContract.INewsView() {
            public void getNewsHistory(List<NewsItemEntity> list) {
                results.add("history:" + ids(list));
            }

            public void getNewsListResult(MenuNewsEntity entity) {
                // A list result is written as its ids followed by a slash and the total count, for
                // example "list:p1,p2,/2".
                results.add(entity == null ? "null" : "list:" + ids(entity.posts) + "/" + entity.count);
            }

            public void likeResult(boolean success, String message) {
                results.add("like:" + success);
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public boolean isNetworkConnected() {
                return true;
            }
        });
    }

    private static String ids(List<NewsItemEntity> list) {
        StringBuilder ids = new StringBuilder();
        for (NewsItemEntity item : list) {
            // Grouped items are identified by their group id instead of their own, which is why a
            // matrix result reads as g1,g2.
            ids.append(item.mpRegionGroup != null ? item.mpRegionGroup.id : item.id).append(',');
        }
        return ids.toString();
    }

    private String next() {
        // Blocks up to ten seconds for any result and then removes the oldest, so a call that
        // never reaches the view fails the test.
        waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    private static MenuEntity menu(String id, String field, String value) {
        // The menu's id and name are both id, and at most one extra field is set, chosen by name.
        // A null or unknown field name leaves every extra unset.
        MenuEntity menu = new MenuEntity(id, id, null);
        if ("type".equals(field)) menu.type = value;
        if ("uid".equals(field)) menu.uid = value;
        if ("topicName".equals(field)) menu.topicName = value;
        if ("cid".equals(field)) menu.cid = value;
        if ("uuid".equals(field)) menu.uuid = value;
        return menu;
    }

    @Test
    public void channelListReachesViewAndPreloadsDetails() {
        // MainRequest is a shared instance, so its detail cache is cleared in case earlier tests
        // filled it.
        MainRequest.getInstance(context).newsDetails.clear();
        presenter.getNewsList(false, false, true, menu("c1", null, null), 1, 20);
        assertEquals("list:p1,p2,p3,p4,p5,p6,p23,/7", next());
        // The preloads can finish after the list result, so their count is awaited separately.
        waitFor(() -> MainRequest.getInstance(context).newsDetails.size() == 7);
        // Sorted through a TreeSet so the check does not depend on completion order. The keys run
        // p1 to p7, although the list printed p23 in seventh place.
        assertEquals("[p1, p2, p3, p4, p5, p6, p7]", new java.util.TreeSet<>(MainRequest.getInstance(context).newsDetails.keySet()).toString());
    }

    @Test
    public void everyMenuIdReachesItsRequest() {
        // Each row gives the menu id, the name of the extra field, its value and the expected
        // result. history and subscribe answer through getNewsHistory instead of the list
        // callback.
        String[][] cases = {
                {"history", null, null, "history:p4,"},
                {"subscribe", null, null, "history:p4,"},
                {"recommend", null, null, "list:p2,/2"},
                {"new", null, null, "list:/1"},
                {"matrix", null, null, "list:g1,g2,/0"},
                {"oa_topic_new", "type", "t1", "list:p2,p1,/22"},
                {"popular", "type", "t1", "list:p11,p19,/22"},
                {"t_clue", "uid", "u1", "list:p6,/2"},
                {"t_content", "uid", "c1", "list:p2,/7"},
                {"created_at", "topicName", "Morning run", "list:/3"},
                {"view_sum", "topicName", "Morning run", "list:/3"},
                {"classify", "cid", "5", "list:/1"},
                {"report_news_list", "uuid", "r1", "list:/1"},
                {"report_aite_list", "uuid", "r1", "list:/1"},
                {"report_collect_list", null, null, "list:/1"},
                {"news_collect_list", null, null, "list:p16,/2"},
                {"news_oa_collect_list", null, null, "list:/1"},
        };
        for (String[] c : cases) {
            // The first two flags are derived from the id, and page 2 with size 1 is requested.
            // Single-item pages come back, for example p2, the second of recommend's two posts.
            presenter.getNewsList("history".equals(c[0]), "subscribe".equals(c[0]), false, menu(c[0], c[1], c[2]), 2, 1);
            // The menu id serves as the assertion message, so a failure names its case.
            assertEquals(c[0], c[3], next());
        }
    }

    @Test
    public void channelIdFormServesLabelsMatrixAndPlainChannels() {
        // The overload taking a channel id string; recommend with page 1 of size 20 returns both
        // of its posts.
        presenter.getNewsList(false, "recommend", 1, 20);
        assertEquals("list:p1,p2,/2", next());
        presenter.getNewsList(false, "matrix", 3, 1);
        assertEquals("list:g1,g2,/0", next());
        // Page 2 of size 4 covers positions 5 to 8 of c1's seven posts. Only 5 to 7 exist, which
        // gives p5, p6 and p23, as in the full list of the first test.
        presenter.getNewsList(true, "c1", 2, 4);
        assertEquals("list:p5,p6,p23,/7", next());
    }

    @Test
    public void failuresReachTheViewAsNull() {
        // The inputs are an unknown topic type, a t_clue menu without a uid, a subscribe request
        // for page 0, and a host where requests fail. Each must reach the view as null.
        presenter.getNewsList(false, false, false, menu("oa_topic_new", "type", "t99"), 1, 20);
        assertEquals("null", next());
        presenter.getNewsList(false, false, false, menu("t_clue", null, null), 1, 20);
        assertEquals("null", next());
        presenter.getNewsList(false, true, false, menu("c1", null, null), 0, 20);
        assertEquals("null", next());
        // Points the host at an address where requests fail; the next @Before call restores it.
        setHost("http://127.0.0.1:9/");
        presenter.getNewsList(false, "c1", 1, 20);
        assertEquals("null", next());
    }

    @Test
    public void nothingReachesTheViewAfterDetach() throws InterruptedException {
        presenter.getNewsList(false, false, false, menu("c1", null, null), 1, 20);
        // Both requests are started before detaching, so their answers can only arrive after it.
        presenter.like(true, true, false, "p2", "m1");
        presenter.detachView(null);
        // Gives the background requests time to finish, then runs whatever they posted to the main
        // looper; none of it may reach the view.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }

    @Test
    public void likeRecordsVideoLikesOnly() {
        // likes counts likes per post id and lives on the class-wide backend, so it is cleared
        // first.
        backend.likes.clear();
        presenter.like(true, true, false, "p2", "m1");
        assertEquals("like:true", next());
        assertEquals(1, (int) backend.likes.get("p2"));
        // An unknown post id yields a false result.
        presenter.like(true, true, false, "p404", "m1");
        assertEquals("like:false", next());
        // With the second flag false, no result is expected. The list call that follows acts as a
        // marker: its result arriving next shows that the like produced none.
        presenter.like(true, false, false, "p1", "m1");
        presenter.getNewsList(false, "recommend", 1, 20);
        assertEquals("list:p1,p2,/2", next());
        // The backend recorded no like for p1, and no like:true result was delivered.
        assertNull(backend.likes.get("p1"));
        assertFalse(results.contains("like:true"));
    }
}
