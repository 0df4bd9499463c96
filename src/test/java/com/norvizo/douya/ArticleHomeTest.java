/*
 * Hosts HomeFragment and VideoFragment in a bare SupportActivity and checks their channel tabs,
 * article lists, read marks and the screens their buttons open; it then exercises SearchActivity's
 * keyword history and result paging. host loads a fragment and waits for its tabs. list takes the
 * ViewPager's current page, reaches its RecyclerView and waits for rows. rows reads the adapter's
 * data, and next names the activity started last. Counts such as six articles or fourteen videos
 * come from the ApiServer seed that AppTestSupport starts for each test. Read marks and search
 * history stay in the app's local storage across the screens opened within one test.
 */
package com.norvizo.douya;

import static com.norvizo.douya.HomeVideoTest.find;
import static com.norvizo.douya.HomeVideoTest.findText;
import static com.norvizo.douya.HomeVideoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.mainhome.HomeFragment;
import com.norvizo.douya.ui.mainvideo.VideoFragment;
import com.norvizo.douya.ui.newsdetail.NewsDetailActivity;
import com.norvizo.douya.ui.search.SearchActivity;
import com.norvizo.douya.ui.signin.SignInActivity;
import com.norvizo.douya.ui.top.TopActivity;
import com.norvizo.douya.ui.uploadarticle.UploadArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/** The article home fragments (hosted here), their article lists, search and the news detail. */
@RunWith(RobolectricTestRunner.class)
public class ArticleHomeTest extends AppTestSupport {

    /** A plain host for the fragments that no screen of the app hosts. */
    public static class Host extends SupportActivity {
        /**
         * The theme is set before super.onCreate so the fragments inflate with the app theme.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // The container takes fl_main_container's id because host loads fragments into that
            // id.
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.fl_main_container);
            setContentView(content);
        }
    }

    /**
     * Launches a new Host on every call and loads the fragment as its only root. The wait needs a
     * tabLayout in the fragment's view and returns once the channel tabs exist, which means the
     * channels have loaded.
     */
    private Host host(Fragment f) {
        Host h = launch(Host.class);
        h.loadMultipleRootFragment(R.id.fl_main_container, 0, (ISupportFragment) f);
        idleUntil(() -> ((TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabCount() > 0, 10_000);
        return h;
    }

    private static RecyclerView list(Fragment f) {
        ViewPager vp = f.getView().findViewById(R.id.viewPager);
        // Asks the pager's adapter for the fragment at the current item, to reach the page
        // actually shown rather than any page.
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        // Waits up to 10 s for the first page of rows, so callers always receive a filled list or
        // a failed test.
        idleUntil(() -> rows(rv).size() > 0, 10_000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<ArticleListBean.ListBean> rows(RecyclerView rv) {
        // Unchecked cast: the adapter must be a BaseQuickAdapter holding ArticleListBean.ListBean
        // rows, or the first element access fails.
        return ((BaseQuickAdapter<ArticleListBean.ListBean, ?>) rv.getAdapter()).getData();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Robolectric's getNextStartedActivity removes the intent it returns. Each start is
        // therefore reported once, and the result is null when nothing new was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    // ------------------------------------------------------------------ home fragments, news detail

    @Test
    public void homeFragmentListsArticlesMarksReadAndOpensDetail() throws Exception {
        // Logs in first; the banner and the upload and sign-in buttons behave differently for a
        // logged-out user, as the next test shows.
        loginMember();
        HomeFragment home = HomeFragment.newInstance();
        Host h = host(home);
        TabLayout tl = home.getView().findViewById(R.id.tabLayout);
        assertEquals(5, tl.getTabCount());
        assertEquals("推荐", ((TextView) tl.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        // The banner becomes visible only for a logged-in user; the logged-out test below expects
        // GONE.
        idleUntil(() -> home.getView().findViewById(R.id.banner).getVisibility() == View.VISIBLE, 10_000);

        RecyclerView rv = list(home);
        // Of the seeded items, only the six of type 1 appear in this list.
        assertEquals(6, rows(rv).size());                       // the six articles (type 1)
        ArticleListBean.ListBean first = rows(rv).get(0);
        assertFalse(first.isRead());
        // One tap starts NewsDetailActivity with the row's id as article_id, and it also sets the
        // bean's read flag in place, as the asserts after it show.
        row(rv, 0).performClick();
        Intent detail = shadowOf(h).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), detail.getIntExtra("article_id", -1));
        assertTrue(first.isRead());

        // the detail screen loads the article's url
        NewsDetailActivity news = launch(NewsDetailActivity.class, detail);
        // The detail screen's WebView loaded the row's jumpUrl, which proves the id was resolved
        // back to the article.
        assertEquals(first.getJumpUrl(), shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());

        // the read mark is kept in SQLite: a new list shows the row read
        HomeFragment again = HomeFragment.newInstance();
        // A new fragment fetches the list again from the server. Only the tapped id comes back
        // read, so the mark is stored locally and applied to the fresh data.
        host(again);
        RecyclerView rv2 = list(again);
        for (ArticleListBean.ListBean b : rows(rv2)) assertEquals(b.getId() == first.getId(), b.isRead());

        // the buttons
        int[] ids = {R.id.tv_home_top, R.id.tv_home_search, R.id.cl_home_upload, R.id.tv_home_sign_in};
        Class<?>[] screens = {TopActivity.class, SearchActivity.class, UploadArticleActivity.class, SignInActivity.class};
        // Each button is pressed in turn and compared with the screen it should start. next
        // consumes each intent, so an earlier start cannot satisfy a later check.
        for (int i = 0; i < ids.length; i++) {
            home.getView().findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(h));
        }
    }

    @Test
    public void loggedOutHomeHasNoBannerAndGatesUpload() {
        // There is no login here, so the same fragment shows its logged-out state.
        HomeFragment home = HomeFragment.newInstance();
        Host h = host(home);
        list(home);
        assertEquals(View.GONE, home.getView().findViewById(R.id.banner).getVisibility());
        // Upload and sign-in both send a logged-out user to LoginActivity instead of their own
        // screens.
        home.getView().findViewById(R.id.cl_home_upload).performClick();
        assertEquals(LoginActivity.class.getName(), next(h));
        home.getView().findViewById(R.id.tv_home_sign_in).performClick();
        assertEquals(LoginActivity.class.getName(), next(h));
    }

    @Test
    public void videoFragmentListsVideosPagedWithoutReadMarks() {
        loginMember();
        VideoFragment video = new VideoFragment();
        Host h = host(video);
        assertEquals(5, ((TabLayout) video.getView().findViewById(R.id.tabLayout)).getTabCount());
        RecyclerView rv = list(video);
        // The first page holds 10 videos.
        assertEquals(10, rows(rv).size());
        // Scrolls to the end up to five times, idling 300 ms after each scroll so load-more can
        // fetch; the loop stops once all 14 rows are in. Page 1 gives 10 and page 2 gives 4, for
        // 14.
        for (int n = 0; n < 5 && rows(rv).size() < 14; n++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            idleFor(300);
        }
        assertEquals(14, rows(rv).size());                      // all 14 videos, page 2 the last
        row(rv, 0).performClick();
        assertEquals(NewsDetailActivity.class.getName(), next(h));
        // The tap opened the detail but left isRead false, because this list keeps no read marks.
        assertFalse(rows(rv).get(0).isRead());                  // page type 102 keeps no read marks
        video.getView().findViewById(R.id.tv_home_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(h));
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchKeepsHistoryPagesResultsOpensAndClears() throws Exception {
        SearchActivity s = launch(SearchActivity.class);
        View search = s.findViewById(R.id.tv_search_search_keyword);
        ((EditText) s.findViewById(R.id.et_search_keyword)).setText(" 小 ");
        search.performClick();
        RecyclerView results = s.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(results).size() > 0, 10_000);
        assertEquals(9, rows(results).size());                  // nine titles or authors hold 小
        // Scrolling to the end asks for page 2; the count staying at 9 after 500 ms shows the
        // empty page ended paging.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        idleFor(500);
        assertEquals(9, rows(results).size());                  // page 2 is empty: the end
        ArticleListBean.ListBean hit = rows(results).get(0);
        row(results, 0).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // A search result passes the article's jumpUrl as the url extra, while the home list
        // passes article_id.
        assertEquals(hit.getJumpUrl(), open.getStringExtra("url"));

        // the keyword is kept: a new search screen lists it; a tap searches it again
        SearchActivity s2 = launch(SearchActivity.class);
        RecyclerView history = s2.findViewById(R.id.rv_search_history);
        // A new SearchActivity lists exactly one history entry, so the keyword was saved once,
        // trimmed.
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("小", ((TextView) row(history, 0).findViewById(R.id.tv_search_history_keyword)).getText().toString());
        // Tapping the history row runs the search again, which refills the results to the same 9
        // rows.
        row(history, 0).performClick();
        RecyclerView results2 = s2.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(results2).size() == 9, 10_000);

        // clearing the keyword empties the results; clearing history is kept too
        s2.findViewById(R.id.iv_search_clear_keyword).performClick();
        // Clearing the keyword empties the results at once, without a server round trip.
        assertEquals(0, rows(results2).size());
        s2.findViewById(R.id.tv_search_history_clear).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        SearchActivity s3 = launch(SearchActivity.class);
        // A third screen also shows no history and hides the clear button, so the clearing was
        // saved, not just removed from the view.
        assertEquals(0, ((RecyclerView) s3.findViewById(R.id.rv_search_history)).getAdapter().getItemCount());
        assertEquals(View.GONE, s3.findViewById(R.id.tv_search_history_clear).getVisibility());
    }
}
