/*
 * Feeds an adapter-backed list one two-line row per Permission: a black 14dp title over a gray
 * 12dp description. Rows are LinearLayouts built in code; getView reuses a recycled row when it
 * gets one and then only rebinds the two texts, so every row's first child must stay the title and
 * its second the description. The list passed in is kept by reference, not copied, so later
 * changes to it show up after notifyDataSetChanged.
 */
package com.vivo.ad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-information sheet's permission list: each permission's name and what it is for.
 */
public class PermissionAdapter extends BaseAdapter {

    private final List<Permission> permissions;
    private final Context context;

    public PermissionAdapter(List<Permission> permissions, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.permissions = permissions != null ? permissions : new ArrayList<Permission>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public Permission getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled row is reused only when it is a LinearLayout; its children are then read by
        // index, which holds because every row is built with title first and description second.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 20dp on the left, 8dp top and bottom, nothing on the right, converted to pixels for
            // this screen's density.
            int pad = DensityUtils.dp2px(context, 20f);
            row.setPadding(pad, DensityUtils.dp2px(context, 8f), 0, DensityUtils.dp2px(context, 8f));
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            TextView describe = new TextView(context);
            describe.setTextColor(Color.GRAY);
            describe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            row.addView(title);
            row.addView(describe);
        }
        // getItem uses the List's get, so a position outside 0 to getCount()-1 throws.
        Permission permission = getItem(position);
        ((TextView) row.getChildAt(0)).setText(permission.getTitle());
        ((TextView) row.getChildAt(1)).setText(permission.getDescribe());
        return row;
    }
}
