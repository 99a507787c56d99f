/*
 * Fills the five view fields of a RewardRankAdapter.ViewHolder from one inflated row and nulls
 * them again in unbind. RewardRankAdapter.getView runs this binding when it inflates a new row.
 * Each lookup throws if its id is missing or has the wrong type.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

@SuppressWarnings("UnusedDeclaration")
public class RewardRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private RewardRankAdapter.ViewHolder target;

  @UiThread
  public RewardRankAdapter$ViewHolder_ViewBinding(RewardRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_number = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'img_number'", ImageView.class);
    target.img_usernametouxiang = Utils.findRequiredViewAsType(source, R.id.img_usernametouxiang, "field 'img_usernametouxiang'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_rewardnum = Utils.findRequiredViewAsType(source, R.id.tv_rewardnum, "field 'tv_rewardnum'", TextView.class);
    target.tv_rewardmoney = Utils.findRequiredViewAsType(source, R.id.tv_rewardmoney, "field 'tv_rewardmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_number = null;
    target.img_usernametouxiang = null;
    target.tv_username = null;
    target.tv_rewardnum = null;
    target.tv_rewardmoney = null;
  }
}
