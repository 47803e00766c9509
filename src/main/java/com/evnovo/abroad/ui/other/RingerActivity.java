package com.evnovo.abroad.ui.other;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evnovo.abroad.sdk.request.PayEntry;
import com.evnovo.abroad.util.RandomUtils;
import com.orhanobut.logger.Logger;

import xy.yj.appchina.R;

public class RingerActivity extends AppCompatActivity implements View.OnClickListener {
    public final static String AVATAR = "avatar";
    public final static String NAME = "name";
    public final static String URL = "url";
    public final static String TITLE = "title";
    public final static String CALL_NEED_PAY = "callNeedPay";
    public final static String SESSION_ID = "sessionId";
    public final static String FROM_PUSH = "fromPush";
    private final static String SID = "sid";

    private TextView statusText;
    private String url, avatarUrl, title, sid, name, sessionId;
    protected View hangupButton;
    protected View answerButton;
    private boolean fromPush;
    private boolean callNeedPay;
    private int seconds;
    private int timeoutSeconds;
    public static boolean launched = false;
    private CallStateListener callStateListener;

    // Counts seconds up to the timeout, then shows the VIP dialog.
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (seconds >= timeoutSeconds) {
                VideoVipToastDialogFragment videoVipToastDialogFragment = VideoVipToastDialogFragment.newInstance(title, url);
                videoVipToastDialogFragment.listener = new VideoVipToastDialogFragment.ActionListener() {
                    @Override
                    public void onConfirm() {
                        InfoDisplayActivity.start(RingerActivity.this, title, url, PayEntry.VIDEO_CALL);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                };
                videoVipToastDialogFragment.show(getSupportFragmentManager(), "vip_video_dialog_fragment");
                statusText.setText("对方已接受，正在等待中...");
            } else {
                seconds++;
                connectHandler.sendEmptyMessageDelayed((int) (System.currentTimeMillis() / 1000), 1000);
            }
        }
    };
    // Counts seconds; after the timeout shows a no-answer notice and closes five seconds later.
    private Handler ringingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (seconds >= timeoutSeconds) {
                statusText.setText("对方手机可能不在身边");
            }
            if (seconds >= timeoutSeconds + 5) {
                finish();
            }
            seconds++;
            ringingHandler.sendEmptyMessageDelayed((int) (System.currentTimeMillis() / 1000), 1000);
        }
    };

    public static void start(Context context, String url, String avatar, String title, String sid, String name){
        if(!launched){
            Intent intent = new Intent(context, RingerActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(AVATAR, avatar);
            intent.putExtra(TITLE, title);
            intent.putExtra(SID, sid);
            intent.putExtra(NAME, name);
            intent.putExtra(FROM_PUSH, true);
            intent.putExtra(SESSION_ID, (String) null);
            intent.putExtra(CALL_NEED_PAY, true);
            context.startActivity(intent);
            launched = true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        avatarUrl = getIntent().getStringExtra(AVATAR);
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        sid = getIntent().getStringExtra(SID);
        name = getIntent().getStringExtra(NAME);
        sessionId = getIntent().getStringExtra(SESSION_ID);
        fromPush = getIntent().getBooleanExtra(FROM_PUSH, false);
        callNeedPay = getIntent().getBooleanExtra(CALL_NEED_PAY, false);
        if (!callNeedPay) {
            timeoutSeconds = RandomUtils.randomBetween(20, 30);
        } else {
            timeoutSeconds = RandomUtils.randomBetween(7, 15);
        }

        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callStateListener = new CallStateListener();
        mgr.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        ImageView avatar = findViewById(R.id.je);
        TextView nickName = findViewById(R.id.ux);
        nickName.setText(name);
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
        try {
            if (callNeedPay) {
                connectHandler.sendEmptyMessageDelayed((int) (System.currentTimeMillis() / 1000), 1000);
            } else {
                ringingHandler.sendEmptyMessageDelayed((int) (System.currentTimeMillis() / 1000), 1000);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    MediaPlayer ringtone;

    private void startRingtone() {
        try {
            ringtone = MediaPlayer.create(this, R.raw.b);
            ringtone.setOnCompletionListener(new RingerCompletionListener(this));
            ringtone.setOnPreparedListener(new RingerPreparedListener(this));
            ringtone.setOnErrorListener(new RingerErrorListener(this));
            ringtone.start();
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }
    }

    final boolean onRingtoneTapped() {
        restartRingtone();
        return false;
    }

    final void restartRingtone() {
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
    public void onDestroy() {
        super.onDestroy();
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
            connectHandler = null;
        }
        if (ringingHandler != null) {
            ringingHandler.removeCallbacksAndMessages(null);
            ringingHandler = null;
        }
        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
            ringtone.release();
            ringtone = null;
        }
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
        launched = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n9:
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
                        connectHandler.removeCallbacksAndMessages(null);
                        VideoVipToastDialogFragment videoVipToastDialogFragment = VideoVipToastDialogFragment.newInstance(title, url);
                        videoVipToastDialogFragment.listener = new VideoVipToastDialogFragment.ActionListener() {
                            @Override
                            public void onConfirm() {
                                InfoDisplayActivity.start(RingerActivity.this, title, url, PayEntry.VIDEO_CALL);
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
        }
    }
}
