package com.vivo.ad.dialog;

import android.content.Context;

import com.vivo.ad.model.NestedAdItem;

import java.util.ArrayList;

/**
 * The dislike dialog's reason list: the top reasons in full rows, a group's sub reasons (one level
 * down or more) in compact rows.
 */
public class DislikeAdapter extends DislikeListAdapter {

   private boolean reasonPicked;

   public DislikeAdapter(Context context) {
      super(context);
   }

   public void setItems(ArrayList<NestedAdItem> items, int depth) {
      if (depth > 0) {
         setCompactItems(items);
      } else {
         setItems(items);
      }
   }

   public void setReasonPicked(boolean reasonPicked) {
      this.reasonPicked = reasonPicked;
      notifyDataSetChanged();
   }
}
