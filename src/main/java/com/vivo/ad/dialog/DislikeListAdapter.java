/*
 * Feeds a ListView with reason items and builds every row in code. getItemViewType picks one of
 * four types from compactMode and from each item's children and value. getView maps these to three
 * row builders: children give a row with an arrow, a value gives a title with a subtitle, and
 * every other item, or any item in compact mode, gives a title-only row. Each builder creates its
 * views only when no recycled view is passed, caches them in a ViewHolder tag and binds the item's
 * text. getView then hides the divider of the last row.
 */
package com.vivo.ad.dialog;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.NestedAdItem;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;

import java.util.ArrayList;

/**
 * Row layout depends on compactMode, which only the two setters change, and each setter calls
 * notifyDataSetChanged afterwards.
 */
public class DislikeListAdapter extends BaseAdapter {

   /**
    * The setters copy entries into this list, so later additions or removals in the caller's list
    * do not show until a setter runs again.
    */
   private ArrayList<NestedAdItem> items = new ArrayList<>();

   private boolean compactMode = false;

   private Context context;

   public DislikeListAdapter(Context context) {
      this.context = context;
   }

   /** 有子项的条目：标题、说明和右侧箭头 */
   private View createDetailView(int position, View convertView) {
      // Row for an item with children. The ListView only passes a recycled view of the same type,
      // so the tag is this builder's holder with title, subtitle and divider set.
      ViewHolder holder;
      View contentView;
      if (convertView == null) {
         RelativeLayout view1 = new RelativeLayout(context);
         contentView = view1;
         view1.setPadding(DensityUtils.dp2px(context, 20.33f), 0,
            DensityUtils.dp2px(context, 20.33f), 0);

         ImageView indicatorImage = new ImageView(context);
         indicatorImage.setId(IdUtils.generateViewId());
         indicatorImage.setImageDrawable(DrawableUtils.getDrawable(context,
            StringDecryptor.decryptString(new byte[]{}, 199)));
         RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(
            DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f));
         // The arrow's margins set the row height. The divider is placed below the arrow plus its
         // bottom margin, at 25.67 + 13.27 + 29.73 = 68.67dp from the top.
         indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         indicatorLayoutParams.topMargin = DensityUtils.dp2px(context, 25.67f);
         indicatorLayoutParams.bottomMargin = DensityUtils.dp2px(context, 29.73f);
         indicatorLayoutParams.leftMargin = DensityUtils.dp2px(context, 20.53f);
         view1.addView(indicatorImage, indicatorLayoutParams);

         TextView textView1 = new TextView(context);
         textView1.setId(IdUtils.generateViewId());
         textView1.setTextColor(Color.parseColor(StringDecoder2.decryptString(new byte[]{}, 168)));
         textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
         textView1.setEllipsize(TextUtils.TruncateAt.END);
         textView1.setSingleLine();
         textView1.setPadding(0, DensityUtils.dp2px(context, 14f), 0, 0);
         RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         // Title and subtitle both stop left of the arrow, so long text ellipsizes before reaching
         // it.
         titleLayoutParams.addRule(RelativeLayout.LEFT_OF, indicatorImage.getId());
         view1.addView(textView1, titleLayoutParams);

         TextView textView = new TextView(context);
         textView.setTextColor(Color.parseColor(StringDecoder2.decryptString(new byte[]{}, 139)));
         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
         textView.setSingleLine();
         textView.setEllipsize(TextUtils.TruncateAt.END);
         textView.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0,
            DensityUtils.dp2px(context, 14.67f));
         RelativeLayout.LayoutParams subtitleLayoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
         subtitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         subtitleLayoutParams.addRule(RelativeLayout.LEFT_OF, indicatorImage.getId());
         subtitleLayoutParams.addRule(RelativeLayout.BELOW, textView1.getId());
         view1.addView(textView, subtitleLayoutParams);

         ImageView bottomShadowImage = new ImageView(context);
         bottomShadowImage.setBackgroundColor(Color.parseColor(StringDecoder2.decryptString(new byte[]{}, 195)));
         RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(context, 0.5f));
         dividerLayoutParams.addRule(RelativeLayout.BELOW, indicatorImage.getId());
         view1.addView(bottomShadowImage, dividerLayoutParams);

         holder = new ViewHolder();
         holder.title = textView1;
         holder.subtitle = textView;
         holder.divider = bottomShadowImage;
         contentView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
         contentView = convertView;
      }
      // Only text is bound on each call; the layout is fixed when the row is created.
      NestedAdItem item = getItem(position);
      holder.title.setText(item.getLabel());
      holder.subtitle.setText(item.getValue());

      return contentView;
   }

   /** 只有标题的条目 */
   private View createCompactView(int position, View convertView) {
      // Used for types 0 and 1. Its holder has no subtitle, which is fine because getView only
      // touches the title and divider of these rows.
      ViewHolder holder;
      View contentView;
      if (convertView == null) {
         LinearLayout view1 = new LinearLayout(context);
         contentView = view1;
         view1.setOrientation(LinearLayout.VERTICAL);
         view1.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

         TextView textView1 = new TextView(context);
         textView1.setTextColor(Color.parseColor(StringDecoder2.decryptString(new byte[]{}, 95)));
         textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
         textView1.setSingleLine();
         textView1.setGravity(Gravity.LEFT);
         textView1.setEllipsize(TextUtils.TruncateAt.END);
         view1.addView(textView1, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

         ImageView bottomShadowImage = new ImageView(context);
         bottomShadowImage.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 30)));
         view1.addView(bottomShadowImage, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));
         holder = new ViewHolder();
         holder.title = textView1;
         holder.divider = bottomShadowImage;
         contentView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
         contentView = convertView;
      }
      NestedAdItem item = getItem(position);
      holder.title.setText(item.getLabel());

      // Padding is set on every bind rather than at creation, because a recycled title-only row
      // may have been laid out under the other mode. Compact rows get 14.33dp above and below;
      // other rows get 19.33dp above and 20.33dp below.
      if (compactMode) {
         holder.title.setPadding(0, DensityUtils.dp2px(context, 14.33f), 0,
            DensityUtils.dp2px(context, 14.33f));
      } else {
         holder.title.setPadding(0, DensityUtils.dp2px(context, 19.33f), 0,
            DensityUtils.dp2px(context, 20.33f));
      }
      return contentView;
   }

   /** 有说明的条目：标题和说明 */
   private View createTitleSubtitleView(int position, View convertView) {
      // Row for a childless item with a non-empty value: the title, the value beneath it, then a
      // divider.
      ViewHolder holder;
      View contentView;
      if (convertView == null) {
         LinearLayout view1 = new LinearLayout(context);
         contentView = view1;
         view1.setOrientation(LinearLayout.VERTICAL);
         view1.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

         TextView textView1 = new TextView(context);
         textView1.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 172)));
         textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
         textView1.setEllipsize(TextUtils.TruncateAt.END);
         textView1.setSingleLine();
         textView1.setPadding(0, DensityUtils.dp2px(context, 10.33f), 0, 0);
         view1.addView(textView1, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

         TextView textView = new TextView(context);
         textView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 23)));
         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
         textView.setSingleLine();
         textView.setEllipsize(TextUtils.TruncateAt.END);
         textView.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 9.33f));
         view1.addView(textView, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

         ImageView bottomShadowImage = new ImageView(context);
         bottomShadowImage.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 71)));
         view1.addView(bottomShadowImage, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));

         holder = new ViewHolder();
         holder.title = textView1;
         holder.subtitle = textView;
         holder.divider = bottomShadowImage;
         contentView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
         contentView = convertView;
      }
      NestedAdItem item = getItem(position);
      holder.title.setText(item.getLabel());
      holder.subtitle.setText(item.getValue());

      return contentView;
   }

   /**
    * There is no bounds check, so an out-of-range position throws from ArrayList.
    */
   @Override
   public NestedAdItem getItem(int position) {
      return items.get(position);
   }

   /**
    * Null or empty input is ignored, so the previous items and mode stay on screen. Otherwise the
    * list is replaced and compact mode is turned off.
    */
   public void setItems(ArrayList<NestedAdItem> items) {
      if (null != items && items.size() > 0) {
         compactMode = false;
         this.items.clear();
         this.items.addAll(items);
         notifyDataSetChanged();
      }
   }

   /**
    * Works like setItems but turns compact mode on, so every row becomes title-only whatever its
    * children or value.
    */
   public void setCompactItems(ArrayList<NestedAdItem> items) {
      if (null != items && items.size() > 0) {
         compactMode = true;
         this.items.clear();
         this.items.addAll(items);
         notifyDataSetChanged();
      }
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public long getItemId(int position) {
      // Ids are just positions, so they do not follow an item across setItems calls.
      return (long) position;
   }

   @Override
   public int getItemViewType(int position) {
      // Order matters: compact mode wins over everything, then children (3), then a non-empty
      // value (2), and anything else is 0. For example, a childless item with a value is type 2
      // normally but type 1 in compact mode.
      NestedAdItem item = getItem(position);
      if (compactMode) {
         return 1;
      } else if (item.getChildren() != null &&
         item.getChildren().size() > 0) {
         return 3;
      } else if (!android.text.TextUtils.isEmpty(item.getValue())) {
         return 2;
      }
      return 0;
   }

   @Override
   public int getViewTypeCount() {
      // ListView requires every type to be below this count, and the highest type returned is 3.
      return 4;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {

      View contentView;
      // Types 0 and 1 both go to the title-only builder. Keeping them as separate types means
      // compact and normal rows are recycled in separate pools.
      if (getItemViewType(position) == 3) {
         contentView = createDetailView(position, convertView);
      } else if (getItemViewType(position) == 2) {
         contentView = createTitleSubtitleView(position, convertView);
      } else {
         contentView = createCompactView(position, convertView);
      }
      ViewHolder holder = (ViewHolder) contentView.getTag();
      // INVISIBLE keeps the divider's 0.5dp of space. With three items, position 2 hides it and
      // positions 0 and 1 show it. It is set on every bind because a recycled row may have been
      // the last one before.
      holder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
      return contentView;
   }

   /**
    * The builder that created the row fills these fields; subtitle stays null in title-only rows.
    */
   public static class ViewHolder {
      TextView title;
      TextView subtitle;
      ImageView divider;
   }
}
