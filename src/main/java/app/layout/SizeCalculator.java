package app.layout;

import android.util.Pair;
import android.view.View;

/**
 * Works out the measure specs of the view it sizes. With an aspect ratio (width / height) set,
 * fallback gives exact specs that keep it at the measured width.
 */
public class SizeCalculator<T> {

    private float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public Pair<Integer, Integer> measure(int widthSpec, int heightSpec) {
        return Pair.create(widthSpec, heightSpec);
    }

    public Pair<Integer, Integer> fallback(int widthSpec, int heightSpec) {
        if (ratio <= 0 || View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED) {
            return null;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = Math.round(width / ratio);
        return Pair.create(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
