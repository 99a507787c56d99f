/*
 * Binds a list of live-content entries to RecyclerView rows and wires each row's buttons to
 * actions. Those actions open detail pages in NewsReaderActivity, open the teacher page, send a
 * like through the API, or show payment and follow/collect popups at the bottom of the hosting
 * activity. A caller can push new like and comment counts for one row with setStatus, and the next
 * bind of that position writes them into the bean. Payment spreads state across calls: pay stores
 * the row id, ShowSelectPay keeps the popup's amount field, and itemsOnClick reads both once a
 * method is tapped. openDetail, pay and like first check UserUtils.readUserId for null.
 */
package com.quaterix.tlcj.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.callBack.OnItemClickListener;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.live.LiveTitleView;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectCollect;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    /**
     * Held by reference and never copied, and must be non-null because getItemCount reads its size
     * directly; setLists only swaps the reference, so rows change only after a notify call or a
     * rebind.
     */
    List<LivelistBean.DataBean> lists;
    Context context;
    /**
     * Set only by the three-argument constructor; showCollect, ShowSelectPay and both payment
     * calls use it.
     */
    Activity activity;
    SelectPay menuWindow; //弹出框
    SelectCollect selectCollect; //弹出框
    /**
     * A value of -1 means no pending update, since bind positions are never negative.
     */
    private int selectedPosition = -1;
    /**
     * A value of 2 marks the pending row as liked (zan 1); any other value marks it unliked (zan
     * 0).
     */
    private int status = 2;
    private int likeNumber = 0;
    private int commentNumber;
    /**
     * The default does nothing, so row taps are ignored until setOnItemClickListener replaces it.
     */
    OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onClickListener(View parent, View view, int position, int id) {

        }
    };

    public interface LikeListener {
        void like(int pos);
    }


    /**
     * Nothing is redrawn here; the values take effect when position pos is next bound. For
     * example, setStatus(3, 2, 10, 4) makes the next bind of row 3 set comments to 4, rewards to
     * "10" and zan to 1.
     */
    public void setStatus(int pos, int status, int likeCount, int commentCount) {
        this.selectedPosition = pos;
        this.status = status;
        this.likeNumber = likeCount;
        this.commentNumber = commentCount;
    }

    public void setLists(List<LivelistBean.DataBean> lists) {
        this.lists = lists;
    }

    public ContentAdapter(List<LivelistBean.DataBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    //支付   ---------------------------------
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Closes the popup first, then pays with the amount typed into etrmb and the row id that
        // pay stored in id.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay: //支付宝支付
                    // The Alipay callback only reports the outcome through handleAliPayResult.
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean success) {
                            handleAliPayResult(success);
                        }
                    });
                    break;
                case R.id.wechatpay: //微信支付
                    // The static WXUtils.type is set before the WeChat request and is shared
                    // across the whole process.
                    WXUtils.type = "operation";
                    WXPay.payContent(id, "wxPay", etrmb.getText().toString(), activity, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean is) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    //关注与收藏   ---------------------
    private View.OnClickListener itemsCollectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both options only show a toast; no request is made.
            selectCollect.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_subscribe:
                    UIHelper.ToastUtil1("关注");
                    break;
                case R.id.tv_collect_collect:
                    UIHelper.ToastUtil1("收藏");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Both are set during the pay flow and read later by itemsOnClick, so they always reflect the
     * most recently opened payment popup.
     */
    EditText etrmb;
    String id = "";

    public ContentAdapter(List<LivelistBean.DataBean> lists, Context context, Activity activity) {
        this.lists = lists;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a new LiveTitleView, and viewType is ignored because there is one row type.
        LiveTitleView itemView = new LiveTitleView(context);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ContentAdapter.ViewHolder holder, final int position) {
        final LivelistBean.DataBean bean = lists.get(position);
        LogUtil.i("RowsBean", bean.toString());
        holder.baseTitleView.getUserHead().setIsVerification(true);

        //更新点赞与评论的情况

        if (position == selectedPosition) {
            // The pending counts are written into the bean itself, so they survive later rebinds.
            bean.setComments(commentNumber);
            bean.setRewards(String.valueOf(likeNumber));
            if (status == 2) {
                bean.setZan(1);
            } else {
                bean.setZan(0);
            }
            // Clearing the selection applies the pending values once; later binds show whatever
            // the bean holds then, such as a like set by like().
            selectedPosition = -1;
        }

        // setData runs after the pending update so the view shows the new counts.
        holder.baseTitleView.setData(bean);

        // The listeners capture the position at bind time, and each action reads lists at that
        // index when clicked.
        holder.baseTitleView.setneicanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(position);
            }
        });
        holder.baseTitleView.setonMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showmore(position);
            }
        });
        holder.baseTitleView.setonLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                like(position);
            }
        });
        holder.baseTitleView.setPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay(position);
            }
        });
        holder.baseTitleView.showCommentAddDialog(holder.itemView, bean.getId() + "", "0", bean.getNickname());
        holder.baseTitleView.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.baseTitleView.setPinglunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(position);
            }
        });
        // Opens the teacher page without any login check.
        holder.baseTitleView.getUserHead().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherCenter(bean);
            }
        });
        holder.baseTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap with a null parent and the position passed as both position and
                // id.
                listener.onClickListener(null, holder.baseTitleView, position, position);
            }
        });
        holder.baseTitleView.setCollectListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCollect(position);
            }
        });

    }

    private void showCollect(int pos) {
        // A new popup is built on each call, and it is anchored to rl_isShow_pay, which must exist
        // in the activity's layout.
        selectCollect = new SelectCollect(activity, itemsCollectClick);
        //显示窗口
        selectCollect.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void openDetail(int pos) {
        LivelistBean.DataBean bean = lists.get(pos);
        // If no user is logged in, the login screen opens with type 1 and no detail page opens.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(context, NewsReaderActivity.class);
        intent.putExtra("url", "http://cloud.app.example/api/comment/oneLive?id=" + bean.getId() + "&type=54");
        intent.putExtra("title", "内参详情页");
        context.startActivity(intent);
    }

    private void showmore(int pos) {
        // Unlike openDetail, this path does not check login, and it passes the id as contentId
        // rather than id.
        LivelistBean.DataBean bean = lists.get(pos);
        Intent intent = new Intent(context, NewsReaderActivity.class);
        intent.putExtra("url", "http://cloud.app.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=53");
        intent.putExtra("title", "直播详情页");
        context.startActivity(intent);
    }


// type 53 直播详情 type 54 内参详情

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        BaseTitleView baseTitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always creates a LiveTitleView.
            baseTitleView = (BaseTitleView) itemView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void teacherCenter(LivelistBean.DataBean bean) {
        Intent intent = new Intent(context, TeacherHomeNewActivity.class);
        intent.putExtra("teacherId", bean.getTeacher_id());
        context.startActivity(intent);
    }

    private void pay(int i) {
        // If no user is logged in, the user only sees a toast and the popup stays closed.
        if (UserUtils.readUserId() == null) {
            UIHelper.ToastUtil1("请先登录");
            return;
        } else {
            LivelistBean.DataBean tb = lists.get(i);
            // The id is kept as a string for the payment calls; for example, id 42 becomes "42".
            id = String.valueOf(tb.getId());
            // 直播支付
            ShowSelectPay();
        }
    }

    //支付弹出
    private void ShowSelectPay() {
        //实例化PopuWindow
        menuWindow = new SelectPay(activity, itemsOnClick);
        // The amount field is kept so itemsOnClick can read what the user typed after the popup is
        // shown.
        etrmb = menuWindow.getmoneytype();
        //显示窗口
        menuWindow.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * The Boolean from the Alipay callback is unboxed into this primitive parameter.
     */
    final void handleAliPayResult(boolean isSucceed) {
        if (isSucceed) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * The like request is sent only when the row's zan is 0, and a logged-out user is sent to the
     * login screen instead.
     */
    private void like(int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
            return;
        } else {

            if (lists.get(i).getZan() == 0) {
                // The bean object is captured at tap time, so the response updates that entry even
                // if the list order changes before it arrives.
                final LivelistBean.DataBean tappedBean = lists.get(i);
                HashMap<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(lists.get(i).getId()));
                // The request carries the row id, type "1" and both stored user keys.
                map.put("type", "1");
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, so the bean updates and notifyDataSetChanged run on the UI thread.
                ApiManager.getService().setzan(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean infoBean) {
                                // Only code 1 counts as success; any other code leaves the row
                                // unchanged without a message.
                                if (infoBean.getCode() == 1) {
                                    // The row taken when the tap happened is updated, wherever it
                                    // now sits in the current list.
                                    tappedBean.setZan(1);
                                    // This increments likes, whereas setStatus writes its like
                                    // count into rewards.
                                    tappedBean.setLikes(tappedBean.getLikes() + 1);
                                    // indexOf finds the entry by DataBean's equals, and returns -1
                                    // when the list has been replaced in the meantime. For
                                    // example, a bean tapped at index 2 that has moved to index 5
                                    // gives idx 5.
                                    int idx = lists.indexOf(tappedBean);
                                    if (idx >= 0) {
                                        lists.set(idx, tappedBean);
                                    }

                                    // Every row is rebound, so the like shows wherever the entry
                                    // now sits.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            protected void onError(ApiException.ResponseThrowable e) {
                                super.onError(e);
                            }
                        });


            } else {
                // An already-liked row only shows a toast and sends no request.
                UIHelper.ToastUtil1("已经点过赞了");
            }
        }
    }
}
