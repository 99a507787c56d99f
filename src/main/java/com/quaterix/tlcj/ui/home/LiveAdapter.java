/*
 * Binds a list of live-item beans to LiveTitleView rows and wires each row's buttons to actions:
 * opening a detail page, liking, collecting, sharing, paying and opening the teacher page. Most
 * actions first check the stored session and third-party keys in UserUtils and send the user to
 * login or phone binding when needed. Network calls run on the io scheduler and report back on the
 * main thread, where they change the beans or the list and call notifyDataSetChanged. Several
 * adapter fields (id, ContenId, position, the popups, etrmb and imm) are written by a row action
 * and read later by a popup listener, so the action that sets them must run before that popup is
 * used.
 */
package com.quaterix.tlcj.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.content.BaseTitleView;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.home.bean.ShareBean;
import com.quaterix.tlcj.ui.live.LiveTitleView;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.CollectRemove;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectCollect;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.SelectVirtualPay;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveAdapter extends BaseAdapter {
    private Context context;
    private List<LivelistBean.DataBean> list;
    /**
     * -1 means no override is pending. Any other value is a row index set by setStatus and is used
     * up by the next bind of that row.
     */
    private int resultPosition = -1;
    private int commentNumber;
    /**
     * Defaults to 2, which the bind step treats as liked, but it is only read when resultPosition
     * matches the row being bound.
     */
    private int status = 2;
    private int likeNumber = 0;
    /**
     * Row index stored by showCollect. itemsCollectRemove passes it to removeCollect, so a removal
     * targets the row whose collect popup was opened last.
     */
    private int position;
    /**
     * One holder shared by the whole adapter. Each getView call overwrites it, so it points at the
     * row bound most recently, not at any fixed row.
     */
    ViewHolder holder = null;
    private String title;
    private String content;
    private String type;
    /**
     * Used to build and anchor every popup and for some navigation. Popups are placed against
     * R.id.rl_isShow_pay, which must exist in this activity's layout.
     */
    Activity activity;

    public LiveAdapter(Context context, List<LivelistBean.DataBean> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Returns the content view of whichever row was bound last. Calling it before any getView has
     * run dereferences a null holder.
     */
    public TextView getContent() {
        return holder.content;

    }
    public TextView getall() {
        return holder.tv_all;
    }
    /**
     * Queues an override for row resultPosition, which is applied once when that row is next bound.
     */
    public void setStatus(int resultPosition, int status, int likeNumber, int commentNumber) {
        this.resultPosition = resultPosition;
        this.status = status;
        this.likeNumber = likeNumber;
        this.commentNumber = commentNumber;
    }
    public void setSubScribeLive(String subScribeLive) {
        this.subScribeLive = subScribeLive;
    }
    private String subScribeLive;
    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row positions, so they shift when removeCollect deletes a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows take their holder from the view tag. New rows get a fresh LiveTitleView,
        // so every row view handled here is of that type.
        if (convertView == null) {
            convertView = new LiveTitleView(context);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder= (ViewHolder) convertView.getTag();
        }
        final LivelistBean.DataBean dataBean =list.get(position);

        LogUtil.i("RowsBean", dataBean.toString());
        // A pending override from setStatus is applied only when its row is bound. The override
        // writes comments and likes into the bean itself, so the values persist after this bind.
        // Resetting resultPosition to -1 makes it a one-shot: later binds of any row leave the bean alone
        // until setStatus is called again.
        if (position == resultPosition) {
            dataBean.setComments(commentNumber);
            dataBean.setLikes(likeNumber);
            // Status 2 marks the row as liked, and any other status marks it as not liked.
            if (status == 2) {
                dataBean.setZan(1);
            } else {
                dataBean.setZan(0);
            }
            resultPosition = -1;
        }
        // id is a single shared field. It is overwritten by showCollect, pay and
        // virtualpay. addCollect, removeCollect and getsharedata send whatever value was written
        // last, so the action that sets it must run before the popup that uses it.
        holder.baseTitleView.setData(dataBean);
        // Listeners are set on every bind, not only when the view is created. Otherwise a recycled
        // view would keep lambdas that capture the previous row's position.
        holder.baseTitleView.setCollectListener(v -> showCollect(position));
        holder.baseTitleView.setItemClickListener(v -> openView(position));
        holder.baseTitleView.setonMoreClickListener(v -> showmore(position));
        holder.baseTitleView.setonLikeClickListener(v-> like(position));
        holder.baseTitleView.setPayClickListener(v -> pay(position));
        holder.baseTitleView.setPinglunClickListener(v -> showmore(position));
        holder.baseTitleView.showCommentAddDialog(holder. baseTitleView, dataBean.getId() + "", "0", dataBean.getNickname());
        // The share button is given an empty listener. Sharing runs only from the collect popup's
        // share item, through getsharedata.
        holder.baseTitleView.setOnShareClickListener(v -> {
        });
        holder.baseTitleView.setUserIconClickListener(v -> teacherCenter(dataBean));
        holder.baseTitleView.setLiveMonthPayClickListener(v -> openView(position));
        holder.baseTitleView.setLivePayvipClickListener(v -> openView(position));

        holder.baseTitleView.setneicanPaynoneClickListener(v->openView(position));
        holder.baseTitleView.setOnLivePayClickListener(v -> Livepay(position));
        holder.baseTitleView.setLiveMonthPayClickListener(v -> payLiveMonth(dataBean));
        return convertView;
    }
   /**
    * Holds the row view cast to BaseTitleView plus two child TextViews that are looked up once.
    * The cast relies on getView only ever creating LiveTitleView rows.
    */
   static class ViewHolder  {
       TextView tv_all;
       TextView content;
        private BaseTitleView baseTitleView;
        public ViewHolder(View itemView) {
            super();
            baseTitleView=(BaseTitleView)itemView;
            content=(TextView)itemView.findViewById(R.id.content);
            tv_all=(TextView)itemView.findViewById(R.id.tv_all);

        }
    }

    /**
     * Copies the row's id and position into adapter fields before the popup appears, because
     * itemsCollectClick reads those fields, not the row, when the user picks an item.
     */
    private void showCollect(int position) {
        LivelistBean.DataBean dataBean = list.get(position);
        id = String.valueOf(dataBean.getId());
        type = dataBean.getChannel_id();
        title = dataBean.getTitle();
        content = dataBean.getIntroduct();
        this.position=position;
        // A new popup is built on each tap, and selectCollect is reassigned so that the listener
        // dismisses the popup now showing.
        selectCollect = new SelectCollect(activity,itemsCollectClick );
        selectCollect.showAtLocation(activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsCollectRemove = new View.OnClickListener() {

        // Dismisses the remove popup, then removes the row stored in the position field when the
        // remove item was tapped.
        public void onClick(View v) {
            collectRemove.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_remove:
                    removeCollect(position);
                    break;

                default:
                    break;
            }
        }
    };
    CollectRemove collectRemove ;
    /**
     * Sends the shared id, not the id of the row at position. On error 0 it deletes the row from
     * the backing list, which moves every later row up by one, and then redraws the list. If that
     * removal empties the list, it posts a MyCollectLive event on EventBus. Any other error only
     * shows the server message.
     */
    private void removeCollect(final int position){
        ApiManager.getService().removeCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError()==0){
                            list.remove(position);
                            if(list.size()==0){
                                EventBus.getDefault().post(new AnyEventType().setResult("MyCollectLive"));
                            }
                            notifyDataSetChanged();
                        }else{
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }
    SelectCollect  selectCollect ;
    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsCollectClick = new View.OnClickListener() {

        public void onClick(View v) {
            selectCollect.dismiss();
            // The popup is already dismissed, but its collect label is still taken so that
            // addCollect can update the text after the network reply.
            final TextView tv_collect = selectCollect.getCollect();
            switch (v.getId()) {
                case R.id.tv_collect_collect:
                    // Collecting needs at least one key. With neither key, login opens with type
                    // 1.
                    if(UserUtils.readUserId()==null && UserUtils.readThreeUserId() == null){
                        Intent intent = new Intent( activity, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);

                    }else{
                        // A non-empty third-party key sends the user to phone binding even when a
                        // user id also exists. Only users without that key reach addCollect.
                        if (!TextUtils.isEmpty(UserUtils.readThreeUserId())){
                            Intent intent = new Intent(  activity,BindPhoneActivity.class);
                            activity.startActivity(intent);
                        }else{
                            addCollect(tv_collect);
                        }
                    }

                    break;
                case R.id.tv_collect_share:

                    // Sharing checks only the user id, so a user with just a third-party key is
                    // sent to login here, unlike in the collect branch.
                    if(UserUtils.readUserId()==null){
                        Intent intent = new Intent(  activity, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);

                    }else{
                        if (!TextUtils.isEmpty(UserUtils.readThreeUserId())){
                            Intent intent = new Intent(  activity,BindPhoneActivity.class);
                            activity.startActivity(intent);
                        }else{
                            getsharedata();
                        }

                    }

                    break;

                default:
                    break;
            }
        }

    };
    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsShareClick = new View.OnClickListener() {

        public void onClick(View v) {
        }

    };
    ShareView shareView;
    /**
     * Does nothing when NetUtil reports no network. Otherwise it asks for share data for the
     * shared id with type 1 and, on code 1, opens the share sheet. Other codes and errors show a
     * toast.
     */
    private void getsharedata(){
        if(NetUtil.checkNetWork()){
            HashMap<String,String> params=new HashMap<>();
            /**
             * sessionkey:用户session值
             id:分享的id
             type:分享类型
             */
            params.put("sessionkey", UserUtils.readUserId());
            params.put("thirdkey", UserUtils.readThreeUserId());
            params.put("id",id);
            params.put("type","1");
            ApiManager.getService().getsharedata(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<ShareBean>() {
                        @Override
                        protected void onSuccess(ShareBean infoBean) {
                            if(infoBean.getCode()==1){
                                String iconUrl = "";
                                // Prefers the content image and falls back to the teacher image
                                // only when images is null. An empty but non-null images value is
                                // still used.
                                if (infoBean.getData().getImages() != null){
                                    iconUrl = infoBean.getData().getImages();
                                }else{
                                    iconUrl = infoBean.getData().getTeaimage();
                                }
                                showShare(String.valueOf(infoBean.getData().getId()), infoBean.getData().getTitle(),
                                        infoBean.getData().getIntroduct(), iconUrl);
                            }else {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });
        }
    }
    /**
     * Builds the share page address from the id returned by the server, not from the adapter's id
     * field, with type fixed at 1.
     */
    private void showShare(String id,String shareTitle,String shareContent,String iconUrl){
        String url = "http://app.example/index/baimo/show/share?id=" + id + "&type=1";
        shareView = new ShareView(activity,itemsShareClick, shareTitle, shareContent, url, iconUrl,false);
        //显示窗口
        shareView.showAtLocation(activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * One endpoint toggles collection for the shared id. On code 1 the data string is parsed: 1
     * shows the cancel toast and resets the label, and 0 shows the success toast and marks the
     * label as collected. Any other number changes nothing, and non-numeric data makes parseInt
     * throw inside the callback.
     */
    private void addCollect(final TextView tv_collect){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", "1");
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if(baseBean.getCode()==1){
                            int data = Integer.parseInt(baseBean.getData());
                            if(data == 1){
                                UIHelper.ToastUtil("取消成功");
                                tv_collect.setText("收藏");
                            }else if (data == 0){
                                UIHelper.ToastUtil("收藏成功");
                                tv_collect.setText("已收藏");
                            }
                        }else{
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }

                });
    }
    /**
     * Needs at least one key, and a non-empty third-party key always leads to phone binding. Other
     * users open the same detail page for channels 53, 54 and 0, with the id appended. Channel 54
     * only changes the title extra. Any other channel id makes the tap do nothing.
     */
    private void openView(int position) {
        LivelistBean.DataBean dataBean =list.get(position);
        if(UserUtils.readUserId()==null && UserUtils.readThreeUserId()==null){
            Intent intent = new Intent(context,UserCenterActivity.class);
            intent.putExtra("type",1);
            context.startActivity(intent);

        }else{
            if (!TextUtils.isEmpty(UserUtils.readThreeUserId())){
                Intent intent = new Intent(  activity,BindPhoneActivity.class);
                activity.startActivity(intent);
            } else {
            if ("53".equals(dataBean.getChannel_id())) {
                Intent intent = new Intent();
                intent.setClass(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://app.example/index/baimo/show/liveshow" + "?id=" + dataBean.getId() );
                LogUtil.i("sid",""+dataBean.getId());
                intent.putExtra("id",String.valueOf(dataBean.getId()));
                intent.putExtra("title", "直播详情页");
                context.startActivity(intent);
            }else if("54".equals(dataBean.getChannel_id())){
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url","http://app.example/index/baimo/show/liveshow" + "?id=" + dataBean.getId());
                LogUtil.i("sid",""+dataBean.getId());
                intent.putExtra("id",String.valueOf(dataBean.getId()));
                intent.putExtra("title", "内参详情页");
                context.startActivity(intent);
            }else if("0".equals(dataBean.getChannel_id())){
                Intent intent = new Intent();
                intent.setClass(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://app.example/index/baimo/show/liveshow" + "?id=" + dataBean.getId() );
                LogUtil.i("sid",""+dataBean.getId());
                intent.putExtra("id",String.valueOf(dataBean.getId()));
                intent.putExtra("title", "直播详情页");
                context.startActivity(intent);
            }
            }
        }
    }
    SelectPayButton selectPayButton;
    /**
     * Stores the row id in ContenId, which is separate from id. itemsOneOnClick reads ContenId,
     * while the collect, share and reward popups read id. There is no login check here.
     */
    public void Livepay(int position) {
        LivelistBean.DataBean bean = list.get(position);
        ContenId = String.valueOf(bean.getId());
        selectPayButton = new SelectPayButton(activity, itemsOneOnClick );
        //显示窗口
        selectPayButton.showAtLocation(activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    String moneypay;
    int paytype;
    SelectPay menuWindow;
    /**
     * Checks only for a bound phone, not for a session key. The teacher id goes both into the page
     * address and into an extra.
     */
    private void payLiveMonth(LivelistBean.DataBean bean){
        if (!UserUtils.readMobilePhone()) {
            Intent intent3 = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent3);
        } else {
            Intent intent1 = new Intent(context, PayMonthActivity.class);
            intent1.putExtra("url", "http://app.example/index/baimo/show/paymonth?teacherid=" + bean.getTeacher_id());
            intent1.putExtra("title", "老师包月");
            intent1.putExtra("teacherId", bean.getTeacher_id());
            context.startActivity(intent1);
        }
    }
    private void teacherCenter(LivelistBean.DataBean bean){
        Intent intent=new Intent(context, TeacherHomeNewActivity.class);
        intent.putExtra("teacherId", bean.getTeacher_id());
        context.startActivity(intent);

    }
  /**
   * Uses the same channel routing as openView but with no login or phone checks, so the more and
   * comment buttons open the detail page for any user.
   */
  private  void  showmore(int position){
      LivelistBean.DataBean bean =list.get(position);
      if ("53".equals(bean.getChannel_id())) {
          Intent intent = new Intent();
          intent.setClass(context, LiveBAction_h5Activity.class);
          intent.putExtra("url", "http://app.example/index/baimo/show/liveshow" + "?id=" + bean.getId());
          intent.putExtra("id",String.valueOf(bean.getId()));
          intent.putExtra("title", "直播详情页");
          context.startActivity(intent);
      }else if("54".equals(bean.getChannel_id())){
          Intent intent = new Intent(context, LiveBAction_h5Activity.class);
          intent.putExtra("url","http://app.example/index/baimo/show/liveshow" + "?id=" + bean.getId());
          intent.putExtra("id",String.valueOf(bean.getId()));
            intent.putExtra("title", "内参详情页");
          context.startActivity(intent);
      }else if("0".equals(bean.getChannel_id())){
          Intent intent = new Intent();
          intent.setClass(context, LiveBAction_h5Activity.class);
          intent.putExtra("url", "http://app.example/index/baimo/show/liveshow" + "?id=" + bean.getId());
          intent.putExtra("id",String.valueOf(bean.getId()));
          intent.putExtra("title", "直播详情页");
          context.startActivity(intent);
      }
  }
    private void like (final int position){
        // only log whether the keys are present, never their values
        String key = "sessionkey=" + (UserUtils.readUserId() == null ? "null" : "***")
                + ",threekey=" + (UserUtils.readThreeUserId() == null ? "null" : "***");
        LogUtil.i("key",key);
        // Liking needs a session key. Users with neither key go to login, and third-party users
        // without a bound phone go to phone binding.
        if(UserUtils.readUserId()==null  && UserUtils.readThreeUserId()==null){
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }else{
            // Unlike openView, a third-party user is sent to binding only when no phone is bound.
            if (!TextUtils.isEmpty(UserUtils.readThreeUserId()) && !UserUtils.readMobilePhone()){
                Intent intent = new Intent(context,BindPhoneActivity.class);
                context.startActivity(intent);
            }else{
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", String.valueOf(list.get(position).getId()));
                map.put("type", "content");
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                ApiManager.getService().setzan(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // On code 1 the like is applied locally: zan becomes 1 and likes
                                // gains one, so 4 likes becomes 5, and the list redraws without
                                // fetching the count again.
                                if(baseBean.getCode()==1){
                                    UIHelper.ToastUtil1("点赞成功");

                                    LivelistBean.DataBean contentBean = list.get(position);
                                    contentBean.setZan(1);
                                    contentBean.setLikes(contentBean.getLikes()+1);
                                    list.set(position, contentBean);
                                    notifyDataSetChanged();
                                }else if (baseBean.getCode() == 2){
                                    UserUtils.setUserId(null);
                                    Intent intent = new Intent(context, UserCenterActivity.class);
                                    intent.putExtra("type", 1);
                                    context.startActivity(intent);
                                }else if (baseBean.getCode() == 3){
                                    UIHelper.ToastUtil1("已经点过赞了");
                                }
                                else{
                                    UIHelper.ToastUtil(baseBean.getMsg());
                                }
                            }

                        });
            }

        }
    }
    /**
     * ContenId is the target of the one-off pay popup, and id is the target of collect, share,
     * virtual pay and reward pay. Both start empty.
     */
    String ContenId="";
    String id="";
    /**
     * Requires a user id, so a user with only a third-party key is sent to login. It writes the
     * shared id before opening the popup.
     */
    private  void  virtualpay(int position){
        if(UserUtils.readUserId()==null ){
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }else {
            LivelistBean.DataBean tb = list.get(position);
            id = String.valueOf(tb.getId());


            Showvirtualpay(id);
        }

    }
    SelectVirtualPay virtualpay;
    private void Showvirtualpay(String id){
        virtualpay = new SelectVirtualPay(activity, itemvirtualpayOnClick,id);
        //显示窗口
        virtualpay.showAtLocation( activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // imm is set only here and in ShowSelectPay. The close branch of itemsOnClick uses it to
        // hide the keyboard.
        imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
   InputMethodManager imm;
    private View.OnClickListener itemvirtualpayOnClick = new View.OnClickListener() {

        public void onClick(View v) {
        }

    };
    /**
     * Needs a key and a bound phone. It then points id at this row before opening the reward
     * popup.
     */
    private void pay(int position){
        if(UserUtils.readUserId()==null &&UserUtils.readThreeUserId()==null){
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }else {
            if (!UserUtils.readMobilePhone()) {
                Intent intent3 = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent3);
            }else{
                LivelistBean.DataBean tb = list.get(position);
                id = String.valueOf(tb.getId());
                ShowSelectPay();
            }

        }

    }
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    // The Alipay result goes to handleAliPayResult. The WeChat callback is empty,
                    // so WeChat outcomes show no toast from this adapter.
                    AliPayUtil.payOne("alipay","content",ContenId,activity,result -> handleAliPayResult(result));
                    break;
                case R.id.btn_wei_xin_pay:
                    // WXUtils.type and WXUtils.id are static fields set before WeChat pay starts,
                    // so any code that reads them afterwards sees this payment.
                    WXUtils.type = "operation";
                    WXUtils.id = ContenId;
                    WXPay.payOneContent("wxpay","content",ContenId,activity,result -> {
                    });
                    break;
                default:
                    break;
            }
        }
    };
    EditText etrmb;
    /**
     * etrmb and imm are taken from this popup so that itemsOnClick can read the amount and hide
     * the keyboard. itemsOnClick therefore depends on this method having run first.
     */
    private void ShowSelectPay(){
        menuWindow = new SelectPay(activity, itemsOnClick );
        etrmb = menuWindow.getmoneytype();
        //显示窗口
        menuWindow.showAtLocation(activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            LogUtil.i("haha","aaafaf");

    }
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ali_pay:
                    // Reads the amount field exactly as typed. The empty-amount check exists only
                    // in the tv_pay branch.
                    AliPayUtil.payContent(etrmb.getText().toString(),id,activity,result -> handleAliPayResult(result));
                    menuWindow.dismiss();
                    break;
                case R.id.iv_select_pay_close:
                    imm.hideSoftInputFromWindow(etrmb.getWindowToken(),0); //强制隐藏键盘
                    menuWindow.dismiss();
                    break;
                case R.id.wechatpay:
                    WXUtils.type = "operation";
                    WXPay.payContent(id,activity,result -> {
                    });
                    menuWindow.dismiss();
                    break;
                case R.id.tv_pay:
                    // Reads the trimmed amount and the chosen method from the popup. An empty
                    // amount shows a toast and returns with the popup still open. Method 0 pays by
                    // Alipay and 1 by WeChat. Any other value does nothing and also leaves the
                    // popup open.
                    moneypay=menuWindow.getmoneytype().getText().toString().trim();
                    paytype=menuWindow.getpaytype();
                    if(moneypay.isEmpty()){
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    }
                    switch (paytype){
                        case 0:
                            AliPayUtil.payContent(moneypay,id,"alipay",activity,result -> handleAliPayResult(result));
                            menuWindow.dismiss();
                            break;
                        case 1:
                            WXUtils.type = "operation";
                            WXPay.paydashang(moneypay,id,"wxpay",activity,result -> {
                            });
                            menuWindow.dismiss();
                            break;
                    }

                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Only reports the outcome with a toast. It does not refresh rows or change any bean.
     */
    final void handleAliPayResult(boolean result) {

            if (result) {
                UIHelper.ToastUtil("支付成功");


            } else {
                UIHelper.ToastUtil("支付失败请稍后重试");
            }

    }
}
