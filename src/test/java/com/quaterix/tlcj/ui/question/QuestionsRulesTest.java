/*
 * Tests of the rules behind asking and answering: an empty question or empty answer is refused, an
 * empty comment is not sent, a question to teacher 102 is stored without payment, and a plan
 * member's free questions to 101 run out and come back a month on. Screens are driven through ask
 * and rows from QuestionsJobsTest against the test server.
 */
package com.quaterix.tlcj.ui.question;

import static com.quaterix.tlcj.ui.question.QuestionsJobsTest.ask;
import static com.quaterix.tlcj.ui.question.QuestionsJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.PostMsg.PostMsgActivity;
import com.quaterix.tlcj.ui.answer.AnswerActivity;
import java.time.Clock;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules asking and answering rest on: an empty question, a free one, a plan member's free ones, an empty answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anEmptyQuestionIsRefusedAndAFreeOneIsStoredWithoutPaying() throws Exception {
        Activity home = server.logInFromTheMineTab("vip01", "vip01pw");
        // Toasts are cleared so the latest one comes from this ask.
        ShadowToast.reset();
        Activity teacher = ask(screens, "102", "");
        // An empty question is refused with 说点什么吧, and the question screen stays open for typing.
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        screens.type(R.id.edit_text, "银行股适合长期拿吗？");
        // A question to 李明 (102) returns straight to the teacher page with no pay dialog.
        assertEquals(teacher, screens.click(R.id.text_add_send));
        teacher.finish();
        assertEquals(home, screens.settle());

        screens.click(R.id.tv_user_question);
        assertEquals("银行股适合长期拿吗？ 提问：李明 未回答", rows(screens.top().findViewById(R.id.listview)).get(0));
    }

    @Test
    public void aPlanMemberAsksFreeWhileTheMonthsFreeQuestionsLast() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        // The first three passes ask 101 free under vip01's plan. The fourth pass first shows the
        // free questions used up and a 20-yuan charge, then moves the server clock 31 days on.
        for (String question : new String[] {"止损设多少？", "仓位怎么分？", "明天怎么看？", "下个月了"}) {
            if (question.equals("下个月了")) {
                ShadowToast.reset();
                ask(screens, "101", "还能免费问吗？");
                assertEquals("免费提问次数已经用完", ShadowToast.getTextOfLatestToast());
                assertEquals("向王建国提问需付费20元，超时未回答退还。", screens.<TextView>view(R.id.txt_msg).getText().toString());
                server.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(31)));
            }
            Activity teacher = ask(screens, "101", question);
            // Each accepted free question brings the teacher page back to the top, with no pay
            // dialog in between.
            assertEquals(teacher, screens.settle());
            teacher.finish();
            screens.settle();
        }
    }

    @Test
    public void anEmptyCommentUnderAQuestionIsNotSent() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        ListView mine = screens.click(R.id.tv_user_question).findViewById(R.id.listview);
        mine.performItemClick(null, 0, 0);
        screens.settle();
        ShadowToast.reset();
        Activity comment = screens.click(R.id.editText);
        // Sending with nothing typed keeps the comment screen and shows 评论内容不能为空.
        assertEquals(comment, screens.click(R.id.bt_comment_add_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAnswerIsRefused() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        ((ViewPager) post.findViewById(R.id.view_pager)).setCurrentItem(4);
        ListView asked = post.findViewById(R.id.listview);
        // The seeded 券商 question is the first one asked of 周涛, still unanswered.
        assertEquals("券商板块还能追吗？ 提问：周涛 未回答", rows(asked).get(0));
        asked.performItemClick(null, 0, 0);
        assertTrue(screens.settle() instanceof AnswerActivity);
        ShadowToast.reset();
        // Submitting with no answer typed keeps AnswerActivity on top and shows 请输入回答.
        assertTrue(screens.click(R.id.tv_toolbar_submit) instanceof AnswerActivity);
        assertEquals("请输入回答", ShadowToast.getTextOfLatestToast());
    }
}
