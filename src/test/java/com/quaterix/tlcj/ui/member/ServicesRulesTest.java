/*
 * Tests of the rules behind 我的服务 and signing, driven through the screens with the myServices and
 * tab helpers from ServicesJobsTest. Some tests buy plans or services straight from the server's
 * payment API with OkHttp. They then mark the newest order paid with PaymentNotice, so the
 * purchase exists before 我的服务 loads it. One test moves the server's account clock forward to make
 * a product expire.
 */
package com.quaterix.tlcj.ui.member;

import static com.quaterix.tlcj.ui.member.ServicesJobsTest.myServices;
import static com.quaterix.tlcj.ui.member.ServicesJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.base.PaintActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.time.Clock;
import java.time.Duration;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules 我的服务 and signing rest on, as the screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    /**
     * Each product row is judged by its own product: row 0 (product 69) is still unsigned, while
     * row 1 (product 70) can be bought at once.
     */
    @Test
    public void eachProductRowRenewsByItsOwnProductsState() throws Exception {
        server.logIn("vip01", "vip01pw");
        myServices(screens);
        RecyclerView products = tab(screens, 2);
        products.getChildAt(0).findViewById(R.id.iv_pay).performClick();
        assertEquals("还没签约，请去签约", screens.<TextView>view(R.id.txt_msg).getText().toString());
        // The negative button closes the sign prompt without leaving 我的服务.
        screens.click(R.id.btn_neg);
        products.getChildAt(1).findViewById(R.id.iv_pay).performClick();
        assertTrue(screens.settle() instanceof OpenServiceProductActivity);
        assertEquals("70", screens.top().getIntent().getStringExtra("product_id"));

        // 26 days on, product 69 has run out: back on 我的服务, its row offers it anew.
        server.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(26)));
        screens.top().finish();
        screens.settle();
        products.getChildAt(0).findViewById(R.id.iv_pay).performClick();
        // The expired product now shows a dialog instead of the sign prompt, and its tv_btn offers
        // product 69 for purchase again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screens.click(R.id.tv_btn) instanceof OpenServiceProductActivity);
        assertEquals("69", screens.top().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void loadingMoreTeachersPlansAddsTheNextPageOnly() throws Exception {
        server.logIn("vip01", "vip01pw");
        // A one-month plan is ordered for each of four more teachers (type 2). Each order is
        // marked paid at once, so each becomes a plan row.
        for (String teacher : new String[] {"102", "103", "105", "106"}) {
            new OkHttpClient().newCall(new Request.Builder().url("http://service.example/api/payment/index")
                    .post(new FormBody.Builder().add("sessionkey", UserUtils.readUserId()).add("pay_tool", "0")
                            .add("type", "2").add("teacher_id", teacher).add("month", "1").build()).build())
                    .execute().close();
            PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        }
        myServices(screens);
        RecyclerView plans = tab(screens, 0);
        // Five rows: the four plans bought here and the plan vip01 already held.
        assertEquals(5, plans.getAdapter().getItemCount());
        Screens.pullUp(plans);
        // A pull-up on the list asks the server for page 2.
        assertTrue(server.received().toString().contains("page=2, sessionkey"));
        // The count is still five after the page-2 request, so that page adds no rows beyond the
        // five already shown.
        assertEquals(5, plans.getAdapter().getItemCount());
    }

    @Test
    public void aServiceOfAYearOrMoreIsLabelledYearly() throws Exception {
        server.logIn("vip01", "vip01pw");
        // A 12-month purchase of service product 1 (type 11); once it is marked paid, its row is
        // labelled yearly.
        new OkHttpClient().newCall(new Request.Builder().url("http://service.example/api/payment/index")
                .post(new FormBody.Builder().add("sessionkey", UserUtils.readUserId()).add("pay_tool", "0")
                        .add("type", "11").add("product_id", "1").add("month", "12").build()).build())
                .execute().close();
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        myServices(screens);
        assertEquals("【包年】", ((TextView) tab(screens, 1).getChildAt(0).findViewById(R.id.tv_servicetype))
                .getText().toString());
    }

    @Test
    public void aSignatureMustBeDrawnBeforeItIsSentAndTheNextSubmitStillSignsTheProduct() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("id", "69").putExtra("type", "contract"));
        // A submit with nothing drawn keeps the signature screen open, shows 请先签名 and sends no
        // upload.
        assertTrue(screens.click(R.id.tv_paint_submit) instanceof PaintActivity);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().toString().contains("addImg"));

        // After the refused submit, a drawn stroke and a second submit still upload the signature
        // and close the screen.
        ServicesJobsTest.drawAndSubmit(screens);
        assertFalse(screens.top() instanceof PaintActivity);
        assertTrue(server.received().toString().contains("addImg"));
    }
}
