package com.like;

/** Plain stand-in for the LikeButton library's OnLikeListener. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
