/*
 * Binds a mixed home feed, choosing one of five row layouts from each item's type value:
 * image-text (1), audio (15), video lesson (5), a horizontal live strip (27) and a horizontal
 * short-video strip (16). convert fills each row's views from its bean and wires click handlers
 * that open detail, teacher-home or login screens. Like, follow, unfollow and reward actions go
 * through private helpers that first check for a stored user id, then call the remote API on the
 * io scheduler and handle the reply on the main thread, where a success updates the bean and calls
 * notifyDataSetChanged so the row rebinds. The reward popup's shared click listener reads fields
 * that pay sets, so pay must run before that listener fires. A listener set with updatalistener is
 * told about follow changes and about updates forwarded from the short-video strip.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.Utils.NineGridViewLayout;
import com.quaterix.tlcj.ui.home.View.MyRecyclerView;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeAllLayoutBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeGridViewAllLayoutAdapter extends BaseMultiItemQuickAdapter<NewestHomeAllLayoutBean.DataBean.ListBeanX, BaseViewHolder> {

    /**
     * Scratch buffer for type 27 rows: it is cleared and refilled on every bind of such a row, and
     * only a copy is handed to the nested adapter, so a later bind cannot change the data an
     * earlier strip shows.
     */
    List<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean> livelist = new ArrayList<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean>();
    /**
     * Scratch buffer for type 16 rows, used like livelist: refilled per bind, with only a copy
     * passed on to the nested short-video adapter.
     */
    List<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean> shortvideolist = new ArrayList<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean>();
    /**
     * Scratch buffer shared by the image-text, audio and video branches; after any bind it holds
     * only the recommendations of the last such row that had a non-empty list.
     */
    List<NewestHomeAllLayoutBean.DataBean.ListBeanX.RecomBean> mRecomBeanList = new ArrayList<NewestHomeAllLayoutBean.DataBean.ListBeanX.RecomBean>();
    /**
     * Holds only the tag-list adapter created by the most recent bind; each bind of a type 1, 15
     * or 5 row with recommendations replaces it.
     */
    HomeGridViewAllLayoutTagListAdapter mHomeGridViewTagListAdapter;
    /**
     * Replaced on every type 27 bind, so it points at the live strip adapter of the last such row
     * bound.
     */
    HomeGridViewItemLiveAdapter mHomeGridViewiItemLiveAdapter;
    /**
     * Replaced on every type 16 bind; each new instance gets its own update callback that forwards
     * to mHomeGridViewUpdateListener.
     */
    HomeGridViewItemShortVideoAdapter mHomeGridViewiItemShortVideoAdapter;
    /**
     * Activity used for intents, Glide requests and colour lookups, and by pay to find the popup's
     * anchor view with findViewById.
     */
    Activity mContext;
    /**
     * Optional; every call site checks it for null first, so leaving it unset only skips the
     * notification.
     */
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;
    List<NewestHomeAllLayoutBean> mData;
    private boolean isPlay;
    private boolean isPause;
    private OrientationUtils orientationUtils;
    CustomNoTitlePlayerVideo mPlayerVideo;

    //支付
    SelectPay menuWindow;
    /**
     * Amount field of the current reward popup, captured in pay; the ali_pay branch of
     * itemsOnClick reads its text.
     */
    EditText etrmb;
    /**
     * Id of the item last passed to pay, kept as a string; itemsOnClick sends it as the reward
     * target, so a popup always pays for the item that opened it.
     */
    String id;
    /**
     * Trimmed amount text read when tv_pay is tapped; an empty value stops the payment with a
     * prompt.
     */
    String moneypay;
    /**
     * Payment choice read from the popup: 0 starts Alipay, 1 starts WeChat Pay, and any other
     * value starts nothing.
     */
    int paytype;

    //构造方法
    public HomeGridViewAllLayoutAdapter(List<NewestHomeAllLayoutBean.DataBean.ListBeanX> data, Activity context) {
        // The base adapter keeps this list; each item's type value must be one of the five
        // registered below, and that value picks both the layout inflated and the branch taken in
        // convert, so an item of type 15 gets item_homegridview_audio and the audio branch.
        super(data);
        //注册不同类型的 item 布局，参数一为类型值，用来区分不同类型的 item，参数二为 item 的布局文件.
        addItemType(1, R.layout.item_homegridview_imagetext);
        addItemType(15, R.layout.item_homegridview_audio);
        addItemType(5, R.layout.item_homegridview_lesson);
        addItemType(27, R.layout.item_homegridview_livelist);
        addItemType(16, R.layout.item_homegridview_shortvideolist);
        // Kept as an Activity rather than a plain Context because pay needs findViewById on it to
        // place the reward popup.
        mContext = context;

    }

    /**
     * Stores a single listener, replacing any earlier one; passing null just turns the
     * notifications off.
     */
    public void updatalistener(HomeGridViewUpdateListener listener) {

        this.mHomeGridViewUpdateListener = listener;

    }

    /**
     * Called by the base adapter for each visible position. Holders are recycled across rows of
     * the same type, so each branch sets both outcomes of every visibility, icon and colour choice
     * it makes, for example GONE when there is no tag, and otherwise the previous row's state
     * would show through.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final NewestHomeAllLayoutBean.DataBean.ListBeanX item) {
        //由于继承的是 BaseMultiItemQuickAdapter 要想获取不同的 item 的状态就必须使用：helper.getItemViewType()
        switch (helper.getItemViewType()) {
            //图文
            case 1:
                // The three content layouts share these view ids, which is why the audio and video
                // branches look up the same ids into differently named locals.
                LinearLayout linear_titletag = helper.getView(R.id.linear_titletag);
                TextView tv_title_tag = helper.getView(R.id.tv_title_tag);
                TextView tv_titletag_msg = helper.getView(R.id.tv_titletag_msg);

                RecyclerView recycler_taglist = helper.getView(R.id.recycler_taglist);

                ImageView iv_icon = helper.getView(R.id.iv_icon);//讲师头像
                ImageView iv_attention = helper.getView(R.id.iv_attention);//是否关注
                TextView tv_name = helper.getView(R.id.tv_teachername);
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_hits = helper.getView(R.id.tv_hits);
                TextView tv_introduce = helper.getView(R.id.tv_introduce);
                NineGridViewLayout ninepictureview = helper.getView(R.id.ninepicture);

                LinearLayout linear_item = helper.getView(R.id.linear_item);
                LinearLayout lin_like = helper.getView(R.id.lin_like);
                ImageView imageLike = helper.getView(R.id.imageLike);
                TextView textLikenumber = helper.getView(R.id.textLikenumber);
                LinearLayout ll_pay = helper.getView(R.id.ll_pay);
                ImageView image_pay = helper.getView(R.id.image_pay);
                TextView tv_rewardnumber = helper.getView(R.id.tv_rewardnumber);
                LinearLayout lin_comment = helper.getView(R.id.lin_comment);
                ImageView imageComment = helper.getView(R.id.imageComment);
                TextView tv_commentNumber = helper.getView(R.id.tv_commentNumber);

                // The avatar path from the bean is joined onto a fixed base address before
                // loading, and the cover, audio and image paths below are built the same way.
                GlideUtils.loadImage(mContext, "http://media.example/" + item.getTeaimage(), iv_icon);
                tv_name.setText(item.getNickname());
                // The creation timestamp is turned into display text by DateUtils rather than
                // shown raw.
                tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
                tv_introduce.setText(item.getIntroduct());
                // The hit, like, reward and comment counters are prefixed with fixed Chinese
                // labels; the like label is rebuilt from getLikes on every bind, which is how
                // dianzan's incremented count reaches the screen.
                tv_hits.setText("浏览量：" + item.getHits());

                //点赞
                textLikenumber.setText("赞 " + String.valueOf(item.getLikes()));
                //打赏
                tv_rewardnumber.setText("打赏 " + item.getRewards());
                //评论
                tv_commentNumber.setText("评论 " + item.getComments());


                // Only a null tag hides the header strip; an empty string still shows it with an
                // empty label.
                if (item.getTag() == null) {
                    linear_titletag.setVisibility(View.GONE);
                } else {
                    linear_titletag.setVisibility(View.VISIBLE);
                    tv_title_tag.setText(item.getTag());
                    tv_titletag_msg.setText(item.getTitle());
                    // The header click opens the same H5 detail screen as the row body, passing
                    // the item id both inside the page address and as its own extra.
                    linear_titletag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                            intent.putExtra("url", "http://media.example//index/news/content?id=" + item.getId());
                            intent.putExtra("id", String.valueOf(item.getId()));
                            intent.putExtra("title", "图文详情");
                            mContext.startActivity(intent);
                        }
                    });
                }


                // Every image-text, audio and video row shares the one mRecomBeanList. Here it is
                // emptied and refilled with this row's recommendations, and the nested adapter
                // built below is handed a copy of it, so each row keeps its own. A row whose
                // recommendation list is empty gets no nested adapter.
                if (item.getRecom().size() > 0) {
                    if (mRecomBeanList.size() > 0) {
                        mRecomBeanList.clear();
                    }
                    mRecomBeanList.addAll(item.getRecom());
                    //嵌套了RecyclerView
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_taglist.setLayoutManager(linearLayoutManager);
                    // The copy lets this row's nested list keep its data after mRecomBeanList is
                    // cleared for the next row; "imagetext" and the teacher id go along so the
                    // nested adapter knows what kind of row it sits in.
                    mHomeGridViewTagListAdapter = new HomeGridViewAllLayoutTagListAdapter(mContext, new ArrayList<>(mRecomBeanList), "imagetext", item.getTeacher_id());
                    recycler_taglist.setAdapter(mHomeGridViewTagListAdapter);
                    mHomeGridViewTagListAdapter.notifyDataSetChanged();
                } else {
                    // Clearing the adapter keeps a recycled holder from still showing the
                    // recommendations of the row it last held.
                    recycler_taglist.setAdapter(null);
                }


                // Tapping the body of the row opens the H5 image-text detail page for this item's
                // id.
                linear_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到图文详情
                        Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                        intent.putExtra("url", "http://media.example//index/news/content?id=" + item.getId());
                        intent.putExtra("id", String.valueOf(item.getId()));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);

                    }
                });

                // A subs value of 1 shows the selected follow icon; any other value shows the
                // plain one.
                if (item.getSubs() == 1) {
                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                } else {
                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                }


                // Islikes equal to 1 shows the filled like icon with red text; every other value
                // resets the icon and colour, which recycled holders need.
                if (item.getIslikes() == 1) {

                    Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(imageLike);
                    textLikenumber.setTextColor(mContext.getResources().getColor(R.color.red));

                } else {

                    Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(imageLike);
                    textLikenumber.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                }

                // The handler captures this row's bean, so dianzan updates the very object the
                // list binds from and the later notifyDataSetChanged shows the change.
                lin_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(item);
                    }
                });

                // Opens the reward popup for this row's item once the login and phone checks in
                // pay pass.
                ll_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay(item);
                    }
                });


                // Tapping the comment counter opens the same detail page as the row body; there is
                // no separate comment screen here.
                lin_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //跳转到图文详情
                        Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                        intent.putExtra("url", "http://media.example//index/news/content?id=" + item.getId());
                        intent.putExtra("id", String.valueOf(item.getId()));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);

                    }
                });

                // The user counts as logged in if either stored id is non-null. Subs 1 unfollows
                // and 0 follows; any other value does nothing. A logged-out user is sent to the
                // login screen with type 1.
                iv_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                            if (item.getSubs() == 1) {
                                RemoveSubscribe(item.getTeacher_id(), iv_attention, item);

                            } else if (item.getSubs() == 0) {
                                AddSubscribe(item.getTeacher_id(), iv_attention, item);
                            }

                        } else {

                            //跳转到登录页面
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);

                        }
                    }
                });

                // Builds full image addresses in the bean's order; an empty image list yields an
                // empty list for the grid.
                ArrayList<String> imagelist = new ArrayList<>();
                for (int i = 0; i < item.getImage().size(); i++) {
                    imagelist.add("http://media.example/" + item.getImage().get(i));
                }
                ninepictureview.setIsShowAll(false);//设置多图不全部显示
                ninepictureview.setUrlList(imagelist);//设置图片数据

                // The name and the avatar both open the teacher's home page with the teacher id as
                // the extra.
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                        intent.putExtra("teacherId", item.getTeacher_id());
                        mContext.startActivity(intent);
                    }
                });
                iv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                        intent.putExtra("teacherId", item.getTeacher_id());
                        mContext.startActivity(intent);
                    }
                });

                break;

            //音频
            case 15:

                LinearLayout linear_titletag1 = helper.getView(R.id.linear_titletag);
                TextView tv_title_tag1 = helper.getView(R.id.tv_title_tag);
                TextView tv_titletag_msg1 = helper.getView(R.id.tv_titletag_msg);
                RecyclerView recycler_taglist1 = helper.getView(R.id.recycler_taglist);

                ImageView iv_teacher = helper.getView(R.id.iv_icon);
                ImageView iv_attention1 = helper.getView(R.id.iv_attention);
                TextView tv_teacehrname = helper.getView(R.id.tv_teachername);
                TextView tv_time2 = helper.getView(R.id.tv_time);
                TextView tv_introduce2 = helper.getView(R.id.tv_introduce);
                TextView tv_hits2 = helper.getView(R.id.tv_hits);
                LinearLayout linear_audioitem = helper.getView(R.id.linear_audioitem);
                LinearLayout lin_like2 = helper.getView(R.id.lin_like);
                ImageView imageLike2 = helper.getView(R.id.imageLike);
                TextView textLike2 = helper.getView(R.id.textLikenumber);
                LinearLayout ll_pay2 = helper.getView(R.id.ll_pay);
                ImageView image_pay2 = helper.getView(R.id.image_pay);
                TextView tv_rewardnumber2 = helper.getView(R.id.tv_rewardnumber);
                LinearLayout lin_comment2 = helper.getView(R.id.lin_comment);
                ImageView imageComment2 = helper.getView(R.id.imageComment);
                TextView tv_commentNumber2 = helper.getView(R.id.tv_commentNumber);
                ImageView iv_type = helper.getView(R.id.iv_type);

                // Counters are filled the same way as in the image-text branch, with the same
                // labels.
                textLike2.setText("赞 " + String.valueOf(item.getLikes()));
                tv_rewardnumber2.setText("打赏 " + item.getRewards());
                tv_commentNumber2.setText("评论 " + item.getComments());

                tv_introduce2.setText(item.getIntroduct());
                tv_hits2.setText("浏览量：" + item.getHits());
                GlideUtils.loadImage(mContext, "http://media.example/" + item.getTeaimage(), iv_teacher);
                tv_teacehrname.setText(item.getNickname());
                tv_time2.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

                // The like state is reset in both directions for the same recycling reason as in
                // the image-text branch.
                if (item.getIslikes() == 1) {

                    Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(imageLike2);
                    textLike2.setTextColor(mContext.getResources().getColor(R.color.red));

                } else {

                    Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(imageLike2);
                    textLike2.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                }
                // In audio rows the header opens the audio detail screen, passing the item id as a
                // string.
                if (item.getTag() == null) {
                    linear_titletag1.setVisibility(View.GONE);
                } else {
                    linear_titletag1.setVisibility(View.VISIBLE);
                    tv_title_tag1.setText(item.getTag());
                    tv_titletag_msg1.setText(item.getTitle());
                    linear_titletag1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                            intent.putExtra("id", String.valueOf(item.getId()));
                            mContext.startActivity(intent);
                        }
                    });
                }

                // Pay "0" loads the free label and "1" the paid label; a null, empty or any other
                // value loads nothing into iv_type.
                if (!TextUtils.isEmpty(item.getPay())) {
                    switch (item.getPay()) {
                        case "0":
                            Glide.with(mContext).load(R.drawable.ico_audio_label_free).into(iv_type);
                            break;
                        case "1":
                            Glide.with(mContext).load(R.drawable.ico_audio_label_pay).into(iv_type);
                            break;
                    }
                }

                //显示跟多标签
                if (item.getRecom().size() > 0) {
                    if (mRecomBeanList.size() > 0) {
                        mRecomBeanList.clear();
                    }
                    mRecomBeanList.addAll(item.getRecom());
                    //嵌套了RecyclerView
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_taglist1.setLayoutManager(linearLayoutManager);
                    mHomeGridViewTagListAdapter = new HomeGridViewAllLayoutTagListAdapter(mContext, new ArrayList<>(mRecomBeanList), "audio", item.getTeacher_id());
                    recycler_taglist1.setAdapter(mHomeGridViewTagListAdapter);
                    mHomeGridViewTagListAdapter.notifyDataSetChanged();
                } else {
                    recycler_taglist1.setAdapter(null);
                }

                // Follow icon state: selected for subs 1, plain for anything else.
                if (item.getSubs() == 1) {
                    iv_attention1.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                } else {
                    iv_attention1.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                }

                // Like and reward go through the same helpers as the other content rows; dianzan
                // sends this row's type value 15 to the server.
                lin_like2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(item);
                    }
                });

                ll_pay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay(item);
                    }
                });

                // Same login check and follow toggle as the image-text branch, updating this row's
                // iv_attention1 on success.
                iv_attention1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {

                            if (item.getSubs() == 1) {
                                RemoveSubscribe(item.getTeacher_id(), iv_attention1, item);
                            } else if (item.getSubs() == 0) {
                                AddSubscribe(item.getTeacher_id(), iv_attention1, item);
                            }
                        } else {

                            //跳转到登录页面
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);

                        }
                    }
                });
                // The comment counter, the row body and the header all open the audio detail
                // screen for this id.
                lin_comment2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                        intent.putExtra("id", String.valueOf(item.getId()));
                        mContext.startActivity(intent);
                    }
                });
                linear_audioitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到音频详情页面
                        Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                        intent.putExtra("id", String.valueOf(item.getId()));
                        mContext.startActivity(intent);

                    }
                });
                // The name and the avatar both open the teacher home page.
                tv_teacehrname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                        intent.putExtra("teacherId", item.getTeacher_id());
                        mContext.startActivity(intent);
                    }
                });
                iv_teacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                        intent.putExtra("teacherId", item.getTeacher_id());
                        mContext.startActivity(intent);
                    }
                });

                break;

            //视频
            case 5:
                LinearLayout linear_titletag3 = helper.getView(R.id.linear_titletag);
                TextView tv_title_tag3 = helper.getView(R.id.tv_title_tag);
                TextView tv_titletag_msg3 = helper.getView(R.id.tv_titletag_msg);
                RecyclerView recycler_taglist3 = helper.getView(R.id.recycler_taglist);

                RelativeLayout relative_lesson = helper.getView(R.id.relative_lesson);
                ImageView iv_teaicon = helper.getView(R.id.iv_icon);
                ImageView iv_attention3 = helper.getView(R.id.iv_attention);
                TextView tv_nick = helper.getView(R.id.tv_teachername);
                TextView tv_time3 = helper.getView(R.id.tv_time);
                TextView tv_hits3 = helper.getView(R.id.tv_hits);
                TextView tv_titleintroduct = helper.getView(R.id.tv_introduct);
                ImageView iv_lesson = helper.getView(R.id.iv_lesson);
                LinearLayout lin_like3 = helper.getView(R.id.lin_like);
                ImageView image_like3 = helper.getView(R.id.imageLike);
                TextView textLike3 = helper.getView(R.id.textLikenumber);
                LinearLayout ll_pay3 = helper.getView(R.id.ll_pay);
                ImageView image_pay3 = helper.getView(R.id.image_pay);
                TextView tv_rewardnumber3 = helper.getView(R.id.tv_rewardnumber);

                LinearLayout lin_comment3 = helper.getView(R.id.lin_comment);
                ImageView imageComment3 = helper.getView(R.id.imageComment);
                TextView tv_commentNumber3 = helper.getView(R.id.tv_commentNumber);
                // A plain text label, not an image, marks free or paid lessons in this layout.
                TextView typeid = helper.getView(R.id.typeid);

                // Counters use the same labels as the other content rows.
                textLike3.setText("赞 " + String.valueOf(item.getLikes()));
                tv_rewardnumber3.setText("打赏 " + item.getRewards());
                tv_commentNumber3.setText("评论 " + item.getComments());
                if (item.getTag() == null) {
                    linear_titletag3.setVisibility(View.GONE);

                } else {
                    linear_titletag3.setVisibility(View.VISIBLE);
                    tv_title_tag3.setText(item.getTag());
                    tv_titletag_msg3.setText(item.getTitle());
                    // In video rows the header opens the course player with the content id and
                    // teacher id, both passed as strings.
                    linear_titletag3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CoursesPlayerActivity.class);
                            intent.putExtra("contentid", String.valueOf(item.getId()));
                            intent.putExtra("teacherId", String.valueOf(item.getTeacher_id()));
                            mContext.startActivity(intent);
                        }
                    });
                }


                //显示跟多标签
                if (item.getRecom().size() > 0) {
                    if (mRecomBeanList.size() > 0) {
                        mRecomBeanList.clear();
                    }
                    mRecomBeanList.addAll(item.getRecom());
                    //嵌套了RecyclerView
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_taglist3.setLayoutManager(linearLayoutManager);
                    mHomeGridViewTagListAdapter = new HomeGridViewAllLayoutTagListAdapter(mContext, new ArrayList<>(mRecomBeanList), "video", item.getTeacher_id());
                    recycler_taglist3.setAdapter(mHomeGridViewTagListAdapter);
                    mHomeGridViewTagListAdapter.notifyDataSetChanged();
                } else {
                    recycler_taglist3.setAdapter(null);
                }
                // Pay "0" sets the text 免费 and "1" sets 付费; any other value leaves whatever text
                // the label held before.
                if (!TextUtils.isEmpty(item.getPay())) {
                    switch (item.getPay()) {
                        case "0":
                            typeid.setText("免费");
                            break;
                        case "1":
                            typeid.setText("付费");
                            break;
                    }
                }


                // Follow icon and like state are both reset on every bind, as in the other
                // branches.
                if (item.getSubs() == 1) {
                    iv_attention3.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                } else {
                    iv_attention3.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                }
                if (item.getIslikes() == 1) {

                    Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(image_like3);
                    textLike3.setTextColor(mContext.getResources().getColor(R.color.red));

                } else {

                    Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(image_like3);
                    textLike3.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
                }

                // dianzan sends type value 5 for lessons, so the server can tell what kind of
                // content is being liked.
                lin_like3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(item);
                    }
                });
                // The follow toggle only acts on subs 0 or 1; a logged-out user goes to the login
                // screen.
                iv_attention3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                            //在这里判断是否关注该教师。
                            if (item.getSubs() == 1) {
                                RemoveSubscribe(item.getTeacher_id(), iv_attention3, item);
                            } else if (item.getSubs() == 0) {
                                AddSubscribe(item.getTeacher_id(), iv_attention3, item);
                            }
                        } else {

                            //跳转到登录页面
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);

                        }
                    }
                });
                // Tapping the lesson block, the header or the comment counter starts the course
                // player with the same extras.
                relative_lesson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, CoursesPlayerActivity.class);
                        intent.putExtra("contentid", String.valueOf(item.getId()));
                        intent.putExtra("teacherId", String.valueOf(item.getTeacher_id()));
                        mContext.startActivity(intent);
                    }
                });

                // Rewards for lessons use the same popup flow as the other content rows.
                ll_pay3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pay(item);


                    }
                });
                lin_comment3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CoursesPlayerActivity.class);
                        intent.putExtra("contentid", String.valueOf(item.getId()));
                        intent.putExtra("teacherId", String.valueOf(item.getTeacher_id()));
                        mContext.startActivity(intent);
                    }
                });
                // Avatar, nickname, time, hits and title are filled here, after the listeners,
                // with no effect on the result because nothing above reads these views.
                GlideUtils.loadImage(mContext, "http://media.example/" + item.getTeaimage(), iv_teaicon);
                tv_nick.setText(item.getNickname());
                tv_time3.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
                tv_hits3.setText("浏览量：" + item.getHits());
                // The lesson title, not the introduction, fills the intro text view in this
                // layout.
                tv_titleintroduct.setText(item.getTitle());

                // The cover uses centerCrop, and if loading fails Glide shows the fallback
                // drawable, so the slot is not left blank.
                Glide.with(mContext).load("http://media.example/" + item.getImages()).error(R.drawable.ico_home_tu01).centerCrop().into(iv_lesson);
                // The avatar and the nickname both open the teacher home page.
                iv_teaicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                        intent.putExtra("teacherId", item.getTeacher_id());
                        mContext.startActivity(intent);
                    }
                });
                tv_nick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                        intent.putExtra("teacherId", item.getTeacher_id());
                        mContext.startActivity(intent);
                    }
                });

                break;

            case 27:

                // livelist is a single field shared by every row of this type. It is emptied and
                // refilled with the current row's entries, and the new HomeGridViewItemLiveAdapter
                // wraps a copy of it.
                if (livelist.size() > 0) {
                    livelist.clear();
                }
                // The custom recycler view is looked up after the buffer is cleared but before it
                // is refilled; its order relative to those steps does not matter.
                MyRecyclerView recyclerView = helper.getView(R.id.recyclerview);
                livelist.addAll(item.getList());

                //动态设置recyclerview的高度
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context) {

                    // The override sets the default layout params for child views that lack their
                    // own: full width and wrap-content height, so each cell sizes its height to
                    // its content in this horizontal strip.
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
                // Entries scroll sideways within the row.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // A new adapter is created on every bind, wrapping a copy so the strip keeps its
                // own entries after livelist is reused.
                mHomeGridViewiItemLiveAdapter = new HomeGridViewItemLiveAdapter(mContext, new ArrayList<>(livelist));
                recyclerView.setAdapter(mHomeGridViewiItemLiveAdapter);
                // Live rows set no update listener on their nested adapter, unlike short-video
                // rows.
                break;

            case 16:

                // shortvideolist is shared in the same way as livelist. It holds only the entries
                // of the row bound last, and the new adapter below wraps a copy of it.
                if (shortvideolist.size() > 0) {
                    shortvideolist.clear();
                }
                // Filled from the bean before the view lookup; the copy passed below is what the
                // strip keeps.
                shortvideolist.addAll(item.getList());
                MyRecyclerView recyclerViewshortvideo = helper.getView(R.id.recyclerview);
                //动态设置recyclerview的高度
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(DeviceConfig.context) {

                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewshortvideo.setLayoutManager(linearLayoutManager2);
                // A fresh adapter per bind, holding its own copy of the entries.
                mHomeGridViewiItemShortVideoAdapter = new HomeGridViewItemShortVideoAdapter(mContext, new ArrayList<>(shortvideolist));
                recyclerViewshortvideo.setAdapter(mHomeGridViewiItemShortVideoAdapter);

                // The forwarder reads mHomeGridViewUpdateListener when the nested adapter fires,
                // not when it is created, so a listener set later through updatalistener still
                // receives the call.
                mHomeGridViewiItemShortVideoAdapter.updatalistener(new HomeGridViewUpdateListener() {
                    @Override
                    public void updatelistener() {
                        if (mHomeGridViewUpdateListener != null) {
                            mHomeGridViewUpdateListener.updatelistener();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Runs three gates in order: no stored user id goes to login, no bound phone goes to
     * BindPhoneActivity, and only then is the popup shown. The item id is stored in a field
     * because the popup's shared listener has no other way to learn which item is being rewarded.
     */
    private void pay(NewestHomeAllLayoutBean.DataBean.ListBeanX item) {
        //跳到打赏
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(mContext, UserCenterActivity.class);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
            return;

        }
        if (!UserUtils.readMobilePhone()) {

            Intent intent = new Intent(mContext, BindPhoneActivity.class);

            mContext.startActivity(intent);
            return;
        }
        //跳转打赏页面
        id = String.valueOf(item.getId());
        //实例化popupWindow
        menuWindow = new SelectPay(mContext, itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        //显示窗口
        if (menuWindow != null) {
            // The popup is anchored to the activity's rl_isShow_pay view and placed at the bottom,
            // centred horizontally, with no offset.
            menuWindow.showAtLocation(mContext.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                // Sends the amount typed in etrmb, trimmed, with the stored id; the result goes to
                // handleAliPayResult.
                case R.id.ali_pay:
                    //支付宝支付
                    AliPayUtil.paynew(null, null, id, etrmb.getText().toString().trim(), null, 1, null, null, mContext, result -> handleAliPayResult(result));
                    break;

                case R.id.tv_pay:
                    // Both values are read from the live popup when tv_pay is tapped and stored in
                    // fields. With a trimmed amount of "5" and paytype 1, WXUtils.type is set to
                    // "operation" and WXPay.paynew is called with id and "5".
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    } else {
                        switch (paytype) {
                            case 0:
                                //支付宝支付
                                AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, mContext, result -> handleAliPayResult(result));
                                menuWindow.dismiss();

                                break;
                            case 1:
                                //微信支付
                                WXUtils.type = "operation";
                                // The WeChat callback is empty, so no result toast is shown from
                                // here.
                                WXPay.paynew(null, null, id, moneypay, null, 1, null, null, mContext, result -> { });
                                menuWindow.dismiss();

                                break;
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows a success toast for true and a retry prompt for false; nothing else in the adapter
     * changes on either outcome.
     */
    final void handleAliPayResult(boolean result) {
        //提示支付结果
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Liking needs either stored user id; without one the user is sent to login and no request is
     * made. The request sends the item id and its type value, for example "15" for an audio row,
     * with both stored keys.
     */
    private void dianzan(NewestHomeAllLayoutBean.DataBean.ListBeanX item) {
        //点赞接口
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(mContext, UserCenterActivity.class);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(item.getId()));
        map.put("type", String.valueOf(item.getItemType()));
        // Both keys are always put in the map, even when only one is set; HashMap accepts a null
        // value.
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().setzan(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

                // Only code 1 changes local state: islikes becomes 1 and likes goes up by one, so
                // 12 becomes 13 and the rebind shows "赞 13" with the filled icon. Every other code
                // only shows the server's message.
                if (baseBean.getCode() == 1) {
                    UIHelper.ToastUtil1("点赞成功");
                    item.setIslikes(1);//1表示已赞
                    item.setLikes(item.getLikes() + 1);
                    // The whole list rebinds, not just this row, because the adapter position is
                    // not tracked here.
                    notifyDataSetChanged();
                } else if (baseBean.getCode() == 3) {
                    UIHelper.ToastUtil1((baseBean.getMsg()));
                } else {
                    UIHelper.ToastUtil1((baseBean.getMsg()));
                }
            }
        });
    }


    //关注接口
    private void AddSubscribe(String teacherId, ImageView iv_attention1, NewestHomeAllLayoutBean.DataBean.ListBeanX item) {

        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().guanzhuteacher(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {

                    iv_attention1.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                    // Updating the bean matters as well as the icon: without it the rebind from
                    // notifyDataSetChanged would restore the old icon, and the next tap would
                    // follow again instead of unfollowing.
                    item.setSubs(1);
                    notifyDataSetChanged();
                    if (mHomeGridViewUpdateListener != null) {
                        mHomeGridViewUpdateListener.updatelistener();
                    }
                }

            }
        });
    }

    //取消关注接口
    private void RemoveSubscribe(String teacherId, ImageView iv_attention1, NewestHomeAllLayoutBean.DataBean.ListBeanX item) {

        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().unguanzhuteacher(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {

                    iv_attention1.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                    item.setSubs(0);
                    notifyDataSetChanged();
                    if (mHomeGridViewUpdateListener != null) {
                        mHomeGridViewUpdateListener.updatelistener();
                    }
                } else {
                    UIHelper.ToastUtil(baseBean.getMsg());

                }
            }
        });
    }

    /**
     * orientationUtils is checked for null before returning to portrait, then
     * GSYVideoManager.backFromWindowFull is called with the activity.
     */
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }


        if (GSYVideoManager.backFromWindowFull(mContext)) {

        }
    }

    public boolean getisplay() {
        return isPlay;
    }

    public boolean getispause() {
        return isPause;
    }

    public CustomNoTitlePlayerVideo getPlayerVideo() {
        return mPlayerVideo;
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }


}
