package com.quavotor;

import android.content.Context;
import android.support.util.AI6ZPD;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MeasuredScrollView extends ScrollView {
    private Context context;

    static {
        AI6ZPD.classes2Init0(162);
    }
    public MeasuredScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public MeasuredScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public MeasuredScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
