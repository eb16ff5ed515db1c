// Stand-in for SliderView of the auto image slider library (com.smarteist:autoimageslider).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows one adapter page at a time, with dots below, and moves on every few seconds while cycling. */
public class SliderView extends FrameLayout {
    private final LinearLayout indicator;
    private SliderViewAdapter adapter;
    private SliderAnimations animation;
    private int direction, position, scrollTimeInSec = 2;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private View page;
    /**
     * Pages change only through this timer; the library's slider can also be swiped by hand, but
     * this stub handles no touches.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 0) {
                showPage((position + (direction == 0 ? 1 : count - 1)) % count);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView dot = new TextView(getContext());
            dot.setText("\u25CF");
            dot.setPadding(4, 0, 4, 0);
            indicator.addView(dot);
        }
        if (adapter.getCount() > 0) {
            showPage(0);
        }
    }

    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        this.position = position;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        if (page != null) {
            removeView(page);
        }
        page = holder.itemView;
        addView(page, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (animation == SliderAnimations.SIMPLETRANSFORMATION) {
            page.setTranslationX(direction == 0 ? getWidth() : -getWidth());
            page.animate().translationX(0);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((TextView) indicator.getChildAt(i)).setTextColor(i == position ? selectedColor : unselectedColor);
        }
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.animation = animation;
    }

    /** 0 moves to the next page, any other value to the previous one. */
    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        updateIndicator();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        updateIndicator();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }
}
