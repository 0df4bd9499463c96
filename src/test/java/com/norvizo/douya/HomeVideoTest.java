/*
 * Exercises MainActivity's home video tab against the local ApiServer: channel tabs, paged feeds
 * with ads mixed in, and inline play in the shared AliyunVodPlayerView. It also covers the detail
 * screen handing its seek back, sharing, and the poster dialog. main logs in when asked, launches
 * MainActivity and waits for five tabs and a filled feed. feed, rows and row reach the current
 * page's RecyclerView, its data and its laid-out row views. reseed rewrites seed.json and restarts
 * the server, while serverGet and playsToday read the server's state back. allowClick resets
 * FastClickUtil's last tap so taps in quick succession get through, and advance moves the paused
 * looper's clock for timed player events.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.dialog.SelectShareDialogFragment;
import com.norvizo.douya.dialog.SharePriceDialogFragment;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.ui.commonweb.CommonWebActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.mainhome.ActivityDialogFragment;
import com.norvizo.douya.ui.mainhomevideo.HomeVideoFragment;
import com.norvizo.douya.ui.mainhomevideopager.VideoAdapter;
import com.norvizo.douya.ui.videodetail.VideoDetailAcivity;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;
import com.norvizo.douya.widget.aliyun.util.FastClickUtil;
import com.norvizo.douya.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import server.ApiServer;

/** The home video tab of MainActivity: feeds, inline play, detail, share and the poster dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest extends AppTestSupport {

    // ------------------------------------------------------------------ helpers

    /** Restarts the server replacement with an edited seed.json. */
    static ApiServer reseed(ApiServer old, UnaryOperator<String> edit) throws Exception {
        // The path is relative, so it resolves against the working directory of the test run.
        File src = new File("stubs/server/seed.json");
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        // The whole seed is read as UTF-8, edited as one string and written to a temp file that is
        // deleted when the JVM exits.
        Files.write(f.toPath(), edit.apply(new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8));
        // The old server is stopped first. The new one starts on port 0, so a free port is chosen,
        // and base_url is re-pointed at it.
        old.stop();
        System.setProperty("douya.server.seed", f.getPath());
        try {
            ApiServer s = ApiServer.start(0);
            System.setProperty("douya.base_url", s.baseUrl());
            return s;
        } finally {
            // The property is cleared in finally, so later starts use the default seed even if
            // this start throws.
            System.clearProperty("douya.server.seed");
        }
    }

    /**
     * The path is appended to baseUrl unchanged, as in api/ranking_list?type=2&page=1. The body
     * must parse as a JSON object, or getAsJsonObject throws.
     */
    static JsonObject serverGet(ApiServer s, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies 4 KB at a time until read returns -1 at end of stream.
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    /** A fragment of the type anywhere in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first search: a match at this level wins before any child is searched, and child
        // managers are searched only for added fragments.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T t = find(f.getChildFragmentManager(), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View findText(View v, String text) {
        // contentEquals compares the CharSequence directly, so a TextView holding spanned text
        // still matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row view at an adapter position, laying the list out if needed. */
    static View row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // An unbound holder gets a scroll and a forced 720×1280 measure and layout. This binds the
        // row at pos without waiting for a frame; if it is still unbound, the assertion fails with
        // the position.
        if (h == null) {
            rv.scrollToPosition(pos);
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
            h = rv.findViewHolderForAdapterPosition(pos);
        }
        assertNotNull("row " + pos, h);
        return h.itemView;
    }

    static void clickIn(RecyclerView rv, int pos, int id) {
        row(rv, pos).findViewById(id).performClick();
        // Idles 100 ms so any work the tap posted runs before the caller checks.
        idleFor(100);
    }

    private static void allowClick() throws Exception {
        Field f = FastClickUtil.class.getDeclaredField("sLastClickTime");
        f.setAccessible(true);
        // Sets the private static sLastClickTime to -1, so the next tap is measured against -1
        // instead of the previous tap's time. The field name must match FastClickUtil.
        f.setLong(null, -1);
    }

    private static void advance(long ms) {
        // Advances the paused looper's clock by ms and runs the tasks due in that span, such as
        // the player's progress and completion.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private HomeVideoFragment home(MainActivity a) {
        return find(a.getSupportFragmentManager(), HomeVideoFragment.class);
    }

    private TabLayout tabs(MainActivity a) {
        return home(a).getView().findViewById(R.id.tabLayout);
    }

    /** The RecyclerView of the feed page shown now. */
    private RecyclerView feed(MainActivity a) {
        ViewPager vp = home(a).getView().findViewById(R.id.viewPager);
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        return page.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<VideosBean.CommonBean> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<VideosBean.CommonBean, ?>) rv.getAdapter()).getData();
    }

    private static List<Integer> adPositions(List<VideosBean.CommonBean> rows) {
        List<Integer> l = new ArrayList<>();
        // Indices of ad rows in the data. For 10 videos with an ad after the 3rd and then after
        // every 5, this is [3, 9].
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getItemType() == VideoAdapter.TYPE_AD) l.add(i);
        return l;
    }

    private MainActivity main(boolean login) {
        if (login) loginMember();
        MainActivity a = launch(MainActivity.class);
        // Five tabs mean the channels loaded; the feed is then awaited so callers start with rows.
        idleUntil(() -> tabs(a).getTabCount() == 5, 10_000);
        RecyclerView rv = feed(a);
        idleUntil(() -> rows(rv).size() > 0, 10_000);
        return a;
    }

    private static AliyunVodPlayerView player(MainActivity a) {
        return a.getPlayerHelper().getPlayerView();
    }

    /** Taps a row's player area and waits until the shared player plays there. */
    private void playInline(MainActivity a, RecyclerView rv, int pos) throws Exception {
        allowClick();
        clickIn(rv, pos, R.id.player_view_container);
        // The shared player shows 暂停 once it is playing, so this wait covers the auth request and
        // prepare.
        idleUntil(() -> findText(player(a), "暂停") != null, 10_000);
    }

    // ------------------------------------------------------------------ feeds

    @Test
    public void channelTabsAndFeedPagesToTheEndWithAds() {
        MainActivity a = main(true);
        TabLayout tl = tabs(a);
        String[] names = {"推荐", "搞笑", "美食", "生活", "资讯"};
        for (int i = 0; i < names.length; i++) {
            TextView t = tl.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title);
            assertEquals(names[i], t.getText().toString());
        }
        RecyclerView rv = feed(a);
        // drop-down refresh: 10 videos, ads after the 3rd and then after every 5 (seed: home 3 / 5)
        assertEquals(12, rows(rv).size());
        assertEquals(Arrays.asList(3, 9), adPositions(rows(rv)));
        assertEquals(rows(rv).get(0).getTitle(),
                ((TextView) row(rv, 0).findViewById(R.id.tv_article_list_title)).getText().toString());
        // scrolling to the end loads page 1 and page 2 (4 videos, the end), the ad spacing carried on
        for (int n = 0; n < 10 && rows(rv).size() < 29; n++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            idleFor(300);
        }
        assertEquals(29, rows(rv).size());
        assertEquals(Arrays.asList(3, 9, 15, 21, 27), adPositions(rows(rv)));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // One more scroll at the end leaves 29: page 2 was short, so load-more has finished.
        idleFor(300);
        assertEquals(29, rows(rv).size());

        // the 资讯 channel has no videos: its feed shows the empty view
        tl.getTabAt(4).select();
        idleFor(500);
        RecyclerView empty = feed(a);
        // The adapter's only item is the empty view, so row 0 reports EMPTY_VIEW while the data
        // stays empty.
        idleUntil(() -> empty.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW, 5_000);
        assertEquals(0, rows(empty).size());
    }

    @Test
    public void channelErrorRetryAndEmpty() throws Exception {
        // The regex empties the seed's channels array, so the first load finds no channels and
        // shows the 暂无数据 view.
        server = reseed(server, s -> s.replaceFirst("\"channels\": \\[[^\\]]*\\]", "\"channels\": []"));
        MainActivity a = launch(MainActivity.class);
        View root = home(a).getView();
        idleUntil(() -> findText(root, "暂无数据") != null && findText(root, "暂无数据").isShown(), 10_000);
        // the server goes away: retry shows the error view
        server.stop();
        findText(root, "暂无数据").performClick();
        // With the server stopped, tapping the empty view retries, fails and shows the error view
        // while the content stays INVISIBLE.
        idleUntil(() -> findText(root, "加载失败，点击重试").isShown(), 10_000);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ll_home_content).getVisibility());
        // back again: tapping the error view loads the channels
        server = ApiServer.start(0);
        // The restarted server uses the default seed on a new port, so base_url must be pointed at
        // it again.
        System.setProperty("douya.base_url", server.baseUrl());
        findText(root, "加载失败，点击重试").performClick();
        idleUntil(() -> tabs(a).getTabCount() == 5, 10_000);
        assertTrue(root.findViewById(R.id.ll_home_content).isShown());

        // a feed whose pull fails keeps its rows and stops refreshing
        RecyclerView rv = feed(a);
        idleUntil(() -> rows(rv).size() > 0, 10_000);
        int before = rows(rv).size();
        View v = rv;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        SmartRefreshLayout srl = (SmartRefreshLayout) v;
        server.stop();
        srl.autoRefresh();
        idleFor(1_000);
        // autoRefresh pulls from the stopped server. The 3 s advance lets the header finish, so
        // the state returns to None and the old rows are kept.
        advance(3_000);
        assertEquals(RefreshState.None, srl.getState());
        assertEquals(before, rows(rv).size());
    }

    // ------------------------------------------------------------------ inline play

    @Test
    public void inlinePlayFollowsRowReplaysAndDetaches() throws Exception {
        MainActivity a = main(true);
        RecyclerView rv = feed(a);
        VideosBean.CommonBean first = rows(rv).get(0);
        playInline(a, rv, 0);
        assertEquals(View.VISIBLE, player(a).getVisibility());
        // The follow helper's target is the tapped row.
        assertEquals(0, a.getListFollowHelper().getTargetPosition());
        assertNotNull(first.getPlay_auth());
        assertNotNull(findText(player(a), first.getTitle()));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.ll_article_player_info).getVisibility());
        // While playing, the row swaps its list info for the player info.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.ll_article_list_info).getVisibility());

        // the stand-in's video lasts 15 s: completion shows replay
        advance(16_000);
        assertTrue(findText(player(a), "重播").getVisibility() == View.VISIBLE);

        // another tab of MainActivity: the player detaches and the row is restored
        ((RadioButton) a.findViewById(R.id.rb_main_task)).performClick();
        idleFor(200);
        // Switching MainActivity's bottom tab hides the player, detaches the helper and restores
        // the row's list info.
        assertEquals(View.GONE, player(a).getVisibility());
        assertFalse(a.getListFollowHelper().isAttached());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.ll_article_list_info).getVisibility());
        ((RadioButton) a.findViewById(R.id.rb_main_video)).performClick();
        idleFor(200);

        // another channel tab: detached too
        playInline(a, rv, 1);
        tabs(a).getTabAt(1).select();
        idleFor(300);
        assertFalse(a.getListFollowHelper().isAttached());
        assertEquals(View.GONE, player(a).getVisibility());
        tabs(a).getTabAt(0).select();
        idleFor(300);

        // the row scrolls out of the list: detached
        playInline(a, rv, 0);
        // Scrolling to the last row moves row 0 out of the list, which detaches the player.
        rv.scrollToPosition(rows(rv).size() - 1);
        idleFor(300);
        assertFalse(a.getListFollowHelper().isAttached());

        // a tap attaches and a channel change detaches before the move posted by the attach runs
        allowClick();
        row(rv, 0).findViewById(R.id.player_view_container).performClick();
        // The tap attaches at once, but the move to the row is posted. Selecting another channel
        // before the looper runs detaches first, and the posted move must not attach again.
        tabs(a).getTabAt(1).select();
        idleFor(300);
        assertFalse(a.getListFollowHelper().isAttached());
        tabs(a).getTabAt(0).select();
        idleFor(300);

        // the pager makes a page's view anew: a row of another page goes on playing, and one tap
        // in the new view asks the server once for the video's auth
        FragmentManager fm = home(a).getChildFragmentManager();
        Fragment shown = page(fm, 0), other = page(fm, 1);
        playInline(a, rv, 0);
        // Detaching a page that is not playing leaves the player attached to the shown page.
        fm.beginTransaction().detach(other).commitNow();
        assertTrue(a.getListFollowHelper().isAttached());
        fm.beginTransaction().attach(other).commitNow();
        // Detaching and attaching the shown page makes it build a new view and a new RecyclerView,
        // which feed then returns.
        fm.beginTransaction().detach(shown).commitNow();
        fm.beginTransaction().attach(shown).commitNow();
        RecyclerView remade = feed(a);
        idleUntil(() -> rows(remade).size() > 0, 10_000);
        int plays = playsToday();
        playInline(a, remade, 0);
        idleFor(300);
        // One tap in the remade view must raise the server's count by exactly one, so only one
        // auth request is sent per tap.
        assertEquals(plays + 1, playsToday());
    }

    /** The feed page of the channel. */
    private static Fragment page(FragmentManager fm, int channelId) {
        for (Fragment f : fm.getFragments()) {
            // Pages are told apart by their channel_id argument; -1 stands for a page that has
            // none.
            if (f.getArguments() != null && f.getArguments().getInt("channel_id", -1) == channelId) return f;
        }
        throw new AssertionError("no page " + channelId);
    }

    /** Videos the logged-in member started today, as the server replacement counts them. */
    private int playsToday() throws Exception {
        Field f = ApiServer.class.getDeclaredField("st");
        f.setAccessible(true);
        Object st = f.get(server);
        java.lang.reflect.Method session = st.getClass().getDeclaredMethod("session", String.class);
        session.setAccessible(true);
        // Looks up the account through the server's private session method with the app's current
        // token, then asks playsToday for that account.
        Object account = session.invoke(st, LoginUtils.getToken());
        java.lang.reflect.Method plays = st.getClass().getDeclaredMethod("playsToday", account.getClass());
        plays.setAccessible(true);
        return (int) plays.invoke(st, account);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void rowOpensDetailAndBackResumesFeedThere() throws Exception {
        MainActivity a = main(true);
        RecyclerView rv = feed(a);
        VideosBean.CommonBean first = rows(rv).get(0);
        playInline(a, rv, 0);
        // 3 s of clock gives a seek of at least 2.5 s, which leaves slack for start-up.
        advance(3_000);
        int seekBefore = player(a).getSeek();
        assertTrue(seekBefore >= 2_500);

        row(rv, 0).performClick();
        Intent toDetail = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailAcivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail intent carries the row's id under PARAM_ARTICLE_ID.
        assertEquals(first.getId(), toDetail.getIntExtra(VideoDetailAcivity.PARAM_ARTICLE_ID, -1));
        VideoDetailAcivity d = launch(VideoDetailAcivity.class, toDetail);
        RecyclerView related = d.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(related).size() > 0, 10_000);
        assertEquals(first.getTitle(), ((TextView) d.findViewById(R.id.tv_video_title)).getText().toString());
        // The related list never repeats the opened video.
        for (VideosBean.CommonBean r : rows(related)) assertTrue(r.getId() != first.getId());
        AliyunVodPlayerView dp = d.findViewById(R.id.video_view);
        idleUntil(() -> findText(dp, "暂停") != null, 10_000);
        // The detail player continues from the feed's position instead of starting over.
        assertTrue(dp.getSeek() >= seekBefore);
        advance(2_000);

        d.onBackPressed();
        Intent result = shadowOf(d).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        int seek = result.getIntExtra("SEEK", -1);
        // Back returns RESULT_OK with a SEEK extra; after the 2 s advance, SEEK is at least 1.5 s
        // past seekBefore.
        assertTrue(seek >= seekBefore + 1_500);
        // Hands the result to MainActivity as the system would, and the feed player takes the
        // returned seek exactly.
        shadowOf(a).receiveResult(toDetail, Activity.RESULT_OK, result);
        assertEquals(seek, player(a).getSeek());
        // a detail closed without a result leaves the feed as it is
        row(rv, 2).performClick();
        // A cancelled result with null data leaves the target on row 0.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(0, a.getListFollowHelper().getTargetPosition());

        // a detail opened from another row: back moves the player to that row, at the returned seek
        row(rv, 1).performClick();
        Intent toDetail2 = shadowOf(a).getNextStartedActivity();
        VideoDetailAcivity d2 = launch(VideoDetailAcivity.class, toDetail2);
        AliyunVodPlayerView dp2 = d2.findViewById(R.id.video_view);
        idleUntil(() -> findText(dp2, "暂停") != null, 10_000);
        advance(4_000);
        d2.onBackPressed();
        int seek2 = shadowOf(d2).getResultIntent().getIntExtra("SEEK", -1);
        shadowOf(a).receiveResult(toDetail2, Activity.RESULT_OK, shadowOf(d2).getResultIntent());
        // Back from the detail of row 1 moves the target to row 1 and resumes play there, at or
        // past the returned seek.
        idleUntil(() -> a.getListFollowHelper().getTargetPosition() == 1 && findText(player(a), "暂停") != null, 10_000);
        assertTrue(player(a).getSeek() >= seek2);
    }

    // ------------------------------------------------------------------ share

    @Test
    public void shareGatesOnLoginThenSharesTheRowsArticle() throws Exception {
        MainActivity out = main(false);
        RecyclerView rv0 = feed(out);
        clickIn(rv0, 0, R.id.btn_wechat_share);
        // Logged out, the share button opens LoginActivity instead of a share sheet.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        MainActivity a = main(true);
        RecyclerView rv = feed(a);
        VideosBean.CommonBean second = rows(rv).get(1);
        clickIn(rv, 1, R.id.ibtn_article_share);
        SharePriceDialogFragment sheet = find(a.getSupportFragmentManager(), SharePriceDialogFragment.class);
        assertNotNull(sheet);
        // WeChat is picked from the price sheet; since the server offers share texts, a chooser
        // follows.
        sheet.getDialog().findViewById(R.id.tv_share_wechat).performClick();
        // the server offers other texts: the chooser, then WeChat (stand-in) answers through WXEntryActivity
        idleUntil(() -> find(a.getSupportFragmentManager(), SelectShareDialogFragment.class) != null, 10_000);
        SelectShareDialogFragment chooser = find(a.getSupportFragmentManager(), SelectShareDialogFragment.class);
        RecyclerView options = chooser.getDialog().findViewById(R.id.recycler_view);
        // The chooser lists the two texts the seed provides.
        assertEquals(2, options.getAdapter().getItemCount());
        row(options, 0).findViewById(R.id.item_btn_share).performClick();
        idleUntil(() -> {
            // peekNextStartedActivity leaves the intent in place, so polling does not consume it.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && WXEntryActivity.class.getName().equals(i.getComponent().getClassName());
        }, 15_000);
        // articleShare was asked for that row's article: the most shared one now
        JsonArray top = serverGet(server, "api/ranking_list?type=2&page=1").getAsJsonArray("data");
        // The ranking now puts the second row's article first with one share, so articleShare was
        // sent for that row and not for row 0.
        assertEquals(second.getId(), top.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, top.get(0).getAsJsonObject().get("share_times").getAsInt());

        // Moments while no offered app is installed: the third-app dialog instead
        clickIn(rv, 0, R.id.btn_wechat_moments_share);
        idleUntil(() -> find(a.getSupportFragmentManager(), SelectShareDialogFragment.class) != null
                && find(a.getSupportFragmentManager(), SelectShareDialogFragment.class).getDialog() != null, 10_000);
        chooser = find(a.getSupportFragmentManager(), SelectShareDialogFragment.class);
        // Picking the second text for Moments ends in ThirdAppDialogFragment, because no offered
        // app is installed.
        row(chooser.getDialog().findViewById(R.id.recycler_view), 1)
                .findViewById(R.id.item_btn_share).performClick();
        idleUntil(() -> find(a.getSupportFragmentManager(), ThirdAppDialogFragment.class) != null, 10_000);
        DialogFragment third = find(a.getSupportFragmentManager(), ThirdAppDialogFragment.class);
        assertNotNull(findText(third.getDialog().getWindow().getDecorView(), "分享到朋友圈"));
    }

    // ------------------------------------------------------------------ poster dialog

    @Test
    public void posterDialogOpensTeamTab() {
        MainActivity a = main(true);
        ActivityDialogFragment poster = find(a.getSupportFragmentManager(), ActivityDialogFragment.class);
        assertNotNull(poster);
        // Tapping the poster image switches MainActivity to the team tab and dismisses the dialog.
        poster.getDialog().findViewById(R.id.iv_poster).performClick();
        idleFor(200);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_main_team_member)).isChecked());
        assertNull(find(a.getSupportFragmentManager(), ActivityDialogFragment.class));
    }

    @Test
    public void posterDialogOpensItsUrlOrCloses() throws Exception {
        // Gives the poster a url and the 1001 code in place of the 1006 entry, so tapping it opens
        // the web screen.
        server = reseed(server, s -> s.replace("\"url\": \"\", \"activity_code\": \"1006\"",
                "\"url\": \"h5/summer\", \"activity_code\": \"1001\""));
        MainActivity a = main(false);
        ActivityDialogFragment poster = find(a.getSupportFragmentManager(), ActivityDialogFragment.class);
        poster.getDialog().findViewById(R.id.iv_close).performClick();
        idleFor(200);
        assertNull(find(a.getSupportFragmentManager(), ActivityDialogFragment.class));
        // The close button dismisses the dialog and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        MainActivity b = main(false);
        find(b.getSupportFragmentManager(), ActivityDialogFragment.class).getDialog()
                .findViewById(R.id.iv_poster).performClick();
        idleFor(200);
        Intent web = shadowOf(b).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra is the seed's relative url joined onto the server's baseUrl.
        assertEquals(server.baseUrl() + "h5/summer", web.getStringExtra("url"));
    }
}
