package d.e.g.d;

import android.graphics.drawable.Animatable;

/** Plain stand-in for Fresco's BaseControllerListener: d(id, info, anim) is onFinalImageSet. */
public class d_2 {
    public void d(String id, Object imageInfo, Animatable animatable) {
    }

    public void onFailure(String id, Throwable throwable) {
    }
}
