/*
 * Declares the Retrofit contract for the app's backend. Each method binds one path, most ending in
 * .do, to an HTTP request, and Retrofit builds the implementation at runtime. The caller builds
 * every request body, and Retrofit passes it on without conversion. Replies arrive as RxJava
 * Observables: nothing is sent until subscription, and each subscription issues its own request.
 * Most replies are parsed into a dedicated bean, some into a BaseBean<T> envelope, and a few are
 * handed back as a raw ResponseBody.
 */
package com.altalix.live.ApiService;

import com.altalix.live.bean.AccVideoBean;
import com.altalix.live.bean.AdvertisementBean;
import com.altalix.live.bean.AnchoeVipBean;
import com.altalix.live.bean.AnchorClist;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.BadgeListBean;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.BindPhoneBean;
import com.altalix.live.bean.BroadcastListBean;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.ChatterBean;
import com.altalix.live.bean.CheckPortraitBean;
import com.altalix.live.bean.CheckReason;
import com.altalix.live.bean.CheckVersionBean;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ConsumerTopBean;
import com.altalix.live.bean.CurrentLiveInfoBean;
import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.EventBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.ExamineBean;
import com.altalix.live.bean.GetBalanceBean;
import com.altalix.live.bean.GetCardKeyBean;
import com.altalix.live.bean.GetCardKeyListBean;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.bean.GroupsendBean;
import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.bean.HideSiteBean;
import com.altalix.live.bean.IntimacyBean;
import com.altalix.live.bean.InvitedetailsBean;
import com.altalix.live.bean.KeFuBean;
import com.altalix.live.bean.LevelBean;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.bean.LiveOpenRoomBean;
import com.altalix.live.bean.LiveRecordBean;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.bean.MobileBean;
import com.altalix.live.bean.MoneyTotleBean;
import com.altalix.live.bean.MsgCodeBean;
import com.altalix.live.bean.OnLineTask;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.OneToOneListBean;
import com.altalix.live.bean.OrderDetailBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.PerfeeListBean;
import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.QNBean;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.ReChargeListBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.bean.ReportContentBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.bean.SendLifeBean;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.SetBusyBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareCenterBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.ShareMemberBean;
import com.altalix.live.bean.SignInBean;
import com.altalix.live.bean.SignInListBean;
import com.altalix.live.bean.StartLivePKBean;
import com.altalix.live.bean.TabTypeBean;
import com.altalix.live.bean.TagListBean;
import com.altalix.live.bean.TalkListBean;
import com.altalix.live.bean.TaskListBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.UserImpressionBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.bean.VipTimeBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.bean.WithdrawListBean;
import com.altalix.live.bean.XXKJBean;
import com.altalix.live.bean.YesterdayStarBean;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The annotation paths have no leading slash, so Retrofit resolves each one against the full path
 * of the base URL. Retrofit only accepts a base URL that ends in '/'.
 */
public interface ApiService {

    //检查更新
    @POST("checkversion.do")
    Observable<CheckVersionBean> checkversion(@Body RequestBody body);

    /**
     * This call shows the pattern most methods follow. The caller serializes the parameters into
     * the RequestBody and picks its media type. Retrofit sends those bytes as they are and applies
     * a converter only to the reply.
     */
    @POST("event.do")
    Observable<EventBean> event(@Body RequestBody body);

    //获取初始化图片
    @POST("initpic.do")
    Observable<AdvertisementBean> initpic(@Body RequestBody body);

    //登录
    @POST("login.do")
    Observable<UserInfoBean> login(@Body RequestBody body);

    //微信登录
    @POST("wxlogin.do")
    Observable<WXUserInFoBean> wxLogin(@Body RequestBody body);

    //发送验证码
    @POST("sendsmscode.do")
    Observable<MsgCodeBean> sendsmscode(@Body RequestBody body);

    //手机登录/注册，使用短信验证码登录
    @POST("smsidentify.do")
    Observable<MsgCodeBean> phoneLogin(@Body RequestBody body);

    /**
     * This call posts to smsidentifycode.do and reads the reply as a full UserInfoBean. phoneLogin
     * posts to smsidentify.do and gets only a MsgCodeBean. The two paths differ only by the "code"
     * suffix, so check which one a call site needs.
     */
    @POST("smsidentifycode.do")
    Observable<UserInfoBean> sendCode(@Body RequestBody body);

    //重置密码
    @POST("resetpwd.do")
    Observable<ResposeTypeBean> resetpwd(@Body RequestBody body);

    /**
     * UserInfoBean is the reply type for seven endpoints: login, sendCode, checkdevicecode,
     * authLogin, startinit, refresh and setdetails. A field change in that bean affects the
     * parsing of all of them.
     */
    @POST("checkdevicecode.do")
    Observable<UserInfoBean> checkdevicecode(@Body RequestBody body);

    @POST("authlogin.do")
    Observable<UserInfoBean> authLogin(@Body RequestBody body);

    //客户端启动检测
    @POST("startinit.do")
    Observable<UserInfoBean> startinit(@Body RequestBody body);

    //刷新用户所有信息
    @POST("refresh.do")
    Observable<UserInfoBean> refresh(@Body RequestBody body);

    @POST("prompt.do")
    Observable<ExamineBean> prompt(@Body RequestBody body);

    //设置个人资料
    @POST("setdetails.do")
    Observable<UserInfoBean> setdetails(@Body RequestBody body);

    //绑定手机
    @POST("bindphone.do")
    Observable<ResposeTypeBean> bindphone(@Body RequestBody body);

    @POST("getmobile.do")
    Observable<MobileBean> getmobile(@Body RequestBody body);

    @POST("setsecret.do")
    Observable<ResposeTypeBean> setsecret(@Body RequestBody body);

    //发送意见反馈
    @POST("feedback.do")
    Observable<ResposeTypeBean> feedback(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The Java name differs from the path. The request goes to getbriefstatus.do, and the reply is
     * read as UserRecordBean.
     */
    @POST("getbriefstatus.do")
    Observable<UserRecordBean> getUploadRecord(@Body RequestBody requestBody);

    @POST("updatesite.do")
    Observable<ResposeTypeBean> updatesite(@Body RequestBody requestBody);

    /**
     * Retrofit turns each header value into a string with toString. A null map, a null key or a
     * null value makes Retrofit reject the request with IllegalArgumentException instead of
     * sending it.
     */
    @POST("applyIdentify.do")
    Observable<ResposeTypeBean> applyIdentify(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("unbind.do")
    Observable<ResposeTypeBean> unbind(@Body RequestBody body);

    /**
     * The reply is read as HideSiteBean, not the shared ResposeTypeBean used by updatesite just
     * above.
     */
    @POST("hidesite.do")
    Observable<HideSiteBean> hidesite(@Body RequestBody body);

    @POST("umtoken.do")
    Observable<ResposeTypeBean> umtoken(@Body RequestBody body);

    //查看个人资料
    @POST("userdetails.do")
    Observable<UserHomeBean> userdetails(@Body RequestBody body);

    @POST("getphotos.do")
    Observable<UserHomeImage> getphotos(@Body RequestBody body);

    @POST("userimpression.do")
    Observable<UserImpressionBean> userimpression(@Body RequestBody body);

    @POST("gettagslist.do")
    Observable<TagListBean> gettagslist(@Body RequestBody body);

    /**
     * 广场
     */

    //广场列表
    @POST("showlist.do")
    Observable<VideoListBean> showlist(@Body RequestBody body);

    //云信日志上传
    @POST("uploadyxlog.do")
    Observable<ResposeTypeBean> uploadyxlog(@HeaderMap Map<String, Object> headers, @Body RequestBody requestBody);

    /**
     * 视频
     */

    @POST("getshows.do")
    Observable<VideoListBean> medialist(@Body RequestBody body);

    //视频类型列表
    @POST("serieslist.do")
    Observable<TabTypeBean> serieslist(@Body RequestBody body);

    /**
     * Four methods take per-call headers: feedback, applyIdentify, uploadyxlog and this one. Every
     * other method sends only the headers the shared client adds, if any.
     */
    @POST("upapplyfile.do")
    Observable<ResposeTypeBean> upapplyfile(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("removevideo.do")
    Observable<ResposeTypeBean> removevideo(@Body RequestBody body);

    /**
     * The reply is read as TalkListBean. showcomment.do, further down, posts a comment and gets
     * back only ResposeTypeBean.
     */
    @POST("showcommentlist.do")
    Observable<TalkListBean> showcommentlist(@Body RequestBody body);

    @POST("rmshowcomment.do")
    Observable<ResposeTypeBean> rmshowcomment(@Body RequestBody body);

    /**
     * LifeListBean is also the reply type of acclifelist, so both lists share one parsing shape. A
     * bean change affects both.
     */
    @POST("lifelist.do")
    Observable<LifeListBean> lifelist(@Body RequestBody body);

    @POST("commentlife.do")
    Observable<ResposeTypeBean> commentlife(@Body RequestBody body);

    /**
     * comment2lifelist reads its reply into the same CommentLifeListBean, so the two comment
     * endpoints must keep a matching structure.
     */
    @POST("commentlifelist.do")
    Observable<CommentLifeListBean> commentlifelist(@Body RequestBody body);

    @POST("praiselife.do")
    Observable<ResposeTypeBean> praiselife(@Body RequestBody body);

    @POST("rmlife.do")
    Observable<ResposeTypeBean> rmlife(@Body RequestBody body);


    @POST("chatter.do")
    Observable<ChatterBean> chatter(@Body RequestBody body);

    /**
     * GiftVideoBean is also the reply type of getLiveGiftList. The regular gift list and the live
     * gift list share one model.
     */
    @POST("giftlist.do")
    Observable<GiftVideoBean> giftlist(@Body RequestBody body);

    @POST("givegift.do")
    Observable<ResposeTypeBean> giveGift(@Body RequestBody body);

    //充值VIP页面
    @POST("rechargelist.do")
    Observable<RechargeVipBean> rechargelist(@Body RequestBody body);

    /**
     * The reply is read as ReChargeListBean, the same type taskRecordList uses for
     * taskrecordlist.do, not RechargeVipBean like rechargelist.
     */
    @POST("recharge.do")
    Observable<ReChargeListBean> recharge(@Body RequestBody body);

    @POST("sharecenter.do")
    Observable<ShareCenterBean> sharecenter(@Body RequestBody body);

    @POST("shareInfo.do")
    Observable<ShareInfoBean> shareInfo(@Body RequestBody body);

    /**
     * The name and the path differ in case only: the method is taskRecordList, and the path is the
     * lowercase taskrecordlist.do.
     */
    @POST("taskrecordlist.do")
    Observable<ReChargeListBean> taskRecordList(@Body RequestBody body);

    //解锁媒体
    @POST("unlockmedia.do")
    Observable<ResposeTypeBean> unlockmedia(@Body RequestBody body);

    @POST("getaccvideo.do")
    Observable<AccVideoBean> getaccvideo(@Body RequestBody body);

    //获取用户余额
    @POST("getbalance.do")
    Observable<GetBalanceBean> getbalance(@Body RequestBody body);

    @POST("getcardkey.do")
    Observable<GetCardKeyBean> getcardkey(@Body RequestBody body);

    @POST("getcardkeylist.do")
    Observable<GetCardKeyListBean> getcardkeylist(@Body RequestBody body);

    @POST("cardtips.do")
    Observable<CardTipsBean> cardtips(@Body RequestBody body);

    @POST("getlevel.do")
    Observable<LevelBean> getlevel(@Body RequestBody body);

    @POST("getviptime.do")
    Observable<VipTimeBean> getviptime(@Body RequestBody body);

    @POST("getrelationlist.do")
    Observable<RelationListBean> getrelationlist(@Body RequestBody body);

    @POST("setrelation.do")
    Observable<SetRelationBean> setrelation(@Body RequestBody body);

    /**
     * This call shares RechargeVipBean with rechargelist, so both replies must parse into the same
     * structure.
     */
    @POST("getvipconfigs.do")
    Observable<RechargeVipBean> getvipconfigs(@Body RequestBody body);

    /**
     * No converter is applied here. The subscriber receives the raw OkHttp ResponseBody and must
     * close it to release the connection.
     */
    @POST("log.do")
    Observable<ResponseBody> log(@Body RequestBody body);

    @POST("usergift.do")
    Observable<GiftBean> usergift(@Body RequestBody body);

    @POST("keypayment.do")
    Observable<ResposeTypeBean> keypayment(@Body RequestBody body);

    //绑定手机
    @POST("mobilebindalert.do")
    Observable<BindPhoneBean> mobilebindalert(@Body RequestBody body);

    @POST("mysharelist.do")
    Observable<ShareMemberBean> mysharelist(@Body RequestBody body);

    @POST("moneytotal.do")
    Observable<MoneyTotleBean> moneytotal(@Body RequestBody body);

    @POST("payment.do")
    Observable<PayBean> payment(@Body RequestBody body);

    /**
     * The Object type argument gives content no schema. The converter fills it with a generic
     * structure rather than a bean, so only the envelope fields are typed.
     */
    @POST("cancelchat.do")
    Observable<BaseBean<Object>> cancelchat(@Body RequestBody body);

    @POST("checkpayment.do")
    Observable<ChecyPayMentBean> checkpayment(@Body RequestBody body);

    @POST("exchangebalance.do")
    Observable<ResposeTypeBean> exchangebalance(@Body RequestBody body);

    @POST("exchangelist.do")
    Observable<ExChangeListBean> exchangelist(@Body RequestBody body);

    @POST("removephoto.do")
    Observable<ResposeTypeBean> removephoto(@Body RequestBody body);

    @POST("setanchorclass.do")
    Observable<ResposeTypeBean> setanchorclass(@Body RequestBody body);

    //订单详情
    @POST("orderdetail.do")
    Observable<OrderDetailBean> orderdetail(@Body RequestBody body);

    //删除订单
    @POST("deleteorder.do")
    Observable<ResposeTypeBean> deleteorder(@Body RequestBody body);

    @POST("bindbank.do")
    Observable<ResposeTypeBean> bindbank(@Body RequestBody body);

    @POST("sendmsg.do")
    Observable<SendMsgBean> sendmsg(@Body RequestBody body);

    //绑定支付宝
    @POST("bindali.do")
    Observable<ResposeTypeBean> bindali(@Body RequestBody body);

    @POST("withdraw.do")
    Observable<ResposeTypeBean> withdraw(@Body RequestBody body);

    @POST("withdrawlist.do")
    Observable<WithdrawListBean> withdrawlist(@Body RequestBody body);

    /**
     * The method is getVideoList, but it posts to videolist.do. Unlike most list calls before it,
     * it wraps its result in BaseBean, so the list sits in the envelope's content and not at the
     * top level.
     */
    @POST("videolist.do")
    Observable<BaseBean<OneToOneListBean>> getVideoList(@Body RequestBody body);

    //设置连接状态
    @POST("setConnectState.do")
    Observable<BaseBean<Object>> setConnectState(@Body RequestBody body);

    @POST("applyanchor.do")
    Observable<ResposeTypeBean> applyanchor(@Body RequestBody body);

    @POST("opinion.do")
    Observable<ResposeTypeBean> opinion(@Body RequestBody body);

    @POST("kefu.do")
    Observable<KeFuBean> kefu(@Body RequestBody body);

    //公告列表
    @POST("broadcastlist.do")
    Observable<BroadcastListBean> broadcastlist(@Body RequestBody body);

    @POST("banner.do")
    Observable<BannerBean> banner(@Body RequestBody body);

    //用户语音通话
    @POST("callaudio.do")
    Observable<CallVideoBean> callaudio(@Body RequestBody body);

    //查看用户领取签到列表
    @POST("signlist.do")
    Observable<SignInListBean> signlist(@Body RequestBody body);

    //用户签到
    @POST("signin.do")
    Observable<SignInBean> signin(@Body RequestBody body);

    @POST("tasklist.do")
    Observable<TaskListBean> tasklist(@Body RequestBody body);

    /**
     * onlinetasklist.do yields OnLineTaskList, and onlinetask.do yields a single OnLineTask. The
     * paths differ only by the "list" suffix.
     */
    @POST("onlinetasklist.do")
    Observable<OnLineTaskList> onlinetasklist(@Body RequestBody body);

    //获取邀请的详细信息
    @POST("invitedetails.do")
    Observable<InvitedetailsBean> invitedetails(@Body RequestBody body);

    @POST("askforchat.do")
    Observable<AskForChatBean> askforchat(@Body RequestBody body);

    @POST("setlock.do")
    Observable<ResposeTypeBean> setlock(@Body RequestBody body);

    @POST("getbadge.do")
    Observable<ResposeTypeBean> getbadge(@Body RequestBody body);

    @POST("badgelist.do")
    Observable<BadgeListBean> badgelist(@Body RequestBody body);

    @POST("update_invited.do")
    Observable<ResposeTypeBean> update_invited(@Body RequestBody body);

    /**
     * The reply is read as SetBusyBean, not the generic ResposeTypeBean that most setter-style
     * calls here use.
     */
    @POST("setbusy.do")
    Observable<SetBusyBean> setbusy(@Body RequestBody body);

    @POST("anchorvip.do")
    Observable<AnchoeVipBean> anchorvip(@Body RequestBody body);

    @POST("sendlife.do")
    Observable<SendLifeBean> sendlife(@Body RequestBody body);

    //定价
    @POST("setperfee.do")
    Observable<ResposeTypeBean> setperfee(@Body RequestBody body);

    @POST("perfeelist.do")
    Observable<PerfeeListBean> perfeelist(@Body RequestBody body);

    @POST("detailsex.do")
    Observable<DetailsexBean> detailsex(@Body RequestBody body);

    //推荐
    @POST("recommendtop.do")
    Observable<ResposeTypeBean> recommendtop(@Body RequestBody body);

    @POST("xxkj.do")
    Observable<XXKJBean> xxkj(@Body RequestBody body);

    @POST("qntoken.do")
    Observable<QNBean> qnToken(@Body RequestBody body);

    @POST("onlinetask.do")
    Observable<OnLineTask> onlinetask(@Body RequestBody body);

    @POST("checkreason.do")
    Observable<CheckReason> checkreason(@Body RequestBody body);

    @POST("checkportrait.do")
    Observable<CheckPortraitBean> checkportrait(@Body RequestBody body);

    @POST("yesterdaystar.do")
    Observable<YesterdayStarBean> yesterdaystar(@Body RequestBody body);

    /**
     * The Java name rank maps to the ranking.do path.
     */
    @POST("ranking.do")
    Observable<RankListBean> rank(@Body RequestBody body);

    @POST("setaccvideo.do")
    Observable<ResposeTypeBean> setaccvideo(@Body RequestBody body);

    /**
     * One subscription sends one request. A repeating heartbeat needs the caller to resubscribe or
     * repeat the Observable on a timer.
     */
    @POST("heartbeatto.do")
    Observable<HeartBeatBeans> heartbeatto(@Body RequestBody body);

    @POST("robtochat.do")
    Observable<RobtoChatBean> robtochat(@Body RequestBody body);

    @POST("groupsend.do")
    Observable<GroupsendBean> groupsend(@Body RequestBody body);

    /**
     * Four methods read their reply into CallVideoBean: callaudio, callvideo, anchorcallaudio and
     * anchorcallvideo. A change to that bean affects all four.
     */
    @POST("anchorcallaudio.do")
    Observable<CallVideoBean> anchorcallaudio(@Body RequestBody body);

    //用户视频通话
    @POST("callvideo.do")
    Observable<CallVideoBean> callvideo(@Body RequestBody body);

    //打招呼
    @POST("sayhellolist.do")
    Observable<SayHelloListBean> sayhellolist(@Body RequestBody body);

    @POST("taskreward.do")
    Observable<ResposeTypeBean> taskreward(@Body RequestBody body);

    @POST("anchorcallvideo.do")
    Observable<CallVideoBean> anchorcallvideo(@Body RequestBody body);

    /**
     * This call only reports a result. Its ResposeTypeBean reply carries no call data.
     */
    @POST("uploadcallfail.do")
    Observable<ResposeTypeBean> uploadcallfail(@Body RequestBody body);

    @POST("anchorclist.do")
    Observable<AnchorClist> anchorclist(@Body RequestBody body);

    //举报明细
    @POST("accusationmsgs.do")
    Observable<ReportContentBean> accusationmsgs(@Body RequestBody body);

    //举报用户
    @POST("accusation.do")
    Observable<ResponseBody> accusation(@Body RequestBody body);

    /**
     * search reuses RelationListBean from getrelationlist, so search results have the same shape
     * as the relation list.
     */
    @POST("search.do")
    Observable<RelationListBean> search(@Body RequestBody body);

    @POST("consume.do")
    Observable<ConSumeBean> consume(@Body RequestBody body);

    @POST("intimacy.do")
    Observable<IntimacyBean> intimacy(@Body RequestBody body);

    @POST("rmcommentlife.do")
    Observable<ResposeTypeBean> rmcommentlife(@Body RequestBody body);

    @POST("sharesuccess.do")
    Observable<ResposeTypeBean> sharesuccess(@Body RequestBody body);

    /**
     * incomelist and consume both read their reply into ConSumeBean, so the two record lists share
     * one model.
     */
    @POST("incomelist.do")
    Observable<ConSumeBean> incomelist(@Body RequestBody body);

    //亲密度排行
    @POST("intimacylist.do")
    Observable<ConsumerTopBean> intimacylist(@Body RequestBody body);

    @POST("userperfee.do")
    Observable<UserPerfeeBean> userperfee(@Body RequestBody body);

    @POST("qlpricelist.do")
    Observable<QLPriceListBean> qlpricelist(@Body RequestBody body);

    @POST("rmtaskrecord.do")
    Observable<ResposeTypeBean> rmtaskrecord(@Body RequestBody body);


    /**
     * This call posts a comment and reads back only ResposeTypeBean. Its counterpart
     * showcommentlist returns the TalkListBean list.
     */
    @POST("showcomment.do")
    Observable<ResposeTypeBean> showcomment(@Body RequestBody body);

    @POST("acclist.do")
    Observable<AnchorListBean> acclist(@Body RequestBody body);


    //动态列表
    @POST("acclifelist.do")
    Observable<LifeListBean> acclifelist(@Body RequestBody body);


    @POST("showpraise.do")
    Observable<PraiseBean> showpraise(@Body RequestBody body);

    /**
     * The Java name differs from the path. setUserAlias posts to the setremark path and reads only
     * a BaseBean envelope with untyped content.
     */
    @POST("setremark.do ")
    Observable<BaseBean<Object>> setUserAlias(@Body RequestBody body);

    @POST("comment2lifelist.do")
    Observable<CommentLifeListBean> comment2lifelist(@Body RequestBody body);


    /**
     * 直播
     *
     */

    @POST("startLivePK.do")
    Observable<BaseBean<StartLivePKBean>> startLivePK(@Body RequestBody body);

    @POST("getCurrentLiveInfo.do ")
    Observable<BaseBean<CurrentLiveInfoBean>> getCurrentLiveInfo(@Body RequestBody body);

    /**
     * Most live-room methods in this group wrap their reply in BaseBean<T>. This one and
     * getLiveGiftList still read standalone beans: ResposeTypeBean here and GiftVideoBean there.
     */
    @POST("giveLiveGift.do")
    Observable<ResposeTypeBean> sendLiveGiftList(@Body RequestBody body);

    /**
     * The Java name differs from the path. getLiveInfo posts to lookLive.do, and the room data
     * arrives as the envelope's LiveRoomBean content.
     */
    @POST("lookLive.do")
    Observable<BaseBean<LiveRoomBean>> getLiveInfo(@Body RequestBody body);

    /**
     * LiveRoomListBean is the content type for getLiveList, searchLive and getCanPKAnchor, so a
     * change to that bean affects all three lists.
     */
    @POST("getLiveList.do")
    Observable<BaseBean<LiveRoomListBean>> getLiveList(@Body RequestBody body);

    @POST("getLiveHis.do")
    Observable<BaseBean<LiveRecordBean>> getLiveRecord(@Body RequestBody body);

    @POST("searchLive.do")
    Observable<BaseBean<LiveRoomListBean>> searchLive(@Body RequestBody body);

    @POST("getLiveClass.do")
    Observable<BaseBean<LiveRoomTypeBean>> getLiveClass(@Body RequestBody body);

    /**
     * openRoom posts to activeLive.do and yields LiveOpenRoomBean inside the envelope.
     */
    @POST("activeLive.do")
    Observable<BaseBean<LiveOpenRoomBean>> openRoom(@Body RequestBody body);

    @POST("checkLiveAuthority.do")
    Observable<BaseBean<Object>> checkOpenLive(@Body RequestBody body);

    /**
     * The content is declared as Object, so any value the server puts there arrives as an untyped
     * structure that the caller must pick apart.
     */
    @POST("getLiveToken.do")
    Observable<BaseBean<Object>> getLiveToken(@Body RequestBody body);

    /**
     * The Java name differs from the path. setCloseLive posts to closeLive.do, a different path
     * from quitLive.do just below.
     */
    @POST("closeLive.do")
    Observable<BaseBean<Object>> setCloseLive(@Body RequestBody body);

    @POST("quitLive.do")
    Observable<BaseBean<Object>> quitLive(@Body RequestBody body);

    @POST("getCanPKAnchor.do")
    Observable<BaseBean<LiveRoomListBean>> getCanPKAnchor(@Body RequestBody body);

    @POST("getLiveGiftList.do")
    Observable<GiftVideoBean> getLiveGiftList(@Body RequestBody body);

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 使用@Url
     *
     * @param requestBody 参数
     * @return BaseBean, content 为原样的 JSON (Retrofit 不接受含类型变量的返回类型), 由调用方转成实体类
     */
    @POST
    Observable<BaseBean<JsonElement>> getHttpData(@Url String url, @Body RequestBody requestBody);

}
