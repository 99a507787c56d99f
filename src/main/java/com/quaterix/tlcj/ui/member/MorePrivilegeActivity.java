/*
 * Shows a member privilege screen built from two server requests, each run on an IO thread and
 * applied on the main thread: a horizontally scrolling privilege list and up to four fixed teacher
 * cards. initView sets up the list adapter and click handlers, then starts both requests, and the
 * privilege list is requested again on every onStart and onResume. The privilege entries in
 * remarks feed both the adapter and the left/right arrows, which move a cursor in position and
 * scroll to it. Tapping a teacher card sends users without a bound phone to phone binding, and
 * otherwise opens a monthly payment page for that card's teacher.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.OpenVipBean;
import com.quaterix.tlcj.ui.member.Bean.PrivilegeBean;
import com.quaterix.tlcj.ui.member.privileged.OutprivilegedAdapter;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MorePrivilegeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tearname_one)
    TextView teachername_one;
    @BindView(R.id.tearname_two)
    TextView teachername_two;
    @BindView(R.id.tearname_three)
    TextView teachername_three;
    @BindView(R.id.tearname_four)
    TextView teachername_four;
    @BindView(R.id.teacher_msg_one)
    TextView teacher_msg_one;
    @BindView(R.id.teacher_msg_two)
    TextView teacher_msg_two;
    @BindView(R.id.teacher_msg_three)
    TextView teacher_msg_three;
    @BindView(R.id.teacher_msg_four)
    TextView teacher_msg_four;
    @BindView(R.id.mormoney_one)
    TextView mormoney_one;
    @BindView(R.id.mormoney_two)
    TextView mormoney_two;
    @BindView(R.id.mormoney_three)
    TextView mormoney_three;
    @BindView(R.id.mormoney_four)
    TextView mormoney_four;
    @BindView(R.id.more_privileged)
    TextView more_privileged;
    @BindView(R.id.rl_back)
    RelativeLayout back;
    @BindView(R.id.icon_user_one)
    ImageView icon_user_one;
    @BindView(R.id.icon_user_two)
    ImageView icon_user_two;
    @BindView(R.id.icon_user_three)
    ImageView icon_user_three;
    @BindView(R.id.icon_user_four)
    ImageView icon_user_four;
    @BindView(R.id.lin_arrow)
    LinearLayout lin_arrow;
    @BindView(R.id.opentitle)
    TextView opentitle;
    @BindView(R.id.recycler_vip_teacher)
    RecyclerView recyclerView;
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;

    @BindView(R.id.lin_left)
    LinearLayout lin_left;
    @BindView(R.id.lin_right)
    LinearLayout lin_right;

    private OutprivilegedAdapter recyclerAdapter;
    /**
     * Privilege entries passed to the adapter when it is built; each successful fetch clears and
     * refills this same list instead of reassigning it, then tells the adapter with
     * notifyDataSetChanged.
     */
    private List<PrivilegeBean.DataBean> remarks = new ArrayList<>();
    /**
     * Teachers from the last successful teacher fetch, with indexes 0 to 3 matching cards one to
     * four; click handlers check its size before reading a slot, so a short list leaves the extra
     * cards doing nothing.
     */
    private List<OpenVipBean.DataBean> list=new ArrayList<>();
    int pager;
    /**
     * Index the arrows last scrolled to; the arrow logic keeps it between 0 and remarks.size()-1
     * for a non-empty list, but it is not reset when remarks is refilled.
     */
    int position=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_privilege;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the field list itself, which is why the fetch code mutates remarks in
        // place.
        recyclerAdapter = new OutprivilegedAdapter(this,remarks);
        recyclerView.setAdapter(recyclerAdapter);
        more_privileged.setOnClickListener(this);
        icon_user_one.setOnClickListener(this);
        icon_user_two.setOnClickListener(this);
        icon_user_three.setOnClickListener(this);
        icon_user_four.setOnClickListener(this);
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        back.setOnClickListener(this);
        // Both requests start before the login check below, which only hides views, so with no
        // stored user id they still go out with a null sessionkey value in the map.
        getPrivilegedmsg();
        getPrivilegemoremsg();
        // Without a stored user id the privilege strip, its title and its arrows are hidden;
        // nothing in this class makes them visible again.
        if(UserUtils.readUserId() == null) {
            recyclerView.setVisibility(View.GONE);
            opentitle.setVisibility(View.GONE);
            lin_arrow.setVisibility(View.GONE);
        }

    }
    /**
     * Requests the privilege list for the current session and third-party keys, and returns
     * silently when there is no network. Only a response with code 1 is applied; other codes
     * change nothing here, and failures are left to NetSubscriber's own handling since onError is
     * not overridden.
     */
    private void getPrivilegedmsg(){
        if (!NetUtil.checkNetWork()) {
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        ApiManager.getService().privilegelist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<PrivilegeBean>() {
            @Override
            protected void onSuccess(PrivilegeBean myPrivileged) {
                if(myPrivileged.getCode()== 1) {
                    remarks.clear();
                    if (myPrivileged.getData() != null) {
                        remarks.addAll(myPrivileged.getData());
                    }
                    // An empty result hides the title and arrows; a later fetch that returns items
                    // does not show them again.
                    if(remarks.size()<1){
                        opentitle.setVisibility(View.GONE);
                        lin_arrow.setVisibility(View.GONE);
                    }
                    // Runs even when the list came back empty, so the adapter drops any items from
                    // an earlier fetch.
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Asks for at most four teachers (limit 4), one per fixed card, and does nothing when offline.
     */
    private void getPrivilegemoremsg() {
        if (!NetUtil.checkNetWork()) {
            return;

        }

            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey",UserUtils.readUserId());
            map.put("thirdkey",UserUtils.readThreeUserId());
            map.put("limit", String.valueOf(4));
            ApiManager.getService().openvip(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<OpenVipBean>() {
                @Override
                protected void onSuccess(OpenVipBean openVipBean) {
                    if (openVipBean.getCode() ==1) {
                        list.clear();
                        if (openVipBean.getData() != null) {
                            list.addAll(openVipBean.getData());
                        }
                        // Cards are filled cumulatively through nested size checks: with 2
                        // teachers, cards one and two are set and cards three and four keep
                        // whatever they showed before.
                        if(list != null && list.size()>0){
                            // The teacher image path is appended to a fixed host prefix to form
                            // the load address.
                            GlideUtils.loadImage(getApplicationContext(),"http://cloud.example/"+list.get(0).getTeaimage(),icon_user_one);
                            teachername_one.setText(list.get(0).getNickname());
                            // Level codes 3, 7, 8 and 9 each pick a label that is put before the
                            // introduction, separated by a space; any other level leaves this text
                            // view unchanged.
                            if("3".equals(list.get(0).getLevel())){
                                teacher_msg_one.setText("普通老师"+" "+list.get(0).getIntroduce());
                            } else if("7".equals(list.get(0).getLevel())){
                                teacher_msg_one.setText("认证高手"+" "+list.get(0).getIntroduce());
                            } else if("8".equals(list.get(0).getLevel())){
                                teacher_msg_one.setText("投资大人"+" "+list.get(0).getIntroduce());
                            } else if("9".equals(list.get(0).getLevel())){
                                teacher_msg_one.setText("专职顾问"+" "+list.get(0).getIntroduce());
                            }
                            mormoney_one.setText(String.valueOf(list.get(0).getMonthprice()));
                            // The price text is recoloured only when a teacher fills the slot, so
                            // empty cards keep their layout colour.
                            mormoney_one.setTextColor(getResources().getColor(R.color.red));

                            if(list.size()>1){
                            GlideUtils.loadImage(getApplicationContext(),"http://cloud.example/"+list.get(1).getTeaimage(),icon_user_two);
                            teachername_two.setText(list.get(1).getNickname());
                            if("3".equals(list.get(1).getLevel())){
                                teacher_msg_two.setText("普通老师"+" "+list.get(1).getIntroduce());
                            } else if("7".equals(list.get(1).getLevel())){
                                teacher_msg_two.setText("认证高手"+" "+list.get(1).getIntroduce());
                            } else if("8".equals(list.get(1).getLevel())){
                                teacher_msg_two.setText("投资大人"+" "+list.get(1).getIntroduce());
                            } else if("9".equals(list.get(1).getLevel())){
                                teacher_msg_two.setText("专职顾问"+" "+list.get(1).getIntroduce());
                            }
                            mormoney_two.setText(String.valueOf(list.get(1).getMonthprice()));
                            mormoney_two.setTextColor(getResources().getColor(R.color.red));

                            if(list.size()>2){
                            GlideUtils.loadImage(getApplicationContext(),"http://cloud.example/"+list.get(2).getTeaimage(),icon_user_three);
                            teachername_three.setText(list.get(2).getNickname());
                            if("3".equals(list.get(2).getLevel())){
                                teacher_msg_three.setText("普通老师"+" "+list.get(2).getIntroduce());
                            } else if("7".equals(list.get(2).getLevel())){
                                teacher_msg_three.setText("认证高手"+" "+list.get(2).getIntroduce());
                            } else if("8".equals(list.get(2).getLevel())){
                                teacher_msg_three.setText("投资大人"+" "+list.get(2).getIntroduce());
                            } else if("9".equals(list.get(2).getLevel())){
                                teacher_msg_three.setText("专职顾问"+" "+list.get(2).getIntroduce());
                            }
                            mormoney_three.setText(String.valueOf(list.get(2).getMonthprice()));
                            mormoney_three.setTextColor(getResources().getColor(R.color.red));

                            if(list.size()>3){
                            GlideUtils.loadImage(getApplicationContext(),"http://cloud.example/"+list.get(3).getTeaimage(),icon_user_four);
                            teachername_four.setText(list.get(3).getNickname());
                            if("3".equals(list.get(3).getLevel())){
                                teacher_msg_four.setText("普通老师"+" "+list.get(3).getIntroduce());
                            } else if("7".equals(list.get(3).getLevel())){
                                teacher_msg_four.setText("认证高手"+" "+list.get(3).getIntroduce());
                            } else if("8".equals(list.get(3).getLevel())){
                                teacher_msg_four.setText("投资大人"+" "+list.get(3).getIntroduce());
                            } else if("9".equals(list.get(3).getLevel())){
                                teacher_msg_four.setText("专职顾问"+" "+list.get(3).getIntroduce());
                            }
                            mormoney_four.setText(String.valueOf(list.get(3).getMonthprice()));
                            mormoney_four.setTextColor(getResources().getColor(R.color.red));
                            }}}
                        }else {
                            UIHelper.ToastUtil(openVipBean.toString());
                        }

                    }
                }
                // On a failed request, the base handling runs first and then the exception message
                // is shown as a toast.
                @Override
                protected void onError(ApiException.ResponseThrowable e) {
                    super.onError(e);
                    UIHelper.ToastUtil(e.getMessage());
                }
            });
        }
    /**
     * Requests the privilege list again each time the screen starts; together with onResume,
     * returning to a stopped screen sends two requests.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getPrivilegedmsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPrivilegedmsg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            // Steps back one item but never below 0; the toast shows whenever the cursor ends at
            // 0, including on the step that reaches it. For example, position 1 becomes 0,
            // scrolls, and toasts.
            case R.id.img_left:
                if (position>0){
                    position--;
                    }
                if(position==0){
                    UIHelper.ToastUtil1("不要再点了,已经到头了");
                    }
                recyclerView.scrollToPosition(position);
            break;
            case R.id.img_right:
                // Steps forward only while below the last index. With 3 items, position 1 becomes
                // 2, which is the last index, so it scrolls and toasts. With an empty list the
                // bound is -1, so the cursor stays put, no toast shows, and it scrolls to 0.
                if (position<remarks.size()-1){
                    position++;
                }
                if (position==remarks.size()-1){
                    UIHelper.ToastUtil1("不要再点了,已经到头了");
                }
                recyclerView.scrollToPosition(position);
                break;
            case R.id.more_privileged:
                // Opens the recommendation screen with no extras.
                Intent intent = new Intent(MorePrivilegeActivity.this, RecommendMaster_handActivity.class);
                startActivity(intent);
                break;

            case R.id.icon_user_one:
                // A false readMobilePhone sends the user to phone binding before any slot check,
                // so this happens even when card one is empty. Otherwise the card opens only if
                // the list holds a teacher at index 0.
                if (!UserUtils.readMobilePhone()) {
                    Intent intent3 = new Intent(MorePrivilegeActivity.this, BindPhoneActivity.class);
                    startActivity(intent3);
                } else if (list.size() > 0) {
                    // PayMonthActivity receives the payment page address built from this teacher's
                    // id, a fixed title, and the id itself under the key teacherId.
                    Intent intent1 = new Intent(MorePrivilegeActivity.this,PayMonthActivity.class);
                    intent1.putExtra("url","http://cloud.example/index/baimo/show/paymonth?teacherid="+list.get(0).getId());
                    intent1.putExtra("title","老师包月");
                    intent1.putExtra("teacherId",list.get(0).getId());
                    startActivity(intent1);
                }
                break;
            case R.id.icon_user_two:
                if (!UserUtils.readMobilePhone()) {
                    Intent intent3 = new Intent(MorePrivilegeActivity.this, BindPhoneActivity.class);
                    startActivity(intent3);
                } else if (list.size() > 1) {
                    // Same flow for the teacher at index 1, which needs at least two teachers in
                    // the list.
                    Intent intent2 = new Intent(MorePrivilegeActivity.this,PayMonthActivity.class);
                    intent2.putExtra("url","http://cloud.example/index/baimo/show/paymonth?teacherid="+list.get(1).getId());
                    intent2.putExtra("title","老师包月");
                    intent2.putExtra("teacherId",list.get(1).getId());
                    startActivity(intent2);
                }
                break;
            case R.id.icon_user_three:
                if (!UserUtils.readMobilePhone()) {
                    Intent intent3 = new Intent(MorePrivilegeActivity.this, BindPhoneActivity.class);
                    startActivity(intent3);
                } else if (list.size() > 2) {
                    // Same flow for index 2; the name intent3 is declared again here because each
                    // branch has its own scope.
                    Intent intent3 = new Intent(MorePrivilegeActivity.this,PayMonthActivity.class);
                    intent3.putExtra("url","http://cloud.example/index/baimo/show/paymonth?teacherid="+list.get(2).getId());
                    intent3.putExtra("title","老师包月");
                    intent3.putExtra("teacherId",list.get(2).getId());
                    startActivity(intent3);
                }
                break;
            case R.id.icon_user_four:
                if (!UserUtils.readMobilePhone()) {
                    Intent intent0 = new Intent(MorePrivilegeActivity.this, BindPhoneActivity.class);
                    startActivity(intent0);
                } else if (list.size() > 3) {
                    Intent intent4 = new Intent(MorePrivilegeActivity.this,PayMonthActivity.class);
                    intent4.putExtra("url","http://cloud.example/index/baimo/show/paymonth?teacherid="+list.get(3).getId());
                    intent4.putExtra("title","老师包月");
                    intent4.putExtra("teacherId",list.get(3).getId());
                    startActivity(intent4);
                }
            break;
        }
    }


}
