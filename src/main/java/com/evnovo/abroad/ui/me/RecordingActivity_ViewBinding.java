/*
 * Binds a RecordingActivity to its recording screen. Three views (the delete text, the recording
 * image and the upload container) get debounced click listeners that all call target.onclick, so
 * the activity must branch on the View it receives. The other text, progress and image views are
 * only stored in fields. unbind nulls all nine fields and then detaches the three listeners
 * through the references kept in this class.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.progressbar.RoundProgressBarWithProgress;

import xy.yj.appchina.R;

public final class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  /**
   * These three fields mirror the clickable views so unbind can reach them after the activity's
   * fields are cleared. Each holds the same object as the matching activity field.
   */
  private View viewActionDelete;

  private View viewRecording;

  private View viewContainerUpload;

  @UiThread
  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vv, "field 'mTxtActionDelete' and method 'onclick'");
    target.mTxtActionDelete = Utils.castView(view, R.id.vv, "field 'mTxtActionDelete'", TextView.class);
    viewActionDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // mVoiceRecordHold gets no listener; only the three lookups whose description names a method
    // receive clicks.
    target.mVoiceRecordHold = Utils.findRequiredViewAsType(source, R.id.k, "field 'mVoiceRecordHold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m4, "field 'mImgRecording' and method 'onclick'");
    target.mImgRecording = Utils.castView(view, R.id.m4, "field 'mImgRecording'", ImageView.class);
    viewRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.xz, "field 'mTxtDesc'", TextView.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.y5, "field 'mTxtDuration'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mProgress'", ProgressBar.class);
    target.mImgWave = Utils.findRequiredViewAsType(source, R.id.ml, "field 'mImgWave'", ImageView.class);
    target.mRoundProgressBarWithProgress = Utils.findRequiredViewAsType(source, R.id.ry, "field 'mRoundProgressBarWithProgress'", RoundProgressBarWithProgress.class);
    view = Utils.findRequiredView(source, R.id.gi, "field 'mContainerUpload' and method 'onclick'");
    // The upload container is stored as a plain View without castView, so any view type is
    // accepted for this id.
    target.mContainerUpload = view;
    viewContainerUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtActionDelete = null;
    target.mVoiceRecordHold = null;
    target.mImgRecording = null;
    target.mTxtDesc = null;
    target.mTxtDuration = null;
    target.mProgress = null;
    target.mImgWave = null;
    target.mRoundProgressBarWithProgress = null;
    target.mContainerUpload = null;

    // Listeners are removed in the order they were attached, and each reference is nulled after
    // its listener, so the binding holds no views afterwards.
    viewActionDelete.setOnClickListener(null);
    viewActionDelete = null;
    viewRecording.setOnClickListener(null);
    viewRecording = null;
    viewContainerUpload.setOnClickListener(null);
    viewContainerUpload = null;
  }
}
