/*
 * Fills the view fields of a RecordAudioActivity from its layout and clears them again on unbind,
 * using Butter Knife's binding contract. The one-argument constructor searches the activity's
 * window decor view and hands off to the two-argument constructor, which does the lookups. Each
 * lookup through findRequiredViewAsType fails with an exception when the id is absent or the view
 * is not of the requested class. unbind releases the activity and nulls every field it set, so it
 * can run only once per binding.
 */
package com.quaterix.tlcj.ui.PostMsg.RecordAudio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.waveview.AudioWaveView;
import com.quaterix.tlcj.R;

public class RecordAudioActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private RecordAudioActivity target;

    @UiThread
    public RecordAudioActivity_ViewBinding(RecordAudioActivity target) {
        // Uses the whole window's view tree as the search root, so setContentView must already
        // have run or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordAudioActivity_ViewBinding(RecordAudioActivity target, View source) {
        this.target = target;

        // The quoted description appears only in the exception message when the id is missing or
        // the view has the wrong type.
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The waveform view comes from a third-party library, so the layout must declare that
        // exact class for the type check to pass.
        target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
        target.linear_audiotion = Utils.findRequiredViewAsType(source, R.id.linear_audiotion, "field 'linear_audiotion'", LinearLayout.class);
        target.linear_save = Utils.findRequiredViewAsType(source, R.id.linear_save, "field 'linear_save'", LinearLayout.class);
        target.tv_audiotion = Utils.findRequiredViewAsType(source, R.id.tv_audiotion, "field 'tv_audiotion'", TextView.class);
        target.tv_audiotiontext = Utils.findRequiredViewAsType(source, R.id.tv_audiotiontext, "field 'tv_audiotiontext'", TextView.class);
        target.image_start = Utils.findRequiredViewAsType(source, R.id.image_start, "field 'image_start'", ImageView.class);
        target.tv_starttext = Utils.findRequiredViewAsType(source, R.id.tv_starttext, "field 'tv_starttext'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.linear_one = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linear_one'", LinearLayout.class);
        target.linear_sencond = Utils.findRequiredViewAsType(source, R.id.linear_sencond, "field 'linear_sencond'", LinearLayout.class);
        target.linear_remake = Utils.findRequiredViewAsType(source, R.id.linear_remake, "field 'linear_remake'", LinearLayout.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.tv_remaketext = Utils.findRequiredViewAsType(source, R.id.tv_remaketext, "field 'tv_remaketext'", TextView.class);
        target.image_play = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'image_play'", ImageView.class);
        target.tv_playtext = Utils.findRequiredViewAsType(source, R.id.tv_playtext, "field 'tv_playtext'", TextView.class);
        target.tv_saves = Utils.findRequiredViewAsType(source, R.id.tv_saves, "field 'tv_saves'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordAudioActivity target = this.target;
        // A second unbind call lands here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so no later unbind on this object can reach the
        // activity.
        this.target = null;

        // Nulls exactly the twenty fields the constructor assigned; a view added to the
        // constructor needs a matching line here.
        target.image_back = null;
        target.tv_title = null;
        target.tv_cancel = null;
        target.tv_time = null;
        target.audioWave = null;
        target.linear_audiotion = null;
        target.linear_save = null;
        target.tv_audiotion = null;
        target.tv_audiotiontext = null;
        target.image_start = null;
        target.tv_starttext = null;
        target.tv_save = null;
        target.linear_one = null;
        target.linear_sencond = null;
        target.linear_remake = null;
        target.tv_remake = null;
        target.tv_remaketext = null;
        target.image_play = null;
        target.tv_playtext = null;
        target.tv_saves = null;
    }
}
