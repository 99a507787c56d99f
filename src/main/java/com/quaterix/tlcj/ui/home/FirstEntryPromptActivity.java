/*
 * Shows a first-entry prompt whose two links open the user and privacy agreement pages in
 * NewsReaderActivity, and whose agree and cancel buttons both close the prompt and open
 * HomeActivity. getLayoutId supplies the layout, and initView attaches the click listeners to the
 * four TextViews that ButterKnife injects.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;

public class FirstEntryPromptActivity extends BaseAppcompatActivity {

    /**
     * These four fields are filled by FirstEntryPromptActivity_ViewBinding, which throws if any of
     * the ids is missing from activity_firstentryprompt.
     */
    @BindView(R.id.tv_useragreement)
    TextView tv_useragreement;
    @BindView(R.id.tv_privacyagreement)
    TextView tv_privacyagreement;
    @BindView(R.id.tv_btnagree)
    TextView tv_btnagree;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstentryprompt;
    }

    @Override
    protected void initView() {

        tv_useragreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reader screen gets the page address under the "url" key and its heading
                // under "title". These keys must match the names NewsReaderActivity reads.
                Intent intent = new Intent(getApplicationContext(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.example/index/app/show/userAgreement");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        tv_privacyagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.example/index/app/show/privacyAgreement");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });


        tv_btnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks this activity to close and does not stop the method, so
                // HomeActivity still starts and the prompt is not left in the back stack.
                finish();
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
            }
        });



        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does the same as agree, so every path out of the prompt leads to
                // HomeActivity.
                finish();
                Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
                startActivity(intent);
            }
        });
    }

}
