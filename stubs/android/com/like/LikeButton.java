package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import d.j.d_2;

/**
 * Plain stand-in for the LikeButton library (not served): a click toggles liked and tells the
 * listener, b when liked and a when unliked. Its placeholder colour shows the state: red liked,
 * grey not.
 */
public class LikeButton extends ImageView {
    public boolean liked;
    public d_2 listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFBDBDBD);
        setOnClickListener(v -> {
            liked = !liked;
            setBackgroundColor(liked ? 0xFFE74C3C : 0xFFBDBDBD);
            if (listener != null) {
                if (liked) listener.b(this);
                else listener.a(this);
            }
        });
    }

    public void setOnLikeListener(d_2 listener) {
        this.listener = listener;
    }
}
