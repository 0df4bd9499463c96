/*
 * Drives the task tab of the main screen under Robolectric against the local API server.
 * openTaskTab logs in, selects the tab, waits until the day-task list holds six rows and the
 * balance no longer reads "0.00", and keeps that balance as the base that awaitBalancePlus adds
 * to. Each test then presses sign slots or row buttons reached through taskButton. It waits with
 * idleUntil for dialogs found by find, for toasts or for the new balance, and then checks the text
 * shown. seed reaches into the server's private state so that a test can change later answers.
 * openTaskTab must run first, since main, task and balance are set only there.
 */
package com.norvizo.douya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.dialog.BindingMobileDialogFragment;
import com.norvizo.douya.dialog.SignDialogFragment;
import com.norvizo.douya.dialog.VideoRewardDialogFragment;
import com.norvizo.douya.ui.invite.InviteActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.maintask.TaskAdapter;
import com.norvizo.douya.ui.maintask.TaskFragment;
import com.norvizo.douya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;

/** Task tab (signs, sign today, doubled by a reward video) and task actions. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest extends AppTestSupport {

    /**
     * Set by openTaskTab and used by every helper that looks up fragments or dialogs.
     */
    private MainActivity main;
    private TaskFragment task;
    /**
     * Balance read once when the tab opens; awaitBalancePlus measures the whole gain since then
     * against it, not the gain since the last check.
     */
    private BigDecimal balance;

    /** Logs in, opens the main screen and its task tab, and waits for signs and tasks. */
    private void openTaskTab() {
        loginMember();
        main = launch(MainActivity.class);
        main.findViewById(R.id.rb_main_task).performClick();
        task = find(main.getSupportFragmentManager(), TaskFragment.class);
        // Both conditions are needed because the rows and the amount arrive in separate answers,
        // and "0.00" is what the amount reads before its answer lands.
        idleUntil(() -> adapter().getData().size() == 6 && !"0.00".equals(text(R.id.tv_amount)), 10_000);
        // BigDecimal keeps the exact decimal text, so the sums compared later carry no
        // floating-point error.
        balance = new BigDecimal(text(R.id.tv_amount));
    }

    private String text(int id) {
        // Reads from the tab's own view, so R.id.tv_amount here is the balance and not the amount
        // inside a dialog.
        return ((TextView) task.getView().findViewById(id)).getText().toString();
    }

    /** Waits for the balance shown to be the first one plus the given amount. */
    private void awaitBalancePlus(String plus) {
        // The scale follows the larger operand, so a base of 1.00 plus "0.20" gives "1.20". The
        // plus is the total since openTaskTab, which is why the second sign check passes "0.20"
        // rather than another "0.10".
        String want = balance.add(new BigDecimal(plus)).toPlainString();
        idleUntil(() -> want.equals(text(R.id.tv_amount)), 10_000);
    }

    private TaskAdapter adapter() {
        return task.getDayTaskAdapter();
    }

    /** The action button of the task row of that type, after the list is laid out. */
    private TextView taskButton(String type) {
        RecyclerView rv = task.getView().findViewById(R.id.recycler_day_tasks);
        int pos = -1;
        // If several rows share a type, the last one wins; a missing type leaves pos at -1 and
        // fails the assertion below.
        for (int i = 0; i < adapter().getData().size(); i++) {
            if (type.equals(adapter().getData().get(i).getTask_type())) pos = i;
        }
        assertTrue("no task " + type, pos >= 0);
        // An exact 1080 px width and at most 5000 px of height, followed by layout, make the list
        // bind its holders. Without this, findViewHolderForAdapterPosition returns null, and rows
        // below 5000 px stay unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull(vh);
        return vh.itemView.findViewById(R.id.item_btn_task_action);
    }

    /**
     * Depth-first search of a fragment manager and, for added fragments, their child managers;
     * returns the first instance of the type, or null.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Child managers are read only from added fragments, because androidx throws when
            // asked for the child manager of a fragment that is not attached.
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The API server replacement's seed, to change what it answers. */
    private JsonObject seed() throws Exception {
        // Reads the server's private "st" field and then that object's "seed" field. The
        // JsonObject returned is the one the server holds, so properties added to it change later
        // answers, as the invite test relies on.
        Field st = server.getClass().getDeclaredField("st");
        st.setAccessible(true);
        Object state = st.get(server);
        Field seed = state.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        return (JsonObject) seed.get(state);
    }

    @Test
    public void signTodayAndDoubleItThroughRewardVideo() {
        openTaskTab();
        LinearLayout signs = task.getView().findViewById(R.id.ll_sign);
        assertEquals(7, signs.getChildCount());
        assertEquals("0.10元", ((TextView) signs.getChildAt(0)).getText().toString());

        signs.getChildAt(0).performClick();
        idleUntil(() -> find(main.getSupportFragmentManager(), SignDialogFragment.class) != null, 10_000);
        SignDialogFragment dialog = find(main.getSupportFragmentManager(), SignDialogFragment.class);
        TextView amount = dialog.getDialog().findViewById(R.id.tv_amount);
        assertEquals("0.10", amount.getText().toString());
        awaitBalancePlus("0.10");
        assertEquals("已领取", ((TextView) signs.getChildAt(0)).getText().toString());
        assertFalse(signs.getChildAt(0).isClickable());

        // The reward video (ad stand-in) shows and closes; the second reward is added to the first.
        View again = dialog.getDialog().findViewById(R.id.btn_again_reward);
        again.performClick();
        // The dialog shows the sum as "0.2", without the trailing zero, while the balance keeps
        // two places; the second reward lifts the total gain to 0.20.
        idleUntil(() -> "0.2".equals(amount.getText().toString()), 10_000);
        assertEquals(View.GONE, again.getVisibility());
        awaitBalancePlus("0.20");

        // two-place amounts add up to the plain sum
        SignDialogFragment other = SignDialogFragment.actionShow(main.getSupportFragmentManager(), "1.1");
        // Lets the dialog be created so getDialog() is non-null before showAgainReceive writes
        // into it.
        idleFor(100);
        other.showAgainReceive("2.2");
        // "1.1" plus "2.2" must read "3.3", so the dialog sums exact decimals rather than doubles,
        // where 1.1 + 2.2 would print 3.3000000000000003.
        assertEquals("3.3", ((TextView) other.getDialog().findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void signingTwiceShowsServerMessage() {
        openTaskTab();
        LinearLayout signs = task.getView().findViewById(R.id.ll_sign);
        signs.getChildAt(0).performClick();
        idleUntil(() -> find(main.getSupportFragmentManager(), SignDialogFragment.class) != null, 10_000);
        find(main.getSupportFragmentManager(), SignDialogFragment.class).dismiss();
        // Lets the dismissal finish before the second slot is pressed, so the next toast can only
        // come from the server refusing a second sign on the same day.
        idleFor(300);
        signs.getChildAt(1).performClick();
        idleUntil(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void interestVideoRewardsUntilTheDailyLimit() throws Exception {
        openTaskTab();
        // Five rounds, each worth 0.05, for an expected total of 0.25.
        for (int i = 1; i <= 5; i++) {
            taskButton("interest_video").performClick();
            idleUntil(() -> find(main.getSupportFragmentManager(), VideoRewardDialogFragment.class) != null, 10_000);
            VideoRewardDialogFragment d = find(main.getSupportFragmentManager(), VideoRewardDialogFragment.class);
            assertEquals("0.05", ((TextView) d.getDialog().findViewById(R.id.tv_amount)).getText().toString());
            d.getDialog().findViewById(R.id.btn_reward).performClick();
            // Rounds 1 to 4 expect the counter "去观看(i/5)", and round 5 expects "已完成".
            String shown = i < 5 ? "去观看(" + i + "/5)" : "已完成";
            // Waits for the dialog to close and for the row label to update; taskButton lays out
            // the list again on each poll, so the label is freshly bound.
            idleUntil(() -> find(main.getSupportFragmentManager(), VideoRewardDialogFragment.class) == null
                    && shown.equals(taskButton("interest_video").getText().toString()), 10_000);
        }
        awaitBalancePlus("0.25");
        // allow_click is now "false": the toast, and no further video.
        taskButton("interest_video").performClick();
        idleFor(300);
        assertEquals("今日观看已满5次，明日再来", ShadowToast.getTextOfLatestToast());
        assertTrue(find(main.getSupportFragmentManager(), VideoRewardDialogFragment.class) == null);
    }

    @Test
    public void unlockVideoStartsCountdownInButton() {
        openTaskTab();
        taskButton("unlock_video").performClick();
        // The countdown shows as two-digit minutes and seconds in the row's button.
        idleUntil(() -> taskButton("unlock_video").getText().toString().matches("\\d\\d:\\d\\d"), 10_000);
        MainTaskBean.TaskInfo info = null;
        for (MainTaskBean.TaskInfo t : adapter().getData()) if ("unlock_video".equals(t.getTask_type())) info = t;
        assertEquals("false", info.getAllow_click());
        // The remaining time is kept statically by TaskFragment, so it outlives this adapter
        // binding.
        assertTrue(TaskFragment.getLockVideoLeftTime() > 0);
        // the list is bound again, its rows on other holders: the countdown shows on the unlock_video row only
        adapter().notifyDataSetChanged();
        taskButton("unlock_video");
        // Two seconds on the main looper let the countdown tick on the rebound holders before each
        // row's label is compared with its show_text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (MainTaskBean.TaskInfo t : adapter().getData()) {
            String shown = taskButton(t.getTask_type()).getText().toString();
            if ("unlock_video".equals(t.getTask_type())) assertTrue(shown, shown.matches("\\d\\d:\\d\\d"));
            else assertEquals(t.getShow_text(), shown);
        }
        // Stops the timer and zeroes the kept time so a later test does not start with a countdown
        // already running.
        adapter().cancelTimer();
        TaskFragment.saveLockVideoLeftTime(0);
    }

    @Test
    public void inviteFriendsSharesToWeChatUnlessEmpty() throws Exception {
        openTaskTab();
        taskButton("invite_friends").performClick();
        idleUntil(() -> {
            // peekNextStartedActivity leaves the intent queued, so it is read again on every poll
            // until the share screen appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && WXEntryActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20_000);

        // Blanking both invite fields on the live seed makes the next share attempt end in the
        // empty-message toast instead of starting another activity.
        seed().getAsJsonObject("invite").addProperty("title", "");
        seed().getAsJsonObject("invite").addProperty("desc", "");
        taskButton("invite_friends").performClick();
        idleUntil(() -> "不可以分享空消息!".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void otherTaskTypesOpenTheirOwnActions() {
        openTaskTab();
        // Each task type routes to a different action: a phone-binding dialog, the invite screen,
        // or the video tab of the main screen.
        taskButton("bind_mobile").performClick();
        idleUntil(() -> find(main.getSupportFragmentManager(), BindingMobileDialogFragment.class) != null, 5_000);
        find(main.getSupportFragmentManager(), BindingMobileDialogFragment.class).dismiss();
        idleFor(100);

        taskButton("image_invite").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());

        taskButton("watch_video").performClick();
        idleFor(100);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_video)).isChecked());
    }
}
