/*
 * Renders a teacher's feed of mixed posts in a RecyclerView. It picks one of three row layouts by
 * item type: 1 for text-and-image posts, 5 for video and 15 for audio. convert fills each row from
 * its bean and wires clicks that open a detail screen, send a like through dianzan or start a tip
 * through pay. Both likes and tips first require a stored user id of either kind. pay writes the
 * item id into the shared id field and then shows the SelectPay popup, whose itemsOnClick listener
 * reads that id and the typed amount, so a tip click must always pass through pay first.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Multi-type adapter whose view type comes from each bean's item type. It also registers itself as
 * the item-child click listener.
 */
public class TeacherdynamicconditionNewAdapter extends BaseMultiItemQuickAdapter<ResourcesListBean.DataBean.ListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Activity used to start screens, read resources and colors, and find the view that anchors
     * the tip popup.
     */
    Activity mContext;
    List<ResourcesListBean.DataBean.ListBean> mData;
    private boolean isPlay;
    private boolean isPause;
    private OrientationUtils orientationUtils;
    CustomNoTitlePlayerVideo mPlayerVideo;
    /**
     * Tip popup. pay creates a new one on each tip click, and itemsOnClick dismisses it and reads
     * the amount and the payment method from it.
     */
    SelectPay menuWindow;
    /**
     * Payment method read from the popup on confirm: 0 goes to Alipay and 1 to WeChat Pay.
     */
    int paytype;
    /**
     * Id of the item being tipped, as a string. pay sets it just before the popup opens, and the
     * payment calls in itemsOnClick read it.
     */
    String id;
    EditText etrmb;
    /**
     * Trimmed amount text taken from the popup's amount field at confirm time.
     */
    String moneypay;

    /**
     * The view type keys must match the values returned by the beans' getItemType. 1 maps to the
     * text-and-image post layout, 15 to the audio row and 5 to the video row.
     */
    public TeacherdynamicconditionNewAdapter(List<ResourcesListBean.DataBean.ListBean> data, Activity context) {
        super(data);
        mData = data;
        addItemType(1, R.layout.item_teacher_bactin);
        addItemType(15, R.layout.item_dynamiclist_audio);
        addItemType(5, R.layout.item_dynamiclist_video);
        mContext = context;

        setOnItemChildClickListener(this);
    }

    /**
     * Called for each row that is bound or rebound. Every case first looks up its views, then sets
     * text and images, then sets click listeners. The listeners capture this call's item, so a
     * recycled view always acts on the bean it currently shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, ResourcesListBean.DataBean.ListBean item) {
        switch (helper.getItemViewType()){
            case 1: {
                ImageView img_teacher=helper.getView(R.id.img_teacher);
                TextView tv_teachername=helper.getView(R.id.tv_teachername);
                TextView tv_time=helper.getView(R.id.time);
                TextView tv_liulannumber=helper.getView(R.id.tv_liulannumber);
                TextView text_title=helper.getView(R.id.tv_title);
                TextView tv_content=helper.getView(R.id.content);
                TextView tv_all=helper.getView(R.id.tv_all);
                NinePictureView ninePictureView=helper.getView(R.id.ninepictureview);
                LinearLayout ll_dz=helper.getView(R.id.ll_dz);//点赞
                LinearLayout lin_like=helper.getView(R.id.lin_like);//赞
                ImageView imagelike=helper.getView(R.id.imageLike);
                TextView textLike=helper.getView(R.id.textLike);
                LinearLayout ll_pay=helper.getView(R.id.ll_pay);//打赏
                ImageView image_pay=helper.getView(R.id.image_pay);
                TextView tv_rewardnumber=helper.getView(R.id.tv_rewardnumber);//赏数量
                LinearLayout lin_comment=helper.getView(R.id.lin_comment);//评论
                TextView tv_commentNumber=helper.getView(R.id.tv_commentNumber);
                RelativeLayout lin_live_pay_one=helper.getView(R.id.lin_live_pay_one);
                RelativeLayout lin_pay_vip=helper.getView(R.id.lin_pay_vip);
                LinearLayout linear_tag=helper.getView(R.id.linear_tag);
                TextView tv_tag=helper.getView(R.id.tv_tag);
                ImageView iv_type=helper.getView(R.id.iv_type);
                // The teacher avatar path from the bean is appended to the content host prefix
                // before loading.
                GlideUtils.loadImage(mContext,  "http://content.example/"+item.getTeaimage(),img_teacher);
                tv_teachername.setText(item.getNickname());
                // createtime is a long, and DateUtils formats it into display text.
                tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
                tv_liulannumber.setText("浏览量："+item.getHits());

                text_title.setText(item.getTitle());//标题
                tv_content.setText(item.getIntroduct());//概述
                textLike.setText("赞 "+item.getLikes());//点赞
                tv_rewardnumber.setText(item.getRewards());//打赏数量
                tv_commentNumber.setText(String.valueOf(item.getComments()));//评论数量
                // Fake bold thickens the glyph strokes when drawn, in addition to the bold
                // typeface. The title looks heavy even if the font has no real bold face.
                text_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                text_title.getPaint().setFakeBoldText(true);
                ll_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay(item);
                    }
                });

                // A null or empty tag hides the whole tag row. Otherwise the row is shown again,
                // which is needed because the view may come from a recycled row that hid it.
                if (TextUtils.isEmpty(item.getTag())){
                    linear_tag.setVisibility(View.GONE);

                }else {
                    linear_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(item.getTag());
                }
                // Only "0" (free icon) and "1" (paid icon) set an image. Any other non-empty
                // value, or an empty one, leaves whatever image the view already shows.
                if (!TextUtils.isEmpty(item.getPay())){
                    if (item.getPay().equals("0")){
                        iv_type.setImageResource(R.drawable.ico_home_free);

                    }else if (item.getPay().equals("1")){
                        iv_type.setImageResource(R.drawable.ico_home_pay);
                    }
                }
                // The praise flag must be numeric when it is non-empty, because Integer.parseInt
                // throws NumberFormatException on other text. A value of 1 means the user has
                // liked the post; any other number counts as not liked.
                if (!TextUtils.isEmpty(item.getPraise())) {
                    if (1 == Integer.parseInt(item.getPraise())) {//已赞
                        Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(imagelike);
                        textLike.setTextColor(mContext.getResources().getColor(R.color.red));

                    } else {//未赞
                        Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(imagelike);
                        textLike.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                    }
                }
                // The title, the summary and the comment button all open the same web detail
                // screen, passing the post id both in the page query and as the "id" extra.
                text_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, LiveBAction_h5Activity.class);
                        intent.putExtra("url","http://content.example//index/news/content?id="+item.getId());
                        intent.putExtra("id",String.valueOf(  item.getId()));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);
                    }
                });
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, LiveBAction_h5Activity.class);
                        intent.putExtra("url","http://content.example//index/news/content?id="+item.getId());
                        intent.putExtra("id",String.valueOf(  item.getId()));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);

                    }
                });
                lin_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, LiveBAction_h5Activity.class);
                        intent.putExtra("url","http://content.example//index/news/content?id="+item.getId());
                        intent.putExtra("id",String.valueOf(  item.getId()));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);
                    }
                });
                // The label decides the state. While it shows the expand text, a click lifts the
                // line limit to Integer.MAX_VALUE and switches the label to the collapse text. The
                // next click sets the limit back to 3 lines and restores the expand label.
                tv_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("收起".equals(tv_all.getText())) {
                            tv_all.setText("全文");
                            tv_content.setMaxLines(3);
                        }else {
                            tv_all.setText("收起");
                            tv_content.setMaxLines(Integer.MAX_VALUE);

                        }
                    }
                });
                // A like goes through dianzan, which checks login and, on success, updates this
                // same item and refreshes the list.
                lin_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(item);
                    }
                });


                break;
            }
            case 5: {

                // Eight filler characters go before the title so the ImageSpan over indexes 0 to 8
                // draws the video icon in their place. For a title "Intro" the text is 13
                // characters long: indexes 0 to 7 show the icon and 8 to 12 show the title.
                SpannableString spannableString = new SpannableString("12345678"+item.getTitle());
                Drawable drawable =  mContext.getResources().getDrawable(R.drawable.icon_teacher_dynamic_videolog);
                // A Drawable loaded from resources starts with empty bounds, and ImageSpan draws
                // and measures it by its bounds. Setting them to the intrinsic size is what gives
                // the icon any size at all.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new  ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                // The span flag only affects text inserted at the span's edges. Nothing is
                // inserted after this point, so it has no visible effect here.
                spannableString.setSpan(imageSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                TextView tv_title=helper.getView(R.id.tv_title);
                tv_title.setText(spannableString);

                TextView tv_plays=helper.getView(R.id.tv_plays);
                // The hit count is followed by the plays suffix.
                tv_plays.setText(item.getHits()+"次播放");

                TextView tv_createtime=helper.getView(R.id.tv_createtime);
                tv_createtime.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

                RelativeLayout relative_item=helper.getView(R.id.relative_item);

                ImageView iv_img=helper.getView(R.id.iv_img);
                TextView tv_likenumbers=helper.getView(R.id.textLikenumber);

                LinearLayout lin_Likes=helper.getView(R.id.lin_like);
                LinearLayout ll_pays=helper.getView(R.id.ll_pay);
                ImageView imageLikes=helper.getView(R.id.imageLike);
                TextView tv_zans=helper.getView(R.id.textLike);
                ImageView iv_pay=helper.getView(R.id.iv_pay);
                TextView tv_reward=helper.getView(R.id.tv_reward);
                TextView tv_dashangnumbers=helper.getView(R.id.tv_rewardnumber);

                ImageView imageComment=helper.getView(R.id.imageComment);
                TextView tv_commentnumbers=helper.getView(R.id.tv_commentNumber);
                TextView tv_comment=helper.getView(R.id.tv_comment);
                TextView typeid=helper.getView(R.id.typeid);
                ImageView iv_type3=helper.getView(R.id.iv_type);

                // The cover path is appended to the same content host prefix and center-cropped to
                // fill the image view.
                Glide.with(mContext).load("http://content.example/"+item.getImages()).centerCrop().into(iv_img);
                tv_likenumbers.setText(String.valueOf(item.getLikes()));
                // Tip and comment counts come from the item, as in the audio layout.
                tv_dashangnumbers.setText(String.valueOf(item.getRewards()));
                tv_commentnumbers.setText(String.valueOf(item.getComments()));
                // Same praise rule as the text-and-image case. Here both the label and the like
                // count switch between red and the mask color.
                if (!TextUtils.isEmpty(item.getPraise())){
                    if (1 == Integer.parseInt(item.getPraise())){//已赞
                        Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(imageLikes);
                        tv_zans.setTextColor(mContext.getResources().getColor(R.color.red));
                        tv_likenumbers.setTextColor(mContext.getResources().getColor(R.color.red));

                    }else {//未赞
                        Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(imageLikes);
                        tv_zans.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                        tv_likenumbers.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                    }
                }



                // A switch on the pay string, with the same rule as the text-and-image case:
                // unknown values leave the icon unchanged.
                if (!TextUtils.isEmpty(item.getPay())){
                    switch (item.getPay()){
                        case "0":
                            iv_type3.setImageResource(R.drawable.ico_home_free);
                            break;
                        case "1":
                            iv_type3.setImageResource(R.drawable.ico_home_pay);
                            break;
                    }
                }
                lin_Likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(  item);
                    }
                });
                ll_pays.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay(item);
                    }
                });
                // A tap on the card opens the course player with the content id and the teacher
                // id, both as string extras.
                relative_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent( mContext,  CoursesPlayerActivity.class);
                        intent.putExtra("contentid",String.valueOf(item.getId()));
                        intent.putExtra("teacherId",String.valueOf(item.getTeacher_id()));
                        mContext.startActivity(intent);

                    }
                });
                break;
            }
            case 15: {

                // Same icon-over-filler trick as the video row, using the audio icon.
                SpannableString spannableStrings = new SpannableString("12345678"+item.getTitle());
                Drawable drawables =  mContext.getResources().getDrawable(R.drawable.icon_teacher_dynamic_audiolog);
                drawables.setBounds(0, 0, drawables.getIntrinsicWidth(),drawables.getIntrinsicHeight());
                ImageSpan imageSpans = new  ImageSpan(drawables,ImageSpan.ALIGN_BASELINE);
                spannableStrings.setSpan(imageSpans, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                LinearLayout linear_item=helper.getView(R.id.linear_item);

                TextView tv_titles=helper.getView(R.id.tv_title);

                TextView tv_sound=helper.getView(R.id.tv_sound);
                TextView tv_createtiem=helper.getView(R.id.tv_createtiem);
                TextView tv_likenumber=helper.getView(R.id.textLikenumber);
                LinearLayout lin_Like=helper.getView(R.id.lin_like);
                LinearLayout ll_pay=helper.getView(R.id.ll_pay);
                ImageView imageLike=helper.getView(R.id.imageLike);
                TextView tv_zan=helper.getView(R.id.textLike);
                ImageView iv_pay=helper.getView(R.id.iv_pay);
                TextView tv_reward=helper.getView(R.id.tv_reward);
                TextView tv_dashangnumber=helper.getView(R.id.tv_rewardnumber);
                ImageView imageComment=helper.getView(R.id.imageComment);
                TextView tv_commentnumber=helper.getView(R.id.tv_commentNumber);
                TextView tv_comment=helper.getView(R.id.tv_comment);
                ImageView iv_type=helper.getView(R.id.iv_type);

                // The audio row loads its own free and paid label drawables through Glide instead
                // of calling setImageResource.
                if (!TextUtils.isEmpty(item.getPay())){
                    switch (item.getPay()){
                        case "0":
                            Glide.with(mContext).load(R.drawable.ico_audio_label_free).into(iv_type);
                            break;
                        case "1":
                            Glide.with(mContext).load(R.drawable.ico_audio_label_pay).into(iv_type);
                            break;
                    }
                }


                tv_sound.setText(item.getHits()+"人收听");

                // With a null title the text is not set, so the view keeps what it last showed.
                if (item.getTitle()!=null){
                    tv_titles.setText(spannableStrings);
                }


                tv_createtiem.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
                tv_likenumber.setText(String.valueOf(item.getLikes()));
                tv_dashangnumber.setText(String.valueOf(item.getRewards()));
                tv_commentnumber.setText(String.valueOf(item.getComments()));

                // The like state is shown with the same rule and colors as the video row.
                if (!TextUtils.isEmpty(item.getPraise())){
                    if (1 == Integer.parseInt(item.getPraise())){//已赞
                        Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(imageLike);
                        tv_zan.setTextColor(mContext.getResources().getColor(R.color.red));
                        tv_likenumber.setTextColor(mContext.getResources().getColor(R.color.red));

                    }else {//未赞
                        Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(imageLike);
                        tv_zan.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                        tv_likenumber.setTextColor(mContext.getResources().getColor(R.color.photo_mask));

                    }
                }
                lin_Like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(item);
                    }
                });
                ll_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay(item);
                    }
                });

                // A tap anywhere on the row opens the audio detail screen for this id.
                linear_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                        intent.putExtra("id", String.valueOf(item.getId() ));
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    /**
     * Switches the given player to window fullscreen, using the adapter's Activity as the host.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {//全屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    /**
     * Checks run in a fixed order. With neither user id stored, it opens the user center with type
     * 1. A logged-in user without a bound phone is sent to phone binding. Only after both checks
     * pass is the tip popup opened.
     */
    private void pay(ResourcesListBean.DataBean.ListBean item) {

        if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null){
            Intent intent=new Intent(mContext, UserCenterActivity.class);
            intent.putExtra("type",1);
            mContext.startActivity(intent);
        }else {
            if (!UserUtils.readMobilePhone()) {
                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                mContext.startActivity(intent);
            } else {

                // id must be set before the popup appears, because the popup's buttons call
                // itemsOnClick, which sends this id with the payment. The popup is anchored to the
                // Activity's rl_isShow_pay view at the bottom center.
                id = String.valueOf(item.getId());
                menuWindow = new SelectPay(mContext, itemsOnClick);
                if (menuWindow != null) {
                    menuWindow.showAtLocation(mContext.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }

    }

    /**
     * Handles every button in the tip popup. Whichever button was pressed, the popup is dismissed
     * first, and then the view id chooses the action.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();

            switch (v.getId()) {

                // This reads the amount entered in the tip window, as tv_pay does.
                case R.id.ali_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    // An empty amount only shows a toast and stops. No payment request is made.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    // Pays with Alipay straight away without reading the selected method. The
                    // request carries the item id, the amount and the constant 1, and the result
                    // goes to handleAliPayResult.
                    AliPayUtil.paynew(
                            null,
                            null,
                            id,
                            moneypay,
                            null,
                            1,
                            null,
                            null,
                            mContext,
                            b -> handleAliPayResult(b)
                    );
                    break;
                case R.id.tv_pay:

                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    // The method is read at confirm time, so whatever option was last selected in
                    // the popup wins.
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // 0 starts Alipay with the same arguments as the Alipay button, and 1
                        // starts WeChat Pay. Any other value sends nothing.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, mContext, b -> handleAliPayResult(b));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                // WXUtils.type is static shared state, set before the WeChat
                                // request. The callback passed here ignores its result, so no
                                // toast is shown from this adapter for WeChat payments.
                                WXUtils.type = "operation";
                                WXPay.paynew(
                                        null,
                                        null,
                                        id,
                                        moneypay,
                                        null,
                                        1,
                                        null,
                                        null,
                                        mContext,
                                        b -> {
                                        }
                                );
                                menuWindow.dismiss();
                                break;
                        }


                    }
                default:
                    break;
            }

        }

    };
    /**
     * Turns the Alipay callback's boolean into a success or a retry-later toast.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }


    /**
     * The like request is sent only for a user whose third-party id is empty. Such a user
     * therefore has a session id, since the check above ensures at least one id exists. When a
     * third-party id is stored, the phone-binding screen opens and no request is sent.
     */
    private void dianzan(ResourcesListBean.DataBean.ListBean item) {
        if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null){
            Intent intent=new Intent(mContext, UserCenterActivity.class);
            intent.putExtra("type",1);
            mContext.startActivity(intent);
        }else {
            if (TextUtils.isEmpty(UserUtils.readThreeUserId())){//判断登录方式
                HashMap<String,String> map=new HashMap<>();
                map.put("id",String.valueOf(item.getId()));
                // type is the bean's item type (1, 5 or 15), so the server can tell which kind of
                // content is being liked.
                map.put("type",String.valueOf(item.getItemType()));
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                // The request runs on the IO scheduler, and its result is delivered on the main
                // thread so the toast and the adapter refresh can touch the UI.
                ApiManager.getService()
                        .setzan(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // Only code 1 changes local state: it sets the praise flag to "1",
                                // adds one to likes (for example 7 becomes 8) and rebinds every
                                // row so the red icon and the new count appear. Code 3 and every
                                // other code only show the server's message.
                                if (baseBean.getCode() == 1) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    item.setPraise("1");
                                    item.setLikes(item.getLikes()+1);
                                    notifyDataSetChanged();
                                }else if (baseBean.getCode() == 3){
                                    UIHelper.ToastUtil1(baseBean.getMsg());

                                }else {
                                    UIHelper.ToastUtil1(baseBean.getMsg());
                                }
                            }
                        });

            }else {
                Intent intent=new Intent(mContext, BindPhoneActivity.class);
                mContext.startActivity(intent);
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Returns the video to portrait through orientationUtils when one is set, then asks
     * GSYVideoManager to leave window fullscreen for this Activity.
     */
    public void onBackPressed() {//按返回后播放器的效果
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
    }

    /**
     * Returns the isPlay flag as it stands.
     */
    public boolean getisplay() {
        return isPlay;
    }

    /**
     * Returns the isPause flag as it stands.
     */
    public boolean getispause() {
        return isPause;
    }

    /**
     * Returns the player view reference held by the adapter, which may be null.
     */
    public CustomNoTitlePlayerVideo getPlayerVideo() {
        return mPlayerVideo;
    }

    /**
     * Returns the orientation helper that onBackPressed uses. It may be null.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
