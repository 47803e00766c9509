/*
 * Looks up the views of a MessageDetailActivity from its root view, stores them in the activity's
 * fields, and sends clicks on eight of them to the activity's single onclick(View) method. The
 * constructor does all lookups at once and runs on the UI thread. unbind() undoes it once: it
 * nulls the activity's fields and removes every listener the constructor set. Each clickable view
 * is also kept in a private field here, because unbind() still needs it after the activity's own
 * references are cleared.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.message.EmojiView;

import xy.yj.appchina.R;

public final class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null here marks the binding as
   * already released.
   */
  private MessageDetailActivity target;

  /**
   * Each private View field holds one view that was given a click listener, so unbind() can remove
   * it later.
   */
  private View imgVoiceView;

  private View containerChatNoLimitView;

  private View imgEmojiView;

  private View maskView;

  private View imgPlusView;

  private View btnVoiceActionView;

  private View containerAgreeDatingView;

  private View extraClickView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a listener. It holds the untyped view
    // until castView checks its type and the listener is attached.
    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.jm, "field 'mImgVoice' and method 'onclick'");
    // castView throws if the found view is not an ImageView, so a layout that swaps the widget
    // type fails here at bind time rather than at first use.
    target.mImgVoice = Utils.castView(view, R.id.jm, "field 'mImgVoice'", ImageView.class);
    imgVoiceView = view;
    // Every listener forwards to the same onclick, so the clicked view passed as v is the only
    // thing that tells the eight sources apart. The debouncing base class drops clicks that follow
    // too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views bound without a listener need no private field; unbind() only nulls them on the
    // activity.
    target.mContainerEmoji = Utils.findRequiredView(source, R.id.n8, "field 'mContainerEmoji'");
    target.mTxtActionSend = Utils.findRequiredViewAsType(source, R.id.wi, "field 'mTxtActionSend'", TextView.class);
    target.mContainerPlus = Utils.findRequiredView(source, R.id.f5, "field 'mContainerPlus'");
    target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.gy, "field 'mEmojiView'", EmojiView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputView = Utils.findRequiredView(source, R.id.si, "field 'mInputView'");
    view = Utils.findRequiredView(source, R.id.cd, "field 'mContainerChatNoLimit' and method 'onclick'");
    target.mContainerChatNoLimit = view;
    containerChatNoLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ji, "field 'mImgEmoji' and method 'onclick'");
    target.mImgEmoji = Utils.castView(view, R.id.ji, "field 'mImgEmoji'", ImageView.class);
    imgEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nj, "field 'mMaskView' and method 'onclick'");
    target.mMaskView = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lp, "field 'mImgPlus' and method 'onclick'");
    target.mImgPlus = Utils.castView(view, R.id.lp, "field 'mImgPlus'", ImageView.class);
    imgPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.hn, "field 'mEditContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ce, "field 'mContainerAgreeDating' and method 'onclick'");
    target.mContainerAgreeDating = view;
    containerAgreeDatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b9, "field 'mBtnVoiceAction' and method 'onclick'");
    target.mBtnVoiceAction = Utils.castView(view, R.id.b9, "field 'mBtnVoiceAction'", Button.class);
    btnVoiceActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // This view is bound only for its click and has no activity field, so extraClickView is the
    // only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.l6, "method 'onclick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fields are, so a second unbind()
    // fails fast at the null check.
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVoice = null;
    target.mContainerEmoji = null;
    target.mTxtActionSend = null;
    target.mContainerPlus = null;
    target.mEmojiView = null;
    target.mRecyclerView = null;
    target.mInputView = null;
    target.mContainerChatNoLimit = null;
    target.mImgEmoji = null;
    target.mMaskView = null;
    target.mImgPlus = null;
    target.mEditContent = null;
    target.mContainerAgreeDating = null;
    target.mBtnVoiceAction = null;

    // Listeners are removed explicitly because each anonymous listener captured the constructor's
    // target parameter, not this.target. Clearing the field alone would leave the views able to
    // call into the activity.
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    containerChatNoLimitView.setOnClickListener(null);
    containerChatNoLimitView = null;
    imgEmojiView.setOnClickListener(null);
    imgEmojiView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
    containerAgreeDatingView.setOnClickListener(null);
    containerAgreeDatingView = null;
    btnVoiceActionView.setOnClickListener(null);
    btnVoiceActionView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
