/*
 * Caps this LinearLayout's measured height at maxHeight by rewriting the height spec before the
 * normal measure pass; a maxHeight of 0 or less leaves measuring untouched.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dialogs' content column, never taller than its maximum height.
 */
public class DislikeContainer extends LinearLayout {

   private final int maxHeight;

   public DislikeContainer(Context context, int maxHeight) {
      super(context);
      this.maxHeight = maxHeight;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (maxHeight > 0) {
         int size = View.MeasureSpec.getSize(heightMeasureSpec);
         int mode = View.MeasureSpec.getMode(heightMeasureSpec);
         // With maxHeight 600: an EXACTLY 900 spec becomes AT_MOST 600, an AT_MOST 400 spec stays
         // as it is, and UNSPECIFIED becomes AT_MOST 600 so the content cannot grow without bound.
         if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
         }
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
