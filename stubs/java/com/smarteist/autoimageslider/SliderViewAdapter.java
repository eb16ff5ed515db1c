// Stand-in for SliderViewAdapter of the auto image slider library (com.smarteist:autoimageslider).
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the pages that a SliderView shows. */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Holds the view of one page. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
