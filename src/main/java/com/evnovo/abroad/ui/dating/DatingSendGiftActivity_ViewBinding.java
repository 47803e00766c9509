/*
 * Butter Knife binding for a gift-sending screen. The constructor fills the activity's title,
 * count and image fields, along with balance, text input and container views. It then sends clicks
 * on the four gift containers and on one further view to the activity's onclick. unbind nulls
 * every field and removes all five listeners, and it may run only once.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingSendGiftActivity_ViewBinding implements Unbinder {
  private DatingSendGiftActivity target;

  /**
   * These views are kept in the binding and not read back from the activity, so unbind can still
   * detach their listeners after nulling the activity's fields; clickView has no activity field.
   */
  private View gift4View;

  private View gift1View;

  private View gift2View;

  private View gift3View;

  private View clickView;

  @UiThread
  public DatingSendGiftActivity_ViewBinding(final DatingSendGiftActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view between its lookup and its listener setup.
    View view;
    target.mCntWidget_1 = Utils.findRequiredViewAsType(source, R.id.xh, "field 'mCntWidget_1'", TextView.class);
    target.mCntWidget_3 = Utils.findRequiredViewAsType(source, R.id.xj, "field 'mCntWidget_3'", TextView.class);
    target.mTxtBalanceNotEnough = Utils.findRequiredViewAsType(source, R.id.x5, "field 'mTxtBalanceNotEnough'", TextView.class);
    target.mContainerBalance = Utils.findRequiredView(source, R.id.cp, "field 'mContainerBalance'");
    target.mTitleWidget_3 = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'mTitleWidget_3'", TextView.class);
    target.mTitleWidget_4 = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'mTitleWidget_4'", TextView.class);
    target.mTitleWidget_1 = Utils.findRequiredViewAsType(source, R.id.a19, "field 'mTitleWidget_1'", TextView.class);
    target.mImgWidget_4 = Utils.findRequiredViewAsType(source, R.id.jt, "field 'mImgWidget_4'", ImageView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.hr, "field 'mEditText'", EditText.class);
    target.mCntWidget_4 = Utils.findRequiredViewAsType(source, R.id.xk, "field 'mCntWidget_4'", TextView.class);
    // The gift containers are stored as plain View, so no check is made beyond the view existing;
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.e0, "field 'container_gift_4' and method 'onclick'");
    target.container_gift_4 = view;
    gift4View = view;
    // Debounced listener that ignores rapid repeat taps; it captures the activity, so it has to be
    // removed in unbind to let the activity go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The lookups do not follow slot order, with container 1 found after container 4; each lookup
    // is independent, so the order does not change the result.
    view = Utils.findRequiredView(source, R.id.dx, "field 'container_gift_1' and method 'onclick'");
    target.container_gift_1 = view;
    gift1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.x4, "field 'mTxtBalance'", TextView.class);
    target.mCntWidget_2 = Utils.findRequiredViewAsType(source, R.id.xi, "field 'mCntWidget_2'", TextView.class);
    target.mTitleWidget_2 = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'mTitleWidget_2'", TextView.class);
    target.mImgWidget_3 = Utils.findRequiredViewAsType(source, R.id.js, "field 'mImgWidget_3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dy, "field 'container_gift_2' and method 'onclick'");
    target.container_gift_2 = view;
    gift2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mImgWidget_1 = Utils.findRequiredViewAsType(source, R.id.jq, "field 'mImgWidget_1'", ImageView.class);
    target.mImgWidget_2 = Utils.findRequiredViewAsType(source, R.id.jr, "field 'mImgWidget_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dz, "field 'container_gift_3' and method 'onclick'");
    target.container_gift_3 = view;
    gift3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Bound only for its click, so the description names no field and the view is held only in
    // clickView.
    view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatingSendGiftActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCntWidget_1 = null;
    target.mCntWidget_3 = null;
    target.mTxtBalanceNotEnough = null;
    target.mContainerBalance = null;
    target.mTitleWidget_3 = null;
    target.mTitleWidget_4 = null;
    target.mTitleWidget_1 = null;
    target.mImgWidget_4 = null;
    target.mEditText = null;
    target.mCntWidget_4 = null;
    target.container_gift_4 = null;
    target.container_gift_1 = null;
    target.mTxtBalance = null;
    target.mCntWidget_2 = null;
    target.mTitleWidget_2 = null;
    target.mImgWidget_3 = null;
    target.container_gift_2 = null;
    target.mImgWidget_1 = null;
    target.mImgWidget_2 = null;
    target.container_gift_3 = null;

    // Each stored view loses its listener, which drops the captured activity, and then the
    // binding's own reference is cleared.
    gift4View.setOnClickListener(null);
    gift4View = null;
    gift1View.setOnClickListener(null);
    gift1View = null;
    gift2View.setOnClickListener(null);
    gift2View = null;
    gift3View.setOnClickListener(null);
    gift3View = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
