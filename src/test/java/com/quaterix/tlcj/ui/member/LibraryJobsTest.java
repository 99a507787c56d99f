/*
 * Checks the My orders and My favourites screens reached from Home's Mine tab: which rows they
 * list, what each row opens, and that removing a favourite, commenting, liking and tipping on a
 * collected live post all show after the page is opened again. The static helpers log in and tap a
 * Mine-tab entry, find a fragment's view by its class, and read texts from views and list rows.
 * describe turns an opened activity into its simple class name followed by its extras sorted by
 * key, so the expected values are plain strings. opens taps a view, describes what opened, then
 * finishes it and settles, so the next check runs on the screen it started from.
 */
package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import backend.PaymentNotice;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.live.OneLiveActivity;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyImagetextBuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyQandABuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseAudioFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseLiveFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseShortVideoFragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_importantNewsFragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_internalMsg_Fragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_liveFragment;
import com.quaterix.tlcj.utils.UserUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** My orders and my favourites, from the Mine tab, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Reads the rule's stack as the instance is built, so it must come after server.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void myOrdersListWhatTheUserBoughtAndEachRowOpensIt() throws Exception {
        Activity orders = fromMineTab(server, "staff01", "staff01pw", R.id.my_order);
        ListView courses = courses(orders);
        // The bought courses are listed newest content id first, ten of them, from 37 down to 28.
        assertEquals(Arrays.asList(37, 36, 35, 34, 33, 32, 31, 30, 29, 28), contentIds(courses));
        assertEquals("CoursesPlayerActivity contentid=37 teacherId=106", opens(courses.getChildAt(0), R.id.linear_item));

        screens.click(R.id.linear_audio);
        // Switching to the audio sub-tab is checked by looking up the view of its fragment by
        // class.
        View audio = page(orders, AlreadyCourseAudioFragment.class);
        assertEquals("消费股的估值锚", text(audio, R.id.tv_title));
        assertEquals("AudioDetailsActivity id=603", opens(audio, R.id.linear_item));
        screens.click(R.id.linear_shortvideo);
        View shorts = page(orders, AlreadyCourseShortVideoFragment.class);
        assertEquals("三分钟看懂MACD背离", text(shorts, R.id.tv_title));
        RecyclerView shortList = shorts.findViewById(R.id.recyclerview);
        // NO_ID makes opens tap the recycler row itself rather than a child of it.
        assertEquals("ShortVideoPlayerActivity contentid=604 teacherId=103", opens(shortList.getChildAt(0), View.NO_ID));
        screens.click(R.id.linear_live);
        View rooms = page(orders, AlreadyCourseLiveFragment.class);
        assertEquals("龙头股的买点与卖点 1人预购", text(rooms, R.id.tv_introduct) + " " + text(rooms, R.id.tv_pay_count));
        // A live-room row opens the private live screen with its pass type and room id as extras.
        assertEquals("PrivateLiveActivity pass_type=free roomId=4", opens(rooms, R.id.lin_item));

        ViewPager pager = orders.findViewById(R.id.viewpager);
        // Passing false to setCurrentItem switches page at once, without the scroll animation;
        // page 1 holds the bought articles and page 2 the Q&A.
        pager.setCurrentItem(1, false);
        View articles = page(orders, AlreadyImagetextBuyFragment.class);
        assertEquals("赵磊 + 关注老师", text(articles, R.id.tv_teachername) + " " + text(articles, R.id.tv_attention));
        assertEquals("LiveBAction_h5Activity id=602 title=图文详情 url=http://media-host.example//index/news/content?id=602",
                opens(articles, R.id.lin_item));
        pager.setCurrentItem(2, false);
        View answers = page(orders, AlreadyQandABuyFragment.class);
        assertEquals("龙头股回调到哪里可以低吸？", text(answers, R.id.tv_title));
        assertEquals("AnswerDetilsActivity id=605", opens(answers, R.id.linear_item));
    }

    @Test
    public void myFavouritesListWhatTheUserCollectedAndOneIsTakenOutOnItsPage() throws Exception {
        Activity favourites = fromMineTab(server, "staff01", "staff01pw", R.id.myfavorite);
        // The news page's list is looked up inside that fragment's own view.
        ListView news = page(favourites, Collect_importantNewsFragment.class).findViewById(R.id.lv_more_teacher);
        assertEquals(Arrays.asList("科创板首批公司今日上市，首日不设涨跌幅", "北向资金连续三日净流入，消费与金融获加仓"),
                rowTexts(news, R.id.content));
        assertEquals("分歧日如何判断龙头能否转一致", text(page(favourites, Collect_internalMsg_Fragment.class), R.id.content));

        // Taps the first row, the first news item collected.
        news.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Activity article = screens.settle();
        assertEquals("NewsH5Activity id=607 title=资讯详情 url=http://news.example/index/baimo/show/show?id=607",
                describe(article));
        // The article shows that it is collected, and tapping that label takes it out of the
        // favourites.
        assertEquals("已收藏", text(article.getWindow().getDecorView(), R.id.tv_collect));
        screens.click(R.id.tv_collect);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.stock_pool_back);
        // Backs out of the article and the favourites, then taps the entry again so the list is
        // loaded anew.
        screens.click(R.id.linear_back);
        favourites = screens.click(R.id.myfavorite);
        news = page(favourites, Collect_importantNewsFragment.class).findViewById(R.id.lv_more_teacher);
        assertEquals(Arrays.asList("北向资金连续三日净流入，消费与金融获加仓"), rowTexts(news, R.id.content));
    }

    @Test
    public void aCommentOnACollectedLivePostShowsUnderThePost() throws Exception {
        ListView live = livePosts(fromMineTab(server, "staff01", "staff01pw", R.id.myfavorite)).findViewById(R.id.lv_more_teacher);
        // Header views come before the first post in the list, so skipping getHeaderViewsCount of
        // them reaches the first post.
        live.getChildAt(live.getHeaderViewsCount()).performClick();
        screens.type(R.id.et_comment_add, "开盘先看券商");
        screens.click(R.id.bt_comment_add_send);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.linear_back);
        live = livePosts(screens.click(R.id.myfavorite)).findViewById(R.id.lv_more_teacher);
        // After reopening, the post's secondComment list holds the one new comment.
        RecyclerView replies = live.getChildAt(live.getHeaderViewsCount()).findViewById(R.id.secondComment);
        assertEquals(1, replies.getAdapter().getItemCount());

        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), OneLiveActivity.class).putExtra("id", "608"));
        List<String> texts = Screens.visibleTexts(post.getWindow().getDecorView());
        // Opening post 608 directly shows its text, the editor's label and the new comment.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("早盘关注券商与保险，控制仓位", "小编：", "开盘先看券商")));
    }

    @Test
    public void aLivePostInMyFavouritesIsLikedAndTipped() throws Exception {
        View live = collectedLivePost(server);
        // Before the like, the post has 12 likes and its count is not red.
        assertEquals("12 liked: false", likes(live));
        live.findViewById(R.id.lin_Like).performClick();
        screens.settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.linear_back);
        live = livePosts(screens.click(R.id.myfavorite));
        // After the page is reopened it shows 13 likes in red.
        assertEquals("13 liked: true", likes(live));

        live.findViewById(R.id.lin_pay).performClick();
        screens.settle();
        screens.type(R.id.et_pay_money, "5");
        // The tip screen reports a failed payment, and no tip is counted on post 608.
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.tv_pay));
        assertEquals(0, server.shop().tipsOn(608));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        // Only once the last order is marked paid through PaymentNotice does the tip count rise to
        // 1.
        assertEquals(1, server.shop().tipsOn(608));
    }

    /** vip01 (who has a phone) has collected live post 608: 我的收藏's 直播 page. */
    static View collectedLivePost(ServerRule server) throws Exception {
        // Logs in first so readUserId holds the session key that the collect request needs.
        server.logIn("vip01", "vip01pw");
        // Collects post 608 with a direct request to the server rather than through the screens.
        ServerRule.post("api/baimo/user/collect", "sessionkey", UserUtils.readUserId(), "id", "608");
        server.screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        server.screens.click(R.id.my);
        return livePosts(server.screens.click(R.id.myfavorite));
    }

    /** The 直播 page of my favourites. */
    static View livePosts(Activity favourites) throws Exception {
        ((ViewPager) favourites.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Lets pending work run after the page switch, before the page's fragment is looked up.
        Screens.settle();
        return page(favourites, Collect_liveFragment.class);
    }

    /** A live post row's likes and whether the user liked it (its count in red). */
    static String likes(View row) {
        TextView count = row.findViewById(R.id.textLike1);
        // The count is trimmed, and liked is true only when its current colour equals R.color.red;
        // for example 13 in red reads "13 liked: true".
        return count.getText().toString().trim() + " liked: "
                + (count.getCurrentTextColor() == row.getResources().getColor(R.color.red));
    }

    /** Logs the account in, opens Home's Mine tab and taps its entry with this id. */
    static Activity fromMineTab(ServerRule server, String account, String password, int entry) throws Exception {
        server.logIn(account, password);
        server.screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        server.screens.click(R.id.my);
        // Returns whatever activity is on top after tapping the entry.
        return server.screens.click(entry);
    }

    /** The bought video courses' list (the 课程 tab's first sub-tab). */
    static ListView courses(Activity orders) {
        // Unwraps the inner ListView, whose adapter and children the tests read.
        return ((StickyListHeadersListView) orders.findViewById(R.id.stickylistview)).getWrappedList();
    }

    static List<Integer> contentIds(ListView list) {
        List<Integer> ids = new ArrayList<>();
        // Walks the adapter, not the child views, so every bought item is counted even if its row
        // is not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((NewMyBuylistBean.DataBean.ListBean) list.getAdapter().getItem(i)).getContent_id());
        }
        return ids;
    }

    /** Taps the view (in `in`, or `in` itself for NO_ID): the screen it opens, "Class key=value ...", then back. */
    String opens(View in, int id) throws Exception {
        (id == View.NO_ID ? in : in.findViewById(id)).performClick();
        // settle hands back the activity on top after the tap, which is the screen the view
        // opened.
        Activity opened = screens.settle();
        String described = describe(opened);
        opened.finish();
        // Settling after finish brings back the screen the tap was made from.
        screens.settle();
        return described;
    }

    static String describe(Activity activity) {
        StringBuilder s = new StringBuilder(activity.getClass().getSimpleName());
        Bundle extras = activity.getIntent().getExtras();
        // A TreeSet puts the keys in sorted order so the string stays the same each run: pass_type
        // comes before roomId, and contentid before teacherId.
        for (String key : new TreeSet<>(extras.keySet())) {
            s.append(' ').append(key).append('=').append(extras.get(key));
        }
        return s.toString();
    }

    /** The view of the activity's fragment of this class. */
    static View page(Activity activity, Class<? extends Fragment> type) {
        // Takes the first fragment of the given class, and fails the test if none is found.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the rows laid out as child views, unlike contentIds, which walks the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }
}
