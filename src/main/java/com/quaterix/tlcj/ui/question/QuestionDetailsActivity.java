/*
 * Shows one question with its answer, images, asker and teacher headers and a paged comment list,
 * all keyed by the id, push flag and teacher id taken from the launching Intent. initView runs
 * initData, which reads the extras, sizes the text from the user's setting and starts the
 * asynchronous details request; it then installs the refresh hooks and loads the first comment
 * page. The details callback fills the views on the main thread and stores the first row in
 * _questionBean, which showComment later reads. Leaving through the toolbar or the back key opens
 * HomeActivity first when the screen was started with push set to "push".
 */
package com.quaterix.tlcj.ui.question;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.CommentTwoView;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.base.StartMarkView;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.comment.CommentAddView_two_Activity;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailsActivity extends BaseSwipeActivity {
    @BindView(R.id.sl_question_details)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_question_details)
    ToolBarView toolBarView;
    @BindView(R.id.ask_Content)
    TextView askContent;
    @BindView(R.id.answerContent)
    TextView answerContent;
    @BindView(R.id.commentView)
    CommentTwoView commentView;
    @BindView(R.id.text_answer)
    TextView askTeacher;
    @BindView(R.id.text_answer_mark)
    TextView answer_mark;
    @BindView(R.id.answerNinePicture)
    NinePictureView answerNinePicture;
    @BindView(R.id.questionNinePicture)
    NinePictureView questionNinePicture;

    @BindView(R.id.startMark)
    StartMarkView startMark;

    @BindView(R.id.userHead)
    UserHead userHead;
    @BindView(R.id.teacherHead)
    UserHead teacherHead;


    @BindView(R.id.editText)
    EditText editText;

    /**
     * Replaced by the "id" Intent extra in initData; every details and comment request is keyed by
     * it.
     */
    private String id = "";
    /**
     * When non-empty, back() posts it on EventBus as a "questionMark" event typed with position.
     */
    private String _mark = "";
    /**
     * Taken from the "position" Intent extra (default 0) and sent back as the type of the
     * "questionMark" event.
     */
    private int position=0;
    private String push = "";
    /**
     * Zero-based page index for comments: a pull-to-refresh resets it to 0 and each load-more adds
     * 1.
     */
    private int page=0;//评论页码
    /**
     * First row of the latest successful details response, and null until then; the comment box
     * listener that leads to showComment is attached only after this is set.
     */
    QuestionBean.RowsBean _questionBean;

    private String teacherId;
    /**
     * Used only to open the add-comment dialog in showComment.
     */
    CommentAddView_two_Activity commentaddview=new CommentAddView_two_Activity();

    private Application application=new Application();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_answer;
    }

    /**
     * initData must run first because it sets id, which initComment passes to the comment view.
     */
    @Override
    protected void initView() {
        initData();
        initRefresh();
        initComment(page,refreshLayout);
    }

    /**
     * A refresh resets the page and reloads both the details and the first comment page, while a
     * load-more only fetches the next comment page and leaves the details as they are.
     */
    private void initRefresh() {
        refreshLayout.setColor(android.R.color.transparent,
                android.R.color.transparent, android.R.color.transparent,
                android.R.color.transparent);
        refreshLayout.setOnRefreshListener(() -> {
                page = 0;
                initData();
                initComment(page, refreshLayout);
        });
        refreshLayout.setOnLoadListener(() -> {
                page++;
                initComment(page, refreshLayout);
        });

    }

    /**
     * Runs from the toolbar's finish button; the event is posted before finishing so that
     * listeners receive it while this screen is still closing.
     */
    private void back() {
        if (!"".equals(_mark)) {
            EventBus.getDefault().post(new AnyEventType("questionMark").setResult(_mark).setType(position));
        }
        if ("push".equals(push)) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Runs again on every pull-to-refresh and re-reads the extras each time; with no network or an
     * empty id only the toolbar listener is set and nothing is loaded.
     */
    protected void initData() {
        id = getIntent().getStringExtra("id");
        push = getIntent().getStringExtra("push");
        teacherId = getIntent().getStringExtra("teacherId");

        toolBarView.setFinishClickListener(v -> back());

        if (NetUtil.checkNetWork() && !"".equals(id)) {
            // Tag 1, 2 and 3 give 12, 14 and 16 sp for question and answer text; any other tag
            // keeps the layout's size.
            switch (UserUtils.getTag()) {
                case 1:  // 小
                    askContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    answerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    break;
                case 2:
                    askContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    answerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    break;
                case 3:
                    askContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    answerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    break;
                default:
                    break;

            }

            initDataWithId();

            position = getIntent().getIntExtra("position",0);

            askTeacher.setOnClickListener(v-> {
                if (!"".equals(_mark)) {
                }
            });


        }


    }

    /**
     * Without a stored user id this opens UserCenterActivity instead of the dialog, so the dialog
     * only appears for a user who has an id.
     */
    final void showComment() {
        if(UserUtils.readUserId()==null){
            Intent intent = new Intent(this, UserCenterActivity.class);
            startActivity(intent);
        }else {
            commentaddview.showCommentAddDialog(this, "" + id, "0" , _questionBean.getAuthorName(), "question");
        }

    }


    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, so the
     * callback can touch views directly.
     */
    protected void initDataWithId() {
        ApiManager
                .getService()
                .getQuestionDetails(id,"question",teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {
                        LogUtil.i("questionBean",questionBean.toString());
                        // Success needs both error 0 and at least one row; in every other case the
                        // server message is shown as a toast and no view is filled.
                        if(questionBean.getError() == 0 && (questionBean.getRows().size()>0)) {
                            _questionBean = questionBean.getRows().get(0);
                            askContent.setText(SpanStringUtils.getEmotionContent(1,getApplicationContext(),askContent, _questionBean.getQuestionContent()));

                            // A null teacher flag turns the author's verification mark off; any
                            // other value leaves the view's default as it is.
                            if( _questionBean.getAuthorIsTeacher() == null){
                                userHead.setIsVerification(false);
                            }
                            editText.setOnClickListener(v -> showComment());
                            String askIconUrl="http://cloud.example/"+_questionBean.getAuthorIcon();
                            userHead.setData(getApplicationContext(),askIconUrl,_questionBean.getAuthorName(), EncodeUtils.formatTimeByDayTwo(_questionBean.getAskTime()));

                            questionNinePicture.showPicture(_questionBean.getQuestionImages());
                            answerNinePicture.showPicture(_questionBean.getAnswerImages());

                            initAnswerContent(_questionBean);
                            initTeacherHead(_questionBean);
                        } else {
                            UIHelper.ToastUtil1(questionBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The teacher header is filled with icon, name and answer time only when teacherId is non-null
     * and non-empty; otherwise it is hidden.
     */
    final void initTeacherHead(QuestionBean.RowsBean _questionBean) {
        if (!"".equals(_questionBean.getTeacherId())&& _questionBean.getTeacherId()!= null) {
            teacherHead.setData(getApplicationContext(),"http://cloud.example/"+_questionBean.getTeacherIcon(),_questionBean.getTeacherName(), EncodeUtils.formatTimeByDayTwo(_questionBean.getAnswerTime()));
        } else {
            teacherHead.setVisibility(View.GONE);
        }

    }

    /**
     * With no answer the text is red, reading "未回答" (not answered) if a teacher is assigned and
     * "暂无老师回答" (no teacher answer yet) if not; an answer is rendered with emoji spans after two
     * leading tabs.
     */
    final void initAnswerContent(QuestionBean.RowsBean _questionBean) {
        if (_questionBean.getAnswerContent() == null) {
            if (!"".equals(_questionBean.getTeacherId())&& _questionBean.getTeacherId()!= null) {
                answerContent.setText("未回答");
                answerContent.setTextColor(Color.RED);
            } else {
                answerContent.setText("暂无老师回答");
                answerContent.setTextColor(Color.RED);
            }
        } else {
            answerContent.setText(TextUtils.concat("\t\t", SpanStringUtils.getEmotionContent(1,getApplicationContext(),answerContent, _questionBean.getAnswerContent())));
        }

    }

    /**
     * Delegates to the comment view for this question id and hands it the refresh layout along
     * with the page.
     */
    private void initComment(int page, SwipeRefreshLayout refreshLayout) {
        commentView.showComment(id, page, refreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新获得最新评论
        if(1==UserUtils.getNettype()) {
            UIHelper.ToastUtil1("刷新得到最新评论");
            initRefresh();
            page = 0;
            initComment(page, refreshLayout);
        }
        if (id != null && UIHelper.isQuestion) {
            commentView.notifyDataSetChanged(id);
            UIHelper.isQuestion = false;
        }
    }

    /**
     * The back key leaves the same way back() does, except that no event is posted; every key,
     * back included, still goes on to the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK){
            if ("push".equals(push)) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
