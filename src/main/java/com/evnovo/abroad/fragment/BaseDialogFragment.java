/*
 * Base for dialog fragments: onCreate runs the init hook and sets a cancelable frameless style,
 * and onCreateView takes the subclass's view, binds its annotated fields, then calls initView and
 * afterViewCreated. Subscriptions added to the shared disposable set are cleared on destroy. show
 * and dismiss tolerate being called after the host has saved its state.
 */
package com.evnovo.abroad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.disposables.CompositeDisposable;

import xy.yj.appchina.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.a);
    }

    public void init() {
    }

    protected void afterViewCreated() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Binding runs before initView, so subclasses can use their bound fields there.
        ButterKnife.bind(this, view);
        initView(view);
        afterViewCreated();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public void initView(View view) {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Showing only when not already added keeps repeated calls from attaching the dialog
            // twice.
            if (!isAdded())
                super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                // When the normal show fails because state was already saved, the fragment is
                // added with a commit that skips that check.
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            super.dismiss();
        }

    }
}
