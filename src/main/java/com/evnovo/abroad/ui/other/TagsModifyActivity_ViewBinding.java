package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.flowlayout.TagFlowLayout;

import xy.yj.appchina.R;

public final class TagsModifyActivity_ViewBinding implements Unbinder {
  private TagsModifyActivity target;

  @UiThread
  public TagsModifyActivity_ViewBinding(TagsModifyActivity target, View source) {
    this.target = target;

    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tz, "field 'mTagsLayout'", TagFlowLayout.class);
    target.mTagsDoneLayout = Utils.findRequiredViewAsType(source, R.id.u0, "field 'mTagsDoneLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    TagsModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsLayout = null;
    target.mTagsDoneLayout = null;
  }
}
