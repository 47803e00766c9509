package com.evnovo.abroad.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.flowlayout.TagFlowLayout;

import xy.yj.appchina.R;

/**
 * Binds the tag layout of a TagsFragment and routes clicks on it and on R.id.g_ to onclick.
 */
public final class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  private View viewTagsLayout;

  private View viewEdit;

  @UiThread
  public TagsFragment_ViewBinding(final TagsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tz, "field 'mTagsLayout' and method 'onclick'");
    target.mTagsLayout = Utils.castView(view, R.id.tz, "field 'mTagsLayout'", TagFlowLayout.class);
    viewTagsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.g_, "method 'onclick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsLayout = null;

    viewTagsLayout.setOnClickListener(null);
    viewTagsLayout = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
