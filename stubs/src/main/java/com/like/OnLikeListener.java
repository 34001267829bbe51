package com.like;

/**
 * Stand-in for LikeButton's listener: told when a click likes or unlikes.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
