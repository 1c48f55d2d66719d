package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import d.e.g.d.a_2;

/**
 * Plain stand-in for Fresco's image view (a renderer of network images, not rebuilt here): it keeps
 * the controller it is given, shows a solid purple placeholder for its image and reports the image as
 * set to the controller's listener.
 */
public class SimpleDraweeView extends ImageView {
    public a_2 controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(a_2 controller) {
        this.controller = controller;
        // Shows a fixed colour, unlike Fresco, which loads the image.
        setImageDrawable(new ColorDrawable(0xFF6A1B9A));
        if (controller.listener != null) {
            controller.listener.d(String.valueOf(controller.uri), null, null);
        }
    }
}
