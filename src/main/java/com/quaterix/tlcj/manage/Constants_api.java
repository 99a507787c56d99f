/*
 * Central list of server endpoints as string constants. Most values are relative paths with no
 * host, to be joined to a base address. One value is a full websocket URL, and one method builds a
 * full customer chat link with user details in its query. No state is shared at run time. Every
 * field is a compile-time constant, so Java copies its value into each class that reads it. After
 * changing a value, recompile those classes too, or they keep the old string.
 */
package com.quaterix.tlcj.manage;

import java.net.URLEncoder;

/**
 * All members are static and the class has no instance fields, so constants and the link builder
 * are used without creating an object.
 */
public class Constants_api {

    /**
     * Ends with a slash, so a path added to it should not start with one. For example, this base
     * plus "QuoteWeb/GetTransDetailServlet" gives a single slash between host and path.
     */
    public static final String BASE_QUOTE_URL = "http://quote.example/";

    public static final String BASE_URL = "http://api.example/";


    //get方法
    public static final String CONTENTORTOPIC_h5URL = "/index/news/content";//老师介绍(知己知彼)
    /**
     * The "index/baimo/show/..." family names web pages rather than data calls. The remaining
     * members of this family differ only in the last segment.
     */
    public static final String MY_ABUT_h5URL = "index/baimo/show/about";//关于我们
    public static final String HOME_ACITNLIST_h5URL = "index/baimo/show/point";// 活动url
    public static final String HOME_MESSAGELIST_h5URL = "index/baimo/show/hot";//热点预告
    public static final String MSGDETAILS_h5URL = "index/baimo/show/show";//热点预告详情
    public static final String MY_HELP_h5URL = "index/baimo/show/help";//帮助界面
    public static final String SHARE_h5URL = "index/baimo/show/share";//分享文章的地址
    /**
     * The only page here that names a static ".html" file; the others end in a route segment with
     * no extension.
     */
    public static final String DISCLAIMER_h5URL = "sinbad/disclaimer.html";//免责申明
    public static final String USERAGREEMENT_h5URL = "index/baimo/show/userAgreement";//用户协议
    public static final String PRIVACYAGREEMENT_h5URL = "index/baimo/show/privacyAgreement";//隐私协议
    public static final String QUESTIONDETAILS_h5URL = "index/baimo/show/questionshow";//问题详情
    public static final String PAYTEACHER_h5URL = "index/baimo/show/paymonth";//包月老师
    /**
     * The four payment pages share the "index/baimo/pays/" prefix and differ only in the final
     * segment: reward, paycontent, paymonth and payquestion.
     */
    public static final String PAY_DASHANG_URL = "index/baimo/pays/reward";//打赏支付
    public static final String PAY_PAYCONTENT_URL = "index/baimo/pays/paycontent";//内容支付
    public static final String PAY_PAYMONTH_URL = "index/baimo/pays/paymonth";//包月支付
    public static final String PAY_PAYQUESTION_URL = "index/baimo/pays/payquestion";//问题支付
    /**
     * Ends in "paymonth" like PAYTEACHER_h5URL and PAY_PAYMONTH_URL, but under the "h5/notice/"
     * prefix, so the three are separate addresses.
     */
    public static final String PAY_MONTH_H5 = "h5/notice/paymonth";
    public static final String H5_HELP_URL = "h5/hot/help";//帮助页面
    public static final String HOT_POINT_URL = "h5/hot/list";//第二个接口热点界面
    public static final String HOT_SHOW_URL = "h5/hot/show";//第二个接口热点详情
    public static final String VIEW_POINT_URL = "h5/point/list";
    public static final String VIEW_POINT_URLONE = "h5/point/list1";
    /**
     * Carries the "api/" prefix although it sits among page paths. Its detail counterpart on the
     * next line uses "h5/notice/show".
     */
    public static final String GET_SELECT_URL = "api/search/notice";//止损股票的全部数据
    public static final String GET_SELECT_DETAILS_URL = "h5/notice/show";//单个股票信息详情。
    public static final String RISKASSESSMENT_h5URL = "index/baimo/show/assess";//风险评估h5
    public static final String RISK_ASSESSMENT_H5 = "api/mine/assess";//风险评估
    public static final String TEACHERFAQSLIST_URL = "api/sinbad/problem";//问答首页
    public static final String TEACHERFAQDETAILSLIST_URL = "api/sinbad/problem/details";//问答详情
    public static final String TEACHERFAQADDQUESTER_URL = "api/baimo/index/addquestion";//提问
    public static final String TEACHERFAQADDQUESTERIMAGE_URL = "api/baimo/user/uploads";//提问上传图片
    /**
     * Holds exactly the same string as ZHANJIDETAILS_h5URL on the next line. The two are separate
     * fields, so editing one leaves the other unchanged.
     */
    public static final String ZHANJIH5_URL = "index/baimo/show/zhanjidetails";//战绩页面主题详情的接口
    public static final String ZHANJIDETAILS_h5URL = "index/baimo/show/zhanjidetails";//战绩详情
    public static final String HOME_LIVEDETAILS_h5URL = "index/baimo/show/liveshow";//直播间详情
    public static final String NOTICE_WX  = "h5/notice/wx";//最新通知

    //订单界面
    public static final String BUY_ORDERLIST = "api/mine/orderlist";

    //支付下单
    public static final String PAY_NEW_URL = "api/payment/index";
    public static final String PAY_ORDER_URL = "api/payment/index";

    //直播间首页帖子列表scrollview登陆相关的接口 完毕
    public static final String HOME_USERINFOLOGIN_URL = "api/user/userinfo";
    public static final String HOME_USERZAN_URL = "api/sinbad/praise/add";
    //注册  完毕
    public static final String HOME_REGISTER_URL = "api/user/registerweb";
    //短信验证码
    public static final String HOME_SENDMSGCODE_URL = "api/sms/send";
    //重置密码  完毕
    public static final String HOME_RESETPASSWORD_URL = "api/user/repassweb";
    //邀请页面直播间列表接口(没有token登录) 完毕
    public static final String HOME_LIVEINVITEINTERFACE_URL = "/api/live/loginpage";
    //登陆操作  完毕
    public static final String HOME_LOGIN_URL = "api/user/logins";
    public static final String HOME_THREELOGIN_URL = "api/user/logins";

    //第三方登录
    public static final String LOGIN_THREE_URL = "/api/user/loginThree";
    //直播间视频列表   完毕
    public static final String HOME_LIVEVIDEO_URL = "/api/zhibo";
    //老师列表   完毕
    public static final String HOME_TEACHERLIST_URL = "api/baimo/user/teacherpai";

    public static final String HOME_LIVE_URL = "api/baimo/index/jingxuan";
    public static final String HOMNE_ZHANJIPAILIST_URL = "api/baimo/index/zhanjilist";//战绩非排列列表

    public static final String TEACHERCENTERLIST_URL = "api/baimo/index/point";
    public static final String TEACHERLIVELIST_URL = "api/baimo/index/live";
    public static final String TEACHERZHANJILIST_URL = "api/baimo/index/teacherzhanji";//老师战绩列表
    public static final String TEACHERINFO_URL = "api/baimo/index/teacherinfo";
    /**
     * SHAREUSERUrl and shareUrl differ only in the last segment, "shareFront" versus "share";
     * their field names differ only in case.
     */
    public static final String SHAREUSERUrl = "api/mine/shareFront";//问题分享接口
    public static final String shareUrl = "api/mine/share";//分享
    public static final String HOME_ZHANJILIST_URL = "api/baimo/index/zhanjibanner";//战绩页面
    public static final String MY_REVERTDETAILS_URL = "api/baimo/index/secomments";//评论详情的评论列表
    public static final String TEACHERCENTERTOPLIST_URL = "api/baimo/index/teacherpush";

    public static final String COMMENT__LIKE_URL = "api/social/like";//点赞
    public static final String MSG_MASTERASKLIST_URL = "api/baimo/index/questionnotice";//问题推送消息接口
    public static final String MSG_DETAILSLIST_URL = "api/baimo/index/contentnotice";//评论和回复消息接口
    public static final String MSG_SYSTEMPUSHLIST_URL = "api/baimo/index/notice";//系统推送接口
    public static final String MSG_VIPPUSHLIST_URL = "api/baimo/index/vipnotice";//会员推送接口
    public static final String MSG_REPLYLIST_URL = "api/baimo/index/reply";//回复信息接口
    public static final String MSG_CENTERNUMBER_URL = "api/sinbad/msg_push/unreadcount";//消息数量
    public static final String MSG_LIST_URL = "api/sinbad/msg_push/index";//消息列表
    public static final String MY_PRIVILEGE_URL = "api/baimo/mine/privilege";//特权服务
    public static final String MYGUANZHUTEACHERLIST_URL = "api/baimo/index/teachersubs";//关注老师列表
    /**
     * The follow call has no leading slash, but the matching unfollow on the next line has one.
     * Both still name paths under "api/baimo/user/".
     */
    public static final String GUANZHUTEACHER_URL = "api/baimo/user/guanzhu";
    public static final String CANCELGUANZHUTEACHER_URL = "/api/baimo/user/unguanzhu";
    public static final String HOME_LOGINLOG_URL = "api/sinbad/login/log";

    //首页首个接口
    public static final String NEW_HOMEURL01 = "/api/sinbad/index/index";
    //首页第二个接口  完毕
    public static final String NEW_HOMEURL02 = "/api/sinbad/index/lesson";
    //首页第三个接口  完毕 股票计划
    public static final String NEW_HOMEURL03 = "/api/sinbad/index/stockPlan";
    //首页第四个接口 直播间
    public static final String NEW_HOMELIVE04 = "/api/sinbad/index/zhibo";


    //直播间首页 直播间  完毕
    public static final String NEW_HOMELIVELIST_URL = "/api/sinbad/live/index";
    //直播间首页 课程   完毕
    public static final String NEW_HOMELESSON = "/api/sinbad/lesson/index";
    //直播间首页 课程详情   (直播间内的)
    public static final String NEW_HOMELESSDETAILSURL = "/api/sinbad/resource/details";
    //产品详情
    public static final String NEW_HOMECOLUMNDETAILS_URL = "/api/sinbad/product/index";
    //直播间首页 股票计划列表(产品首页)  完毕
    public static final String NEW_STOCKOWNERSHIPPLANLIST_URL = "/api/sinbad/product/stockPlanList";
    //直播间首页 股票计划提醒  完毕
    public static final String NEW_REMINDER_URL = "/api/sinbad/product/reminder";
    //直播间首页 股票计划两个接口  完毕
    public static final String NEW_STOCKOWNERSHIPPLANS_UPDATE_URL = "/api/pool/ownership";  //查看更多
    public static final String NEW_STOCKOWNERSHIPPLANS_RETRO_URL = "/api/pool/retro";  //回测
    public static final String NEW_STOCKOWNERSHIPPLANS_TREND_URL = "/api/pool/trend";  //走势
    public static final String NEW_STOCKOWNERSHIPPLANS_OPERATION_URL = "/api/pool/operation";  //操作
    public static final String NEW_STOCKOWNERSHIPPLANS_STOCKPOOL_URL = "/api/pool/stock_pool";  //操作  股池子操作记录
    /**
     * Unlike its pool neighbours, this path lives under "/api/sinbad/stock_plan/".
     */
    public static final String NEW_STOCKOWNERSHIPPLANS_UPDATETWO_URL = "/api/sinbad/stock_plan/today";//查询单个股票信息  八日计划
    //直播间首页 股票计划登录(跳转到产品详情)   完毕
    public static final String NEW_USERPRODUCT_URL = "/api/sinbad/product/userproduct";
    //直播间首页 产品下的对应服务和价格列表   完毕
    public static final String NEW_PRODUCTSERVICEPRICELIST_URL = "/api/sinbad/product/serving";
    //直播间首页 个人中心 钱包  完毕
    public static final String NEW_PURSEACCOUNTBALANCE_URL = "/api/user_funds/index";


    //直播间页面登录验证指定直播间  完毕
    public static final String NEW_HOMEPRIVATELIVEROOM_URL = "/api/sinbad/live/privateroom";
    //直播间页面推荐房间列表  完毕
    public static final String NEW_HOMEPUBLICLIVEROOMLIST_URL = "/api/sinbad/live/roomVideoList";
    //直播间页面公开直播间  完毕
    public static final String NEW_HOMEPUBLICLIVEROOM_URL = "/api/sinbad/live/publicRoom";
    //直播间页面进入房间提交密码  完毕
    public static final String NEW_LIVEPUBLICPASS_URL = "/api/sinbad/live/pass";
    //直播间页面个人中心数量  完毕
    public static final String NEW_PRESIONCENTERCOUNT_URL = "/api/sinbad/users/count";
    //直播间内的房间观众人数
    public static final String NEW_LIVEWATCH_URL = "/api/sinbad/live/viewers";
    //直播间预约
    public static final String NEW_SUBSCRIBE_URL = "/api/sinbad/live/reserve";
    //我的购买列表
    public static final String NEW_MY_BUY_LIST_URL = "/api/sinbad/order/index";
    //私聊价格页面价格  完毕
    public static final String NEW_PRIVICELIVEPRICE_URL = "/api/sinbad/live/servicefee";
    //私聊页面购买直播间  完毕
    public static final String NEW_PRIVICEMSG_URL = "/api/sinbad/live/roomfee";
    //个人中心中的资源列表中的单个资源的播放  完毕
    public static final String NEW_ZIYUANLIST_URL = "/api/sinbad/resource/index";
    //风险协议页面(独立的协议,给第一次登录看用)
    public static final String SERVICEUSEROPEN_H5URL = "/api/sinbad/news/serviceAgreement";

    //直播间悬浮球点击事件通知后台 完毕
    public static final String TEACHERHOME_XUANFUISOPEN_URL = "/api/teacher/general/config";
    //直播间点位计划分享的跳转的接口
    public static final String TEACHERHOME_SHARE_URL = "/course/details/key";
    /**
     * A one-segment path, "/zixun", with a leading slash. It keeps the double-slash behaviour if
     * appended to a slash-ended base.
     */
    public static final String NEW_ZIXUN_H5_URL = "/zixun";//单独投资资讯的h5地址


    //单聊记录已读  完毕
    public static final String NEW_SINGLE_CHAT_RECORDREADTYPE_URL = "/api/sinbad/chat_record/read";
    //单聊记录  完毕
    public static final String NEW_SINGLE_CHAT_RECORD_URL = "/api/sinbad/chat_record/single";
    //直播间页面公开直播间对话内容(历史消息记录列表)  完毕
    public static final String NEW_CHAT_RECORD_URL = "/api/sinbad/chat_record";
    //直播间用户的禁言列表  完毕
    public static final String NEW_CHARTROOM_MUTE_URL = "/api/sinbad/chat_room/mute";
    //直播间页面 实时指导列表接口  完毕
    public static final String NEW_REALTIMEGUIDANCELIST_URL = "/api/sinbad/chat_room/common";
    //直播间和老师主页的发起评论  完毕
    public static final String NEW_COMMENT_URL = "/api/sinbad/comment/add";


    //搜索页面的接口
    public static final String NEW_SEACHERLIST_URL = "/api/stock/search";
    //股票列表
    public static final String NEW_STOCKLIST_URL = "/api/stock";
    //热搜接口
    public static final String NEW_SEARCHSTOCKHOT_URL = "/api/stock/hotSearch";
    //热搜按钮按钮接口
    public static final String NEW_STOCKHOTLIST_URL = "/api/stock/hotSearchList";
    //股票消息一天槽接口
    public static final String NEW_ONEDAYTOURMSG_URL = "/api/pool/rate";
    //股票消息一天槽中列表接口
    public static final String NEW_ONEDAYTOURSTOCKLIST_URL = "/api/pool/daytrip";
    //我的自选股列表(新)
    public static final String NEW_AUTOSTOCKLIST_URL = "/api/sinbad/optionalstock/index";
    //我的自选股添加(新)
    public static final String NEW_ADDAUTOSTOCK_URL = "/api/sinbad/optionalstock/add";
    //我的自选股删除(新)
    public static final String NEW_DELAUTOSTOCK_URL = "/api/sinbad/optionalstock/del";
    //判断是否是自选股(新)
    public static final String NEW_ISADDAUTOSTOCK_URL = "/api/sinbad/optionalstock/optional";
    //资金明细
    public static final String NEW_ACCOUNTDETAILS_URL = "/api/sinbad/users/accountDetails";
    //我的客服
    public static final String NEW_MY_SERVIC_LIST_URL = "/api/sinbad/users/myservice";


    public static final String REMOVE_COLLECT = "api/mine/cancel";
    public static final String ADD_COLLECT = "api/mine/collect";
    public static final String IS_COLLECT = "api/mine/isCollect";
    public static final String GET_COLLECT = "api/mine/shoucang";
    public static final String ADD_CONTENT = "api/content/add";
    public static final String MODIFY_CONTENT = "api/content/modify";
    public static final String ADD_ANSWER = "api/content/answer";
    public static final String CONTENT_URL = "api/content/query";
    public static final String HOT_CONTENT_URL = "api/content/fineLive";
    public static final String SEARCH_HOT_TEXT_URL = "api/search/index";
    /**
     * "api/user/userInfo" differs from HOME_USERINFOLOGIN_URL, "api/user/userinfo", only in letter
     * case. URL paths are case-sensitive under the HTTP standard, so the server may treat them as
     * two addresses.
     */
    public static final String USER_INFO_URL = "api/user/userInfo";   //个人信息
    public static final String UPDATE_USER_NAME_URL = "api/user/updateUser";
    public static final String UPDATE_USER_ICON_URL = "api/file/uploadUserIcon";
    public static final String ADD_IMG = "api/file/addImg";
    /**
     * "api/user/updatePassword" differs from MY_RECOMPOSEPASSWORD_URL, "api/user/updatepassword",
     * only by the capital P. Like the userInfo pair, they are kept as distinct strings.
     */
    public static final String UPDATE_PASSWORD_URL = "api/user/updatePassword";
    public static final String USER_REGISTER_URL = "api/user/register";
    public static final String SMS_REGISTER_URL = "api/sms/register";
    public static final String LOGIN_URL = "api/user/login";
    public static final String LOGOUT_URL = "api/user/logout";
    public static final String RESET_PASSWORD_URL = "api/user/resetPassword";
    public static final String SUBSCRIBE_TEACHER_REMARK_URL = "api/user/myTeacher";        //订阅老师备注 备注老师
    public static final String TEACHER_REMARK_URL = "api/user/teacherRemark";
    public static final String REVERT_DETAILS_TWO_URL = "api/mine/detailsShow";  //我的回复问题详情接口
    public static final String REVERT_DETAILS_URL = "api/mine/details";  //我的回复问题详情接口
    /**
     * Ends with "?", so the caller appends the query directly. For example, appending "page=1"
     * gives "api/mine/huifu?page=1"; adding another "?" would give a different query.
     */
    public static final String MY_REVERT_URL = "api/mine/huifu?";  //我的回复
    public static final String CONTENT_DETAILS_URL = "api/content/details";  //问题详情
    public static final String STOCK_CUSTOMIZATIONHQ_URL = "/api/stock/getquote";  //获取股票详情地址
    public static final String STOCK_MINUTEKLINE_URL = "/api/stock/getminutekline";  //获取股票数K线图据地址  （默认是显示的日线图）
    public static final String STOCK_FENSHI_URL = "/api/stock/getminute";  //当前日分时
    public static final String STOCK_FIVESPEED_URL = "/api/stock/getreport";  //五斯达空
    public static final String STOCK_DAPANDATA_URL = "/api/stock/market";  //大盘数据
    /**
     * Ends with "type=", so the caller appends only the value. For example, adding "2" gives
     * "/stock/list?type=2".
     */
    public static final String STOCK_LIST_URL = "/stock/list?type=";  //增加自选股列表
    public static final String ADD_COMMENT_URL = "api/comment/add";
    public static final String TEACHER_INFO_URL = "api/user/teacherInfo";  //老师信息
    public static final String QUERY_COMMENT_URL = "api/comment/query";
    /**
     * The three QuoteWeb servlet paths are the only ones with an upper-case first segment. One has
     * a leading slash and two do not.
     */
    public static final String GET_MINUTE_URL = "/QuoteWeb/TimeChartsServlet";
    public static final String GET_TRANS_DETAILS_URL = "QuoteWeb/GetTransDetailServlet";
    public static final String GET_FIVE_SPEED_URL = "QuoteWeb/GetStockPriceInfoServlet";
    /**
     * The "Api/Hk/" group from here to GET_HC_DAY_K starts with a capital A, unlike the lower-case
     * "api/" paths. Each entry differs in the file name, which encodes the market and the period
     * (day, week or month).
     */
    public static final String GET_WEEK_K = "Api/Hk/get_week_k";  //港股-周K线图
    public static final String GET_YUE_K = "Api/Hk/get_yue_k";  //港股-月K线图
    public static final String GG_DAY_K = "Api/Hk/gg_day_k";  //港股-日K线
    public static final String GET_HS_YUE_K = "Api/Hk/get_hs_yue_k";  //恒生-月K线
    public static final String GET_HS_DAY_K = "Api/Hk/get_hs_day_k";  //恒生-日K线
    public static final String GET_GQ_YUE_K = "Api/Hk/get_gq_yue_k";  //股期-月K线
    public static final String GET_GQ_DAY_K = "Api/Hk/get_gq_day_k";  //股期-日K线
    public static final String GET_HC_YUE_K = "Api/Hk/get_hc_yue_k";  //恒生国企-月K线
    public static final String GET_HC_DAY_K = "Api/Hk/get_hc_day_k";  //恒生国企-日K线
    /**
     * The "Api/Tcfw/" entries pair a market with a chart period. Some names are spelled "ge_" and
     * others "get_"; each string is used exactly as written.
     */
    public static final String GET_MIN_QUOTA = "Api/Tcfw/get_min_quota";  //沪深Ａ股-月、周、日、分K线指标
    public static final String HS_MONTH_QUOTA = "Api/Tcfw/hs_month_quota";  //沪深Ａ股-月K线指标
    public static final String HS_WEEK_QUOTA = "Api/Tcfw/hs_week_quota";  //沪深Ａ股-周K线指标
    public static final String HS_DAY_QUOTA = "Api/Tcfw/hs_day_quota";  //沪深Ａ股-日K线指标
    /**
     * The three "ge_..._week_k" weekly paths under "Api/Hk/" match the weekly "ge_..." names under
     * "Api/Tcfw/" below.
     */
    public static final String GE_HS_WEEK_K = "Api/Hk/ge_hs_week_k";  //恒生-周K线图（前复权、后复权）
    public static final String GE_HC_WEEK_K = "Api/Hk/ge_hc_week_k";  //恒生国企-周K线图（前复权、后复权）
    public static final String GE_GQ_WEEK_K = "Api/Hk/ge_gq_week_k";  //股期-周K线图（前复权、后复权）
    public static final String GET_SZCZ_YUE_K = "Api/Tcfw/get_szcz_yue_k";  //沪深配资-恒生指数月K线图
    public static final String GET_SZ_YUE_K = "Api/Tcfw/get_sz_yue_k";  //沪深Ａ股-月K线图
    public static final String GET_CY_YUE_K = "Api/Tcfw/get_cy_yue_k";  //沪深Ａ股-创业板月K线图
    public static final String GET_SZ_DAY_K = "Api/Tcfw/get_sz_day_k";  //沪深Ａ股-日K线图
    public static final String GET_CZ_DAY_K = "Api/Tcfw/get_cz_day_k";  //沪深Ａ股-创业板日K线图
    public static final String GET_CY_DAY_K = "Api/Tcfw/get_cy_day_k";  //沪深Ａ股-创业板日K线图（前复权、后复权）
    public static final String GE_SZ_WEEK_K = "Api/Tcfw/ge_sz_week_k";  //沪深Ａ股-周K线图（前复权、后复权）
    public static final String GE_CY_WEEK_K = "Api/Tcfw/ge_cy_week_k";  //沪深Ａ股-创业板周K线图（前复权、后复权）
    public static final String GE_SZCZ_WEEK_K = "Api/Tcfw/ge_szcz_week_k";  //沪深配资-恒生指数周K线图（前复权、后复权）
    public static final String ADD_STOCK_OPTIONAL_URL = "api/stock/addOptionalStock";
    public static final String DEL_STOCK_OPTIONAL_URL = "api/stock/removeOptionalStock";
    public static final String GET_MYSELF_OPTIONAL_URL = "api/stock/getOptionalStock";
    /**
     * A bare "/queryOptional" with a leading slash and no "api" segment. It differs from
     * GET_MYSELF_OPTIONAL_URL, "api/stock/getOptionalStock", on the previous line.
     */
    public static final String GET_MYSELF_OPTIONAL_TWO_URL = "/queryOptional";
    public static final String GET_MIN_ZS_QUOTA = "Api/Tcfw/get_min_zs_quota";

    public static final String MESSAGECHANGE_URL = "api/message/change";  //老师推送消息变更
    public static final String ONE_LIVE_URL = "api/comment/oneLive";

    public static final String PAY_MONTH_TEACHER_URL = "api/teacher/monthlyPayTeacher";  //付费月老师互动付费

    public static final String GET_RECORDLIST_URL = "api/search/noticelist";  //市场学习学习
    public static final String REWARD_URL = "api/social/reward";  //点赞奖励
    public static final String TEACHER_REWARD_URL = "api/social/teacherReward";  //老师打赏用户

    public static final String COMMENT_REMOVE_LIKE_URL = "api/social/unLike";  //取消点赞
    public static final String VIPPREMIND_URL = "api/message/memberNotify";

    public static final String QUERYFREEOFCHARGETIME_URL = "api/virtual/askNum";  //查询免费提问次数
    public static final String RECHARGE_JINBI_URL = "api/virtual/recharge";  //充值金币
    public static final String VIRTUALBALANCE_URL = "api/virtual/userInfo";  //虚拟币余额
    public static final String VIRTUALPAY_URL = "api/virtual/virtual";  //虚拟币支付

    /**
     * The "api/baimo/user/" settings group reads push status, changes it and checks the version.
     * It differs from CURRENT_VERSION_URL, "api/update/getCurrentVersion", two lines below.
     */
    public static final String SETTING_PUSHSTATUS_URL = "api/baimo/user/pushstatus";  //推送状态
    public static final String SETTING_REVAMPSTATUS_URL = "api/baimo/user/changepush";  //修改推送状态
    public static final String UPDATANEWAPP_URL = "api/baimo/user/version";  //版本更新
    public static final String CURRENT_VERSION_URL = "api/update/getCurrentVersion";  //获取当前版本
    public static final String CONTRACT_UTL = "api/contract/getContract";  //获取合同
    public static final String ADD_CONTRACT_URL = "api/contract/addContract";  //增加心影响合同
    public static final String MY_CHANGERBINDPHONE_URL = "api/user/changeMobileNum";//换绑手机
    public static final String MY_BINDPHONE_URL = "api/baimo/user/bangd";
    public static final String MY_RECOMPOSEPASSWORD_URL = "api/user/updatepassword";
    public static final String MY_RECOMPOSEINFO_URL = "api/baimo/mine/updateuser";
    public static final String STOCK_PAR_CHART_URL = "api/operation/getStockRateRankByAccountId";
    public static final String TACTICS_URL = "api/operation/queryTactics";
    public static final String TATICS_LINE_CHART_URL = "api/operation/getChartsDataSource";
    public static final String STOCK_QUERY = "api/operation/stocksQuery";
    public static final String TACTICS_DETAIL_URL = "api/operation/contentTactics";
    public static final String PAY_ONE_URL = "api/pay/aliSign";//这个就是购买单个问题
    public static final String WX_PAY_ONE_URL = "api/wxpay/wxsign";//这个就是购买单个问题微信
    /**
     * This field and the next two all equal "api/baimo/mine/mycollect". Changing one name's value
     * does not affect the others.
     */
    public static final String MY_COLLECT_INTERNALMSG_URL = "api/baimo/mine/mycollect";
    public static final String MY_COLLECT_IMPORTANTNEWS_URL = "api/baimo/mine/mycollect";
    public static final String MY_COLLECTLIVE_URL = "api/baimo/mine/mycollect";
    /**
     * "api/baimo/mine/mybuy" differs from BUY_OUT_ASK, "api/mine/mybuy", by the "baimo" segment,
     * so the two reach different paths.
     */
    public static final String MY_BUGALLMSG_URL = "api/baimo/mine/mybuy";
    public static final String MY_COMMENTLIST_URL = "api/baimo/mine/mycomment";
    public static final String MY_REVERTLIST_URL = "api/baimo/mine/commentmine";
    public static final String MY_OPENVIP_URL = "api/baimo/mine/myopen";
    public static final String MY_UPDATAONEIMG_URL = "/api/baimo/user/get_files";
    public static final String ADDCOMMENT_URL = "api/baimo/user/comment";  //发表评论
    public static final String MINE_COMMENT = "api/mine/comment";  //发表评论
    public static final String ADDCANCLECOLLECT_URL = "api/baimo/user/collect";  //添加或者取消收藏
    public static final String ISCOLLECT_URL = "api/baimo/user/iscollect";  //是否收藏
    public static final String GETSHAREDATA_URL = "api/baimo/user/share";  //分享直播间
    public static final String LOCK_QUESTION_URL = "api/content/lockQuestion";  //锁定老师问题
    public static final String UNLOCK_QUESTION_URL = "api/content/unlockQuestion";  //解锁老师问题
    public static final String MARK_QUESTION_URL = "api/content/markQuestion";  //开放老师问题
    public static final String SHARE_TITLE = "/api/search/share";  //股票加战绩分享信息
    public static final String REWARD_DETAILS_URL = "api/search/rewardDetails";  //股票加战绩打赏明细
    public static final String REWARDRANK = "api/search/rewardRank";  //打赏排行榜
    public static final String GET_PRIVILEGED_MSG = "api/mine/privilege";//获取特权详情
    public static final String Get_PRIVILEGED_MORE_MSG = "api/mine/privilegeMore";//获取特权详情（更多）

    public static final String VIDEOBANDUPDATA_URL = "api/cloud/uploadRedio";//音频上传
    public static final String LIVETOP_URL = "api/content/liveTop";//直播置顶
    /**
     * Already carries a query string after "index.php?". Extra parameters must be joined with "&",
     * not "?". For example, appending "&page=2" gives "index.php?c=videoApi&a=index&page=2".
     */
    public static final String LIVEVIDEOLIST_URL = "index.php?c=videoApi&a=index";//直播列表
    public static final String SET_QUESTION_PRICE_URL = "api/teacher";//设置页面价格
    public static final String PURCHASE_HISTORY_URL = "api/operation/purchaseHistory  ";//购买记录
    public static final String SHORTVIDEO_SIGNATURE_URL = "api/cloud/sign";//云端签名

    public static final String SRARCHRESULT_URL = "api/stock/searchStock";//搜索股票

    public static final String PUSH_TYPE = "api/mine/push";//推送类型
    public static final String PUSH_SETTING = "api/mine/updatePush";//推送类型设置

    public static final String ON_LINE = "api/mine/chat";//直播间创建私聊会话

    public static final String SYSTEMNOTIFICATION_URL = "api/message/notify";//系统通知
    public static final String UNREAD_MESSAGE_URL = "api/message/message";//未读消息

    public static final String TEACHERHOME_AUDIO_URL = "api/teacher/audio/index";
    public static final String TEACHERHOME_REVIEW_URL = "api/teacher/video/index";
    public static final String TEACHERHOME_ZHANJI_URL = "/api/baimo/index/teacherzhanji";  //战绩信息
    public static final String TEACHERHOME_DYNAMICSTATE_URL = "api/teacher/activity/index";//老师的帖子信息
    public static final String TEACHERHOME_GETHUDONGDATE_URL = "/api/teacher/chatroom/index";//老师主页互动
    public static final String TEACHERHOME_PERIODVIDEOCOMMENT_URL = "/api/teacher/video/comment";//周期视频评论
    public static final String TEACHERHOME_PERIODVIDEOCOMMENTLIST_URL = "/api/teacher/video/commentlist";//周期视频评论列表
    public static final String TEACHERHOME_INTERNALREFERENCE_URL = "api/teacher/neican/index";//老师内参
    public static final String TEACHERHOME_PERIODVIDEODETAILS_URL = "/api/teacher/video/details";//周期视频课程详情
    /**
     * The only full address here, with the secure websocket scheme "wss" and the explicit port
     * 7273. Used as is, it needs no base URL; joining it to BASE_URL would produce an invalid
     * address.
     */
    public static final String TEACHERHOME_WEBSOCKET_URL = "wss://socket.example:7273";

    //直播间预约入口
    public static final String LIVE_SUBSCRIBE_NUMBER_URL = "api/social/myLiveCount";


    /**
     * Distinct from MY_OPENVIP_URL, "api/baimo/mine/myopen", which sits under the "baimo" prefix.
     */
    public static final String BUY_VIP_MSG = "api/mine/buyvip";//获取价格（会员）

    public static final String BIND_PHONE_URL = "api/user/updatePhone";//绑定手机
    public static final String APPLY_FOR_ENTER_URL = "api/ruzhu/ruzhu";//加入我们的接口
    /**
     * Both the "api/mine/" and the "api/baimo/mine/" trees have a "mybuy" path. This constant
     * points to the former.
     */
    public static final String BUY_OUT_ASK = "api/mine/mybuy";//购买记录
    /**
     * 订阅
     */
    public static final String ADD_SUBSCRIBE_URL = "api/subscribe/index";
    /**
     * 取消订阅
     */
    public static final String REMOVE_SUBSCRIBE_URL = "api/subscribe/remove";


    //联系在线客服
    public static String OnLineLink(String userId, String username, String password) {
        // Builds the chat link by joining the fixed address and query to one encoded "info" value.
        // Only userId and username go into it. The one-argument URLEncoder.encode uses the
        // platform default charset and turns "=" into "%3D" and "&" into "%26". So userId "42" and
        // username "Li" become "info=userId%3D42%26name%3DLi", and the inner pairs stay inside the
        // single info parameter. A null userId or username is joined as the text "null" by Java
        // string concatenation. Nothing is encoded before "&info=", so the fixed part must already
        // be valid in a URL.
        String url = "http://chat8.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&skillId=YOUR_SKILL_ID" +
                "&info=" + URLEncoder.encode("userId=" + userId + "&name=" + username);
        // Returns a new string on each call; nothing is cached, and the result depends only on the
        // arguments passed in.
        return url;
    }
}
