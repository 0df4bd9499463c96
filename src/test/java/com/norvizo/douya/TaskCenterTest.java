/*
 * Robolectric tests of TaskCenterActivity for a member who has no WeChat id yet: its four newbie
 * and three daily task rows, the screens each row button opens, the red packets paid when a task
 * is claimed, and the FAQ link. open logs in, launches the center and waits until both lists are
 * filled; rowView lays a list out by hand so a row's ViewHolder exists before its views are read.
 * In the for-result flows the test launches the started screen itself and passes its result back
 * through receiveResult. The last test registers itself on EventBus to catch the event that a
 * daily button posts.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.douya.dialog.RedPacketDialogFragment;
import com.norvizo.douya.event.MainShowFragmentEvent;
import com.norvizo.douya.ui.commonweb.CommonWebActivity;
import com.norvizo.douya.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.douya.ui.inputwxid.InputWxActivity;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.loginagency.AgencyLoginActivity;
import com.norvizo.douya.ui.taskcenter.TaskCenterActivity;
import com.norvizo.douya.ui.top.TopActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Task center: newbie and daily tasks, their screens, red packets and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest extends AppTestSupport {

    /**
     * Assigned by open, and every helper reads it, so open must run first in each test.
     */
    private TaskCenterActivity center;

    /** Logs in as a member without a WeChat id yet (13800000002) and opens the task center. */
    private void open() {
        login(AgencyLoginActivity.LOGIN_MEMBER, "13800000002", MEMBER_PASSWORD);
        center = launch(TaskCenterActivity.class);
        // Both adapters stay null until the task list loads, and rows counts 0 in the meantime.
        idleUntil(() -> rows(R.id.rv_task_center_newbie) == 4 && rows(R.id.rv_task_center_daily) == 3, 10_000);
        assertEquals("新手任务", ((TextView) center.findViewById(R.id.tv_task_center_newbie_title)).getText().toString());
        assertEquals("日常任务", ((TextView) center.findViewById(R.id.tv_task_center_daily_title)).getText().toString());
    }

    private int rows(int rvId) {
        RecyclerView rv = center.findViewById(rvId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A view of the row at pos, after laying the list out. */
    private TextView rowView(int rvId, int pos, int viewId) {
        RecyclerView rv = center.findViewById(rvId);
        // Measured at 1080 px wide with up to 5000 px of height so that rows bind; a RecyclerView
        // that has never been laid out has no ViewHolders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull(vh);
        // A viewId of 0 only lays the list out and returns null, for callers that click the row
        // itself.
        return viewId == 0 ? null : vh.itemView.findViewById(viewId);
    }

    private TextView newbieBtn(int pos) {
        return rowView(R.id.rv_task_center_newbie, pos, R.id.tv_task_center_newbie_btn);
    }

    private RedPacketDialogFragment redPacket() {
        return TaskTest.find(center.getSupportFragmentManager(), RedPacketDialogFragment.class);
    }

    /** Opens the shown red packet and waits for the amount to show. */
    private void openRedPacket(String amount) {
        // Waits for both the fragment and its dialog, because a fragment that is found before it
        // creates its dialog returns null from getDialog().
        idleUntil(() -> redPacket() != null && redPacket().getDialog() != null, 10_000);
        View dialog = redPacket().getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        // Half a second of idling lets the open request return, and the two-second looper advance
        // then runs delayed work before the after-open group is checked.
        idleFor(500);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_red_packet_after_open).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cl_red_packet_before_open).getVisibility());
        assertEquals(amount, ((TextView) dialog.findViewById(R.id.tv_red_packet_after_open_amount)).getText().toString());
    }

    @Test
    public void wxIdTaskBindsThenRedPacketPaysOut() throws Exception {
        open();
        assertEquals("去完成", newbieBtn(0).getText().toString());
        newbieBtn(0).performClick();
        Intent next = shadowOf(center).peekNextStartedActivityForResult().intent;
        assertEquals(InputWxActivity.class.getName(), next.getComponent().getClassName());
        // peek left the intent queued, so this pop still finds it; the wx-id task starts with
        // request code 1001.
        assertEquals(1001, shadowOf(center).getNextStartedActivityForResult().requestCode);

        Activity input = launch(InputWxActivity.class, next);
        ((EditText) input.findViewById(R.id.et_input_wx_id)).setText("douya_new_wx");
        input.findViewById(R.id.tv_input_wx_id_confirm).performClick();
        idleUntil(input::isFinishing, 10_000);
        // The input screen's own result code is forwarded, which is RESULT_OK after a successful
        // bind.
        shadowOf(center).receiveResult(next, shadowOf(input).getResultCode(), null);

        // RESULT_OK claims the task at once: the red packet opens on the coin tap.
        openRedPacket("0.30");
        idleUntil(() -> "已完成".equals(newbieBtn(0).getText().toString()), 10_000);
        // A claimed row reads 已完成 and is disabled.
        assertFalse(newbieBtn(0).isEnabled());
    }

    @Test
    public void topListAndWebTasksReturnForResult() throws Exception {
        open();
        newbieBtn(2).performClick();
        Intent top = shadowOf(center).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        Activity topScreen = launch(TopActivity.class, top);
        // The top screen sets RESULT_OK by itself while loading, with no user step.
        idleUntil(() -> shadowOf(topScreen).getResultCode() == Activity.RESULT_OK, 10_000);
        shadowOf(center).receiveResult(top, Activity.RESULT_OK, null);
        // After the result, row 2's button turns to 领取红包, and clicking it opens a 0.10 red packet.
        idleUntil(() -> "领取红包".equals(newbieBtn(2).getText().toString()), 10_000);
        newbieBtn(2).performClick();
        openRedPacket("0.10");

        newbieBtn(1).performClick();
        Intent web = shadowOf(center).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // Row 1 opens CommonWebActivity with type 1004 and a task url ending in h5/task/1007.
        assertEquals(1004, web.getIntExtra("type", 0));
        assertTrue(web.getStringExtra("url").endsWith("h5/task/1007"));

        // A row without an activity code opens its url on a row tap.
        rowView(R.id.rv_task_center_newbie, 3, 0);
        RecyclerView rv = center.findViewById(R.id.rv_task_center_newbie);
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(shadowOf(center).getNextStartedActivity().getStringExtra("url").endsWith("h5/faq"));
    }

    /**
     * Assigned by onShow while the test is registered on EventBus.
     */
    private MainShowFragmentEvent shown;

    @Subscribe
    public void onShow(MainShowFragmentEvent e) {
        shown = e;
    }

    @Test
    public void dailyButtonsAndFaq() {
        open();
        center.findViewById(R.id.tv_task_center_newbie_common_problem).performClick();
        Intent faq = shadowOf(center).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), faq.getComponent().getClassName());
        assertTrue(faq.getStringExtra("url").endsWith("/faq"));

        // The 7-day sign-in row has no daily buttons.
        assertEquals(View.GONE, rowView(R.id.rv_task_center_daily, 2, R.id.tv_task_center_daily_btn_left).getVisibility());
        rowView(R.id.rv_task_center_daily, 1, R.id.tv_task_center_daily_btn_left).performClick();
        // Row 1's left button shows InviteDialogFragment2, and its right button opens the
        // /apprentice page.
        idleUntil(() -> TaskTest.find(center.getSupportFragmentManager(), InviteDialogFragment2.class) != null, 5_000);
        rowView(R.id.rv_task_center_daily, 1, R.id.tv_task_center_daily_btn_right).performClick();
        Intent rule = shadowOf(center).getNextStartedActivity();
        assertTrue(rule.getStringExtra("url").endsWith("/apprentice"));

        // Row 0's right button opens IncomeDetailActivity, and its left button posts
        // MainShowFragmentEvent with index 0 and finishes the center.
        rowView(R.id.rv_task_center_daily, 0, R.id.tv_task_center_daily_btn_right).performClick();
        assertEquals(IncomeDetailActivity.class.getName(),
                shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // Unregistering in finally keeps a failed click from leaving this test instance
        // subscribed.
        EventBus.getDefault().register(this);
        try {
            rowView(R.id.rv_task_center_daily, 0, R.id.tv_task_center_daily_btn_left).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(0, shown.getIndex());
        assertTrue(center.isFinishing());
    }
}
