package com.evnovo.abroad.ui.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evnovo.abroad.sdk.request.PayEntry;
import com.orhanobut.logger.Logger;

import xy.yj.appchina.R;

public class RingerVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private String url, videoUrl, avatarUrl, title, sid, name, uid, sessionId;
    protected View hangupButton;
    protected View answerButton;
    private MediaPlayer ringtone;
    private CallStateListener callStateListener;
    private boolean fromPush;
    private boolean callNeedPay;
    private TextView statusText;
    public static boolean launched = false;

    public static void start(Context context, String videoUrl, String url, String avatar, String title, String sid, String name, String uid){
        if(!launched){
            Intent intent = new Intent(context, RingerVideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra(RingerActivity.URL, url);
            intent.putExtra(RingerActivity.AVATAR, avatar);
            intent.putExtra(RingerActivity.TITLE, title);
            intent.putExtra("sid", sid);
            intent.putExtra(RingerActivity.NAME, name);
            intent.putExtra(RingerActivity.FROM_PUSH, true);
            intent.putExtra(RingerActivity.SESSION_ID, (String) null);
            intent.putExtra(RingerActivity.CALL_NEED_PAY, true);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
            launched = true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        url = getIntent().getStringExtra(RingerActivity.URL);
        videoUrl = getIntent().getStringExtra("videoUrl");
        avatarUrl = getIntent().getStringExtra(RingerActivity.AVATAR);
        url = getIntent().getStringExtra(RingerActivity.URL);
        title = getIntent().getStringExtra(RingerActivity.TITLE);
        sid = getIntent().getStringExtra("sid");
        name = getIntent().getStringExtra(RingerActivity.NAME);
        uid = getIntent().getStringExtra("uid");
        sessionId = getIntent().getStringExtra(RingerActivity.SESSION_ID);
        callNeedPay = getIntent().getBooleanExtra(RingerActivity.CALL_NEED_PAY, false);

        avatarUrl = getIntent().getStringExtra(RingerActivity.AVATAR);
        fromPush = getIntent().getBooleanExtra(RingerActivity.FROM_PUSH, false);

        ImageView avatar = findViewById(R.id.je);
        Glide.with(this).load(avatarUrl).apply(new RequestOptions()
                .placeholder(R.mipmap.bs)
                .error(R.mipmap.bs)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerCrop()
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerInside()
                .circleCrop()).into(avatar);

        TextView nickName = findViewById(R.id.ux);
        nickName.setText(name);

        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callStateListener = new CallStateListener();
        mgr.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        VideoView videoView = findViewById(R.id.a22);
        videoView.setOnPreparedListener(mp -> mp.setOnInfoListener((mp1, what, extra) -> onRenderStart(videoView, what)));
        videoView.setVideoPath(videoUrl);
        videoView.start();
        hangupButton = findViewById(R.id.n9);
        hangupButton.setOnClickListener(this);
        answerButton = findViewById(R.id.n_);
        answerButton.setOnClickListener(this);
        if (fromPush) {
            answerButton.setVisibility(View.VISIBLE);
        } else {
            answerButton.setVisibility(View.GONE);
        }
        statusText = findViewById(R.id.uw);
        statusText.setText("正在拨打...");
        startRingtone();
    }

    // Clears the background once the first video frame is rendered.
    static final boolean onRenderStart(VideoView videoView, int what) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                videoView.setBackgroundColor(Color.TRANSPARENT);
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
            ringtone.release();
            ringtone = null;
        }
        launched = false;
    }

    private void startRingtone() {
        try {
            ringtone = MediaPlayer.create(this, R.raw.b);
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }

        ringtone.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                restartRingtone();
            }
        });
        ringtone.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                ringtone.start();
            }
        });
        ringtone.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                restartRingtone();
                return false;
            }
        });
        ringtone.start();
    }

    protected final void restartRingtone() {
        if (ringtone == null || !ringtone.isPlaying()) {
            if (ringtone != null) {
                ringtone.release();
                ringtone = null;
            }
            startRingtone();
        } else {
            ringtone.seekTo(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n9:
                MessageDetailActivity.Companion.start(RingerVideoActivity.this, sid, name, uid, avatarUrl, false);
                finish();
                break;
            case R.id.n_:
                try {
                    if (!callNeedPay) {
                        statusText.setText("对方拒绝...");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    } else {
                        VideoVipToastDialogFragment videoVipToastDialogFragment = VideoVipToastDialogFragment.newInstance(title, url);
                        videoVipToastDialogFragment.listener = new VideoVipToastDialogFragment.ActionListener() {
                            @Override
                            public void onConfirm() {
                                InfoDisplayActivity.start(RingerVideoActivity.this, title, url, PayEntry.VIDEO_CALL);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        };
                        videoVipToastDialogFragment.show(getSupportFragmentManager(), "vip_video_dialog_fragment");
                        statusText.setText("对方已接受，正在等待中...");
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                break;
            case R.id.b8:
                InfoDisplayActivity.start(this, "写信包月", url, PayEntry.VIDEO_CALL);
                break;
        }

    }

    // Stops the ringtone when the phone goes idle or starts ringing.
    private final class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (ringtone != null && ringtone.isPlaying()) {
                        ringtone.stop();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (ringtone != null && ringtone.isPlaying()) {
                        ringtone.stop();
                    }
                    break;
            }
        }
    }
}
