/*
 * Butter Knife binding for QuestionDetailsActivity: the constructor looks up each required view by
 * id in a root view and assigns it straight to the activity's non-private fields, and unbind sets
 * them back to null. findRequiredViewAsType fails with an exception naming the field whenever a
 * view is missing or has the wrong type, so the layout must contain every one of these ids.
 */
package com.quaterix.tlcj.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.CommentTwoView;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.base.StartMarkView;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.base.UserHead;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  private QuestionDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this is
   * called.
   */
  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding happens once per instance; target is kept only so that unbind can clear the same
   * activity.
   */
  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target, View source) {
    this.target = target;

    target.askContent = Utils.findRequiredViewAsType(source, R.id.ask_Content, "field 'askContent'", TextView.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'answerContent'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentTwoView.class);
    target.askTeacher = Utils.findRequiredViewAsType(source, R.id.text_answer, "field 'askTeacher'", TextView.class);
    target.answer_mark = Utils.findRequiredViewAsType(source, R.id.text_answer_mark, "field 'answer_mark'", TextView.class);
    target.answerNinePicture = Utils.findRequiredViewAsType(source, R.id.answerNinePicture, "field 'answerNinePicture'", NinePictureView.class);
    target.questionNinePicture = Utils.findRequiredViewAsType(source, R.id.questionNinePicture, "field 'questionNinePicture'", NinePictureView.class);
    target.startMark = Utils.findRequiredViewAsType(source, R.id.startMark, "field 'startMark'", StartMarkView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", UserHead.class);
    target.teacherHead = Utils.findRequiredViewAsType(source, R.id.teacherHead, "field 'teacherHead'", UserHead.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_question_details, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbar_question_details, "field 'toolBarView'", ToolBarView.class);
  }

  /**
   * The first call drops target, so any later call throws IllegalStateException; clearing the
   * fields stops the activity from holding its views after unbinding, and subclasses that override
   * this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.askContent = null;
    target.answerContent = null;
    target.commentView = null;
    target.askTeacher = null;
    target.answer_mark = null;
    target.answerNinePicture = null;
    target.questionNinePicture = null;
    target.startMark = null;
    target.userHead = null;
    target.teacherHead = null;
    target.editText = null;
    target.refreshLayout = null;
    target.toolBarView = null;
  }
}
