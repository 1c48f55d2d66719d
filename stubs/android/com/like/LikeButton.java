package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain stand-in for the LikeButton library (not served): a click toggles liked and tells the
 * listener. Its placeholder colour shows the state: red liked, grey not.
 */
public class LikeButton extends ImageView {
    public boolean liked;
    public OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFBDBDBD);
        setOnClickListener(v -> {
            liked = !liked;
            setBackgroundColor(liked ? 0xFFE74C3C : 0xFFBDBDBD);
            if (listener != null) {
                if (liked) listener.liked(this);
                else listener.unLiked(this);
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
