package com.evnovo.abroad.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * The chat screen's emoji panel: a grid of emoji characters; a tap reports the picked one.
 */
public class EmojiView extends GridView {

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    private static final int[] EMOJI_CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F622,
            0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F44D, 0x1F44F, 0x1F64F, 0x2764};

    private OnEmojiClickListener mListener;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        final String[] emojis = new String[EMOJI_CODE_POINTS.length];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = new String(Character.toChars(EMOJI_CODE_POINTS[i]));
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojis));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) mListener.onEmojiClick(emojis[position]);
            }
        });
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }
}
