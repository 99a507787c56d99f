package com.quaterix.tlcj.ui.question;

import static com.quaterix.tlcj.ui.question.QuestionsJobsTest.ask;
import static com.quaterix.tlcj.ui.question.QuestionsJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.PostMsg.PostMsgActivity;
import com.quaterix.tlcj.ui.answer.AnswerActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules asking and answering rest on: an empty question, a free one, the answer among the asker's messages, an empty answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anEmptyQuestionIsRefusedAndAFreeOneIsStoredWithoutPaying() throws Exception {
        Activity home = server.logInFromTheMineTab("vip01", "vip01pw");
        ShadowToast.reset();
        Activity teacher = ask(screens, "102", "");
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        screens.type(R.id.edit_text, "银行股适合长期拿吗？");
        assertEquals(teacher, screens.click(R.id.text_add_send));
        teacher.finish();
        assertEquals(home, screens.settle());

        screens.click(R.id.tv_user_question);
        assertEquals("银行股适合长期拿吗？ 提问：李明 未回答", rows(screens.top().findViewById(R.id.listview)).get(0));
    }

    @Test
    public void theAskerFindsTheAnswerAmongTheMessages() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.iv_msg);
        ListView messages = screens.click(R.id.lin_handask_answer).findViewById(R.id.listview);
        View row = messages.getAdapter().getView(0, null, messages);
        assertEquals("周涛 回答了您的提问 问：宁德时代回调到什么位置可以关注？ 答：先看前期平台上沿，跌破20日线就先观望。",
                text(row, R.id.tv_teachername) + " " + text(row, R.id.tv_question) + " " + text(row, R.id.tv_answer));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptyAnswerIsRefused() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        ((ViewPager) post.findViewById(R.id.view_pager)).setCurrentItem(4);
        ListView asked = post.findViewById(R.id.listview);
        assertEquals("券商板块还能追吗？ 提问：周涛 未回答", rows(asked).get(0));
        asked.performItemClick(null, 0, 0);
        assertTrue(screens.settle() instanceof AnswerActivity);
        ShadowToast.reset();
        assertTrue(screens.click(R.id.tv_toolbar_submit) instanceof AnswerActivity);
        assertEquals("请输入回答", ShadowToast.getTextOfLatestToast());
    }
}
