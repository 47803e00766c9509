package com.evnovo.abroad.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnovo.abroad.fragment.BaseDialogFragment;

import xy.yj.appchina.R;

public class VideoVipToastDialogFragment extends BaseDialogFragment {
    private String title;
    private String url;
    private int type;

    ActionListener listener;

    @BindView(R.id.v0)
    TextView mTxtSecondDesc;

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public static VideoVipToastDialogFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putInt("type", 0);

        VideoVipToastDialogFragment dilog = new VideoVipToastDialogFragment();
        dilog.setArguments(args);
        return dilog;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ga, container, false);
    }


    @Override
    public final void init() {
        super.init();
        final Bundle arguments = getArguments();
        title = arguments.getString("title");
        url = arguments.getString("url");
        type = arguments.getInt("type");
    }

    @Override
    public final void initView(View v) {
        super.initView(v);
        if (type == 0)
            mTxtSecondDesc.setText("只有开通写信包月才能与她一对一私密通话哦");
        else
            mTxtSecondDesc.setText("只有开通写信包月才能与她一对一视频哦");
    }

    @OnClick({R.id.b7, R.id.b8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b7:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.b8:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }
}
