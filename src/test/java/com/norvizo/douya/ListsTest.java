/*
 * Drives the mine tab's list screens under Robolectric after logging in as a member, and checks
 * row counts, totals and navigation against seeded data. The static rows helpers count a list's
 * rows from its BaseQuickAdapter data, and more scrolls a list to its end so the screen asks for
 * its next page. Loading is asynchronous, so each step polls a row count or a label with idleUntil
 * rather than asserting at once. The scenarios cover paged income details per type tab, the trend
 * chart's day stepping, rankings, top articles, messages, and article upload with its paged
 * history.
 */
package com.norvizo.douya;

import static com.norvizo.douya.MineTest.findText;
import static com.norvizo.douya.MineTest.text;
import static com.norvizo.douya.MineTest.toast;
import static com.norvizo.douya.WithdrawTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.douya.ui.mainrank.RankActivity;
import com.norvizo.douya.ui.mymessage.MyMessageActivity;
import com.norvizo.douya.ui.newsdetail.NewsDetailActivity;
import com.norvizo.douya.ui.top.TopActivity;
import com.norvizo.douya.ui.trendchart.TrendChartActivity;
import com.norvizo.douya.ui.uploadarticle.SearchArticleActivity;
import com.norvizo.douya.ui.uploadarticle.UploadArticleActivity;
import com.norvizo.douya.ui.uploadhistory.UploadHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The list screens of the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTestSupport {

    /**
     * Looks the list up by id and delegates to the RecyclerView overload.
     */
    static int rows(Activity a, int rvId) {
        return rows(a.findViewById(rvId));
    }

    /**
     * Counts the adapter's data list rather than laid-out children, so rows that are not yet on
     * screen still count; the cast fails with ClassCastException for any adapter that is not a
     * BaseQuickAdapter.
     */
    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Scrolling to the last row is what makes the screen load its next page; callers then wait for
     * the count to grow.
     */
    static void more(Activity a, int rvId) {
        scrollToEnd(a.findViewById(rvId));
    }

    @Test
    public void incomeDetailByTypePaged() {
        loginMember();
        IncomeDetailActivity a = launch(IncomeDetailActivity.class);
        // 20 share bills from the seeded visits: two pages, then the end
        idleUntil(() -> rows(a, R.id.rv_income_detail) == 10, 10_000);
        more(a, R.id.rv_income_detail);
        idleUntil(() -> rows(a, R.id.rv_income_detail) == 20, 10_000);
        // A further scroll after the last page must add nothing; the short idle gives any stray
        // load time to land before the count is checked.
        more(a, R.id.rv_income_detail);
        idleFor(300);
        assertEquals(20, rows(a, R.id.rv_income_detail));
        TabLayout tabs = a.findViewById(R.id.tl_income_detail);
        // Selecting the second type tab reloads the list; the wait is on the total label because
        // it changes only once that type's data has arrived.
        tabs.getTabAt(1).select();
        idleUntil(() -> text(a, R.id.tv_income_detail_total).equals("累计好友贡献: 2.46元"), 10_000);
        // The list now holds that type's 10 rows, replacing the earlier 20 rather than appending
        // to them.
        assertEquals(10, rows(a, R.id.rv_income_detail));
        tabs.getTabAt(2).select();
        idleUntil(() -> text(a, R.id.tv_income_detail_total).equals("累计其他收益: 0.00元"), 10_000);
        assertEquals(0, rows(a, R.id.rv_income_detail));
    }

    @Test
    public void trendRankTopAndMessages() throws Exception {
        loginMember();
        TrendChartActivity t = launch(TrendChartActivity.class);
        // Today's date in the same yyyy-MM-dd pattern the date label is compared with, from the
        // default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        idleUntil(() -> text(t, R.id.tv_trend_chart_total).equals("当日访问 4 次"), 10_000);
        assertEquals(today, text(t, R.id.tv_trend_chart_date));
        // Today is the latest day, so the next-day control is disabled; stepping back one day
        // changes the count from 4 to 6 and enables it.
        assertFalse(t.findViewById(R.id.tv_trend_chart_next).isEnabled());
        t.findViewById(R.id.tv_trend_chart_prev).performClick();
        idleUntil(() -> text(t, R.id.tv_trend_chart_total).equals("当日访问 6 次"), 10_000);
        assertTrue(t.findViewById(R.id.tv_trend_chart_next).isEnabled());

        RankActivity r = launch(RankActivity.class);
        idleUntil(() -> rows(r, R.id.rv_rank) == 3, 10_000);
        // The short idle lets the list bind its row views, which findText searches for the name.
        idleFor(100);
        assertTrue(findText(r.findViewById(R.id.rv_rank), "小豆"));
        ((TabLayout) r.findViewById(R.id.tl_rank)).getTabAt(1).select();
        idleUntil(() -> rows(r, R.id.rv_rank) == 2, 10_000);

        TopActivity top = launch(TopActivity.class);
        idleUntil(() -> rows(top, R.id.rv_top) == 10, 10_000);
        // By the time the top list has loaded, the screen has already set RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        // Idling first makes sure position 0 has a view holder; without one the click below would
        // throw NullPointerException.
        idleFor(100);
        ((RecyclerView) top.findViewById(R.id.rv_top)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent news = shadowOf(top).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getStringExtra("url").contains("/article/"));

        // The current_item extra of 0 opens the messages screen on its first tab, which holds 2
        // messages; the second tab holds none.
        MyMessageActivity m = launch(MyMessageActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyMessageActivity.class).putExtra("current_item", 0));
        idleUntil(() -> rows(m, R.id.rv_my_message) == 2, 10_000);
        idleFor(100);
        assertTrue(findText(m.findViewById(R.id.rv_my_message), "提现说明更新"));
        ((TabLayout) m.findViewById(R.id.tl_my_message)).getTabAt(1).select();
        idleUntil(() -> rows(m, R.id.rv_my_message) == 0, 10_000);
    }

    @Test
    public void uploadArticlesAndPagedHistory() throws Exception {
        loginMember();
        UploadArticleActivity up = launch(UploadArticleActivity.class);
        // With the field empty, the prompt toast appears straight away, while the invalid-link
        // toast needs idling before it shows.
        up.findViewById(R.id.tv_upload_article_confirm).performClick();
        assertEquals("请输入视频链接", toast());
        EditText url = up.findViewById(R.id.et_upload_article_url);
        url.setText("not a link");
        up.findViewById(R.id.tv_upload_article_confirm).performClick();
        idleUntil(() -> "请输入正确的文章链接".equals(toast()), 10_000);
        // Eight uploads in a row; the field clearing is the sign that each was accepted, and the
        // loop waits for it before the next.
        for (int i = 1; i <= 8; i++) {
            url.setText("https://mp.example.com/s/new" + i);
            up.findViewById(R.id.tv_upload_article_confirm).performClick();
            idleUntil(() -> url.getText().length() == 0, 10_000);
        }
        assertEquals("上传成功，请等待审核", toast());
        // Resubmitting the first link is refused as a duplicate.
        url.setText("https://mp.example.com/s/new1");
        up.findViewById(R.id.tv_upload_article_confirm).performClick();
        idleUntil(() -> "该文章已上传过了".equals(toast()), 10_000);

        // The search screen takes a ninth link and finishes itself once the search completes.
        SearchArticleActivity search = launch(SearchArticleActivity.class);
        ((EditText) search.findViewById(R.id.et_search_article)).setText("https://mp.example.com/s/new9");
        search.findViewById(R.id.tv_search_article_search).performClick();
        idleUntil(search::isFinishing, 10_000);

        // 2 seeded + 9 uploaded: two pages
        up.findViewById(R.id.tv_action_bar_right).performClick();
        // The action bar's right button started the history screen; launchNext brings up that
        // started activity.
        Activity h = launchNext(up);
        assertEquals(UploadHistoryActivity.class, h.getClass());
        // The history screen hides its own right action bar button.
        assertTrue(h.findViewById(R.id.tv_action_bar_right).getVisibility() != View.VISIBLE);
        // Eleven entries make one full page of 10 followed by a second page of 1.
        idleUntil(() -> rows(h, R.id.rv_upload_history) == 10, 10_000);
        more(h, R.id.rv_upload_history);
        idleUntil(() -> rows(h, R.id.rv_upload_history) == 11, 10_000);
    }
}
