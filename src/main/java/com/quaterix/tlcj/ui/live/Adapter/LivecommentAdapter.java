/*
 * Feeds a RecyclerView of live comments. Each row is inflated from item_live_comment, and its
 * holder binds tv_tag through ButterKnife. onBindViewHolder fills that text with HTML rendered by
 * Html.fromHtml, and the ImageGetter resolves the HTML's img tag to a drawable. The row count
 * follows the size of the list passed in, while the bound text is built from the two local strings
 * and reads neither the list nor the position.
 */
package com.quaterix.tlcj.ui.live.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;

import java.util.List;

public class LivecommentAdapter extends RecyclerView.Adapter<LivecommentAdapter.ViewHolder> {
    Context context;
    List<String> list;

    public LivecommentAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView itself decides when to attach it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String namePrefix = "慕容:";
        String commentText = "人若真能转世 世间若真有轮回那麽 我的爱 我们前世曾经是什麽\n你 若曾是江南采莲的女子\n我 必是你皓腕下错过的那朵\n你 若曾是逃学的顽童\n我 必是从你袋中掉下的那颗崭新的弹珠 ";
        //展示图片的时候需要使用html标签
        String html = "<img src=user> </font>" + namePrefix + "<font color='#885533'><font>" + commentText + "</font color='#eeeeee'>";

        // Html.fromHtml calls the ImageGetter once per img tag with its src value, and "user" maps
        // to pic_zhibo_img04. setBounds to the intrinsic width and height is needed because a
        // Drawable with empty bounds takes no room and draws nothing inside the text.
        CharSequence charSequence = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                switch (source) {
                    case "user":
                        drawable = context.getResources().getDrawable(R.drawable.pic_zhibo_img04);
                        break;
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        holder.tv_tag.setText(charSequence);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
