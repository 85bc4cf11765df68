// Stand-in for the RapidViews library's RapidImageView: a plain ImageView.
package com.fom.rapid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RapidImageView extends ImageView {
    public RapidImageView(Context context) {
        super(context);
    }

    public RapidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
