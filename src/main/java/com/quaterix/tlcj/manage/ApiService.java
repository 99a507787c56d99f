/*
 * Declares the HTTP contract that Retrofit turns into a working client: each abstract method gives
 * a verb, a relative path and how its arguments are encoded, as URL query parameters, a
 * form-encoded body or a multipart body. Every method returns an RxJava 2 Flowable that stays idle
 * until subscribed, then sends one request and emits the decoded response bean. A fresh request
 * goes out for each subscription. The Retrofit instance that creates this interface must therefore
 * register an RxJava 2 call adapter and a converter able to build these bean types. Several paths
 * are bound more than once with different result types or argument sets, so the method a caller
 * picks decides how the same endpoint's reply is read. The interface holds no state: the base URL
 * and any shared headers come from the Retrofit instance, and session keys travel as ordinary
 * arguments where a method declares them.
 */
package com.quaterix.tlcj.manage;

import com.quaterix.tlcj.ui.PostMsg.RewardBean;
import com.quaterix.tlcj.ui.answer.bean.AnswerDetialsBean;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.base.UpdateBean;
import com.quaterix.tlcj.ui.comment.CommentBean;
import com.quaterix.tlcj.ui.content.NewContentBean;
import com.quaterix.tlcj.ui.dynamic.MineCommentBean;
import com.quaterix.tlcj.ui.dynamic.RevertBean;
import com.quaterix.tlcj.ui.dynamic.RevertDetailsBean;
import com.quaterix.tlcj.ui.dynamic.bean.MyCommentBean;
import com.quaterix.tlcj.ui.dynamic.bean.MyRevertBean;
import com.quaterix.tlcj.ui.dynamic.bean.MyRevertDetailsBean;
import com.quaterix.tlcj.ui.home.bean.AutoStockNewListBean;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.BindphoneBean;
import com.quaterix.tlcj.ui.home.bean.ChatRecordListBean;
import com.quaterix.tlcj.ui.home.bean.ChatRoomMuteBean;
import com.quaterix.tlcj.ui.home.bean.HomeLiveFreeOrVipBean;
import com.quaterix.tlcj.ui.home.bean.HomeLiveVideoListBean;
import com.quaterix.tlcj.ui.home.bean.IsAddAutoStockBaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.home.bean.KingWasStockOwnershipUpdateBean;
import com.quaterix.tlcj.ui.home.bean.LiveInviteInterFaceBean;
import com.quaterix.tlcj.ui.home.bean.LiveVideoBean;
import com.quaterix.tlcj.ui.home.bean.LiveWatchBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.home.bean.LoginUserInfoBean;
import com.quaterix.tlcj.ui.home.bean.MsgCenterNumberBean;
import com.quaterix.tlcj.ui.home.bean.MsgDetailsBean;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.ui.home.bean.MsgSystemBean;
import com.quaterix.tlcj.ui.home.bean.MsgVipBean;
import com.quaterix.tlcj.ui.home.bean.MsgmasteraskBean;
import com.quaterix.tlcj.ui.home.bean.MyPrivileged;
import com.quaterix.tlcj.ui.home.bean.NewestHomeAllLayoutBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeBannerBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonDetailsBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLiveBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomePlanBean;
import com.quaterix.tlcj.ui.home.bean.OneDayTourMsgBean;
import com.quaterix.tlcj.ui.home.bean.OneDayTourStockListBean;
import com.quaterix.tlcj.ui.home.bean.OpenProductServicePriceBean;
import com.quaterix.tlcj.ui.home.bean.OpenliveServicePriceBean;
import com.quaterix.tlcj.ui.home.bean.PrivateLiveMsgBean;
import com.quaterix.tlcj.ui.home.bean.QueryfreeofchargetimeBean;
import com.quaterix.tlcj.ui.home.bean.RealTimeGuiDanceBean;
import com.quaterix.tlcj.ui.home.bean.RecordListBean;
import com.quaterix.tlcj.ui.home.bean.ReminderBean;
import com.quaterix.tlcj.ui.home.bean.ReplyBean;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.home.bean.SelectBean;
import com.quaterix.tlcj.ui.home.bean.ShareBean;
import com.quaterix.tlcj.ui.home.bean.Signbean;
import com.quaterix.tlcj.ui.home.bean.SingleChatRecordListBean;
import com.quaterix.tlcj.ui.home.bean.StockListBean;
import com.quaterix.tlcj.ui.home.bean.StockListTestBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnerShipPlanListBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipOperationBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipRetroBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipStockPoolBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipTrendBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipUpdateBean;
import com.quaterix.tlcj.ui.home.bean.StockSearchBean;
import com.quaterix.tlcj.ui.home.bean.StockhotSearchlistBean;
import com.quaterix.tlcj.ui.home.bean.SystemNotificationBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeAudioBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeDynamicBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeInternalReferenceBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeReviewBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeZhanJiBean;
import com.quaterix.tlcj.ui.home.bean.TeacherSubsBean;
import com.quaterix.tlcj.ui.home.bean.ThreeLoginBean;
import com.quaterix.tlcj.ui.home.bean.UnreadMessageBean;
import com.quaterix.tlcj.ui.home.bean.UpdataNewAppBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.bean.VipPremindBean;
import com.quaterix.tlcj.ui.home.bean.loginBean;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;
import com.quaterix.tlcj.ui.live.Bean.Addoptionalstock;
import com.quaterix.tlcj.ui.live.Bean.MychoiceBean;
import com.quaterix.tlcj.ui.live.Bean.OptionalmsgBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLivePassBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLiveRoomBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLivelListRoomBean;
import com.quaterix.tlcj.ui.live.Bean.SearchHotBean;
import com.quaterix.tlcj.ui.member.Bean.AccountBalanceBean;
import com.quaterix.tlcj.ui.member.Bean.AccountBean;
import com.quaterix.tlcj.ui.member.Bean.BActinBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.AccountDetailsBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.PersionCenterCountBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.XuanfuIsOpenBean;
import com.quaterix.tlcj.ui.member.Bean.BuyVipBean;
import com.quaterix.tlcj.ui.member.Bean.BuyoutAskBean;
import com.quaterix.tlcj.ui.member.Bean.CollectimportnewsBean;
import com.quaterix.tlcj.ui.member.Bean.CollectmsgBean;
import com.quaterix.tlcj.ui.member.Bean.MyBuyAllMsgBean;
import com.quaterix.tlcj.ui.member.Bean.MyBuyMsgBean;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.member.Bean.MyUpdataOneImageBean;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.Bean.NotOpenPrivilegedBean;
import com.quaterix.tlcj.ui.member.Bean.OpenVipBean;
import com.quaterix.tlcj.ui.member.Bean.PrivilegeBean;
import com.quaterix.tlcj.ui.member.Bean.PurseAccountAlipayBean;
import com.quaterix.tlcj.ui.member.Bean.PurseAccountWXpayBean;
import com.quaterix.tlcj.ui.member.Bean.PushSettingBean;
import com.quaterix.tlcj.ui.member.Bean.PushStatusBean;
import com.quaterix.tlcj.ui.member.Bean.PushTypeBean;
import com.quaterix.tlcj.ui.member.Bean.RewardRankBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherFAQsBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherHomeHuDongBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherInfoBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherLiveBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherQuesterUpdataImagesBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherTopBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherzhanjiBean;
import com.quaterix.tlcj.ui.member.Bean.VirtualpayAskBean;
import com.quaterix.tlcj.ui.member.Bean.VirtualpayBean;
import com.quaterix.tlcj.ui.member.LoginBean;
import com.quaterix.tlcj.ui.member.LoginThreeBean;
import com.quaterix.tlcj.ui.member.OneTeacherBean;
import com.quaterix.tlcj.ui.member.UserBean;
import com.quaterix.tlcj.ui.pay.bean.PaybaseBean;
import com.quaterix.tlcj.ui.pay.bean.WXPayBean;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentBean;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentlistBean;
import com.quaterix.tlcj.ui.player.bean.ReviewDetailsBean;
import com.quaterix.tlcj.ui.question.QuestionBean;
import com.quaterix.tlcj.ui.research.ResearchBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockCustomizationBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFenShiBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFiveSpeedBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockKlineBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create turns this interface into a proxy whose methods each build and send one request.
 * Paths that start with a slash resolve against the host root of the base URL, and the rest
 * resolve against the base URL's own path. With a base URL whose path is /v/, api/sms/send goes to
 * /v/api/sms/send while /api/stock goes to /api/stock. The two styles reach the same place only
 * when the base URL has no path.
 */
public interface ApiService {
    /**
     * Takes no arguments, so the GET carries nothing beyond what the Retrofit client itself adds,
     * and the reply is decoded into the shared InfoBean used by many of the endpoints below.
     */
    @GET("api/social/myLiveCount")
    Flowable<InfoBean> LiveSubScribeNumber();

    @FormUrlEncoded
    @POST("api/sms/register")
    Flowable<InfoBean> SmsRegister(@FieldMap HashMap<String, String> map);

    /**
     * Follows the same encoding rules as SmsRegister; the form keys come entirely from the
     * caller's map, since nothing here names them.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Flowable<InfoBean> UserRegister(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/content/answer")
    Flowable<InfoBean> addAnswer(@Field("contentId") String contentId, @Field("answer") String answer);

    @GET("api/mine/collect")
    Flowable<InfoBean> addCollect(@Query("contentId") String contentId);

    @FormUrlEncoded
    @POST("api/comment/add")
    Flowable<InfoBean> addComment(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/content/add")
    Flowable<InfoBean> addContent(@FieldMap HashMap<String, String> map);

    /**
     * Both ids travel as query parameters in declaration order, giving
     * api/contract/addContract?contractId=..&contentId=.. with nothing in the body.
     */
    @GET("api/contract/addContract")
    Flowable<InfoBean> addContract(@Query("contractId") String contractId, @Query("contentId") String contentId);

    /**
     * A multipart POST: id and type go on the URL as query parameters, while each element of parts
     * is added to the body in list order. An empty list leaves the multipart body with no parts,
     * which OkHttp refuses to build, so at least one part must be supplied.
     */
    @Multipart
    @POST("api/file/addImg")
    Flowable<InfoBean> addImg(@Query("id") String id, @Query("type") String type, @Part List<MultipartBody.Part> parts);

    /**
     * Posts to the same path as addContent, but with four fixed form fields instead of a
     * caller-built map; any null argument is omitted from the body.
     */
    @FormUrlEncoded
    @POST("api/content/add")
    Flowable<InfoBean> addQuestion(@Field("type") String type, @Field("content") String content, @Field("price") String price,
            @Field("endTime") String endTime);

    @GET("api/subscribe/index")
    Flowable<InfoBean> addSubScribe(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/user/collect")
    Flowable<BaseBean> addcanclecollect(@FieldMap HashMap<String, String> map);

    /**
     * Paired with delmyautostock and isaddautostock, which post to sibling paths under
     * /api/sinbad/optionalstock; the leading slash makes all three resolve from the host root.
     */
    @FormUrlEncoded
    @POST("/api/sinbad/optionalstock/add")
    Flowable<BaseBean> addmyautostock(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/user/comment")
    Flowable<BaseBean> addpinglun(@FieldMap HashMap<String, String> map);

    /**
     * Also a form-map POST; its InfoBean result is the same type returned by the api/social and
     * api/content calls.
     */
    @FormUrlEncoded
    @POST("api/pay/aliSign")
    Flowable<InfoBean> aliOnePaySign(@FieldMap HashMap<String, String> map);

    /**
     * Every argument, the File included, is sent as a URL query parameter through Retrofit's
     * string conversion, and no request body is written. The Java names zgType and zgHaoma go out
     * under the keys zg_type and zg_haoma.
     */
    @GET("api/ruzhu/ruzhu")
    Flowable<InfoBean> apply_for_enter(@Query("img") File img, @Query("type") String type, @Query("name") String name,
            @Query("tel") String tel, @Query("qq") String qq, @Query("wx") String wx, @Query("email") String email,
            @Query("zg_type") String zgType, @Query("zg_haoma") String zgHaoma, @Query("jianjie") String jianjie);

    @GET("api/user/updatePhone")
    Flowable<InfoBean> bindPhone(@QueryMap HashMap<String, String> map);

    /**
     * bindphone and changebindphone post to different paths but decode into the same
     * BindphoneBean, so a single handler can read either reply.
     */
    @FormUrlEncoded
    @POST("api/baimo/user/bangd")
    Flowable<BindphoneBean> bindphone(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/user/changeMobileNum")
    Flowable<BindphoneBean> changebindphone(@FieldMap HashMap<String, String> map);

    /**
     * Query keys are the literal annotation values, so roomId goes out as room_id;
     * getlivepublicpass sends the same pair of keys.
     */
    @GET("/api/sinbad/chat_room/mute")
    Flowable<ChatRoomMuteBean> chartroomnute(@Query("sessionkey") String sessionkey, @Query("room_id") String roomId);

    /**
     * commentLike and commentRemoveLike take the same id and type pair and differ only in path, so
     * the caller toggles the state by choosing which method to invoke.
     */
    @GET("api/social/like")
    Flowable<InfoBean> commentLike(@Query("id") String id, @Query("type") String type);

    @GET("api/social/unLike")
    Flowable<InfoBean> commentRemoveLike(@Query("id") String id, @Query("type") String type);

    @FormUrlEncoded
    @POST("/api/sinbad/optionalstock/del")
    Flowable<BaseBean> delmyautostock(@FieldMap HashMap<String, String> map);

    /**
     * Same path and query parameters as getWXpayJinBimes; the two differ only in the bean type the
     * reply is decoded into.
     */
    @GET("api/virtual/recharge")
    Flowable<PurseAccountAlipayBean> getALipayJinBimes(@Query("price") String price, @Query("payTool") String payTool);

    /**
     * monthlyPayTeacher is bound twice with an identical query map, once decoding InfoBean and
     * once WXPayBean; the converter fills whichever type the called method declares.
     */
    @GET("api/teacher/monthlyPayTeacher")
    Flowable<InfoBean> getAliPayInfo(@QueryMap HashMap<String, String> map);

    @GET("api/teacher/monthlyPayTeacher")
    Flowable<WXPayBean> getAliPayInfoWx(@QueryMap HashMap<String, String> map);

    /**
     * api/mine/mybuy is bound here and in getbuymsg and getbuyoutask with the same three
     * parameters. The int page is sent as its decimal text, so page 2 becomes page=2.
     */
    @GET("api/mine/mybuy")
    Flowable<NewContentBean> getBuyLive(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    @GET("api/mine/shoucang")
    Flowable<NewContentBean> getCollect(@Query("type") String type, @Query("page") int page);

    /**
     * Overloaded: this form sends no page parameter at all, while the three-argument form adds
     * page=N to the same api/comment/query request.
     */
    @GET("api/comment/query")
    Flowable<CommentBean> getComment(@Query("contentId") String contentId, @Query("type") String type);

    @GET("api/comment/query")
    Flowable<CommentBean> getComment(@Query("contentId") String contentId, @Query("type") String type, @Query("page") int page);

    /**
     * api/content/details is also bound by getQuestionDetails, which adds a teacherId parameter
     * and decodes a QuestionBean instead of NewContentBean.
     */
    @GET("api/content/details")
    Flowable<NewContentBean> getContentDetails(@Query("id") String id, @Query("type") String type);

    @GET("index.php?c=videoApi&a=index")
    Flowable<LiveVideoBean> getLiveVideolist(@Query("page") int page);

    /**
     * The leading slash sends this login call to the host root regardless of any path in the base
     * URL.
     */
    @FormUrlEncoded
    @POST("/api/user/loginThree")
    Flowable<LoginThreeBean> getLoginThree(@FieldMap HashMap<String, String> map);

    @GET("h5/notice/wx")
    Flowable<InfoBean> getNoticeWx();

    @GET("api/comment/oneLive")
    Flowable<CommentBean> getOneLive(@Query("commentId") String commentId);

    /**
     * getOptional and getOptional_two call the same endpoint with no parameters and decode the
     * reply into different beans.
     */
    @GET("api/stock/getOptionalStock")
    Flowable<MychoiceBean> getOptional();

    @GET("api/stock/getOptionalStock")
    Flowable<OptionalmsgBean> getOptional_two();

    /**
     * page is a primitive int, so it can never be omitted; a caller must always pass a number, and
     * 0 goes out as page=0.
     */
    @GET("api/mine/orderlist")
    Flowable<AccountBean> getOrderlist(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    @GET("api/mine/updatePush")
    Flowable<PushSettingBean> getPushData(@QueryMap HashMap<String, String> map);

    @GET("api/mine/push")
    Flowable<PushTypeBean> getPushTypeData();

    @GET("api/content/query")
    Flowable<QuestionBean> getQuestion(@QueryMap HashMap<String, String> map);

    @GET("api/content/details")
    Flowable<QuestionBean> getQuestionDetails(@Query("id") String id, @Query("type") String type,
            @Query("teacherId") String teacherId);

    /**
     * The same teacherpai endpoint is also reached by getTeacherRemarkhome as a GET with identical
     * keys on the URL. Here the five values go into a form body instead, with the int fields
     * written as decimal text.
     */
    @FormUrlEncoded
    @POST("api/baimo/user/teacherpai")
    Flowable<TeacherBean> getRecoendmasterteacher(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("type") String type, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * The page size key is spelled pageSize here, while the teacherpai calls send pagesize; the
     * server receives the literal annotation names.
     */
    @FormUrlEncoded
    @POST("api/baimo/index/zhanjilist")
    Flowable<RecordListBean> getRecordlistData(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * api/social/reward is also bound by wxOnePayReward with the same map, which decodes WXPayBean
     * instead of InfoBean.
     */
    @FormUrlEncoded
    @POST("api/social/reward")
    Flowable<InfoBean> getReward(@FieldMap HashMap<String, String> map);

    @GET("api/search/rewardDetails")
    Flowable<RewardBean> getRewardDetails(@Query("id") String id, @Query("page") int page);

    /**
     * page is a String here, unlike the int page used in most list calls, so a null page is
     * omitted from the URL instead of requiring a number.
     */
    @GET("api/search/rewardRank")
    Flowable<RewardRankBean> getRewardRank(@Query("teacherId") String teacherId, @Query("page") String page);

    @GET("/api/search/share")
    Flowable<InfoBean> getShareTitle(@Query("id") String id);

    @GET("api/mine/shareFront")
    Flowable<InfoBean> getShareUser();

    @GET("api/user/myTeacher")
    Flowable<TeacherBean> getSubScribeRemark(@Query("page") int page);

    @GET("api/user/teacherInfo")
    Flowable<OneTeacherBean> getTeacherInfo(@Query("teacherId") String teacherId);

    @GET("api/user/teacherRemark")
    Flowable<TeacherBean> getTeacherRemark(@Query("page") int page);

    /**
     * Adds a type parameter to the request getTeacherRemark makes; otherwise both hit
     * api/user/teacherRemark with the same page encoding.
     */
    @GET("api/user/teacherRemark")
    Flowable<TeacherBean> getTeacherRemark2(@Query("page") int page, @Query("type") String type);

    @GET("api/baimo/user/teacherpai")
    Flowable<TeacherBean> getTeacherRemarkhome(@Query("sessionkey") String sessionkey, @Query("thirdkey") String thirdkey,
            @Query("type") String type, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Also bound by wxTeacherPayReward with the same map but a WXPayBean result.
     */
    @FormUrlEncoded
    @POST("api/social/teacherReward")
    Flowable<InfoBean> getTeacherReward(@FieldMap HashMap<String, String> map);

    @GET("api/update/getCurrentVersion")
    Flowable<UpdateBean> getUpdate(@Query("type") String type);

    @GET("api/user/userInfo")
    Flowable<UserBean> getUserBean(@Query("userId") String userId);

    @GET("api/mine/buyvip")
    Flowable<BuyVipBean> getVipTeacher();

    @GET("api/virtual/recharge")
    Flowable<PurseAccountWXpayBean> getWXpayJinBimes(@Query("price") String price, @Query("payTool") String payTool);

    @FormUrlEncoded
    @POST("/api/sinbad/users/accountDetails")
    Flowable<AccountDetailsBean> getaccountdetailslist(@FieldMap HashMap<String, String> map);

    /**
     * getaddOptional and getdelOptional send the same single label parameter to addOptionalStock
     * and removeOptionalStock and share the Addoptionalstock result type.
     */
    @GET("api/stock/addOptionalStock")
    Flowable<Addoptionalstock> getaddOptional(@Query("label") String label);

    @GET("api/search/noticelist")
    Flowable<SelectBean> getannouncementselectdata(@Query("teacherId") String teacherId);

    @GET("api/mine/mybuy")
    Flowable<MyBuyMsgBean> getbuymsg(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    @GET("api/mine/mybuy")
    Flowable<BuyoutAskBean> getbuyoutask(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    @FormUrlEncoded
    @POST("/api/sinbad/chat_record")
    Flowable<ChatRecordListBean> getchat_record(@FieldMap HashMap<String, String> map);

    @GET("api/stock/removeOptionalStock")
    Flowable<Addoptionalstock> getdelOptional(@Query("label") String label);

    @GET("api/virtual/askNum")
    Flowable<QueryfreeofchargetimeBean> getfreeofchargetime(@Query("teacherId") String teacherId);

    @GET("api/content/fineLive")
    Flowable<NewContentBean> gethotContent(@Query("page") int page);

    /**
     * All five values are Strings, so any of them left null is dropped from the URL rather than
     * sent empty.
     */
    @GET("api/baimo/index/jingxuan")
    Flowable<LivelistBean> getlivedata(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize,
            @Query("sessionkey") String sessionkey, @Query("thirdkey") String thirdkey);

    @GET("/api/sinbad/live/pass")
    Flowable<PublicLivePassBean> getlivepublicpass(@Query("sessionkey") String sessionkey, @Query("room_id") String roomId);

    /**
     * Shares SystemNotificationBean with getsystemnotification, which reads a different path keyed
     * by page rather than type.
     */
    @GET("api/message/change")
    Flowable<SystemNotificationBean> getmessagechage(@Query("type") String type);

    @GET("api/mine/privilegeMore")
    Flowable<NotOpenPrivilegedBean> getmoreprivilegedmsg(@Query("page") int page);

    @POST("/api/sinbad/index/index")
    Flowable<NewestHomeBannerBean> getnewestbannerdate();

    /**
     * /api/sinbad/product/index is bound twice with the same map, decoding either
     * NewestHomeColumnDetailsBean or NewestHomeAllLayoutBean.
     */
    @FormUrlEncoded
    @POST("/api/sinbad/product/index")
    Flowable<NewestHomeColumnDetailsBean> getnewestcolumndetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/product/index")
    Flowable<NewestHomeAllLayoutBean> getnewestcolumndetailshb(@FieldMap HashMap<String, String> map);

    /**
     * getnewestcoursedate and getnewestlessonlist are interchangeable: same path, same map
     * parameter and same NewestHomeLessonBean result.
     */
    @FormUrlEncoded
    @POST("/api/sinbad/lesson/index")
    Flowable<NewestHomeLessonBean> getnewestcoursedate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/resource/details")
    Flowable<NewestHomeLessonDetailsBean> getnewestlessondetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/lesson/index")
    Flowable<NewestHomeLessonBean> getnewestlessonlist(@FieldMap HashMap<String, String> map);

    @POST("/api/sinbad/index/zhibo")
    Flowable<NewestHomeLiveBean> getnewestlivedate();

    @POST("/api/sinbad/index/stockPlan")
    Flowable<NewestHomePlanBean> getnewestplandate();

    @FormUrlEncoded
    @POST("/api/sinbad/live/reserve")
    Flowable<BaseBean> getnewestsubscribe(@FieldMap HashMap<String, String> map);

    @POST("/api/sinbad/live/index")
    Flowable<HomeLiveFreeOrVipBean> getnewlivelist();

    /**
     * A GET with no parameters; its companion getonedaytourmsg posts a map to a sibling /api/pool
     * path.
     */
    @GET("/api/pool/daytrip")
    Flowable<OneDayTourStockListBean> getonedaytourlist();

    @FormUrlEncoded
    @POST("/api/pool/rate")
    Flowable<OneDayTourMsgBean> getonedaytourmsg(@FieldMap HashMap<String, String> map);

    @GET("api/mine/privilege")
    Flowable<MyPrivileged> getprivilegedmsg(@Query("loginName") String loginName);

    /**
     * Decodes into the same AccountBalanceBean as getvirtualBalance, though the two reach
     * different paths and only this one sends a form body.
     */
    @FormUrlEncoded
    @POST("/api/user_funds/index")
    Flowable<AccountBalanceBean> getpurseaccountbalance(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/chat_room/common")
    Flowable<RealTimeGuiDanceBean> getrealtimeguidancelist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/product/reminder")
    Flowable<ReminderBean> getreminder(@FieldMap HashMap<String, String> map);

    @GET("api/baimo/index/zhanjibanner")
    Flowable<SelectBean> getselectdata();

    @FormUrlEncoded
    @POST("api/baimo/user/share")
    Flowable<ShareBean> getsharedata(@FieldMap HashMap<String, String> map);

    @GET("api/cloud/sign")
    Flowable<Signbean> getshortvideosign();

    @FormUrlEncoded
    @POST("/api/sinbad/chat_record/single")
    Flowable<SingleChatRecordListBean> getsinglechat_record(@FieldMap HashMap<String, String> map);

    /**
     * getstockownershipplanlist and the /api/pool methods that follow each take one caller-built
     * form map and decode into a bean of their own. Nothing in the interface orders or links these
     * calls.
     */
    @FormUrlEncoded
    @POST("/api/sinbad/product/stockPlanList")
    Flowable<StockOwnerShipPlanListBean> getstockownershipplanlist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/pool/operation")
    Flowable<StockOwnershipOperationBean> getstockownershipplansoperation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/pool/retro")
    Flowable<StockOwnershipRetroBean> getstockownershipplansretro(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/pool/stock_pool")
    Flowable<StockOwnershipStockPoolBean> getstockownershipplansstockpool(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/pool/trend")
    Flowable<StockOwnershipTrendBean> getstockownershipplanstrend(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/pool/ownership")
    Flowable<StockOwnershipUpdateBean> getstockownershipplansupdate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/stock_plan/today")
    Flowable<KingWasStockOwnershipUpdateBean> getstockownershipplansupdatetwo(@FieldMap HashMap<String, String> map);

    @GET("api/message/notify")
    Flowable<SystemNotificationBean> getsystemnotification(@Query("page") String page);

    @GET("api/message/message")
    Flowable<UnreadMessageBean> getunreadmessage();

    @FormUrlEncoded
    @POST("api/user/userinfo")
    Flowable<LoginUserInfoBean> getuserinfologin(@FieldMap HashMap<String, String> map);

    /**
     * Uploads a single part as the whole multipart body and decodes the reply into RecordListBean,
     * the type getRecordlistData also uses.
     */
    @Multipart
    @POST("api/cloud/uploadRedio")
    Flowable<RecordListBean> getvideobandupdata(@Part MultipartBody.Part part);

    /**
     * page is a String, so passing null sends api/message/memberNotify with no page parameter.
     */
    @GET("api/message/memberNotify")
    Flowable<VipPremindBean> getvippremind(@Query("page") String page);

    @GET("api/virtual/userInfo")
    Flowable<AccountBalanceBean> getvirtualBalance();

    /**
     * api/virtual/virtual is bound four times. This method and getvirtualpayOneds have identical
     * signatures, getvirtualpaydsteacher sends teacherId in place of contentId, and
     * getvirtualpaypauAsk sends content in place of coin and decodes a VirtualpayAskBean.
     */
    @GET("api/virtual/virtual")
    Flowable<VirtualpayBean> getvirtualpayOnebuy(@Query("coin") String coin, @Query("type") String type,
            @Query("contentId") String contentId);

    @GET("api/virtual/virtual")
    Flowable<VirtualpayBean> getvirtualpayOneds(@Query("coin") String coin, @Query("type") String type,
            @Query("contentId") String contentId);

    @GET("api/virtual/virtual")
    Flowable<VirtualpayBean> getvirtualpaydsteacher(@Query("coin") String coin, @Query("type") String type,
            @Query("teacherId") String teacherId);

    @GET("api/virtual/virtual")
    Flowable<VirtualpayAskBean> getvirtualpaypauAsk(@Query("content") String content, @Query("type") String type,
            @Query("teacherId") String teacherId);

    /**
     * Sends all seven values as URL query parameters of a GET, and any null one is dropped.
     * threelogin posts a different field set to the same api/user/logins path as a form body.
     */
    @GET("api/user/logins")
    Flowable<loginBean> gologin(@Query("account") String account, @Query("password") String password,
            @Query("keeplogin") String keeplogin, @Query("type") String type, @Query("sessionkey") String sessionkey,
            @Query("thirdkey") String thirdkey, @Query("clientid") String clientid);

    @FormUrlEncoded
    @POST("api/baimo/user/guanzhu")
    Flowable<BaseBean> guanzhuteacher(@FieldMap HashMap<String, String> map);

    /**
     * isCollect and iscollect differ only in letter case, which Java treats as distinct names;
     * they reach different paths and return different beans.
     */
    @GET("api/mine/isCollect")
    Flowable<InfoBean> isCollect(@Query("contentId") String contentId);

    @FormUrlEncoded
    @POST("/api/sinbad/optionalstock/optional")
    Flowable<IsAddAutoStockBaseBean> isaddautostock(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/user/iscollect")
    Flowable<IsCollectBean> iscollect(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/live/loginpage")
    Flowable<LiveInviteInterFaceBean> liveinviteinterface(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/live/servicefee")
    Flowable<OpenliveServicePriceBean> liveservicepricelist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/zhibo")
    Flowable<HomeLiveVideoListBean> livevideolist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/live/viewers")
    Flowable<LiveWatchBean> livewatch(@FieldMap HashMap<String, String> map);

    @GET("api/content/lockQuestion")
    Flowable<InfoBean> lock_Question(@Query("id") String id);

    @GET("api/user/logout")
    Flowable<InfoBean> logOut();

    /**
     * Accepts any Map rather than HashMap, and Retrofit walks its entries in iteration order, so a
     * LinkedHashMap keeps the query parameters in insertion order.
     */
    @GET("api/user/login")
    Flowable<LoginBean> login(@QueryMap Map<String, String> map);

    /**
     * This path has no leading slash, so it resolves under the base URL's path, unlike the
     * /api/sinbad methods.
     */
    @FormUrlEncoded
    @POST("api/sinbad/login/log")
    Flowable<BaseBean> loginlog(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/content/markQuestion")
    Flowable<InfoBean> markQuestion(@Field("id") String id, @Field("mark") String mark);

    @GET("api/mine/comment")
    Flowable<MineCommentBean> mineComment(@Query("page") int page);

    /**
     * Also takes a plain Map; its entries become form fields, with the same null-key and
     * null-value rejection as the HashMap forms.
     */
    @FormUrlEncoded
    @POST("api/content/modify")
    Flowable<InfoBean> modifyContent(@FieldMap Map<String, String> map);

    /**
     * The msg_push paths here sit under api/sinbad without a leading slash, so unlike the
     * /api/sinbad methods they resolve relative to the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/sinbad/msg_push/unreadcount")
    Flowable<MsgCenterNumberBean> msgcenternumber(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/contentnotice")
    Flowable<MsgDetailsBean> msgdetailslist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/sinbad/msg_push/index")
    Flowable<MsgListBean> msglist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/questionnotice")
    Flowable<MsgmasteraskBean> msgmasterasklist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/reply")
    Flowable<ReplyBean> msgreplylist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/notice")
    Flowable<MsgSystemBean> msgsystempushlist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/vipnotice")
    Flowable<MsgVipBean> msgvippushlist(@FieldMap HashMap<String, String> map);

    @GET("api/mine/huifu?")
    Flowable<RevertBean> myRevert(@Query("page") int page);

    @FormUrlEncoded
    @POST("/api/sinbad/optionalstock/index")
    Flowable<AutoStockNewListBean> myautostocklist(@FieldMap HashMap<String, String> map);

    /**
     * api/baimo/mine/mybuy is bound twice with the same map type, decoding MyBuyAllMsgBean or
     * LivelistBean; only the map contents the caller sends set the two requests apart.
     */
    @FormUrlEncoded
    @POST("api/baimo/mine/mybuy")
    Flowable<MyBuyAllMsgBean> mybuyallmsg(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/mine/mybuy")
    Flowable<LivelistBean> mybuylivemsg(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/order/index")
    Flowable<NewMyBuylistBean> mybuynewlist(@FieldMap HashMap<String, String> map);

    /**
     * api/baimo/mine/mycollect is bound three times with identical map parameters and three
     * different result beans.
     */
    @FormUrlEncoded
    @POST("api/baimo/mine/mycollect")
    Flowable<CollectimportnewsBean> mycollectimportantnews(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/mine/mycollect")
    Flowable<CollectmsgBean> mycollectinternalmsg(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/mine/mycollect")
    Flowable<LivelistBean> mycollectlive(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/mine/mycomment")
    Flowable<MyCommentBean> mycommentlist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/secomments")
    Flowable<MyRevertDetailsBean> myrevertdetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/mine/commentmine")
    Flowable<MyRevertBean> myrevertlist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/users/myservice")
    Flowable<MyNewServiceBean> myservicenewlist(@FieldMap HashMap<String, String> map);

    /**
     * page and pagesize are Strings in this form body, so a null value is omitted rather than
     * sent.
     */
    @FormUrlEncoded
    @POST("api/baimo/index/teachersubs")
    Flowable<TeacherSubsBean> myteacherlist(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("page") String page, @Field("pagesize") String pagesize);

    @FormUrlEncoded
    @POST("/api/sinbad/comment/add")
    Flowable<BaseBean> newcomment(@FieldMap HashMap<String, String> map);

    @GET("api/mine/chat")
    Flowable<InfoBean> onLine();

    @FormUrlEncoded
    @POST("api/baimo/mine/myopen")
    Flowable<OpenVipBean> openvip(@FieldMap HashMap<String, String> map);

    /**
     * api/payment/index is bound by four methods, pay_aliallurl, pay_aliorder, pay_wxallurl and
     * pay_wxorder, all taking the same map. The ali pair decodes PaybaseBean and the wx pair
     * WXPayBean.
     */
    @FormUrlEncoded
    @POST("api/payment/index")
    Flowable<PaybaseBean> pay_aliallurl(@FieldMap HashMap<String, String> map);

    /**
     * The index/baimo/pays paths sit outside api/ and are each bound twice: once here with a
     * PaybaseBean result and once in the matching pay_wx method with WXPayBean.
     */
    @FormUrlEncoded
    @POST("index/baimo/pays/reward")
    Flowable<PaybaseBean> pay_alidashang(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/paymonth")
    Flowable<PaybaseBean> pay_alimonth(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/paycontent")
    Flowable<PaybaseBean> pay_alione(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/payment/index")
    Flowable<PaybaseBean> pay_aliorder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/payquestion")
    Flowable<PaybaseBean> pay_aliquestion(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/payment/index")
    Flowable<WXPayBean> pay_wxallurl(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/reward")
    Flowable<WXPayBean> pay_wxdashang(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/paymonth")
    Flowable<WXPayBean> pay_wxmonth(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/paycontent")
    Flowable<WXPayBean> pay_wxone(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/payment/index")
    Flowable<WXPayBean> pay_wxorder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("index/baimo/pays/payquestion")
    Flowable<WXPayBean> pay_wxquestion(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/users/count")
    Flowable<PersionCenterCountBean> persioncentercount(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/mine/share")
    Flowable<InfoBean> postShareUrl(@Field("url") String url);

    /**
     * privateliveroom and publicliveroom post to different paths but decode into the same
     * PublicLiveRoomBean.
     */
    @FormUrlEncoded
    @POST("/api/sinbad/live/roomfee")
    Flowable<PrivateLiveMsgBean> privatelivemsg(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/live/privateroom")
    Flowable<PublicLiveRoomBean> privateliveroom(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/mine/privilege")
    Flowable<PrivilegeBean> privilegelist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/product/serving")
    Flowable<OpenProductServicePriceBean> productservicepricelist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/live/publicRoom")
    Flowable<PublicLiveRoomBean> publicliveroom(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/sinbad/live/roomVideoList")
    Flowable<PublicLivelListRoomBean> publicliveroomlist(@FieldMap HashMap<String, String> map);

    /**
     * api/content/query is bound four times: this open map form, queryHotLive and queryNews with
     * fixed parameters, and getQuestion. queryNews alone decodes ResearchBean, and getQuestion
     * decodes QuestionBean.
     */
    @GET("api/content/query")
    Flowable<NewContentBean> queryContent(@QueryMap HashMap<String, String> map);

    @GET("api/content/query")
    Flowable<NewContentBean> queryHotLive(@Query("type") String type, @Query("page") int page, @Query("hot") String hot);

    @GET("api/content/query")
    Flowable<ResearchBean> queryNews(@Query("type") String type, @Query("page") int page);

    @FormUrlEncoded
    @POST("api/baimo/mine/updateuser")
    Flowable<BaseBean> recomposeinfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/user/updatepassword")
    Flowable<BaseBean> recomposepassword(@FieldMap HashMap<String, String> map);

    @GET("api/mine/cancel")
    Flowable<InfoBean> removeCollect(@Query("contentId") String contentId);

    @GET("api/subscribe/remove")
    Flowable<InfoBean> removeSubScribe(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/user/changepush")
    Flowable<BaseBean> remvppushstatus(@FieldMap HashMap<String, String> map);

    /**
     * A GET whose six values all go on the URL in declaration order; a null value drops its key.
     */
    @GET("api/user/repassweb")
    Flowable<BaseBean> repassword(@Query("thirdkey") String thirdkey, @Query("sessionkey") String sessionkey,
            @Query("username") String username, @Query("code") String code, @Query("password") String password,
            @Query("password2") String password2);

    @GET("api/user/resetPassword")
    Flowable<InfoBean> resetPassWord(@QueryMap Map<String, String> map);

    @GET("api/mine/details")
    Flowable<RevertDetailsBean> revertDetails(@Query("id") String id);

    /**
     * Sends the same id as revertDetails plus a page parameter, but to api/mine/detailsShow rather
     * than api/mine/details.
     */
    @GET("api/mine/detailsShow")
    Flowable<RevertDetailsBean> revertTwoDetails(@Query("id") String id, @Query("page") int page);

    @GET("api/search/index")
    Flowable<SearchHotBean> search_hottext();

    /**
     * Four named form fields; a null mobile or event is left out of the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Flowable<BaseBean> sendmsgcode(@Field("thirdkey") String thirdkey, @Field("sessionkey") String sessionkey,
            @Field("mobile") String mobile, @Field("event") String event);

    /**
     * The Java parameter action is sent under the query key a, so the request reads
     * api/teacher?a=..&price=..
     */
    @GET("api/teacher")
    Flowable<InfoBean> setQusetionPrice(@Query("a") String action, @Query("price") String price);

    @FormUrlEncoded
    @POST("/api/sinbad/chat_record/read")
    Flowable<BaseBean> setsinglechatreadtype(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/user/pushstatus")
    Flowable<PushStatusBean> settingpushstatus(@FieldMap HashMap<String, String> map);

    /**
     * A GET whose query string is built entirely from the map, so an empty map sends the bare
     * path.
     */
    @GET("api/sinbad/praise/add")
    Flowable<BaseBean> setzan(@QueryMap Map<String, String> map);

    /**
     * The stock quote methods that follow each post a single code field and differ only in path
     * and result bean.
     */
    @FormUrlEncoded
    @POST("/api/stock/getquote")
    Flowable<StockCustomizationBean> stockcustomizationdata(@Field("code") String code);

    @POST("/api/stock/market")
    Flowable<StockDPdataBean> stockdpdata();

    @FormUrlEncoded
    @POST("/api/stock/getminute")
    Flowable<StockFenShiBean> stockfenshidata(@Field("code") String code);

    @FormUrlEncoded
    @POST("/api/stock/getminutekline")
    Flowable<StockKlineBean> stockfenshiklinedata(@Field("code") String code);

    @FormUrlEncoded
    @POST("/api/stock/getreport")
    Flowable<StockFiveSpeedBean> stockfivespeeddata(@Field("code") String code);

    @FormUrlEncoded
    @POST("/api/stock/hotSearch")
    Flowable<BaseBean> stockhotsearch(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/stock/hotSearchList")
    Flowable<StockhotSearchlistBean> stockhotsearchlist(@FieldMap HashMap<String, String> map);

    /**
     * /api/stock is bound twice with the same map, decoding StockListBean or StockListTestBean.
     */
    @FormUrlEncoded
    @POST("/api/stock")
    Flowable<StockListBean> stocklist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/stock")
    Flowable<StockListTestBean> stocklisttest(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/stock/search")
    Flowable<StockSearchBean> stocksearch(@FieldMap HashMap<String, String> map);

    /**
     * images travels as one String form field alongside the other five, and each null value is
     * skipped on its own.
     */
    @FormUrlEncoded
    @POST("api/baimo/index/addquestion")
    Flowable<BaseBean> teaceheraddquester(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("content") String content, @Field("teacherid") String teacherid, @Field("order_num") String orderNum,
            @Field("images") String images);

    @FormUrlEncoded
    @POST("api/baimo/index/point")
    Flowable<BActinBean> teachercenterbatin(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("page") String page, @Field("pagesize") String pagesize, @Field("teacherid") String teacherid);

    @FormUrlEncoded
    @POST("api/baimo/index/live")
    Flowable<TeacherLiveBean> teachercenterlive(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("page") String page, @Field("pagesize") String pagesize, @Field("teacherid") String teacherid);

    @FormUrlEncoded
    @POST("api/sinbad/problem/details")
    Flowable<AnswerDetialsBean> teacherfaqdetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/sinbad/problem")
    Flowable<TeacherFAQsBean> teacherfaqlist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/teacher/audio/index")
    Flowable<TeacherHomeAudioBean> teacherhomeaudio(@FieldMap HashMap<String, String> map);

    /**
     * The map values are Integers, which Retrofit writes through string conversion, so page mapped
     * to 2 goes out as page=2. A null value is still rejected.
     */
    @FormUrlEncoded
    @POST("api/teacher/activity/index")
    Flowable<TeacherHomeDynamicBean> teacherhomedynamicstate(@FieldMap HashMap<String, Integer> map);

    /**
     * The Java teacherId goes out as the form field teacher_id, the same key that
     * teacherhomexuanfuisopen sends.
     */
    @FormUrlEncoded
    @POST("/api/teacher/chatroom/index")
    Flowable<TeacherHomeHuDongBean> teacherhomegethudongdate(@Field("teacher_id") String teacherId);

    @FormUrlEncoded
    @POST("api/teacher/neican/index")
    Flowable<TeacherHomeInternalReferenceBean> teacherhomeiniernalreference(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/teacher/video/index")
    Flowable<TeacherHomeReviewBean> teacherhomereview(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/teacher/video/comment")
    Flowable<PlayerCommentBean> teacherhomereviewcomment(@Field("sessionkey") String sessionkey, @Field("topic_id") String topicId,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/api/teacher/video/commentlist")
    Flowable<PlayerCommentlistBean> teacherhomereviewcommentlist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/api/teacher/video/details")
    Flowable<ReviewDetailsBean> teacherhomereviewdetails(@Field("sessionkey") String sessionkey, @Field("vid") String vid);

    @FormUrlEncoded
    @POST("/api/teacher/general/config")
    Flowable<XuanfuIsOpenBean> teacherhomexuanfuisopen(@Field("teacher_id") String teacherId);

    /**
     * Both this method and teacherzhanjilist target teacherzhanji, but this path has a leading
     * slash, so the two reach the same URL only when the base URL has no path. They also decode
     * into different beans.
     */
    @FormUrlEncoded
    @POST("/api/baimo/index/teacherzhanji")
    Flowable<TeacherHomeZhanJiBean> teacherhomezhanji(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/index/teacherinfo")
    Flowable<TeacherInfoBean> teacherinfomsg(@FieldMap HashMap<String, String> map);

    @GET("api/content/liveTop")
    Flowable<NewContentBean> teacherliveTop(@Query("teacherId") String teacherId);

    @FormUrlEncoded
    @POST("api/baimo/index/teacherpush")
    Flowable<TeacherTopBean> teachertoplist(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("teacherid") String teacherid, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/baimo/index/teacherzhanji")
    Flowable<TeacherzhanjiBean> teacherzhanjilist(@Field("sessionkey") String sessionkey, @Field("thirdkey") String thirdkey,
            @Field("teacherid") String teacherid);

    /**
     * Ten named form fields posted to api/user/logins, each null value skipped on its own.
     */
    @FormUrlEncoded
    @POST("api/user/logins")
    Flowable<ThreeLoginBean> threelogin(@Field("thirdkey") String thirdkey, @Field("sessionkey") String sessionkey,
            @Field("openid") String openid, @Field("type") String type, @Field("platform") String platform,
            @Field("name") String name, @Field("portrait") String portrait, @Field("networkip") String networkip,
            @Field("model") String model, @Field("clientid") String clientid);

    @FormUrlEncoded
    @POST("api/user/registerweb")
    Flowable<BaseBean> toregister(@Field("thirdkey") String thirdkey, @Field("sessionkey") String sessionkey,
            @Field("password") String password, @Field("username") String username, @Field("password2") String password2,
            @Field("code") String code, @Field("invite") String invite, @Field("nickname") String nickname);

    @GET("api/content/unlockQuestion")
    Flowable<InfoBean> unLock_Question(@Query("id") String id);

    @FormUrlEncoded
    @POST("/api/baimo/user/unguanzhu")
    Flowable<BaseBean> unguanzhuteacher(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/baimo/user/version")
    Flowable<UpdataNewAppBean> updatanewapp(@FieldMap HashMap<String, String> map);

    /**
     * A multipart POST whose session values ride on the URL while the single part forms the body.
     */
    @Multipart
    @POST("/api/baimo/user/get_files")
    Flowable<MyUpdataOneImageBean> updataoneimg(@Query("sessionkey") String sessionkey, @Query("thirdkey") String thirdkey,
            @Part MultipartBody.Part part);

    /**
     * Takes a list of parts like addImg; an empty list cannot produce a multipart body.
     */
    @Multipart
    @POST("api/baimo/user/uploads")
    Flowable<TeacherQuesterUpdataImagesBean> updatateacheraddquester(@Query("sessionkey") String sessionkey,
            @Query("thirdkey") String thirdkey, @Part List<MultipartBody.Part> parts);

    @GET("api/user/updatePassword")
    Flowable<InfoBean> updatePassword(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    @Multipart
    @POST("api/file/uploadUserIcon")
    Flowable<InfoBean> updateUserIcon(@Part MultipartBody.Part part);

    /**
     * updateUserIntroduction and updateUserName share api/user/updateUser, and each sends only its
     * own field, so one call never carries both.
     */
    @FormUrlEncoded
    @POST("api/user/updateUser")
    Flowable<InfoBean> updateUserIntroduction(@Field("introduction") String introduction);

    @FormUrlEncoded
    @POST("api/user/updateUser")
    Flowable<InfoBean> updateUserName(@Field("userName") String userName);

    @FormUrlEncoded
    @POST("/api/sinbad/product/userproduct")
    Flowable<UserProductBean> userproductmsg(@FieldMap HashMap<String, String> map);

    /**
     * Returns the same WXPayBean as the pay_wx methods but takes only a contentId query parameter
     * on a GET.
     */
    @GET("api/wxpay/wxsign")
    Flowable<WXPayBean> wxOnePay(@Query("contentId") String contentId);

    @FormUrlEncoded
    @POST("api/social/reward")
    Flowable<WXPayBean> wxOnePayReward(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/social/teacherReward")
    Flowable<WXPayBean> wxTeacherPayReward(@FieldMap HashMap<String, String> map);

    /**
     * Like getnewestlessondetails, the other /api/sinbad/resource method, this takes one
     * caller-built form map that must hold no null keys or values.
     */
    @FormUrlEncoded
    @POST("/api/sinbad/resource/index")
    Flowable<ResourcesListBean> ziyuanlist(@FieldMap HashMap<String, String> map);
}
