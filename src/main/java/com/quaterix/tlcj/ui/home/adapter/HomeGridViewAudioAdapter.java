/*
 * Binds each audio list entry to one row: author, formatted time, an optional tag and title block,
 * like, reward and comment counts, a free or paid label, a nested list of recommendations, the
 * avatar, and the follow and like state. Taps on a row open the audio details or teacher pages, or
 * start the like, follow, unfollow or reward-payment flows. Those flows first check that a user is
 * logged in, either by session key or third-party key, and open the user center with type 1
 * otherwise. A successful like or follow response changes the bound item and calls
 * notifyDataSetChanged, so convert redraws the rows from the changed item. Follow changes also
 * call the listener registered through updatalistener. The reward flow stores the item id in a
 * field, opens a SelectPay popup whose buttons report to itemsOnClick, and passes the amount on to
 * Alipay or WeChat.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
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

public class HomeGridViewAudioAdapter extends BaseQuickAdapter<NewestHomeColumnDetailsBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Assigned an empty list in the constructor; the rows come from the list handed to the base
     * adapter, not from this one.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> mData;
    /**
     * Must be an Activity, because pay looks up the popup anchor through findViewById. It is also
     * used to start screens and to load images.
     */
    Activity mContext;
    /**
     * Replaced by a new adapter on each bind of an item that has recommendations, so it belongs to
     * the most recently bound row.
     */
    HomeGridViewTagListAdapter mHomeGridViewTagListAdapter;
    /**
     * Holds the recommendations of the last item bound with a non-empty list; it is cleared and
     * refilled on each such bind.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean.RecomBean> mRecomBeanList;
    /**
     * Null until updatalistener is called; called after each follow or unfollow request that
     * succeeds.
     */
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;

    /**
     * These view fields are reassigned on every convert call, so between calls they point at the
     * views of the row bound last.
     */
    LinearLayout ll_pay, linear_titletag,lin_item,lin_like,lin_comment;
    ImageView iv_teaicon, iv_type, image_pay, imageLike,iv_attention,imageComment;
    TextView tv_teacehrname, tv_time, tv_title_tag, tv_titletag_msg, tv_rewardnumber, tv_introduce,tv_commentNumber,textLike;
    RecyclerView recycler_taglist;
    /**
     * Set by pay to the popup's amount input; the ali_pay branch reads its text.
     */
    EditText etrmb;
    /**
     * A new popup is created on every pay call; itemsOnClick dismisses it on any click.
     */
    SelectPay menuWindow;
    /**
     * id is the tapped item's id as a string, set by pay before the popup is shown; moneypay is
     * the trimmed amount read in the tv_pay branch.
     */
    String id, moneypay;
    /**
     * Set from the popup: 0 selects Alipay, 1 selects WeChat, and any other value does nothing.
     */
    int paytype;

    /**
     * The data list goes to the base adapter, which uses it to draw one item_homegridview_audio
     * row per entry.
     */
    public HomeGridViewAudioAdapter(Activity context, List<NewestHomeColumnDetailsBean.DataBean.ListBean> data) {
        super(R.layout.item_homegridview_audio, data);
        mData = new ArrayList<>();
        mRecomBeanList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Replaces any listener set before; passing null turns the follow callback off.
     */
    public void updatalistener(HomeGridViewUpdateListener listener) {
        mHomeGridViewUpdateListener = listener;
    }

    /**
     * Called by the base adapter for each row it binds. Views are recycled, so each branch below
     * sets both of its states (shown or hidden, selected or normal, loaded or cleared); this stops
     * values from an earlier item showing in a reused row.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NewestHomeColumnDetailsBean.DataBean.ListBean item) {

        linear_titletag = helper.getView(R.id.linear_titletag);
        iv_type = helper.getView(R.id.iv_type);
        iv_teaicon = helper.getView(R.id.iv_icon);
        lin_item = helper.getView(R.id.lin_item);
        lin_like = helper.getView(R.id.lin_like);
        iv_attention = helper.getView(R.id.iv_attention);
        imageLike = helper.getView(R.id.imageLike);
        textLike = helper.getView(R.id.textLikenumber);

        ll_pay = helper.getView(R.id.ll_pay);
        image_pay = helper.getView(R.id.image_pay);
        tv_rewardnumber = helper.getView(R.id.tv_rewardnumber);

        lin_comment = helper.getView(R.id.lin_comment);
        imageComment = helper.getView(R.id.imageComment);
        tv_commentNumber = helper.getView(R.id.tv_commentNumber);



        recycler_taglist = helper.getView(R.id.recycler_taglist);
        tv_title_tag = helper.getView(R.id.tv_title_tag);
        tv_teacehrname = helper.getView(R.id.tv_teachername);
        tv_time = helper.getView(R.id.tv_time);
        tv_titletag_msg = helper.getView(R.id.tv_titletag_msg);
        tv_introduce = helper.getView(R.id.tv_introduce);

        // Set only inside the tag branch, since it sits in the tag block that is hidden when there
        // is no tag.
        TextView tv_hits = helper.getView(R.id.tv_hits);


        tv_teacehrname.setText(item.getNickname());
        tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
        // Only a null tag hides the block; an empty tag string still shows it with an empty label.
        if (item.getTag() == null) {
            linear_titletag.setVisibility(View.GONE);
        } else {
            linear_titletag.setVisibility(View.VISIBLE);
            tv_title_tag.setText(item.getTag());
            tv_titletag_msg.setText(item.getTitle());
            tv_hits.setText("浏览量：" + item.getHits());
            // Opens the details screen with the item id as a string extra, the same as tapping the
            // comment area or the row itself.
            linear_titletag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    mContext.startActivity(intent);

                }
            });
        }

        tv_introduce.setText(item.getIntroduct());
        // Count labels are redrawn from the item, so changing likes on the item and rebinding
        // updates the number shown.
        textLike.setText("赞 "+String.valueOf(item.getLikes()));
        tv_rewardnumber.setText("打赏 " + item.getRewards());
        tv_commentNumber.setText("评论 "+item.getComments());
        // Pay "0" shows the free label and "1" the paid label; an empty or null value, or any
        // other value, shows no label.
        Glide.with(mContext).load((String) null).into(iv_type);
        // The guard keeps a null pay value out of the switch, because a switch on a null String
        // throws a NullPointerException.
        if(!TextUtils.isEmpty(item.getPay())){
            switch (item.getPay()) {
                case "0":
                    Glide.with(mContext).load(R.drawable.ico_audio_label_free).into(iv_type);
                    break;
                case "1":
                    Glide.with(mContext).load(R.drawable.ico_audio_label_pay).into(iv_type);
                    break;

            }
        }

        // The tag list is rebuilt only when the item has at least one recommendation, and emptied
        // otherwise. The shared list is cleared and refilled with this item's entries; the new
        // adapter gets its own copy of them.
        if (item.getRecom().size() > 0) {
            if (mRecomBeanList.size() > 0)
                mRecomBeanList.clear();
            mRecomBeanList.addAll(item.getRecom());
            // Vertical orientation stacks the recommendations one below another inside the row;
            // the tag adapter gets the "audio" kind and the item's teacher id.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context);
            linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
            recycler_taglist.setLayoutManager(linearLayoutManager);
            mHomeGridViewTagListAdapter = new HomeGridViewTagListAdapter(DeviceConfig.context, new ArrayList<>(item.getRecom()), "audio", item.getTeacher_id());
            recycler_taglist.setAdapter(mHomeGridViewTagListAdapter);
            mHomeGridViewTagListAdapter.notifyDataSetChanged();
        } else {
            // A null adapter removes rows left in the nested list by an item bound earlier to this
            // recycled view.
            recycler_taglist.setAdapter(null);
        }

        // The avatar is loaded only when an image path is present, and cleared otherwise. The path
        // is relative and gets the CDN prefix.
        if (item.getTeaimage() != null) {
            GlideUtils.loadImage(mContext, "http://cdn.example/" + item.getTeaimage(), iv_teaicon);
        } else {
            Glide.with(mContext).load((String) null).into(iv_teaicon);
        }


        // The avatar and the name both open the teacher home page with the item's teacher id.
        iv_teaicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", item.getTeacher_id());
                mContext.startActivity(intent);

            }
        });
        tv_teacehrname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", item.getTeacher_id());
                mContext.startActivity(intent);

            }
        });
        // Only subs equal to 1 shows the followed icon; any other value shows the normal one.
        if (item.getSubs() == 1) {
            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
        } else {
            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
        }
        // A liked item gets the selected icon and red count text; any value but 1 gets the normal
        // icon and the mask colour.
        if (item.getIslikes() == 1) {
            Glide.with(mContext).load(R.mipmap.icon_selected_zan).into(imageLike);
            textLike.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_normal_zan).into(imageLike);
            textLike.setTextColor(mContext.getResources().getColor(R.color.photo_mask));
        }


        lin_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(item);

            }
        });

        iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user counts as logged out only when both the session id and the third-party
                // id are null.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {//用户没有登录

                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                } else {
                    // The current subs value sets the direction: 1 sends unfollow, 0 sends follow,
                    // and any other value sends nothing.
                    if (item.getSubs() == 1) {
                        RemoveSubscribe(item.getTeacher_id(), iv_attention,item);
                    } else if (item.getSubs() == 0) {
                        AddSubscribe(item.getTeacher_id(), iv_attention,item);

                    }
                }
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(item);

            }
        });
        lin_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                intent.putExtra("id", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });

        lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                intent.putExtra("id", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Sends a like for the item. At least one key is non-null past the login check, and the other
     * may be put into the map as null, which HashMap allows.
     */
    private void dianzan(NewestHomeColumnDetailsBean.DataBean.ListBean item) {
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("id",String.valueOf(item.getId()));
                map.put("type",String.valueOf(item.getType()));
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                // The request runs on the io scheduler and its result is handled on the main
                // thread, where changing the item and the adapter is allowed.
                ApiManager.getService()
                        .setzan(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // Code 1 updates the item locally instead of reloading it: a count
                                // of 5 becomes 6 with the red liked icon once every row is
                                // rebound. Code 3 and every other code only show the server's
                                // message.
                                if (baseBean.getCode() == 1) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    item.setIslikes(1);
                                    item.setLikes(item.getLikes()+1);
                                    notifyDataSetChanged();
                                } else if (baseBean.getCode() == 3) {
                                    UIHelper.ToastUtil1(baseBean.getMsg());

                                } else {
                                    UIHelper.ToastUtil1(baseBean.getMsg());
                                }
                            }
                        });
            }
        }
    /**
     * Three gates in order: a login, then a bound phone number, then the reward popup.
     */
    private void pay(NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(mContext, UserCenterActivity.class);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        } else {
            if (!UserUtils.readMobilePhone()) {//没有绑定手机号码
                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                mContext.startActivity(intent);
            } else {
                // Stored in a field because the popup's click listener has no other way to know
                // which item it is for.
                id = String.valueOf(item.getId());
                // The popup sends its button clicks to itemsOnClick.
                menuWindow = new SelectPay(mContext, itemsOnClick);
                etrmb = menuWindow.getmoneytype();
                if (menuWindow != null) {
                    // Shown at the bottom centre, anchored to the rl_isShow_pay view in the
                    // activity's layout.
                    menuWindow.showAtLocation(mContext.findViewById(R.id.rl_isShow_pay),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

            }
        }
    }

    /**
     * Every click first dismisses the popup. The ali_pay button pays with etrmb's trimmed text
     * straight away, while tv_pay checks the amount and then picks the channel from paytype.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    // The payment result comes back as a Boolean and goes to handleAliPayResult
                    // for a toast.
                    AliPayUtil.paynew(null, null, id, etrmb.getText().toString().trim(), null, 1, null, null, mContext, (Boolean b)
                            -> handleAliPayResult(b));
                    break;
                case R.id.tv_pay:
                    // The amount is read from the popup's own input and is passed on as a trimmed
                    // string.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // An amount of only spaces trims to empty and stops here with a prompt; the
                    // popup was already dismissed above.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    }
                    switch (paytype) {
                        case 0: //支付宝支付
                            AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, mContext, (Boolean b)
                                    -> handleAliPayResult(b));
                            menuWindow.dismiss();
                            break;
                        case 1: //微信支付
                            // Sets the shared static WXUtils.type before the WeChat call; the
                            // callback here is empty, so this branch shows no toast.
                            WXUtils.type = "operation";
                            WXPay.paynew(null, null, id, moneypay, null, 1, null, null, mContext, (Boolean b)
                                    -> {
                            });
                            menuWindow.dismiss();
                            break;
                    }
                    break;
            }
        }


    };

    /**
     * Turns the payment outcome into a success or a retry toast.
     */
    final void handleAliPayResult(boolean success) {
        if (success) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Sends a follow request. On code 1 it sets the followed icon right away, marks the item as
     * followed, rebinds every row and calls the listener; other codes change nothing and show no
     * message.
     */
    private void AddSubscribe(String teacherId, ImageView iv_attention,NewestHomeColumnDetailsBean.DataBean.ListBean item) {

        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                            item.setSubs(1);
                            notifyDataSetChanged();
                            if (null != mHomeGridViewUpdateListener) {
                                mHomeGridViewUpdateListener.updatelistener();
                            }
                        }
                    }
                });
    }

    /**
     * Sends an unfollow request. On code 1 it resets the icon, sets subs to 0, rebinds the rows
     * and calls the listener; any other code shows the server's message.
     */
    private void RemoveSubscribe(String teacherId, ImageView iv_attention,NewestHomeColumnDetailsBean.DataBean.ListBean item) {

        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                            item.setSubs(0);
                            notifyDataSetChanged();
                            if (null != mHomeGridViewUpdateListener) {
                                mHomeGridViewUpdateListener.updatelistener();
                            }
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());

                        }
                    }
                });
    }
}
