/*
 * Robolectric tests of questions to teachers, driven through the screens against the test server.
 * vip01 asks teacher 106 and pays by WeChat. The order is marked paid on the server and the WeChat
 * result is fed in. The teacher then logs in and answers on PostMsgActivity, and the asker finds
 * the answer in their own list. Static ask and rows are reused by QuestionsRulesTest.
 */
package com.quaterix.tlcj.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.PostMsg.PostMsgActivity;
import com.quaterix.tlcj.ui.answer.AnswerActivity;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Questions to teachers: asked and paid for, answered by the teacher, read by the asker. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aPaidQuestionIsStoredAnsweredByTheTeacherAndReadByTheAsker() throws Exception {
        Activity home = server.logInFromTheMineTab("vip01", "vip01pw");
        // Asking 周涛 (106) costs 30 yuan, which the pay dialog states before any payment.
        Activity teacher = ask(screens, "106", "光伏还能拿吗？");
        assertEquals("向周涛提问需付费30元，超时未回答退还。", shown(R.id.txt_msg));
        screens.click(R.id.btn_pos);
        // The WeChat pay attempt cannot finish in the test and reports failure. Payment then comes
        // from the server notice plus the WeChat result, and the teacher page returns to the top.
        assertEquals("支付失敗", screens.toastAfter(R.id.btn_wei_xin_pay));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        wechatPaid();
        assertEquals(teacher, screens.settle());
        teacher.finish();
        assertEquals(home, screens.settle());

        screens.click(R.id.tv_user_question);
        // The asker's list shows the new question as unanswered above the earlier answered one.
        assertEquals(Arrays.asList("光伏还能拿吗？ 提问：周涛 未回答", "宁德时代回调到什么位置可以关注？ 提问：周涛 先看前期平台上沿，跌破20日线就先观望。"),
                rows(screens.top().findViewById(R.id.listview)));
        screens.top().finish();
        screens.settle();

        server.logIn("zhoutao", "zhoutao106");
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        ((ViewPager) post.findViewById(R.id.view_pager)).setCurrentItem(4);
        ListView asked = post.findViewById(R.id.listview);
        // The teacher's row drops the 提问：周涛 part so that it compares with only question and
        // answer.
        assertEquals("光伏还能拿吗？ 未回答", rows(asked).get(0).replace(" 提问：周涛", ""));
        asked.performItemClick(null, 0, 0);
        assertTrue(screens.settle() instanceof AnswerActivity);
        screens.type(R.id.edit_text, "可以继续持有，跌破年线减仓。");
        screens.click(R.id.tv_toolbar_submit);
        // The same list shows the answer after submit, without being reopened.
        assertEquals("光伏还能拿吗？ 可以继续持有，跌破年线减仓。", rows(asked).get(0).replace(" 提问：周涛", ""));

        post.finish();
        screens.settle();
        // Back as vip01, the question's detail screen shows the answer, trimmed of surrounding
        // whitespace.
        server.logIn("vip01", "vip01pw");
        ListView mine = screens.click(R.id.tv_user_question).findViewById(R.id.listview);
        mine.performItemClick(null, 0, 0);
        screens.settle();
        assertEquals("可以继续持有，跌破年线减仓。", shown(R.id.answerContent).trim());
    }

    @Test
    public void aCommentUnderAQuestionShowsInItsComments() throws Exception {
        server.logInFromTheMineTab("staff01", "staff01pw");
        ListView mine = screens.click(R.id.tv_user_question).findViewById(R.id.listview);
        // Position 1 of staff01's own questions is the 券商 question.
        mine.performItemClick(null, 1, 1);
        Activity question = screens.settle();
        assertEquals("券商板块还能追吗？", shown(R.id.ask_Content));
        screens.click(R.id.editText);
        screens.type(R.id.et_comment_add, "等缩量回调再看");
        // Sending keeps the question screen on top, and the comment is the list's first row.
        assertEquals(question, screens.click(R.id.bt_comment_add_send));
        android.view.View comment = ((RecyclerView) question.findViewById(R.id.commentView)).getChildAt(0);
        assertEquals("小编 等缩量回调再看", text(comment, R.id.tv_user_head_name) + " " + text(comment, R.id.content));
    }

    /** The teacher's home page (as Home's teacher names open it), its 问答 half, the ask button; the question typed and sent. */
    static Activity ask(ActivityStack screens, String teacherId, String question) throws Exception {
        // Opens teacherId's home page directly, switches to its 问答 half and opens
        // AddQuestionActivity. It returns the teacher page so callers can check which screen comes
        // back.
        Activity teacher = screens.start(new Intent(RuntimeEnvironment.getApplication(), TeacherHomeNewActivity.class)
                .putExtra("teacherId", teacherId));
        screens.click(R.id.tv_faq);
        assertTrue(screens.click(R.id.bt_ask_teacher) instanceof AddQuestionActivity);
        screens.type(R.id.edit_text, question);
        // After the send, what appears depends on the question: a toast, a pay dialog, or a return
        // to the teacher page.
        screens.click(R.id.text_add_send);
        return teacher;
    }

    /** WeChat's answer that the order is paid, as WXPayEntryActivity gets it. */
    static void wechatPaid() {
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        // The reported response carries ERR_OK, the code for a payment that succeeded.
        WXPayEntryActivity.report(resp);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Each row is built fresh by the adapter, so every question is read, even those off
        // screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv_question) + " " + text(row, R.id.tv_teachername) + " " + text(row, R.id.tv_answer));
        }
        return rows;
    }

    /**
     * Reads the view with this id on whichever screen is on top.
     */
    private String shown(int id) {
        return screens.<TextView>view(id).getText().toString();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
