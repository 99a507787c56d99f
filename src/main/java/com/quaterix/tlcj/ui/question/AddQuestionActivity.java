/*
 * Runs the screen for asking a teacher a question: text and picked images come from an
 * ImageTextView, and an emoji panel inserts into its edit box. Pressing send branches on the bound
 * phone, the price and the VIP quota. The question is then either uploaded at once or only after
 * an Alipay or WeChat payment, whose success stores order_number and re-enters imagetextupdata.
 * Sticky EventBus subscribers receive teacher info, pay status, image events and an "openphoto"
 * request, so they overwrite fields set from the intent as soon as initView registers. pathList,
 * filled by onActivityResult, decides whether the upload goes through the image uploader or the
 * plain API call.
 */
package com.quaterix.tlcj.ui.question;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.base.ImageTextView;
import com.quaterix.tlcj.ui.emoji.FragmentFactory;
import com.quaterix.tlcj.ui.emoji.adapter.HorizontalRecyclerviewAdapter;
import com.quaterix.tlcj.ui.emoji.adapter.NoHorizontalScrollerVPAdapter;
import com.quaterix.tlcj.ui.emoji.emotionkeyboardview.EmotionKeyboard;
import com.quaterix.tlcj.ui.emoji.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.quaterix.tlcj.ui.emoji.model.ImageModel;
import com.quaterix.tlcj.ui.emoji.utils.GlobalOnItemClickManagerUtils;
import com.quaterix.tlcj.ui.emoji.utils.SharedPreferencedUtils;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.Bean.VirtualpayAskBean;
import com.quaterix.tlcj.ui.member.Event.QuestionImageEvent;
import com.quaterix.tlcj.ui.member.PurseAccountActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.ImageLoader;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.NoDoubleClickUtils;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UploadImageDialog;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.VirtualpayAlertIosDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the back and send views, which initData registers.
 */
public class AddQuestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upload progress dialog, reassigned by imagetextupdata and virtualbuyAsk and passed to the
     * uploaders so they can close it.
     */
    AlertDialog dialog;
    AlertIosDialog alertIosDialog;
    @BindView(R.id.recyclerview_horizontal)

    RecyclerView recyclerview_horizontal;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_add_send)
    TextView textAddSend;
    @BindView(R.id.imageText)
    ImageTextView imageText;
    @BindView(R.id.teacherName)
    TextView textTeacherName;
    @BindView(R.id.teacherIcon)
    ImageView teacherIcon;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    /**
     * Shared-preferences key holding the selected emoji tab index; the tab click handler reads it
     * back to find the tab to deselect.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private String teacherIconName;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    List<Fragment> fragments = new ArrayList<>();
    private int CurrentPosition = 0;
    /**
     * Set by bindToContentView before initEmotionMainFragment runs; it is only cast to EditText
     * when isBindToBarEditText is false.
     */
    private View contentView;
    private EmotionKeyboard mEmotionKeyboard;
    private InputMethodManager mInputManager;//软键盘管理类
    //这个是隐藏显示EmtionKeyBoard
    @BindView(R.id.ll_emotion_layout)
    LinearLayout ll_emotion_layout;
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /**
     * While true, the keyboard binds R.id.edit_text and emoji go into editView; the contentView
     * branches in initEmotionMainFragment are skipped.
     */
    private boolean isBindToBarEditText = true;
    private boolean isHidenBarEditTextAndBtn = false;
    EditText editView;
    RecyclerView inPhoto;
    /**
     * Null until the image picker returns; replaced wholesale on each pick.
     */
    List<String> pathList;
    /**
     * Holds the avatar string of the latest QuestionImageEvent.
     */
    String images;
    TeacherBean bean;
    String teacherId;
    String teacherName;
    /**
     * Starts from the intent and is overwritten by every TeacherinfoEvent; 0 means the question is
     * free.
     */
    private int askPrice;
    /**
     * The send check treats freeask - num as the VIP's remaining free questions.
     */
    int num;//免费数量
    int isVip;//是否是vip
    int freeask;//vip可以免费提问数量
    private static final int PermissionGo = 0x001;

    /**
     * Both message codes do the same thing, storing the permission flag as true: PermissionGo is
     * sent once all three permissions are granted, and GRANT_PERMISSION_DELAYED is sent one second
     * after GoNext.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PermissionGo:
                    UserUtils.setPermission(true);
                    break;
                case GRANT_PERMISSION_DELAYED:
                    UserUtils.setPermission(true);
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ask;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {
        // editView and inPhoto are taken from the ImageTextView before the emoji setup needs them.
        editView = imageText.getEditView();
        inPhoto = imageText.getInPhoto();
        alertIosDialog = new AlertIosDialog(this);
        virtualpayAlertIosDialog = new VirtualpayAlertIosDialog(this);
        Intent intent = getIntent();
        teacherIconName = intent.getStringExtra("teacherIcon");
        teacherName = intent.getStringExtra("textTeacherName");
        teacherId = intent.getStringExtra("teacherId");
        // The starter must pass askPrice as a decimal string; a missing or non-numeric extra makes
        // parseInt throw NumberFormatException.
        askPrice = Integer.parseInt(intent.getStringExtra("askPrice"));
        textTeacherName.setText(teacherName);
        initData();
        // Registering delivers any stored sticky events at once, so teacher info, pay status and
        // image events already posted replace the intent values before any click.
        EventBus.getDefault().register(this);
        // Must come before initEmotionMainFragment, which reads contentView.
        bindToContentView(inPhoto);
        initDatas();
        initEmotionMainFragment();
    }

    /**
     * Sticky subscriber: on register() in initView EventBus delivers the last posted
     * TeacherinfoEvent, which fills price, VIP flag, quota and count before any click, over the
     * name and price the starter put in the intent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfo(TeacherinfoEvent event) {

        if (null != event) {
            // Only a non-null name replaces the intent's name, but price, VIP flag, quota and
            // count are always overwritten, even with zeros.
            if (null != event.getTeacherName()) {
                teacherName = event.getTeacherName();
            }
            askPrice = event.getAsk_price();
            isVip = event.getIsVip();
            freeask = event.getFreeask();
            num = event.getNum();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void openphoto(String event) {
        // Acts only on the exact string "openphoto", and only while the permission flag has not
        // yet been stored.
        if (!TextUtils.isEmpty(event) && "openphoto".equals(event)) {
            if (!UserUtils.readPermission()) {
                // Runtime permissions exist from API 23 (M); below that the flag is set after the
                // delay without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    GoNext();
                }
            }
        }
    }

    /**
     * Request code 0 here is the case handled in onRequestPermissionsResult; if all three
     * permissions are already held, no request is made.
     */
    protected void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            GoNext();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
        }
    }


    private void GoNext() {
        // The flag is set one second later through mHandler rather than at once.
        mHandler.sendEmptyMessageDelayed(GRANT_PERMISSION_DELAYED, 1000);
    }

    /**
     * 初始化表情
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initEmotionMainFragment() {

        // Binds the emoji panel, content view, target edit box and emoji toggle button into one
        // keyboard controller.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(!isBindToBarEditText ? (EditText) contentView : (EditText) findViewById(R.id.edit_text))//判断绑定那种EditView
                .bindToEmotionButton(findViewById(R.id.emotion_button))//绑定表情按钮
                .build();

        // The shared click manager receives emoji taps and inserts them into whichever EditText is
        // attached here.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        if (isBindToBarEditText) {
            //绑定当前Bar的编辑框到全局监听，向其插入表情
            globalOnItemClickManager.attachToEditText(editView);
        } else {
            //绑定主内容的编辑框到全局监听，向其插入表情
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }
    }

    /**
     * replaceFragment adds one fragment per call, so after the single call here the loop builds
     * one tab model: index 0, the classic icon, selected.
     */
    protected void initDatas() {
        replaceFragment();

        List<ImageModel> list = new ArrayList<ImageModel>();
        //模拟数据源
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ImageModel model = new ImageModel();
                model.icon = getResources().getDrawable(R.drawable.ic_emotion);
                model.flag = "经典笑脸";
                model.isSelected = true;
                list.add(model);
            } else {
                ImageModel model = new ImageModel();
                model.icon = getResources().getDrawable(R.drawable.ic_plus);
                model.flag = "其他笑脸" + i;
                model.isSelected = false;
                list.add(model);
            }

        }
        CurrentPosition = 0;
        // Resets the stored index to 0 so the click handler's first lookup matches the freshly
        // built list.
        SharedPreferencedUtils.setInteger(this, CURRENT_POSITION_FLAG, CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, list);
        recyclerview_horizontal.setHasFixedSize(true);//使RecyclerView保持固定的大小
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        //Item点击监听
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                // The previous tab comes from preferences, not the field. Clicking tab 0 while 0
                // is stored clears and sets the same item, then redraws it twice.
                int oldPosition = SharedPreferencedUtils.getInteger(AddQuestionActivity.this.getApplicationContext(), CURRENT_POSITION_FLAG, 0);
                datas.get(oldPosition).isSelected = false;
                CurrentPosition = position;
                datas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(AddQuestionActivity.this.getApplicationContext(), CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                // Switches pages without animation so the pager follows the tab strip directly.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {

            }
        });
    }

    /**
     * Appends to the fragments field, so calling this again would add a second page and leave the
     * pager with a new adapter.
     */
    private void replaceFragment() {
        //创建fragment的工厂类
        FragmentFactory factory = FragmentFactory.getSingleFactoryInstance();
        fragments.add(factory.getFragment(1));

        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    private void initData() {
        imageBack.setOnClickListener(this);
        textTopTitle.setText("提问");
        textAddSend.setOnClickListener(this);
        // The icon name is appended to a fixed URL prefix; a null extra becomes the text "null"
        // through string concatenation.
        GlideUtils.loadImage(this, "http://cloud.example/" + teacherIconName, teacherIcon);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(QuestionImageEvent event) {
        if (null != event) {
            // Only the avatar value is kept; no other code shown here reads it.
            images = event.getAvatar();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            // Text length is checked before anything else, so an empty question never reaches the
            // phone, price or payment steps.
            case R.id.text_add_send:
                String textContent = imageText.getTextData().toString();
                if (textContent.isEmpty()) {
                    UIHelper.ToastUtil1("说点什么吧");
                } else {
                    // Without a bound phone the question is not sent; the user is sent to
                    // BindPhoneActivity and the typed text stays on this screen.
                    if (UserUtils.readMobilePhone()) {
                        LogUtil.i("log", "isVip=" + isVip);
                        if (askPrice == 0) {
                            //免费
                            imagetextupdata();
                        } else {
                            //收费
                            //判断是不是Vip
                            if (isVip == 0) {

                                pay();
                            } else {
                                //vip有免费，超过免费就要付费
                                if (freeask - num > 0) {

                                    imagetextupdata();
                                } else {
                                    UIHelper.ToastUtil1("免费提问次数已经用完");

                                    pay();

                                }
                            }
                        }

                    } else {
                        //绑定手机
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        startActivity(intent);
                    }
                }

        }
    }

    //上传数据
    private void imagetextupdata() {
        String textContent = imageText.getTextData().toString();
        // A null or empty pathList means no image was picked, so only the text goes through the
        // plain API call. Once the picker has returned a non-empty list, the image upload path is
        // used instead.
        if (null != pathList && pathList.size() > 0) {
            if (pathList.size() > 0) {
                // A fast second press is ignored here; with no network nothing is uploaded and no
                // message is shown.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    dialog = UploadImageDialog.showDialog(this);
                    if (NetUtil.checkNetWork()) {
                        // The progress dialog is shown only when the view's own photo list is
                        // non-empty, which is checked separately from pathList.
                        if (imageText.getPhotoList().size() > 0) {
                            dialog.show();
                        }

                        // order_number is null on the free path and holds the payment utility's
                        // order after a paid flow.
                        ImageLoader.uploadteacherquesterImg(teacherId, textContent, dialog, this, imageText.getPhotoList(), order_number);
                    }
                }
            }
        } else {

            // The text-only call also sends order_number, which is null unless a payment callback
            // set it.
            ApiManager
                    .getService()
                    .teaceheraddquester(UserUtils.readUserId(), UserUtils.readThreeUserId(), textContent, teacherId, order_number, null)
                    .subscribeOn(Schedulers.io())//子线程访问网络
                    .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            // Only code 1 closes the screen; any other code leaves it open without
                            // a message.
                            if (1 == baseBean.getCode()) {
                                finish();
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Shows the error text from the network layer and keeps the screen
                            // open so the user can retry.
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });



        }

    }

    private void pay() {
        // The message uses the current teacherName and askPrice, which a TeacherinfoEvent may
        // already have replaced; only a confirm button is set, and confirming opens the payment
        // method popup.
        alertIosDialog.builder().setMsg("向" + teacherName + "提问需付费" + askPrice + "元，超时未回答退还。")
                .setCancelable(true).setPositiveButton("确定", v -> {

            alertIosDialog.dismiss();
            ShowCustomerDiaLog();
        }).show();

    }

    private void ShowCustomerDiaLog() {
        ShowSelectPay();
    }

    /**
     * Confirms a coin purchase of askPrice and, on "购买", calls virtualbuyAsk with the fixed type
     * "buyAsk".
     */
    private void buyContent(String content) {
        alertIosDialog.builder().setTitle("提示")
                .setMsg("确定" + askPrice + "金币购买此条问答？")
                .setCancelable(true)
                .setPositiveButton("购买", v -> {
                    virtualbuyAsk(content, Virtaultype, this, teacherId, imageText);
                    alertIosDialog.dismiss();

                })
                .setNegativeButton("取消", v -> alertIosDialog.dismiss())
                .show();
    }

    String Virtaultype = "buyAsk";

    /**
     * Uses the passed imageText and activity rather than the fields. Error 0 means bought: photos,
     * if any, are uploaded under the returned question id, the remaining free count is shown, and
     * the new coin balance is stored. Error 1 reports failure and closes; error 2 offers a
     * recharge; other codes do nothing.
     */
    public void virtualbuyAsk(String content, String type, Activity activity, String id, ImageTextView imageText) {
        dialog = UploadImageDialog.showDialog(activity);
        ApiManager
                .getService()
                .getvirtualpaypauAsk(content, type, id)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new NetSubscriber<VirtualpayAskBean>() {
                    @Override
                    protected void onSuccess(VirtualpayAskBean virtualpayBean) {
                        super.onSuccess(virtualpayBean);
                        if (virtualpayBean.getError() == 0) {
                            if (imageText.getPhotoList().size() > 0) {
                                ImageLoader.setQuestion();
                                SubmitPhoto(virtualpayBean.getRows().getId(), dialog);

                            }

                            UIHelper.ToastUtil1("购买成功");
                            // A count above 0 reports the remaining free questions, exactly 0
                            // reports the last one, and a negative count adds no toast.
                            if (virtualpayBean.getRows().getNum() > 0) {
                                UIHelper.ToastUtil1("您已经提交成功，您单月免费提问次数还剩" + virtualpayBean.getRows().getNum() + "次");
                            } else if (virtualpayBean.getRows().getNum() == 0) {
                                UIHelper.ToastUtil1("您已经提交成功，这是您单月最后一次免费提问");

                            }

                            finish();

                            // The balance is stored after finish() is requested; finish does not
                            // stop this callback, so the value is still saved.
                            UserUtils.setVirtualbalancenumber(virtualpayBean.getRows().getCoin());
                        } else if (virtualpayBean.getError() == 1) {
                            UIHelper.ToastUtil1("支付错误，请重新支付");
                            finish();
                        } else if (virtualpayBean.getError() == 2) {
                            // The button labelled "取消" is set as the positive button and only
                            // dismisses; "去充值" is the negative button and opens
                            // PurseAccountActivity, then closes this screen.
                            virtualpayAlertIosDialog.builder().setTitle("提示")
                                    .setMsg("你的余额不足，请先充值")
                                    .setCancelable(true)
                                    .setPositiveButton("取消", v -> {

                                        virtualpayAlertIosDialog.dismiss();

                                    })
                                    .setNegativeButton("去充值", v -> {
                                        Intent i = new Intent(activity, PurseAccountActivity.class);
                                        activity.startActivity(i);
                                        virtualpayAlertIosDialog.dismiss();
                                        finish();
                                    })
                                    .show();
                        }
                    }
                });

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 隐藏弹出窗口
            menuWindow.dismiss();
            // The popup is dismissed before any branch, so every choice, including cancel, closes
            // it.
            switch (v.getId()) {
                // 取消
                case R.id.btn_pick_cancel:
                    //设置可以点击
                    textAddSend.setClickable(true);
                    break;
                case R.id.btn_take_pay:
                    // The Alipay outcome comes back through handleAliPayResult.
                    AliPayUtil.paynew(teacherId, null, null, null, null, 4, null, null, AddQuestionActivity.this, b -> AddQuestionActivity.this.handleAliPayResult(b));
                    break;

                case R.id.btn_wei_xin_pay:
                    // The WeChat callback is empty; the result is handled instead in setStatus,
                    // which reads WXPay.getorder().
                    WXPay.paynew(teacherId, null, null, null, null, 4, null, null, AddQuestionActivity.this, b -> {

                    });
                    textAddSend.setClickable(true);
                    break;
                default:

                    break;
            }
        }
    };

    SelectPayButton menuWindow;

    private void ShowSelectPay() {

        // A new popup is built on each call and anchored to the bottom centre of rl_add_show_pay.
        menuWindow = new SelectPayButton(this, itemsOnClick);
        menuWindow.showAtLocation(findViewById(R.id.rl_add_show_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Set from AliPayUtil.getorder() or WXPay.getorder() after a successful payment, then sent
     * with the question.
     */
    String order_number;
    VirtualpayAlertIosDialog virtualpayAlertIosDialog;
    /**
     * Runs on the main thread, shows the pay result and makes send clickable again; it does not
     * start the upload itself.
     */
    private Handler handlerPay = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_SUCCESS:

                    //支付成功
                    UIHelper.ToastUtil1("提交成功");
                    textAddSend.setClickable(true);
                    break;
                case PAY_FAILED:
                    // 支付失败
                    UIHelper.ToastUtil1("支付失敗");
                    textAddSend.setClickable(true);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * These codes only go to handlerPay, so their overlap with mHandler's values causes no clash.
     */
    private final static int PAY_SUCCESS = 0;
    private final static int PAY_FAILED = 1;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType anyEventType) {
        if (null != anyEventType) {
            // Status 1 counts as paid: order_number is read from WXPay and the question is sent.
            // Status 2 only reports failure, and any other value is ignored.
            if (1 == anyEventType.getStatse()) {

                //支付成功
                handlerPay.sendEmptyMessage(PAY_SUCCESS);
                order_number = WXPay.getorder();
                imagetextupdata();
            } else if (2 == anyEventType.getStatse()) {
                handlerPay.sendEmptyMessage(PAY_FAILED);

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付宝支付结果
     */
    final void handleAliPayResult(boolean paySt) {
        // On success the order comes from AliPayUtil before the upload runs. On failure only a
        // toast is shown and no handler message is sent.
        if (paySt) {

            handlerPay.sendEmptyMessage(PAY_SUCCESS);
            UIHelper.ToastUtil1("支付成功");
            order_number = AliPayUtil.getorder();
            imagetextupdata();

        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");

        }

    }

    public void SubmitPhoto(String id, AlertDialog alertDialog) {
        // Uploads the view's current photo list under the given question id with the fixed tag
        // "content", passing the dialog for the uploader to use.
        ImageLoader.uploadImg(id, "content", alertDialog, this, imageText.getPhotoList());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result carries the selected paths, under "select_result".
        if (requestCode == ImageTextView.IT_REQUEST_CODE && resultCode == RESULT_OK) {
            //读取选择器返回的图片列表
            if (null != data) {
                // The picked paths both steer imagetextupdata to the image upload path and are
                // shown in the view.
                pathList = data.getStringArrayListExtra("select_result");
                imageText.setPath(pathList);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Request code 0 comes from checkPermission; all three results must be granted, in
                // the order they were requested.
                if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Message msg = Message.obtain();
                    msg.what = PermissionGo;
                    mHandler.sendMessage(msg);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The user is offered the app's system settings page. onActivityResult only
                    // handles the picker code, so coming back from settings does nothing here and
                    // the flag stays unset.
                    builder.setTitle("选取照片需要相机,存储权限,是否去设置");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 自动消失
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { // 自动消失
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    private static final int REQUEST_PERMISSION_SETTING = 99;
    /**
     * Kept distinct from PermissionGo (1) so mHandler can tell the delayed grant apart.
     */
    private static final int GRANT_PERMISSION_DELAYED = 2;
}
