/*
 * Resizes the detail fragment's RecyclerView so it is tall enough to show every row without
 * scrolling. After a global layout pass it unregisters itself. It then binds and measures a fresh
 * view holder for each adapter position at the list's current width, adds row spacing for each
 * entry in items, and writes the sum into the list's layout height. The height is left unchanged
 * when items is null or empty, or when the list has no adapter.
 */
package com.zenvetra;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

final class ListHeightMeasurer implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Fragment whose binding supplies the list view and whose resources supply the spacing
     * dimension.
     */
    final DetailFragment host;

    /**
     * Only gates the work and sets the spacing count; row heights come from the adapter, so the
     * two sizes can differ.
     */
    final ArrayList items;

    ListHeightMeasurer(DetailFragment host, ArrayList items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver vto;
        String str = "0";
        ViewGroup.LayoutParams params = null;
        if (Integer.parseInt("0") != 0) {
            vto = null;
        } else {
            vto = this.host.binding.listView.getViewTreeObserver();
        }
        // Removing the listener first means each registration measures once, even though the new
        // layout params trigger another layout pass.
        vto.removeOnGlobalLayoutListener(this);
        if (this.items != null && this.items.size() > 0) {
            RecyclerView.Adapter adapter = this.host.binding.listView.getAdapter();
            // Without an adapter, the listener stays removed and the height is left unchanged.
            if (adapter == null) {
                return;
            }
            int offset = 0;
            int position = 0;
            int totalItemsHeight = 0;
            int height;
            String loopGuard;
            // Measure every item at the list's width to sum up their heights
            while (true) {
                int itemCount = adapter.getItemCount();
                int step = 15;
                height = 1;
                loopGuard = "9";
                if (position >= itemCount) {
                    break;
                }
                // A new holder is created and bound for each position, so rows that are not on
                // screen are measured too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(this.host.binding.listView, adapter.getItemViewType(position));
                String stepGuard;
                if (Integer.parseInt("0") != 0) {
                    step = 5;
                    stepGuard = "0";
                    holder = null;
                } else {
                    adapter.onBindViewHolder(holder, position);
                    stepGuard = "9";
                }
                ListHeightMeasurer measurer;
                View itemView;
                if (step != 0) {
                    itemView = holder.itemView;
                    measurer = this;
                    stepGuard = "0";
                    step = 0;
                } else {
                    step += 14;
                    measurer = null;
                    itemView = null;
                }
                View list;
                if (Integer.parseInt(stepGuard) != 0) {
                    step += 4;
                    list = null;
                } else {
                    list = measurer.host.binding.listView;
                    step += 3;
                    stepGuard = "9";
                }
                int widthSpec;
                int mode;
                // step was reset to 0 and raised to 3, so the width comes from the list, and mode
                // is 1073741824, the value of View.MeasureSpec.EXACTLY.
                if (step != 0) {
                    widthSpec = list.getWidth();
                    stepGuard = "0";
                    step = 0;
                    mode = 1073741824;
                } else {
                    step += 4;
                    widthSpec = 1;
                    mode = 1;
                }
                // The width spec becomes the list's exact width. mode is then reused as 0, so the
                // height spec has size 0 and mode View.MeasureSpec.UNSPECIFIED, and each row takes
                // its natural height.
                if (Integer.parseInt(stepGuard) != 0) {
                    step += 13;
                    loopGuard = stepGuard;
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(widthSpec, mode);
                    step += 2;
                    mode = 0;
                }
                if (step != 0) {
                    itemView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(mode, 0));
                    loopGuard = "0";
                } else {
                    totalItemsHeight = 1;
                }
                // loopGuard is "0" after measuring, so the measured height replaces the 1 set at
                // the top of every pass.
                if (Integer.parseInt(loopGuard) == 0) {
                    height = holder.itemView.getMeasuredHeight();
                }
                totalItemsHeight += height;
                position++;
            }
            // Spacing is multiplied by items.size(), not by the adapter's count. For example, rows
            // of 40, 50 and 60 px with spacing 8.5 add (int) 25.5 = 25, for a total of 175.
            int skipSpacing = Integer.parseInt("0");
            float spacing = 1.0F;
            float count;
            String stepGuard;
            int step;
            if (skipSpacing != 0) {
                stepGuard = "0";
                count = 1.0F;
                step = 15;
            } else {
                count = this.items.size();
                step = 3;
                stepGuard = "9";
            }
            Resources resources;
            if (step != 0) {
                resources = this.host.getResources();
                stepGuard = "0";
                step = 0;
            } else {
                step += 4;
                resources = null;
            }
            if (Integer.parseInt(stepGuard) != 0) {
                step += 15;
            } else {
                // getDimension returns a float in pixels, so the product is truncated only once,
                // after multiplying.
                spacing = resources.getDimension(R.dimen.offer_reward_row_spacing);
                step += 13;
                stepGuard = "9";
            }
            // Add the spacing for every item
            if (step != 0) {
                totalItemsHeight += (int) (count * spacing);
                stepGuard = "0";
            } else {
                offset = step + 10;
            }
            DetailFragment target;
            // offset is 13 after this branch, so the layout params are fetched, and height carries
            // the summed total.
            if (Integer.parseInt(stepGuard) != 0) {
                offset += 12;
                target = null;
                loopGuard = stepGuard;
            } else {
                offset += 13;
                target = this.host;
                height = totalItemsHeight;
            }
            ViewGroup.LayoutParams layoutParams;
            if (offset != 0) {
                layoutParams = target.binding.listView.getLayoutParams();
            } else {
                layoutParams = null;
                str = loopGuard;
            }
            // str never took loopGuard's value, so the new height is written, and setLayoutParams
            // then asks the list to lay out at that size.
            if (Integer.parseInt(str) == 0) {
                layoutParams.height = height;
                params = layoutParams;
            }
            this.host.binding.listView.setLayoutParams(params);
            return;
        }
    }
}
