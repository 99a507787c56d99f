package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The channels of Home's grid: each lists its items from the server; a paid one asks to open its service. */
@RunWith(RobolectricTestRunner.class)
// A phone's screen, as ./run-app's: a finger pulls the list up above the offer's strip.
@Config(qualifiers = "w360dp-h640dp")
public class ChannelsJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aChannelListsItsItemsAndAPaidOneShowsThemAllOnceItsServiceIsBought() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

        channel(screens, 0);
        assertEquals(Arrays.asList("消费龙头的长期逻辑", "龙头股的分歧与转一致", "券商板块的三条主线"), titles(screens));
        row(screens, 0).findViewById(R.id.lin_item).performClick();
        assertEquals("LiveBAction_h5Activity id=620 title=图文详情 url=http://cloud.app-host.example//index/news/content?id=620",
                started());
        screens.top().finish();
        screens.settle();

        // 视频课堂 is paid: its free courses and the offer of its product.
        assertTrue(channel(screens, 1) instanceof HomeGridViewLessonActivity);
        assertEquals(Arrays.asList("仓位管理的三条原则", "MACD指标实战解读", "K线入门：认识阴线与阳线"), titles(screens));
        screens.click(R.id.linear_layout);
        assertTrue(screens.click(R.id.tv_btn) instanceof OpenServiceProductActivity);
        assertEquals("product 12", screens.top().getIntent().getStringExtra("type") + " "
                + screens.top().getIntent().getStringExtra("product_id"));
        buy(server, 12);
        screens.top().finish();
        screens.settle();

        channel(screens, 1);
        RecyclerView list = screens.view(R.id.recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("付费", text(row(screens, 0), R.id.typeid));
        row(screens, 0).findViewById(R.id.relative_lesson).performClick();
        assertEquals("CoursesPlayerActivity contentid=48 teacherId=101", started());
        Screens.pullUp(list);
        assertEquals(26, list.getAdapter().getItemCount());
        List<String> all = titles(screens);
        assertEquals(Arrays.asList("仓位管理的三条原则", "MACD指标实战解读", "K线入门：认识阴线与阳线"),
                all.subList(23, 26));
        // Back from a course, the list starts again from its first page: each course once.
        row(screens, 0).findViewById(R.id.relative_lesson).performClick();
        screens.settle().finish();
        screens.settle();
        assertEquals(all.subList(0, 20), titles(screens));
    }

    @Test
    public void anArticleIsLikedAndTippedAndItsRowCountsBoth() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        channel(screens, 0);
        assertEquals("赞 52 打赏 0", text(row(screens, 0), R.id.textLikenumber) + " "
                + text(row(screens, 0), R.id.tv_rewardnumber));
        row(screens, 0).findViewById(R.id.lin_like).performClick();
        row(screens, 0).findViewById(R.id.ll_pay).performClick();
        screens.settle();
        screens.type(R.id.et_pay_money, "5");
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.tv_pay));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        screens.top().finish();
        screens.settle();

        channel(screens, 0);
        assertEquals("赞 53 打赏 1", text(row(screens, 0), R.id.textLikenumber) + " "
                + text(row(screens, 0), R.id.tv_rewardnumber));
    }

    /** Clicks the channel at this place of Home's grid (Home on top); the screen it opens. */
    static Activity channel(ActivityStack screens, int index) throws Exception {
        GridView grid = page(screens.top(), HomeFragmentNewest.class).findViewById(R.id.gridview);
        grid.getChildAt(index).findViewById(R.id.linear_item).performClick();
        return screens.settle();
    }

    /** The row at this place of the channel's list. */
    static View row(ActivityStack screens, int index) {
        return screens.<RecyclerView>view(R.id.recyclerview).getChildAt(index);
    }

    /** The titles of the items the channel's screen (on top) holds. */
    @SuppressWarnings("unchecked")
    static List<String> titles(ActivityStack screens) throws Exception {
        Field list = screens.top().getClass().getDeclaredField("list");
        list.setAccessible(true);
        List<String> titles = new ArrayList<>();
        for (NewestHomeColumnDetailsBean.DataBean.ListBean item
                : (List<NewestHomeColumnDetailsBean.DataBean.ListBean>) list.get(screens.top())) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** The user on the app buys a month of the product and the order is paid. */
    static void buy(ServerRule server, int product) throws Exception {
        ServerRule.post("api/payment/index", "sessionkey", UserUtils.readUserId(), "pay_tool", "1", "type", "7",
                "channel_id", String.valueOf(product), "month", "1");
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
    }

    /** The screen the app asked to start (not started here): "SimpleClassName key=value ...". */
    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StringBuilder sb = new StringBuilder(intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        for (String key : new TreeSet<>(intent.getExtras().keySet())) {
            sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        return sb.toString();
    }
}
