/*
 * Drives the app's advert managers under Robolectric and checks two things: the views they build,
 * and the show and click counts AdReportUtil sends to the local ApiServer. The first test logs in,
 * opens MainActivity's task tab and taps the first sign entry, then follows the sign dialog's feed
 * ad and its reward video. The second test calls the list, banner and feed managers directly on an
 * InputWxActivity. Both tests wait on the paused main looper through idleUntil. adStat reads the
 * server's counters by reflection, so each assertion checks what actually reached the server.
 */
package com.norvizo.douya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvizo.douya.advert.AdBannerCallBack;
import com.norvizo.douya.advert.AdBannerManager;
import com.norvizo.douya.advert.AdFeedCallBack;
import com.norvizo.douya.advert.AdFeedManager;
import com.norvizo.douya.advert.AdListFeedCallBack;
import com.norvizo.douya.advert.AdListFeedManager;
import com.norvizo.douya.dialog.SignDialogFragment;
import com.norvizo.douya.ui.inputwxid.InputWxActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.maintask.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Ads: the advert managers on the ad stand-in, and AdReportUtil's adStats reaching the server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    /** The server's count for "platform/position/type/show|click", as AdReportUtil reported it. */
    private int adStat(String key) {
        // Reaches through two private fields, ApiServer's st and that object's adStats map, by
        // reflection. If either name changes, the lookup throws and the test fails with an
        // AssertionError instead of quietly reading zero.
        try {
            Field st = server.getClass().getDeclaredField("st");
            st.setAccessible(true);
            Object state = st.get(server);
            Field stats = state.getClass().getDeclaredField("adStats");
            stats.setAccessible(true);
            // Reads under the state object's monitor, so the read is ordered with any server
            // thread that also synchronizes on it while counting.
            synchronized (state) {
                Integer n = ((Map<String, Integer>) stats.get(state)).get(key);
                // A key never reported is absent from the map, so null is turned into 0; before
                // the tap below, adStat("1/3/1/click") is 0.
                return n == null ? 0 : n;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signDialogFeedAdAndRewardVideoReportToServer() {
        // The member session is saved before MainActivity launches, so the task tab loads with it.
        loginMember();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_task).performClick();
        TaskFragment task = TaskTest.find(main.getSupportFragmentManager(), TaskFragment.class);
        // A filled day-task list shows the task data has arrived; the sign row is tapped only
        // after that.
        idleUntil(() -> task.getDayTaskAdapter().getData().size() > 0, 10_000);
        ((LinearLayout) task.getView().findViewById(R.id.ll_sign)).getChildAt(0).performClick();
        idleUntil(() -> TaskTest.find(main.getSupportFragmentManager(), SignDialogFragment.class) != null, 10_000);
        View dialog = TaskTest.find(main.getSupportFragmentManager(), SignDialogFragment.class)
                .getDialog().getWindow().getDecorView();

        // AdFeedManager fills the dialog's container with the stand-in's ad once it is laid out.
        ViewGroup container = dialog.findViewById(R.id.ad_container);
        // Waits for the view and the server count together, because the show report is sent off
        // the main thread after the view is added; 1/3/1 is the key the dialog's feed ad reports
        // under.
        idleUntil(() -> container.getChildCount() == 1 && adStat("1/3/1/show") == 1, 10_000);
        container.getChildAt(0).performClick();
        // The condition needs exactly 1, so a second report from the single tap would keep it from
        // matching and the wait would time out.
        idleUntil(() -> adStat("1/3/1/click") == 1, 10_000);

        // AdVideoManager: the reward video shows and closes; its show is reported.
        dialog.findViewById(R.id.btn_again_reward).performClick();
        // The reward video's show arrives under 1/1/1; the tv_amount text turning to 0.2 marks
        // that the video closed and the dialog was updated after it.
        idleUntil(() -> adStat("1/1/1/show") == 1
                && "0.2".equals(((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString()), 10_000);
        // The video was never tapped, so its click key must still read 0.
        assertEquals(0, adStat("1/1/1/click"));
    }

    @Test
    public void listFeedBannerAndBottomFeedManagers() {
        Activity activity = launch(InputWxActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);

        // AdListFeedManager: the three list ads arrive together; a slot without a code id fails.
        List<View> views = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // idleUntil can read.
        boolean[] failed = new boolean[1];
        AdListFeedCallBack listCb = new AdListFeedCallBack() {
            @Override public void onAdShow(String id) { }
            @Override public void onAdClick(String id) { }
            @Override public void onAdViewLoad(List<View> v) { views.addAll(v); }
            @Override public void onError() { failed[0] = true; }
        };
        // Both calls share one callback: the list-item slot delivers the views and the bottom slot
        // fails, so the wait below needs three views and the error flag.
        new AdListFeedManager().getFeedAd(activity, "1", AdListFeedManager.TYPE_LIST_ITEM_AD, listCb);
        new AdListFeedManager().getFeedAd(activity, "1", AdListFeedManager.TYPE_BOTTOM_AD, listCb);
        idleUntil(() -> views.size() == 3 && failed[0], 5_000);

        // AdBannerManager shows its container with the banner, which reports show and click.
        FrameLayout banner = new FrameLayout(activity);
        // Starts GONE so that seeing VISIBLE later proves the manager itself showed the container.
        banner.setVisibility(View.GONE);
        content.addView(banner);
        List<String> events = new ArrayList<>();
        new AdBannerManager().loadBannerAd(activity, "1", banner, new AdBannerCallBack() {
            @Override public void onAdClick(String id) { events.add("click"); }
            @Override public void onAdShow(String id) { events.add("show"); }
        });
        idleUntil(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() == 1
                && events.contains("show"), 5_000);
        // performClick runs the banner's listener synchronously, so the click event is asserted
        // without idling the looper.
        banner.getChildAt(0).performClick();
        assertTrue(events.contains("click"));

        // AdFeedManager's bottom slot has no code id: the container stays empty.
        FrameLayout bottom = new FrameLayout(activity);
        // A placeholder child makes the manager's clearing visible: the count dropping from 1 to 0
        // shows it ran.
        bottom.addView(new View(activity));
        content.addView(bottom);
        new AdFeedManager().getFeedAd(activity, bottom, "1", AdFeedManager.TYPE_BOTTOM_AD, new AdFeedCallBack() {
            @Override public void onAdClick(String id) { }
            @Override public void onAdShow(String id) { }
        });
        idleUntil(() -> bottom.getChildCount() == 0, 5_000);
        // Keeps the looper running a little longer, so an ad that loaded late would show up as a
        // child before the final check.
        idleFor(200);
        assertEquals(0, bottom.getChildCount());
    }
}
