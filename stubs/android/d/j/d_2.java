package d.j;

import com.like.LikeButton;

/** Plain stand-in for the LikeButton library's OnLikeListener: b liked, a unliked. */
public interface d_2 {
    void a(LikeButton likeButton);

    void b(LikeButton likeButton);
}
