/*
 * Declares the app's HTTP calls as Retrofit service interfaces whose annotations take their
 * relative paths from Api. Each method builds one request: @Query values go into the URL, and
 * @Field and @FieldMap values go into a form-encoded body. The reply is parsed into a BaseResponse
 * wrapper and delivered through an RxJava Observable. The top-level interface holds general
 * content and account calls. Each nested interface is a separate service that must be created on
 * its own, because its methods are not members of ApiService. Several methods share one path and
 * differ only by HTTP method, parameters or the type the reply is read as.
 */
package com.norvizo.douya.net.api;

import com.norvizo.douya.bean.AdPositionBean;
import com.norvizo.douya.bean.AgencyTopInfoBean;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.BindAlipayNotesBean;
import com.norvizo.douya.bean.ContributeInComeBean;
import com.norvizo.douya.bean.ContributionDataBean;
import com.norvizo.douya.bean.ContributionListBean;
import com.norvizo.douya.bean.DisabledMemberListBean;
import com.norvizo.douya.bean.FaceToFaceInviteBean;
import com.norvizo.douya.bean.FriendBean;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.bean.IncomeRecordBean;
import com.norvizo.douya.bean.InputInviteCodeBindBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.InviteImagesBean;
import com.norvizo.douya.bean.LoginAgencyBean;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.LoginCustomerServiceBean;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.bean.MasterBean;
import com.norvizo.douya.bean.MemberDetailBean;
import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.MineUserInfoBean;
import com.norvizo.douya.bean.MyMasterInfoBean;
import com.norvizo.douya.bean.MyMessageBean;
import com.norvizo.douya.bean.PayTypeBean;
import com.norvizo.douya.bean.RankPageBean;
import com.norvizo.douya.bean.ShareIncomeBean;
import com.norvizo.douya.bean.SignBean;
import com.norvizo.douya.bean.SignInBean;
import com.norvizo.douya.bean.SignInInitDataBean;
import com.norvizo.douya.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.douya.bean.SignRewardBean;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.TaskRewardBean;
import com.norvizo.douya.bean.TeamMemberContributionBean;
import com.norvizo.douya.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.douya.bean.TopArticleBean;
import com.norvizo.douya.bean.TrendChartDailyBean;
import com.norvizo.douya.bean.UploadHistoryBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideoDetailBean;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.bean.WithDrawInfo;
import com.norvizo.douya.bean.WithdrawBean;
import com.norvizo.douya.bean.WithdrawResultBean;
import com.norvizo.douya.bean.WithdrawalRecordBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * upload article
     *
     * @param url video url
     * @return
     */
    @FormUrlEncoded
    @POST(Api.UPLOAD_ARTICLE)
    Observable<BaseResponse> uploadArticle(@Field("url") String url);
    
    /**
     * The page number becomes a URL query. For example, page 2 requests api/my_upload?page=2 under
     * the base URL.
     */
    @GET(Api.UPLOAD_HISTORY)
    Observable<BaseResponse<List<UploadHistoryBean>>> uploadHistory(@Query("page") int page);

    /**
     * ad stats
     *
     * @return
     */
    @FormUrlEncoded
    @POST(Api.STATS)
    Observable<BaseResponse> adStats(@Field("type") int type,
                                     @Field("ad_category_id") int ad_category_id,
                                     @Field("is_show") int is_show,
                                     @Field("is_click") int is_click,
                                     @Field("ad_platform_id") int ad_platform_id);

    /**
     * get video auth
     *
     * @return
     */
    @GET(Api.GET_VIDEO_AUTH)
    Observable<BaseResponse<VideoAuthBean>> getVideoAuth(@Query("vid") String vid);

    /**
     * 忘记密码验证码
     *
     * @return
     */
    @GET(Api.Login.MAKE_CODE)
    Observable<BaseResponse<String>> sendCode();

    /**
     * @param password 新密码
     * @param sms      验证码
     * @return
     */
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_SURE)
    Observable<BaseResponse<String>> changePwdSure(@Field("sms") String sms,
                                                   @Field("password") String password);

    /**
     * @param phone 修改密码的手机号
     * @return
     */
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_CODE)
    Observable<BaseResponse<String>> sendPhoneCode(@Field("mobile") String phone);

    /**
     * This call uses PUT with a form body, which Retrofit allows because PUT carries a body. The
     * declaration does not compare password with password_confirmation; both go to the server as
     * given.
     */
    @FormUrlEncoded
    @PUT(Api.Login.FORGET_PASSWORD)
    Observable<BaseResponse<String>> forgetPassWord(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation
    );

    /**
     * This POST has no parameters, so it carries no form fields. The reply is read as
     * LoginCustomerServiceBean.
     */
    @POST(Api.LOGIN_CUSTOMER_SERVICE)
    Observable<BaseResponse<LoginCustomerServiceBean>> loginCustomerService();

    /**
     * Mine.income and Withdraw.income hit the same endpoint, and all three read the reply as
     * MineIncomeBean.
     */
    @GET(Api.MINE_INCOME)
    Observable<BaseResponse<MineIncomeBean>> myInfo();

    @GET(Api.HOME_CHANNEL)
    Observable<BaseResponse<List<HomeChannelBean>>> homeChannel();

    /**
     * Both ints are always sent because primitives cannot be null. A page of 0 therefore reaches
     * the server as page=0 instead of being dropped.
     */
    @GET(Api.VIDEO_DETAIL)
    Observable<BaseResponse<VideoDetailBean>> videoDetail(@Query("article_id") int articleId, @Query("page") int page);

    /**
     * videoList and articleList share ARTICLE_LIST. articleList adds a type query and reads the
     * reply as ArticleListBean, while this method reads it as VideosBean, so the reply must fit
     * whichever bean the caller picks.
     */
    @GET(Api.ARTICLE_LIST)
    Observable<BaseResponse<VideosBean>> videoList(@Query("tag_id") int tagId, @Query("page") int page);

    /**
     * This is a separate path with no page query; only tag_id is sent.
     */
    @GET(Api.REFRESH_ARTICLE_LIST)
    Observable<BaseResponse<VideosBean>> refreshVideoList(@Query("tag_id") int tagId);

    @GET(Api.ARTICLE_LIST)
    Observable<BaseResponse<ArticleListBean>> articleList(@Query("tag_id") int tagId, @Query("page") int page, @Query("type") int type);

    @GET(Api.ARTICLE_SHARE)
    Observable<BaseResponse<ArticleShareBean>> articleShare(@Query("article_id") int articleId);

    /**
     * Retrofit percent-encodes query values by default, so a keyword with spaces or non-ASCII
     * characters arrives encoded. Results are read as the same item type that articleList carries
     * in its list.
     */
    @GET(Api.ARTICLE_SEARCH)
    Observable<BaseResponse<List<ArticleListBean.ListBean>>> articleSearch(@Query("keyword") String keyword, @Query("page") int page);

    @GET(Api.TOP_LIST)
    Observable<BaseResponse<List<TopArticleBean>>> topList(@Query("type") String type, @Query("page") int page);

    /**
     * Here page is a String, unlike the int pages elsewhere. A null type or page is left out of
     * the URL rather than sent empty.
     */
    @GET(Api.MY_MESSAGE)
    Observable<BaseResponse<MyMessageBean>> myMessage(@Query("type") String type, @Query("page") String page);

    /**
     * Declared with a raw BaseResponse, so no data type is given for the wrapper's contents.
     */
    @POST(Api.SETTINGS_LOGOUT)
    Observable<BaseResponse> logout();

    /**
     * @param page
     * @param page_size
     * @param type      0 待审核/审核中 1 已提现 3 提现失败
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST(Api.TEAM_MEMBER_INCOME_RECORD)
    Observable<BaseResponse<IncomeRecordBean>> teamMemberIncomeRecord(@Field("page") int page,
                                                                      @Field("per_page") int page_size,
                                                                      @Field("type") int type);

    @GET(Api.TEAM_MEMBER_CONTRIBUTION)
    Observable<BaseResponse<TeamMemberContributionBean>> teamMemberContribution();

    /**
     * Retrofit omits null String queries. For example, date null, type "1", no "a" and page 2 give
     * ?type=1&no=a&page=2.
     */
    @GET(Api.TEAM_MEMBER_FRIENDS)
    Observable<BaseResponse<FriendBean>> teamMemberFriends(@Query("date") String date, @Query("type") String type, @Query("no") String no, @Query("page") int page);

    @FormUrlEncoded
    @POST(Api.INPUT_WX_ID_BIND)
    Observable<BaseResponse> inputWxIdBind(@Field("account") String account);

    /**
     * A POST with no fields, like loginCustomerService; the server identifies the user without any
     * body data from this call.
     */
    @POST(Api.FACE_TO_FACE_INVITE)
    Observable<BaseResponse<FaceToFaceInviteBean>> faceToFaceInvite();

    @GET(Api.WX_APP_ID)
    Observable<BaseResponse<WXAppIdBean>> wxAppId(@Query("type") String type);

    @FormUrlEncoded
    @POST(Api.INPUT_INVITE_CODE_BIND)
    Observable<BaseResponse<InputInviteCodeBindBean>> inputInviteCodeBind(@Field("invite_code") String inviteCode);

    @GET(Api.BANNER)
    Observable<BaseResponse<List<BannerBean>>> banner(@Query("type") int type, @Query("position") int position);

    /**
     * The key is fixed inside Api.LIST_AD_POSITION, so callers cannot choose it.
     */
    @GET(Api.LIST_AD_POSITION)
    Observable<BaseResponse<AdPositionBean>> getAdPosition();

    /**
     * MyMaster.masterInfo repeats this exact declaration, and MyMaster.master reads the same path
     * as MasterBean instead.
     */
    @GET(Api.MyMaster.MASTER_INFO)
    Observable<BaseResponse<MyMasterInfoBean>> masterInfo();

    /**
     * wxLogin, memberLogin and phoneLogin take a map, so callers decide the form fields and each
     * entry becomes one field.
     */
    interface Login {
        @FormUrlEncoded
        @POST(Api.Login.WX_LOGIN)
        Observable<BaseResponse<LoginBean>> wxLogin(@FieldMap Map<String, String> params);

        /**
         * Uses the same map contract as wxLogin and reads the reply as LoginBean.
         */
        @FormUrlEncoded
        @POST(Api.Login.MEMBER_LOGIN)
        Observable<BaseResponse<LoginBean>> memberLogin(@FieldMap Map<String, String> params);

        /**
         * @param name     用户名
         * @param password 密码
         * @return
         */
        @FormUrlEncoded
        @POST(Api.Login.AGENCY_LOGIN)
        Observable<BaseResponse<LoginAgencyBean>> agencyLogin(@Field("mobile") String name, @Field("password") String password);

        /**
         * @param phone 手机号
         * @return
         */
        @FormUrlEncoded
        @POST(Api.Login.SEND_VERIFICATION_CODE)
        Observable<BaseResponse> sendVerificationCode(@Field("mobile") String phone, @Field("type") Integer type);

        /**
         * @param phone 注册手机号
         * @return
         */
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_CODE)
        Observable<BaseResponse<String>> sendRegisterCode(@Field("mobile") String phone);

        /**
         * @param params 注册参数
         * @return
         */
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_SURE)
        Observable<BaseResponse<String>> registerConfirm(@FieldMap HashMap<String, String> params);

        /**
         * phoneLogin also returns LoginBean, even though its path has no api/ prefix.
         */
        @FormUrlEncoded
        @POST(Api.Login.PHONE_LOGIN)
        Observable<BaseResponse<LoginBean>> phoneLogin(@FieldMap Map<String, String> params);
    }

    /**
     * Pairs a POST for the member profile with a GET on the same endpoint as the top-level myInfo.
     */
    interface Mine {
        @POST(Api.MINE_USER_INFO)
        Observable<BaseResponse<MineUserInfoBean>> userInfo();

        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>> income();
    }
    
    interface Invite {
        @GET(Api.Invite.INVITE)
        Observable<BaseResponse<InviteBean>> invite(@Query("type") int type);
        
        @GET(Api.Invite.INVITE_IMAGES)
        Observable<BaseResponse<List<InviteImagesBean>>> inviteImages();
    }
    
    /**
     * All three methods query api/bill with the same type and page names. shareIncome reads a list
     * of ShareIncomeBean, while moreIncome and moreOther read ContributeInComeBean, so a caller
     * must choose the method whose bean matches the reply its type value produces.
     */
    interface IncomeDetail {
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ShareIncomeBean>>> shareIncome(@Query("type") int type, @Query("page") int page);
        
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<ContributeInComeBean>> moreIncome(@Query("type") int type, @Query("page") int page);
        
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<ContributeInComeBean>> moreOther(@Query("type") int type, @Query("page") int page);
    }
    
    /**
     * signInVisibility is a POST without fields and homeDialog a GET filtered by type.
     */
    interface Home {
        @POST(Api.Home.SIGN_IN_VISIBILITY)
        Observable<BaseResponse<HomeSignInVisibilityBean>> signInVisibility();
        
        @GET(Api.Home.ACTIVITY_DIALOG)
        Observable<BaseResponse<List<HomeDialogBean>>> homeDialog(@Query("type") int type);
    }
    
    /**
     * Field names here are camelCase (activityCode, activityId), unlike the snake_case used
     * elsewhere, and must match what the server reads.
     */
    interface TaskCenter {
        @POST(Api.TaskCenter.TASK)
        Observable<BaseResponse<TaskCenterBean>> task();
        
        @FormUrlEncoded
        @POST(Api.TaskCenter.TASK_DETAIL)
        Observable<BaseResponse<TaskCenterTaskDetailBean>> taskDetail(@Field("activityCode") String activityCode);
        
        @FormUrlEncoded
        @POST(Api.TaskCenter.GET_NEWBIE_TASK_REWARD)
        Observable<BaseResponse> getNewbieTaskReward(@Field("activityId") int activityId);
    }
    
    /**
     * Both methods GET one path and differ only in the bean the reply is parsed into.
     */
    interface MyMaster {
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MasterBean>> master();
        
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MyMasterInfoBean>> masterInfo();
    }
    
    interface SignIn {
        @POST(Api.SignIn.IS_SHOW_RECOMMEND_ARTICLE_DIALOG)
        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommedArticleDialog();
        
        @POST(Api.SignIn.INIT_DATA)
        Observable<BaseResponse<SignInInitDataBean>> initData();
        
        @POST(Api.SignIn.SIGN_IN)
        Observable<BaseResponse<SignInBean>> signIn();
    }
    
    /**
     * Every call POSTs to a team/ path. The ones with parameters send them as form fields, not
     * queries.
     */
    interface Team {
        @FormUrlEncoded
        @POST(Api.TEAM.CONTRIBUTION_DATA)
        Observable<BaseResponse<ContributionDataBean>> contributionData(@Field("type") String type, @Field("start_date") String startDate, @Field("end_date") String endDate);
        
        @POST(Api.TEAM.AGENCY_TOP_INFO)
        Observable<BaseResponse<AgencyTopInfoBean>> agencyTopInfo();
        
        /**
         * Here no is an int form field, while teamMemberFriends sends no as a String query.
         */
        @FormUrlEncoded
        @POST(Api.TEAM.CONTRIBUTION_LIST)
        Observable<BaseResponse<ContributionListBean>> contributionList(@Field("type") String type, @Field("page") int page, @Field("no") int no);
        
        @FormUrlEncoded
        @POST(Api.TEAM.GET_MY_MEMBER_LIST_DETAIL)
        Observable<BaseResponse<MemberListBean>> getMyMembers(@Field("type") String type, @Field("page") int page);
        
        @FormUrlEncoded
        @POST(Api.TEAM.GET_MEMBER_LIST)
        Observable<BaseResponse<MemberListBean>> getMemberList(@Field("id") int id, @Field("page") int page);
        
        @FormUrlEncoded
        @POST(Api.TEAM.GET_DISABLED_MEMBER_LIST)
        Observable<BaseResponse<DisabledMemberListBean>> getDisabledMemberList(@Field("page") int page);
    }
    
    interface TrendChart {
        @GET(Api.TrendChart.TREND_CHART_DAILY)
        Observable<BaseResponse<TrendChartDailyBean>> trendChartDaily(@Query("hour_data_date") String hour_data_date);
    }
    // ----------------------------------------------------------提现开始
    
    interface Withdraw {
        /**
         * This GET and the POST withdraw below share one path. state filters the records and page
         * selects the page.
         */
        @GET(Api.Withdraw.WITHDRAW)
        Observable<BaseResponse<WithdrawalRecordBean>> withdrawRecord(@Query("state") int state, @Query("page") int page);
        
        @GET(Api.Withdraw.WITHDRAW_AMOUNT)
        Observable<BaseResponse<List<WithdrawBean>>> withdrawAmount();
        
        /**
         * The mobile number goes in the URL query on a GET, while bindMobile posts the mobile and
         * code in a form body.
         */
        @GET(Api.Withdraw.BIND_MOBILE_SEND_VERIFICATION_CODE)
        Observable<BaseResponse> bindMobileSendVerificationCode(@Query("mobile") String mobile);
        
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_MOBILE)
        Observable<BaseResponse> bindMobile(@Field("mobile") String mobile, @Field("code") String code);
        
        @GET(Api.Withdraw.PAY_TYPE)
        Observable<BaseResponse<PayTypeBean>> getPayType();
        
        /**
         * amount travels as a String and money_id as an int. Every field is always sent, apart
         * from a null withdrawalModeId or amount, which Retrofit omits.
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.WITHDRAW)
        Observable<BaseResponse<WithdrawResultBean>> withdraw(@Field("withdrawal_mode_id") String withdrawalModeId,
                                                              @Field("amount") String amount,
                                                              @Field("money_id") int moneyId
        );
        
        /**
         * Reuses the shared settings path, with the caller's key choosing which setting is
         * returned and parsed as WithDrawInfo.
         */
        @GET(Api.VERSION_UPDATE)
        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(@Query("key") String key);
        
        /**
         * Creates a binding with four fields. bindPiggypayChange updates one by PUT with the same
         * fields plus id.
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_PIGGYPAY)
        Observable<BaseResponse> bindPiggypay(@Field("account") String account,
                                              @Field("true_name") String true_name,
                                              @Field("id_card_no") String id_card_no,
                                              @Field("mobile") String mobile
        );
        
        @FormUrlEncoded
        @PUT(Api.Withdraw.BIND_PIGGYPAY_CHANGE)
        Observable<BaseResponse> bindPiggypayChange(@Field("id") String id,
                                                    @Field("account") String account,
                                                    @Field("true_name") String true_name,
                                                    @Field("id_card_no") String id_card_no,
                                                    @Field("mobile") String mobile
        );
        
        /**
         * Creates an alipay binding. bindchange updates one by PUT with an id and the same two
         * fields.
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_ALIPAY)
        Observable<BaseResponse> bindAlipay(@Field("true_name") String true_name,
                                            @Field("account") String account
        );
        
        @FormUrlEncoded
        @PUT(Api.Withdraw.BIND_ALIPAY_CHANGE)
        Observable<BaseResponse> bindchange(@Field("id") String id,
                                            @Field("true_name") String true_name,
                                            @Field("account") String account
        );
        
        /**
         * A GET with no parameters; the reply carries no typed data.
         */
        @GET(Api.Withdraw.CHANGE_WX_BIND_SEND)
        Observable<BaseResponse> changeWxBindSend();
        
        /**
         * Shares its path with bindWx, which sends only code. This call adds the sms field.
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse> changeWxBindVerify(@Field("code") String code, @Field("sms") String sms);
        
        /**
         * Another key on the shared settings path, parsed as BindAlipayNotesBean.
         */
        @GET(Api.VERSION_UPDATE)
        Observable<BaseResponse<BindAlipayNotesBean>> bindAlipayNotes(@Query("key") String key);
        
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse> bindWx(@Field("code") String code);
        
        /**
         * Api.MY_INFO equals Api.MINE_INCOME, so this is the same request as Mine.income.
         */
        @GET(Api.MY_INFO)
        Observable<BaseResponse<MineIncomeBean>> income();
    }
    
    // ----------------------------------------------------------提现结束
    
    interface TeamMember {
        /**
         * Uses the settings path again, with the key choosing the content read as
         * TeamMemberMakeMoneySkillBean.
         */
        @GET(Api.TeamMember.MAKE_MONEY_SKILL)
        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> makeMoneySkill(@Query("key") String key);
        
        @FormUrlEncoded
        @POST(Api.TeamMember.MEMBER_DETAIL)
        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(@Field("user_id") String userId);
    }
    
    /**
     * Every call here is a GET with no parameters. The sign-in pair signReward and signAgainReward
     * both read SignRewardBean.
     */
    interface MainTask {
        @GET(Api.MainTask.TASKS)
        Observable<BaseResponse<MainTaskBean>> taskList();
        
        @GET(Api.MainTask.SIGN_LIST)
        Observable<BaseResponse<SignBean>> signList();
        
        /**
         * 签到
         */
        @GET(Api.MainTask.SIGN_REWARD)
        Observable<BaseResponse<SignRewardBean>> signReward();
        
        /**
         * 签到再翻倍
         */
        @GET(Api.MainTask.SIGN_AGAIN_REWARD)
        Observable<BaseResponse<SignRewardBean>> signAgainReward();
        
        /**
         * Reads the task view reply as TaskRewardBean.
         */
        @GET(Api.MainTask.TASK_VIEW)
        Observable<BaseResponse<TaskRewardBean>> rewardAdVideo();
        
        /**
         * Uses a raw BaseResponse, so only the wrapper is parsed.
         */
        @GET(Api.MainTask.TASK_UNLOCK_VIDEO)
        Observable<BaseResponse> rewardUnlockVideo();
    }
    
    interface Rank {
        /**
         * date is a String query omitted when null, and page is always sent.
         */
        @GET(Api.Rank.LIST)
        Observable<BaseResponse<List<RankPageBean>>> list(@Query("date") String date, @Query("page") int page);
    }
    
}
