/*
 * Draws a row of five star paths: as many filled amber as the rating rounds to, and the rest light
 * grey. setRating clamps the rating to 0..5. onMeasure and onDraw both compute sizes from
 * starWidth, starHeight and spacing (2 dp by default), so a change to the layout math in one must
 * be matched in the other. Changing size or margin requests layout, while a new rating only
 * redraws.
 */
package com.vivo.ad.view.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

/**
 * 五星评分：按评分（0~5）画实心星与空心星。
 */
public class StarRatingView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float rating;
    private int starWidth;
    private int starHeight;
    private int spacing;
    /**
     * When true, the first star starts at x = 0 and the width counts one gap fewer.
     */
    private boolean firstNoMargin;

    public StarRatingView(Context context) {
        super(context);
        spacing = dp(2);
        starWidth = dp(10);
        starHeight = dp(10);
    }

    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
        requestLayout();
    }

    /** 星的宽高（dp）。 */
    public void setStarSize(int widthDp, int heightDp) {
        starWidth = dp(widthDp);
        starHeight = dp(heightDp);
        requestLayout();
    }

    public void setRating(float rating) {
        // Clamps out-of-range input: 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 with the 10 dp defaults: 5*10 + 5*2 = 60 px, which matches the last star
        // ending at 2 + 4*12 + 10. With firstNoMargin it is 50 + 4*2 = 58 px.
        int width = STAR_COUNT * starWidth + (firstNoMargin ? STAR_COUNT - 1 : STAR_COUNT) * spacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(starHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = firstNoMargin ? 0 : spacing;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Math.round picks the filled count: a rating of 3.5 fills 4 stars and 3.4 fills 3.
            paint.setColor(i < Math.round(rating) ? Color.rgb(255, 180, 0) : Color.LTGRAY);
            // One shared Path is reset and rebuilt for each star, so it must be drawn before the
            // next buildStar call.
            buildStar(left, 0, starWidth, starHeight);
            canvas.drawPath(path, paint);
            left += starWidth + spacing;
        }
    }

    private void buildStar(float left, float top, float width, float height) {
        path.reset();
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        float outer = Math.min(width, height) / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart alternate between outer and inner radius. The start at -90°
            // puts the first tip straight up, because canvas y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    /**
     * Converts dp to pixels for the current density and truncates: 3 dp at density 1.75 gives
     * 5.25, which becomes 5 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
