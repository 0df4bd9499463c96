/*
 * Central static entry points for opening the app's screens. Each method packs its arguments into
 * a Bundle under fixed string keys, which must match the keys the target activity reads. It then
 * either passes that Bundle to ActivityUtils or builds and starts an Intent itself. Many targets
 * are login-gated: they open only when LoginUtils.isLogin() is true at call time, and otherwise
 * fall back to startLogin. Every CommonWebActivity launch goes through the private five-argument
 * startCommonWeb, which chooses between a plain start and a start-for-result. The class keeps no
 * state, so each call stands alone.
 */
package com.norvizo.douya.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norvizo.douya.MyApplication;
import com.norvizo.douya.R;
import com.norvizo.douya.ui.agencycontributionpreview.ContributionPreviewActivity;
import com.norvizo.douya.ui.agencymemberlist.MemberListActivity;
import com.norvizo.douya.ui.agencymymember.MyMemberDetailActivity;
import com.norvizo.douya.ui.commonweb.CommonWebActivity;
import com.norvizo.douya.ui.commonweb.PiggyWebActivity;
import com.norvizo.douya.ui.disabledmembers.DisabledMemberListActivity;
import com.norvizo.douya.ui.forgetpwd.ForgetPwdActivity;
import com.norvizo.douya.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.douya.ui.inputinvitecode.InputInviteCodeActivity;
import com.norvizo.douya.ui.invite.InviteActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.loginagency.AgencyLoginActivity;
import com.norvizo.douya.ui.loginmobile.PhoneLoginActivity;
import com.norvizo.douya.ui.loginmobileverify.VerificationCodeActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.mainrank.RankActivity;
import com.norvizo.douya.ui.myinfo.MyInfoActivity;
import com.norvizo.douya.ui.mymaster.MyMasterActivity;
import com.norvizo.douya.ui.mymessage.MyMessageActivity;
import com.norvizo.douya.ui.newsdetail.NewsDetailActivity;
import com.norvizo.douya.ui.register.RegisterActivity;
import com.norvizo.douya.ui.search.SearchActivity;
import com.norvizo.douya.ui.signin.SignInActivity;
import com.norvizo.douya.ui.taskcenter.TaskCenterActivity;
import com.norvizo.douya.ui.top.TopActivity;
import com.norvizo.douya.ui.trendchart.TrendChartActivity;
import com.norvizo.douya.ui.uploadarticle.SearchArticleActivity;
import com.norvizo.douya.ui.uploadarticle.UploadArticleActivity;
import com.norvizo.douya.ui.uploadhistory.UploadHistoryActivity;
import com.norvizo.douya.ui.videodetail.VideoDetailAcivity;
import com.norvizo.douya.ui.withdraw.WithdrawActivity;
import com.norvizo.douya.ui.withdrawchangewxbindverify.ChangeWxBindActivity;
import com.norvizo.douya.ui.withdrawresult.WithdrawResultActivity;

/**
 * Activity 管理类
 */

public class ActivityManagers {

    /**
     * Shortest form: the title is null and type and request code are both 0, so the page always
     * opens with a plain start.
     */
    public static void startCommonWeb(Context context, String url) {
        startCommonWeb(context, null, url);
    }

    /**
     * The title is put into the bundle even when it is null, and type defaults to 0.
     */
    public static void startCommonWeb(Context context, String title, String url) {
        startCommonWeb(context, 0, 0, title, url);
    }

    public static void startCommonWeb(Context context, int type, String url) {
        startCommonWeb(context, 0, type, null, url);
    }

    public static void startCommonWeb(Context context, int type, String title, String url) {
        startCommonWeb(context, 0, type, title, url);
    }

    /**
     * Returns a result only when the private overload's Activity check below also holds.
     */
    public static void startCommonWebForResult(Context context, int requestCode,
                                               int type, String url) {
        startCommonWeb(context, requestCode, type, null, url);
    }

    /**
     * Every public web overload funnels here. The keys "type", "title" and "url" are what
     * CommonWebActivity receives, so all callers change together when one of them is renamed.
     */
    private static void startCommonWeb(Context context, int requestCode, int type,
                                       String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("url", url);
        // A request code of 0, which every public overload except startCommonWebForResult passes,
        // takes the plain start. So does a non-Activity context, because a result can only be
        // delivered to an Activity. For example, request code 7 with an application context still
        // opens the page but gives no result.
        if (requestCode > 0 && context instanceof Activity) {
            ActivityUtils.startActivityForResult((Activity) context,
                    CommonWebActivity.class, bundle, requestCode);
        } else {
            ActivityUtils.startActivity(context, CommonWebActivity.class, bundle);
        }
    }

    /**
     * Bypasses startCommonWeb: PiggyWebActivity opens with a fixed title string and no "type" key,
     * and never for a result.
     */
    public static void startPiggyWeb(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "支付宝");
        bundle.putString("url", url);
        ActivityUtils.startActivity(context, PiggyWebActivity.class, bundle);
    }

    /**
     * A non-null extras Bundle is reused, not copied, so the caller's own Bundle gains the
     * "phone_number" entry. Null extras get a fresh Bundle.
     */
    public static void startVerificationCode(Context context, Bundle extras, String phoneNumber) {
        Bundle bundle = extras;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("phone_number", phoneNumber);
        ActivityUtils.startActivity(context, VerificationCodeActivity.class, bundle);
    }

    public static void startNewsDetail(Context context, int articleId, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("article_id", articleId);
        bundle.putString("url", url);
        ActivityUtils.startActivity(context, NewsDetailActivity.class, bundle);
    }

    /**
     * Builds the Intent directly so that FLAG_ACTIVITY_NEW_TASK can be set, which Android requires
     * when starting an activity from a non-Activity context. setFlags replaces any flags rather
     * than adding to them.
     */
    public static void startLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same new-task launch as startLoginNewTask, with the push payload copied into the Intent's
     * extras.
     */
    public static void startLoginFromPushNotification(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startPhoneLogin(Context context, Bundle bundle) {
        ActivityUtils.startActivity(context, PhoneLoginActivity.class, bundle);
    }

    public static void startAgencyLogin(Context context, Bundle bundle) {
        ActivityUtils.startActivity(context, AgencyLoginActivity.class, bundle);
    }

    public static void startMainFromPushNotification(Context context, Bundle bundle) {
        // The component is named through the application context while the passed context performs
        // the start. The new-task flag lets the call come from a non-Activity context.
        Intent intent = new Intent(MyApplication.getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Fallback for every login-gated method here when the user is logged out. The requested screen
     * and its arguments are dropped, not kept, and no new-task flag is set, unlike
     * startLoginNewTask.
     */
    public static void startLogin(Context context) {
        ActivityUtils.startActivity(context, LoginActivity.class);
    }

    public static void startShowImageInvite(Context context) {
        // Login gate, repeated through this class: the target opens only if LoginUtils.isLogin()
        // is true now, otherwise the login screen opens instead.
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, InviteActivity.class);
        } else {
            ActivityManagers.startLogin(context);
        }
    }

    /**
     * Started from the Fragment, so the result arrives in that fragment's onActivityResult under
     * requestCode. getContext() is null while the fragment is detached, so call this only while it
     * is attached. When logged out, the login screen opens and nothing comes back for requestCode.
     */
    public static void startShowImageInviteForResult(Fragment fragment, int requestCode) {
        if (LoginUtils.isLogin()) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), InviteActivity.class), requestCode);
        } else {
            ActivityManagers.startLogin(fragment.getContext());
        }
    }

    public static void startWithdrawResult(Context context, String withdrawAmount) {
        Bundle bundle = new Bundle();
        // The amount travels as a String, unparsed and unformatted.
        bundle.putString("withdraw_amount", withdrawAmount);
        ActivityUtils.startActivity(context, WithdrawResultActivity.class, bundle);
    }

    public static void startUserPrivacyAgreement(Context context) {
        // Title from string resources, page from a fixed address. There is no login check, so
        // these agreement pages open for logged-out users too.
        startCommonWeb(context, context.getString(R.string.title_user_privacy_agreement), "http://api.app.example:443/clause");
    }

    public static void startUserAgreement(Context context) {
        startCommonWeb(context, context.getString(R.string.title_user_agreement), "http://api.app.example:443/user_agreement");
    }

    public static void startPrivacyPolicy(Context context) {
        startCommonWeb(context, context.getString(R.string.title_privacy_policy), "http://api.app.example:443/privacy_agreement");
    }
    public static void startForgetPwd(Context context) {
        ActivityUtils.startActivity(context, ForgetPwdActivity.class);
    }

    public static void startRegisterAccount(Context context) {
        ActivityUtils.startActivity(context, RegisterActivity.class);
    }

    public static void startSearch(Context context) {
        ActivityUtils.startActivity(context, SearchActivity.class);
    }

    public static void startTop(Context context) {
        ActivityUtils.startActivity(context, TopActivity.class);
    }

    public static void startUploadArticle(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, UploadArticleActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startSearchArticle(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, SearchArticleActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyUpload(Context context, int from) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            // from is passed unchanged as an int; its meaning is up to UploadHistoryActivity.
            bundle.putInt("from", from);
            ActivityUtils.startActivity(context, UploadHistoryActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startRankList(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, RankActivity.class);
        } else {
            startLogin(context);
        }
    }


    public static void startViolationApprentices(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, DisabledMemberListActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startFAQ(Context context) {
        // Opens with a null title and type 0, and without a login check.
        startCommonWeb(context, "http://api.app.example:443/faq");
    }

    public static void startFace2FaceInvite(Context context, String url) {
        // Does nothing when context is null or the url is empty according to StringUtils.notEmpty.
        // The null check matters because context.getString runs before the page opens.
        if (context != null && StringUtils.notEmpty(url)) {
            startCommonWeb(context, context.getString(R.string.title_face_to_face_invite), url);
        }
    }

    public static void startTaskCenter(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, TaskCenterActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyMessage(Context context, int currentItem) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            // currentItem is passed as given; no range check happens here.
            bundle.putInt("current_item", currentItem);
            ActivityUtils.startActivity(context, MyMessageActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startFillInInviteCode(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, InputInviteCodeActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyMaster(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, MyMasterActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startWithdrawCenter(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, WithdrawActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startIncomeDetail(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, IncomeDetailActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyInfo(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, MyInfoActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startChangeWxBindVerifyForResult(Activity activity, String mobile, String mobileHide) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("mobile_hide", mobileHide);
        // The request code is fixed at 1003, so the caller's onActivityResult must test for 1003.
        ActivityUtils.startActivityForResult(activity, ChangeWxBindActivity.class, bundle, 1003);
    }

    public static void startMemberRecruitRule(Context context) {
        // Login-gated, unlike the agreement pages above; the title is looked up only in the
        // logged-in branch.
        if (LoginUtils.isLogin()) {
            startCommonWeb(context, context.getString(R.string.title_recruit_rule), "http://api.app.example:443/apprentice");
        } else {
            startLogin(context);
        }
    }

    public static void startSignIn(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, SignInActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startIncomeTrend(Context context) {
        // Not login-gated, unlike startIncomeDetail, and opens with no extras.
        ActivityUtils.startActivity(context, TrendChartActivity.class);
    }

    public static void startWeChat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets another app's launcher activity by explicit package and class name, and adds
            // the new-task flag so that app opens in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, R.string.wechat_not_installed);
        }
    }

    public static void startContributionPreview(Context context, String memberId) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("member_id", memberId);
            ActivityUtils.startActivity(context, ContributionPreviewActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startMyMemberDetail(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, MyMemberDetailActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMemberList(Context context, int firstMemberId) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            // Both overloads write "first_member_id". This one omits "first_member_name", so the
            // receiver finds that key absent rather than empty.
            bundle.putInt("first_member_id", firstMemberId);
            ActivityUtils.startActivity(context, MemberListActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startMemberList(Context context, int firstMemberId, String firstMemberName) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("first_member_id", firstMemberId);
            bundle.putString("first_member_name", firstMemberName);
            ActivityUtils.startActivity(context, MemberListActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startVideoDetailForResult(Fragment fragment, int articleId,
                                                 String playAuth, String videoId, int seekPosition, int requestCode) {
        // Started from the Fragment, so the result comes back to it under requestCode.
        // seekPosition is passed as given, with no range check.
        Bundle bundle = new Bundle();
        bundle.putInt("param_article_id", articleId);
        bundle.putString("param_play_auth", playAuth);
        bundle.putString("param_video_id", videoId);
        bundle.putInt("param_seek_position", seekPosition);
        ActivityUtils.startActivityForResult(fragment, VideoDetailAcivity.class, bundle, requestCode);
    }

    public static void startVideoDetailForResult(Fragment fragment, int tagId, int articleId,
                                                 String playAuth, String videoId, int seekPosition, int requestCode) {
        Bundle bundle = new Bundle();
        // Same keys as the overload above, plus "param_tag_id"; without tagId that key is simply
        // absent.
        bundle.putInt("param_tag_id", tagId);
        bundle.putInt("param_article_id", articleId);
        bundle.putString("param_play_auth", playAuth);
        bundle.putString("param_video_id", videoId);
        bundle.putInt("param_seek_position", seekPosition);
        ActivityUtils.startActivityForResult(fragment, VideoDetailAcivity.class, bundle, requestCode);
    }

    public static void startVideoDetail(Activity activity, int articleId, String videoId) {
        // Plain start with only the article id and video id, so "param_play_auth",
        // "param_seek_position" and "param_tag_id" are absent and no result is returned.
        Bundle bundle = new Bundle();
        bundle.putInt("param_article_id", articleId);
        bundle.putString("param_video_id", videoId);
        ActivityUtils.startActivity(activity, VideoDetailAcivity.class, bundle);
    }
}
