/*
 * Finds the views of the dating-publish screen inside the given root view, stores them in the
 * activity's fields, and sends clicks from eleven views to the activity's single onclick method.
 * unbind undoes all of this. The constructor has to run on the UI thread after the layout is
 * inflated. Every lookup is required, so it fails at once if an id is missing or its view has a
 * different class. Each clickable view is also kept in a private field of this binder, so unbind
 * can still remove its listener after the activity's own field has been cleared. unbind can be
 * called only once for each binder.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class PublishDatingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value is how unbind recognises a
   * second call.
   */
  private PublishDatingActivity target;

  /**
   * Each of these holds a view that received a click listener here, so unbind can detach it. The
   * last five have no matching activity field, so these fields are their only reference.
   */
  private View avatarView;
  private View datingTypeView;
  private View widgetTimeView;
  private View picChooseView;
  private View locationSelectView;
  private View widgetDurationView;
  private View firstExtraClickView;
  private View secondExtraClickView;
  private View thirdExtraClickView;
  private View fourthExtraClickView;
  private View fifthExtraClickView;

  @UiThread
  public PublishDatingActivity_ViewBinding(PublishDatingActivity target, View source) {
    this.target = target;

    // A single scratch variable reused for every click-bound lookup. The plain View is fetched
    // first, then cast for the activity field, so one lookup serves both the field and the
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // LinearLayout. A layout change therefore fails here, with the field named in the message,
    // instead of as a later null dereference.
    target.mContainerRecmtLocation = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mContainerRecmtLocation'", LinearLayout.class);
    target.mImgPick = Utils.findRequiredViewAsType(source, R.id.ln, "field 'mImgPick'", ImageView.class);
    target.mImgU = Utils.findRequiredViewAsType(source, R.id.ma, "field 'mImgU'", ImageView.class);
    target.mImgMe = Utils.findRequiredViewAsType(source, R.id.l4, "field 'mImgMe'", ImageView.class);
    // The description names both the field and the method, so a missing view's error says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.jy, "field 'mImgAvatar' and method 'onclick'");
    target.mImgAvatar = Utils.castView(view, R.id.jy, "field 'mImgAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is being
    // handled, and re-enables clicks on the next main-thread loop. The flag is shared by every
    // such listener, so a quick tap on two of these views delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click-bound view calls the same onclick method, which has to tell them apart from
        // the view passed in, for example by its id.
        target.onclick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgAA = Utils.findRequiredViewAsType(source, R.id.ju, "field 'mImgAA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gg, "field 'mContainerDatingType' and method 'onclick'");
    target.mContainerDatingType = Utils.castView(view, R.id.gg, "field 'mContainerDatingType'", RelativeLayout.class);
    datingTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.c8, "field 'mTxtWidgetTime' and method 'onclick'");
    target.mTxtWidgetTime = Utils.castView(view, R.id.c8, "field 'mTxtWidgetTime'", TextView.class);
    widgetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.a1h, "field 'mTxtType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lm, "field 'mImgPicChoose' and method 'onclick'");
    target.mImgPicChoose = Utils.castView(view, R.id.lm, "field 'mImgPicChoose'", ImageView.class);
    picChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mImgAgreePick = Utils.findRequiredViewAsType(source, R.id.jw, "field 'mImgAgreePick'", ImageView.class);
    target.mTxtActionSubmit = Utils.findRequiredViewAsType(source, R.id.wj, "field 'mTxtActionSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zo, "field 'mTxtLocationSelect' and method 'onclick'");
    target.mTxtLocationSelect = Utils.castView(view, R.id.zo, "field 'mTxtLocationSelect'", TextView.class);
    locationSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mEdtDetail = Utils.findRequiredViewAsType(source, R.id.hs, "field 'mEdtDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ci, "field 'mTxtWidgetDuration' and method 'onclick'");
    target.mTxtWidgetDuration = Utils.castView(view, R.id.ci, "field 'mTxtWidgetDuration'", TextView.class);
    widgetDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // From here on, views are bound only for their clicks. The activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.c9, "method 'onclick'");
    firstExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ek, "method 'onclick'");
    secondExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gh, "method 'onclick'");
    thirdExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.f4, "method 'onclick'");
    fourthExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch, "method 'onclick'");
    fifthExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The binder is marked unbound before any field is cleared, so even if a later step throws, it
    // still reads as unbound.
    PublishDatingActivity target = this.target;
    // A second call fails fast here instead of dereferencing the holder fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the view tree, so stale views
    // can't be used after the screen is torn down.
    target.mContainerRecmtLocation = null;
    target.mImgPick = null;
    target.mImgU = null;
    target.mImgMe = null;
    target.mImgAvatar = null;
    target.mRecyclerView = null;
    target.mImgAA = null;
    target.mContainerDatingType = null;
    target.mTxtWidgetTime = null;
    target.mTxtType = null;
    target.mImgPicChoose = null;
    target.mImgAgreePick = null;
    target.mTxtActionSubmit = null;
    target.mTxtLocationSelect = null;
    target.mEdtDetail = null;
    target.mTxtWidgetDuration = null;

    // Removing each listener releases the anonymous listener that captured target. Without this, a
    // view that outlives the binding could still call onclick on a finished activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    datingTypeView.setOnClickListener(null);
    datingTypeView = null;
    widgetTimeView.setOnClickListener(null);
    widgetTimeView = null;
    picChooseView.setOnClickListener(null);
    picChooseView = null;
    locationSelectView.setOnClickListener(null);
    locationSelectView = null;
    widgetDurationView.setOnClickListener(null);
    widgetDurationView = null;
    firstExtraClickView.setOnClickListener(null);
    firstExtraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    thirdExtraClickView.setOnClickListener(null);
    thirdExtraClickView = null;
    fourthExtraClickView.setOnClickListener(null);
    fourthExtraClickView = null;
    fifthExtraClickView.setOnClickListener(null);
    fifthExtraClickView = null;
  }
}
