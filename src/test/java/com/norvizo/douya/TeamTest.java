/*
 * Exercises the team screens under Robolectric against the local API server: the agency and member
 * tabs, the invite actions, the contribution preview, the member lists and the floating player
 * overlay. reseed restarts the server on an edited copy of the seed file and repoints the app's
 * base URL through a system property; bigTeam uses it to add twelve accounts, which drives the
 * larger counts and paging checks. The tests find fragments with fragment, read rows through
 * BaseQuickAdapter data, page lists with pageUntil and take started activities from the shadow
 * queue with started. After any reseed, the login has to be repeated against the restarted server.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvizo.douya.dialog.CommonDialogFragment2;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.ui.agencycontributionpreview.ContributionPreviewActivity;
import com.norvizo.douya.ui.agencycontributionpreview.ContributionPreviewPageFragment1;
import com.norvizo.douya.ui.agencycontributionpreview.ContributionPreviewPageFragment2;
import com.norvizo.douya.ui.agencymemberlist.MemberListActivity;
import com.norvizo.douya.ui.agencymymember.MyMemberDetailActivity;
import com.norvizo.douya.ui.agencymymember.MyMemberDetailFragment;
import com.norvizo.douya.ui.disabledmembers.DisabledMemberListActivity;
import com.norvizo.douya.ui.invite.InviteActivity;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.mainteamagency.TeamAgencyFragment;
import com.norvizo.douya.ui.mainteammember.TeamMemberFragment;
import com.norvizo.douya.ui.mainteammember2.TeamTabFragment;
import com.norvizo.douya.ui.videodrag.VideoDragService;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;
import com.norvizo.douya.widget.calendar.DateRangeDialogFragment;

import com.norvizo.douya.widget.aliyun.util.FastClickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Consumer;

import server.ApiServer;

/**
 * The team screens against the API server replacement: the agency and member team tabs, invites,
 * the contribution preview, the member lists and the floating player.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest extends AppTestSupport {

    /** A plain activity hosting the second member team tab (nothing in the app hosts it). */
    public static class TeamTabHost extends AppCompatActivity {
        /**
         * Sets the app theme before super.onCreate so the AppCompat views in the fragment inflate
         * with their attributes.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // On recreation the fragment manager restores TeamTabFragment itself, so it is added
            // only on a fresh start. commitNow makes the fragment's view exist as soon as launch
            // returns.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TeamTabFragment()).commitNow();
            }
        }
    }

    /** Restarts the server on a changed copy of its seed. */
    private void reseed(Consumer<JsonObject> change) throws Exception {
        // Reads the checked-in seed relative to the working directory, so the tests must run from
        // the project root.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        // The edited seed goes to a temporary file that is deleted when the JVM exits.
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The seed path is set only around ApiServer.start and cleared in finally, even if start
        // throws, so later starts see no seed override.
        System.setProperty("douya.server.seed", f.getPath());
        try {
            // Port 0 lets the server take any free port; the app is then pointed at the new base
            // URL, because the old one has gone.
            server = ApiServer.start(0);
        } finally {
            System.clearProperty("douya.server.seed");
        }
        System.setProperty("douya.base_url", server.baseUrl());
    }

    /** Twelve more members of the agency, all new today, apprentices of member 2 and disabled. */
    private void bigTeam() throws Exception {
        // The twelve accounts raise the counts used below. The agency grows from 5 to 17 members.
        // Member 2 goes from 4 friends to 16 and from 3 apprentices to 15. Members new today
        // become 13, and so do the disabled members.
        reseed(seed -> {
            JsonArray accounts = seed.getAsJsonArray("accounts");
            for (int i = 0; i < 12; i++) {
                JsonObject a = new JsonObject();
                // Ids run 100 to 111, numbers 200100 to 200111, and invite codes BT0 to BT11, so
                // none of them clash with seeded accounts.
                a.addProperty("id", 100 + i);
                a.addProperty("type", 2);
                a.addProperty("name", "成员" + i);
                a.addProperty("no", String.valueOf(200100 + i));
                a.addProperty("invite_code", "BT" + i);
                a.addProperty("agency_id", 1);
                a.addProperty("master_id", 2);
                a.addProperty("created_days_ago", 0);
                a.addProperty("disabled", true);
                accounts.add(a);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Checks only the manager's own fragments, not their children, unlike TaskTest.find.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T f = fragment(a.getSupportFragmentManager(), type);
        // Fails with the class name when the fragment is absent, so callers can use the result
        // without a null check.
        assertNotNull("no " + type.getSimpleName(), f);
        return f;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView rv) {
        // Counts data items only; load-more footers and headers are not included, unlike
        // getItemCount.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The item view at an adapter position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // The 100 ms idle gives the list a layout pass after the scroll, so the holder at that
        // position is bound.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** Scrolls to the end (the load-more row asks for the next page) until the list has n rows. */
    private static void pageUntil(RecyclerView rv, int n) {
        idleUntil(() -> {
            // The last item is the load-more footer while more pages remain; bringing it into view
            // is what requests the next page.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows(rv) == n;
        }, 15_000);
        // After the target count is reached, a further idle and a second check make a page beyond
        // n fail instead of passing unnoticed.
        idleFor(300);
        assertEquals(n, rows(rv));
    }

    /** The next started activity of the given type, skipping others that were started before it. */
    private static Intent started(Activity from, Class<?> type) {
        // Each call takes an intent off the activity's queue, so any non-matching intents before
        // the match are dropped; throws if none match.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private static View withText(View v, String text) {
        // Depth-first search of the view tree for a TextView whose text equals the given string;
        // returns the first match or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void clickBanner(View root) {
        // The banner's first child is taken to be its ViewPager; the page view for the current
        // item is clicked directly.
        ViewPager vp = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        ((View) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).performClick();
        idleFor(100);
    }

    // ------------------------------------------------------------------ agency team tab

    @Test
    public void agencyTeamTab() throws Exception {
        loginAgency();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_team_agency).performClick();
        View root = fragment(main, TeamAgencyFragment.class).getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Waits for five rows and the matching member count; the later assertions read values the
        // same answer filled in.
        idleUntil(() -> rows(rv) == 5 && "5".equals(text(root, R.id.tv_team_agency_my_member_number)), 10_000);
        assertEquals("1", text(root, R.id.tv_team_agency_today_new_member_number));
        assertEquals("成员：5人", text(root, R.id.tv_team_agency_tab_info_member_numbers));
        assertEquals("9次", text(root, R.id.tv_team_agency_member_contribution_times));
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner).getVisibility());

        // Row 1 opens member 2's list; the started intent carries that member's id and name.
        row(rv, 1).performClick();
        Intent next = started(main, MemberListActivity.class);
        assertEquals(2, next.getIntExtra("first_member_id", 0));
        assertEquals("小豆", next.getStringExtra("first_member_name"));
        // Scrolls back to the top so the summary views above the rows are in place before they are
        // clicked.
        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        root.findViewById(R.id.tv_team_agency_today_active).performClick();
        started(main, MyMemberDetailActivity.class);
        root.findViewById(R.id.tv_team_agency_contribution_total).performClick();
        started(main, ContributionPreviewActivity.class);
    }

    @Test
    public void agencyTabsSearchAndPaging() throws Exception {
        bigTeam();
        loginAgency();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_team_agency).performClick();
        View root = fragment(main, TeamAgencyFragment.class).getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(rv) == 10, 10_000);
        // yesterday: two members contributed 11 visits; the list still holds the whole team
        root.findViewById(R.id.tv_team_agency_tab_contribution_yesterday).performClick();
        // With yesterday's tab, the visit count changes to 11 while the member total stays 17, and
        // paging still reaches all 17 rows.
        idleUntil(() -> "11次".equals(text(root, R.id.tv_team_agency_member_contribution_times)), 10_000);
        assertEquals("成员：17人", text(root, R.id.tv_team_agency_tab_info_member_numbers));
        pageUntil(rv, 17);

        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        resetFastClick(); // the guard's last click may come from an earlier test's clock
        EditText search = root.findViewById(R.id.et_search);
        // Text that is not digits is refused with a toast before any request is made.
        search.setText("abc");
        root.findViewById(R.id.btn_search).performClick();
        idleFor(100);
        assertEquals("只能输入数字", ShadowToast.getTextOfLatestToast());
        search.setText("100002");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // past FastClickUtil's interval
        root.findViewById(R.id.btn_search).performClick();
        // Searching 100002 leaves one data row; clearing the text afterwards brings back all 17
        // rows within 100 ms.
        idleUntil(() -> rows(rv) == 1, 10_000);
        assertEquals("阿芽", ((com.norvizo.douya.bean.ContributionListBean.ContributionInfo)
                ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getName());
        row(rv, 1).performClick();
        // Row 1 of the search result opens the list of member 3.
        assertEquals(3, started(main, MemberListActivity.class).getIntExtra("first_member_id", 0));
        search.setText("");
        idleFor(100);
        assertEquals(17, rows(rv));

        // text that is no id leaves the list as it is: a pull then reloads the team's first page
        search.setText("abc");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.btn_search).performClick();
        idleFor(100);
        assertEquals("只能输入数字", ShadowToast.getTextOfLatestToast());
        ((SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        idleUntil(() -> rows(rv) == 10, 10_000);
    }

    // ------------------------------------------------------------------ member team tab

    /** Checks a member team tab (TeamMemberFragment or TeamTabFragment) of member 2. */
    private void checkMemberTab(View root) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Member 2's tab waits for one row and a total of 2.46; today and yesterday follow from
        // the same answer.
        idleUntil(() -> rows(rv) == 1 && "2.46".equals(text(root, R.id.tv_team_member_contribution_total_amount)), 10_000);
        assertEquals("0.50", text(root, R.id.tv_team_member_contribution_today_amount));
        assertEquals("0.60", text(root, R.id.tv_team_member_contribution_yestertoday_amount));
        // Row 1 of the default tab is a picture row, not a member.
        assertNotNull("money-skill picture row", row(rv, 1).findViewById(R.id.iv_team_member_make_money));

        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        root.findViewById(R.id.tv_team_member_tab_friends).performClick();
        // The friends tab shows four rows; row 1 is the first friend, shown as number/name with
        // the friend level and contribution amount.
        idleUntil(() -> rows(rv) == 4, 10_000);
        View first = row(rv, 1);
        assertEquals("100002/阿芽", text(first, R.id.tv_team_member_item_nickname));
        assertEquals("一级好友", text(first, R.id.tv_team_member_item_level));
        assertEquals("2.02", text(first, R.id.tv_team_member_item_contribution_amount));
    }

    @Test
    public void memberTeamTab() throws Exception {
        loginMember();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_team_member).performClick();
        checkMemberTab(fragment(main, TeamMemberFragment.class).getView());
    }

    @Test
    public void secondMemberTeamTabHosted() throws Exception {
        loginMember();
        TeamTabHost host = launch(TeamTabHost.class);
        // Both member tab fragments must show the same data, so one checker serves both.
        checkMemberTab(fragment(host, TeamTabFragment.class).getView());

        // The restart replaces the login state, so the member logs in again before a new host is
        // launched.
        bigTeam();
        loginMember();
        View root = fragment(launch(TeamTabHost.class), TeamTabFragment.class).getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(rv) == 1, 10_000);
        root.findViewById(R.id.tv_team_member_tab_friends).performClick();
        idleUntil(() -> rows(rv) == 10, 10_000);
        // 10 of the 16 friends are loaded, so a next page is needed for the retry check.
        failThenRetryNextPage(rv, 16);
    }

    @Test
    public void memberFriendsLoginGateAndPaging() throws Exception {
        // Without a login, opening the friends tab starts LoginActivity instead of loading.
        MainActivity loggedOut = launch(MainActivity.class);
        loggedOut.findViewById(R.id.rb_main_team_member).performClick();
        View root0 = fragment(loggedOut, TeamMemberFragment.class).getView();
        idleUntil(() -> root0.findViewById(R.id.tv_team_member_tab_friends) != null, 5_000);
        root0.findViewById(R.id.tv_team_member_tab_friends).performClick();
        idleFor(100);
        started(loggedOut, LoginActivity.class);

        bigTeam();
        loginMember();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_team_member).performClick();
        View root = fragment(main, TeamMemberFragment.class).getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(rv) == 1, 10_000);
        root.findViewById(R.id.tv_team_member_tab_friends).performClick();
        idleUntil(() -> rows(rv) == 10, 10_000);
        failThenRetryNextPage(rv, 16);
    }

    /** The next page fails (the server is away), then a tap on the footer asks for that page again. */
    private void failThenRetryNextPage(RecyclerView rv, int all) {
        // A server started and then stopped at once leaves a base URL with nothing listening, so
        // the next page request fails.
        ApiServer dead = ApiServer.start(0);
        dead.stop();
        System.setProperty("douya.base_url", dead.baseUrl());
        // Keeps scrolling to the end until the footer shows its failure view.
        idleUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            View fail = rv.findViewById(R.id.load_more_load_fail_view);
            return fail != null && fail.getVisibility() == View.VISIBLE;
        }, 15_000);
        // The real server is restored before the footer is tapped, so the retried request for the
        // same page succeeds.
        System.setProperty("douya.base_url", server.baseUrl());
        row(rv, rv.getAdapter().getItemCount() - 1).performClick();
        pageUntil(rv, all);
    }

    // ------------------------------------------------------------------ invites

    @Test
    public void invites() throws Exception {
        // Changes action_code on the third seeded banner before the server restarts.
        reseed(seed -> seed.getAsJsonArray("banners").get(2).getAsJsonObject().addProperty("action_code", 1003));
        loginMember();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_team_member).performClick();
        TeamMemberFragment tab = fragment(main, TeamMemberFragment.class);
        View root = tab.getView();
        idleUntil(() -> root.findViewById(R.id.banner).getVisibility() == View.VISIBLE, 10_000);
        // The invite dialogs are shown in the tab's child manager, not the activity's.
        FragmentManager fm = tab.getChildFragmentManager();

        root.findViewById(R.id.tv_invite_link).performClick();
        idleUntil(() -> fragment(fm, CommonDialogFragment2.class) != null, 10_000);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must hold the member's invite code and the current server's base URL,
        // which changes with every restart.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("邀请码DY1001，点击链接注册：" + server.baseUrl()));

        root.findViewById(R.id.tv_invite_wx_moments).performClick();
        idleUntil(() -> fragment(fm, ThirdAppDialogFragment.class) != null, 10_000);

        root.findViewById(R.id.tv_invite_wx_friends).performClick();
        idleUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity");
        }, 20_000);
        // Consumes the queued share intent so that later lookups on the application queue do not
        // find it again.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        root.findViewById(R.id.tv_invite_qrcode).performClick();
        // The intent taken from the queue is used to launch the invite screen with its extras.
        Activity invite = launch(InviteActivity.class, started(main, InviteActivity.class));
        RecyclerView images = invite.findViewById(R.id.rv_invite_images);
        idleUntil(() -> rows(images) == 2, 10_000);
        String inviteUrl = server.baseUrl() + "invite?code=DY1001&from=2";
        // The invite URL joins the base URL, the code and from=2, the member's id.
        idleUntil(() -> inviteUrl.equals(text(invite.getWindow().getDecorView(), R.id.tv_invite_url)), 10_000);

        clickBanner(root);
        InviteDialogFragment2 dialog = fragment(fm, InviteDialogFragment2.class);
        assertNotNull(dialog);
        // The clipboard is emptied first, so the wait below proves that the dialog itself copied
        // the link; the dialog then closes.
        cm.setPrimaryClip(android.content.ClipData.newPlainText("", ""));
        dialog.getDialog().findViewById(R.id.tv_invite_link).performClick();
        idleUntil(() -> cm.getPrimaryClip().getItemAt(0).getText().toString().contains("邀请码DY1001"), 10_000);
        idleFor(100);
        assertTrue(fragment(fm, InviteDialogFragment2.class) == null);
    }

    // ------------------------------------------------------------------ contribution preview

    @Test
    public void contributionPreview() throws Exception {
        loginAgency();
        ContributionPreviewActivity a = launch(ContributionPreviewActivity.class);
        ViewPager vp = a.findViewById(R.id.vp_contributon_preview);
        String[] types = {"today", "yesterday", "week"};
        // Expected member and visit counts for the today, yesterday and week pages, in that order.
        String[][] expected = {{"3人", "9次"}, {"2人", "11次"}, {"4人", "42次"}};
        for (int page = 0; page < 3; page++) {
            vp.setCurrentItem(page);
            idleFor(50);
            View v = null;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The page fragments share a class, so each one is matched through its page_type
                // argument.
                if (f instanceof ContributionPreviewPageFragment1 && types[page].equals(f.getArguments().getString("page_type"))) v = f.getView();
            }
            View pv = v;
            String[] e = expected[page];
            idleUntil(() -> e[0].equals(text(pv, R.id.tv_contribution_preview_page_member_number)), 10_000);
            assertEquals(e[1], text(pv, R.id.tv_contribution_preview_page_contribution_time));
        }

        vp.setCurrentItem(3);
        idleFor(50);
        ContributionPreviewPageFragment2 p2 = fragment(a, ContributionPreviewPageFragment2.class);
        View v = p2.getView();
        // The custom range page hides its card until a range is confirmed.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.cl_contribution_preview_page_card).getVisibility());
        v.findViewById(R.id.tv_contribution_preview_page_select_date_range).performClick();
        idleFor(50);
        DialogFragment range = fragment(p2.getChildFragmentManager(), DateRangeDialogFragment.class);
        // Confirming the dialog's default range gives today to today, with the same figures as the
        // today page.
        withText(range.getDialog().getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> "3人".equals(text(v, R.id.tv_contribution_preview_page_member_number)), 10_000);
        assertEquals("9次", text(v, R.id.tv_contribution_preview_page_contribution_time));
        assertEquals(View.VISIBLE, v.findViewById(R.id.cl_contribution_preview_page_card).getVisibility());
        // The expected text uses the JVM's date, so it matches only while the app's clock and the
        // test's agree.
        String today = LocalDate.now().toString();
        assertEquals(today + " 至 " + today, text(v, R.id.tv_contribution_preview_page_date_range));
    }

    // ------------------------------------------------------------------ member lists

    @Test
    public void memberLists() throws Exception {
        bigTeam();
        loginAgency();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class)
                .putExtra("first_member_id", 2).putExtra("first_member_name", "小豆");
        MemberListActivity list = launch(MemberListActivity.class, intent);
        assertEquals("小豆的徒弟", text(list.getWindow().getDecorView(), R.id.tv_action_bar_title));
        RecyclerView rv = list.findViewById(R.id.rv_member_list);
        idleUntil(() -> rows(rv) == 10, 10_000);
        // Member 2 has 3 apprentices plus the 12 added ones, 15 in all across two pages.
        pageUntil(rv, 15);

        MyMemberDetailActivity mine = launch(MyMemberDetailActivity.class);
        idleFor(100);
        // Expected totals per tab id; only tab 1 is paged, since its 13 rows need a second page.
        String[][] expected = {{"1", "成员：13人"}, {"2", "成员：3人"}, {"3", "成员：15人"}, {"4", "成员：13人"}};
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyMemberDetailFragment)) continue;
            String tab = f.getArguments().getString("tabId");
            View v = f.getView();
            idleUntil(() -> text(v, R.id.tv_my_member_detail_total_member).length() > 0, 10_000);
            assertEquals(expected[Integer.parseInt(tab) - 1][1], text(v, R.id.tv_my_member_detail_total_member));
            if (!"1".equals(tab)) continue;
            RecyclerView mrv = v.findViewById(R.id.rv_my_member_detail);
            pageUntil(mrv, 13);
            // after the last page, a pull starts again at page 1, and paging goes on to the end
            ((SmartRefreshLayout) v.findViewById(R.id.srl_my_member_detail)).autoRefresh();
            idleUntil(() -> rows(mrv) == 10, 10_000);
            pageUntil(mrv, 13);
        }

        DisabledMemberListActivity disabled = launch(DisabledMemberListActivity.class);
        RecyclerView drv = disabled.findViewById(R.id.rv_member_list);
        idleUntil(() -> rows(drv) == 10, 10_000);
        // The disabled list pages from 10 to 13 rows.
        pageUntil(drv, 13);
    }

    // ------------------------------------------------------------------ floating player

    @Test
    public void floatingPlayer() {
        // Creating and starting the service adds exactly one overlay view to the window manager.
        ServiceController<VideoDragService> c = Robolectric.buildService(VideoDragService.class).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        View overlay = views.get(0);
        assertTrue(overlay.findViewById(R.id.player_view) instanceof AliyunVodPlayerView);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlay.getLayoutParams();
        // The overlay is 85% of the display width, truncated to int.
        assertEquals((int) (RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels * 0.85f), lp.width);

        long t = SystemClock.uptimeMillis();
        // The drag goes from (10,10) through (40,60) to (70,110), a total of 60 px across and 100
        // px down, which the checks below expect as the final x and y.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 15, MotionEvent.ACTION_MOVE, 70, 110, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 70, 110, 0));
        lp = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(60, lp.x);
        assertEquals(100, lp.y);

        // Destroying the service must remove the overlay from the window manager.
        c.destroy();
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().isEmpty());
    }

    private static void resetFastClick() {
        try {
            // Sets the static last-click time to -1 so the first click in a test is never treated
            // as too fast; a null target suits a static field.
            java.lang.reflect.Field f = FastClickUtil.class.getDeclaredField("sLastClickTime");
            f.setAccessible(true);
            f.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
