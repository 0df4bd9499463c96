/*
 * Assigns MainActivity's nine views by id: five radio buttons, their radio group, a divider line,
 * the video layout and the player view inside it. Every lookup is required, so a missing id makes
 * binding fail before any field is used. unbind() nulls them all and can run only once.
 */
package com.norvizo.douya.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;
import com.norvizo.douya.widget.follow.view.SwitchEventRelativeLayout;

/**
 * Assigns MainActivity's tab buttons, bottom line and the shared player view by id.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_main_video, "field 'mRbHome'", RadioButton.class);
        target.mRbTask = Utils.findRequiredViewAsType(source, R.id.rb_main_task, "field 'mRbTask'", RadioButton.class);
        target.mRbTeamMember = Utils.findRequiredViewAsType(source, R.id.rb_main_team_member, "field 'mRbTeamMember'", RadioButton.class);
        target.mRbTeamAgency = Utils.findRequiredViewAsType(source, R.id.rb_main_team_agency, "field 'mRbTeamAgency'", RadioButton.class);
        target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'mRbMine'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
        // Uses findRequiredView without a type check, so this field gets a plain View and any view
        // kind in the layout is accepted.
        target.mMainLine = Utils.findRequiredView(source, R.id.view_main_line, "field 'mMainLine'");
        target.mSwitchEventRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_view, "field 'mSwitchEventRelativeLayout'", SwitchEventRelativeLayout.class);
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", AliyunVodPlayerView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target before the fields makes a second unbind() throw instead of running on
        // fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbHome = null;
        target.mRbTask = null;
        target.mRbTeamMember = null;
        target.mRbTeamAgency = null;
        target.mRbMine = null;
        target.mRadioGroup = null;
        target.mMainLine = null;
        target.mSwitchEventRelativeLayout = null;
        target.mPlayerView = null;
    }
}
