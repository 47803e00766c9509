/*
 * Binds a RankingHelpActivity to two description TextViews found under source. unbind sets both
 * back to null and throws on a second call.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class RankingHelpActivity_ViewBinding implements Unbinder {
  private RankingHelpActivity target;

  @UiThread
  public RankingHelpActivity_ViewBinding(RankingHelpActivity target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or the view is not a TextView, and the message
    // names the field.
    target.mTxtWealthDesc = Utils.findRequiredViewAsType(source, R.id.a11, "field 'mTxtWealthDesc'", TextView.class);
    target.mTxtGlamourDesc = Utils.findRequiredViewAsType(source, R.id.a10, "field 'mTxtGlamourDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWealthDesc = null;
    target.mTxtGlamourDesc = null;
  }
}
