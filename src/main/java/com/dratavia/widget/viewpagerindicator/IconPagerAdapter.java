/*
 * Lets a pager adapter give each tab an icon, as a Drawable or a resource id, plus its category
 * info.
 */
package com.dratavia.widget.viewpagerindicator;

import android.graphics.drawable.Drawable;

import com.dratavia.camera.bean.WaterMarkCategoryInfo;

public interface IconPagerAdapter {

    WaterMarkCategoryInfo getPageCategoryInfo(int position);

    int getIconResId(int index);

    int getCount();

    Drawable getIconDrawable(int index);
}
