/*
 * Robolectric tests for the sign-in screen: a member's first sign-in with its success dialog and
 * recommended-article share, and a seventh consecutive day that unlocks a task red packet. signIn
 * clicks confirm and waits for the success dialog fragment to appear. streakOfMember uses
 * reflection to rewrite the seed member's streak inside the server's private state, so it must run
 * after login and before the screen is launched, since the screen reads the streak when it loads.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.douya.dialog.RedPacketDialogFragment;
import com.norvizo.douya.ui.signin.SignInActivity;
import com.norvizo.douya.ui.signin.SignInSuccessDialogFragment;
import com.norvizo.douya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

/** Sign-in screen: init data, sign in, success dialog, recommended-article share, 7-day reward. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

    /**
     * Assigned by each test right after login; text and signIn both read it.
     */
    private SignInActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void signIn() {
        screen.findViewById(R.id.tv_sign_in_confirm).performClick();
        // The success dialog fragment appears only after the server answers, so the test waits for
        // it instead of asserting at once.
        idleUntil(() -> TaskTest.find(screen.getSupportFragmentManager(), SignInSuccessDialogFragment.class) != null, 10_000);
    }

    /** Sets the seed member's streak on the server: days signed, the last one yesterday. */
    private void streakOfMember(int days) throws Exception {
        // Reflection walks server.st.accounts and takes the account keyed by Integer 2; the field
        // names must match the server's own fields, or getDeclaredField throws
        // NoSuchFieldException.
        Field st = server.getClass().getDeclaredField("st");
        st.setAccessible(true);
        Object state = st.get(server);
        Field accounts = state.getClass().getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object member = ((Map<?, ?>) accounts.get(state)).get(2);
        Field signDays = member.getClass().getDeclaredField("signDays");
        Field lastSign = member.getClass().getDeclaredField("lastSign");
        signDays.setAccessible(true);
        lastSign.setAccessible(true);
        // Both writes happen under the state object's monitor, so a server thread that locks the
        // same object sees either both or neither.
        synchronized (state) {
            signDays.setInt(member, days);
            // A last sign-in dated yesterday keeps the streak unbroken, so today's sign-in makes
            // it days + 1; with 6, that is the seventh day.
            lastSign.set(member, LocalDate.now().minusDays(1));
        }
    }

    @Test
    public void signInShowsSuccessDialogThenRecommendedShare() {
        loginMember();
        screen = launch(SignInActivity.class);
        // A new member starts at 0 days, and the week strip holds seven day cells.
        idleUntil(() -> "已连续签到0天".equals(text(R.id.tv_sign_in_days)), 10_000);
        assertEquals(7, ((android.view.ViewGroup) screen.findViewById(R.id.ll_sign_in_week)).getChildCount());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.ll_sign_in_recommend).getVisibility());

        signIn();
        SignInSuccessDialogFragment dialog =
                TaskTest.find(screen.getSupportFragmentManager(), SignInSuccessDialogFragment.class);
        View d = dialog.getDialog().getWindow().getDecorView();
        // The first day pays 0.10, and the prompt names the next day's 0.20.
        assertEquals("0.10", ((TextView) d.findViewById(R.id.tv_sign_in_success_award)).getText().toString());
        assertEquals("明天继续签到可领0.20元",
                ((TextView) d.findViewById(R.id.tv_sign_in_success_continue_prompt)).getText().toString());
        idleUntil(() -> "已连续签到1天".equals(text(R.id.tv_sign_in_days)), 10_000);
        assertEquals("今日已签到", text(R.id.tv_sign_in_confirm));
        // Once signed in, the button reads 今日已签到 and is disabled.
        assertFalse(screen.findViewById(R.id.tv_sign_in_confirm).isEnabled());
        // Back does not close it; its close icon does.
        dialog.getDialog().onBackPressed();
        idleFor(100);
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        d.findViewById(R.id.iv_sign_in_success_close).performClick();
        idleFor(100);

        // Signed in: the recommended articles show, and a row shares its article to WeChat.
        idleUntil(() -> screen.findViewById(R.id.ll_sign_in_recommend).getVisibility() == View.VISIBLE, 10_000);
        RecyclerView rv = screen.findViewById(R.id.rv_sign_in_recommend);
        // The list is measured and laid out by hand at 1080 px wide; a RecyclerView that has never
        // been laid out has no ViewHolder, so row 0 would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        row.itemView.performClick();
        idleUntil(() -> {
            // peek leaves the intent queued; the share ends in WXEntryActivity, and this wait gets
            // a longer bound than the others.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && WXEntryActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20_000);
    }

    @Test
    public void fullRoundOfSevenDaysPaysTaskRedPacket() throws Exception {
        loginMember();
        streakOfMember(6);
        screen = launch(SignInActivity.class);
        idleUntil(() -> "已连续签到6天".equals(text(R.id.tv_sign_in_days)), 10_000);
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.tv_sign_in_task_reward).getVisibility());

        signIn();
        // The seventh sign-in reveals the task reward entry; the success dialog is dismissed
        // before the entry is clicked.
        idleUntil(() -> screen.findViewById(R.id.tv_sign_in_task_reward).getVisibility() == View.VISIBLE, 10_000);
        TaskTest.find(screen.getSupportFragmentManager(), SignInSuccessDialogFragment.class).dismiss();
        idleFor(100);

        screen.findViewById(R.id.tv_sign_in_task_reward).performClick();
        idleUntil(() -> TaskTest.find(screen.getSupportFragmentManager(), RedPacketDialogFragment.class) != null, 10_000);
        View packet = TaskTest.find(screen.getSupportFragmentManager(), RedPacketDialogFragment.class)
                .getDialog().getWindow().getDecorView();
        packet.findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        // Opening the packet claims the reward and hides the entry; two more seconds of looper
        // time run the delayed work before the opened amount of 1.00 is read.
        idleUntil(() -> screen.findViewById(R.id.tv_sign_in_task_reward).getVisibility() != View.VISIBLE, 10_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, packet.findViewById(R.id.cl_red_packet_after_open).getVisibility());
        assertEquals("1.00", ((TextView) packet.findViewById(R.id.tv_red_packet_after_open_amount)).getText().toString());
    }
}
