/*
 * Feeds an auto image slider with banners that Picasso loads from the base path plus each item's
 * banner name, showing the logo while loading or on error. Every slide opens the same fixed quiz
 * page in WebViewAcitivity when tapped, whichever banner it shows.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.ImageBean;
import com.customer.oooele.services.ui.WebViewAcitivity;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class QuizAdapter extends SliderViewAdapter<QuizAdapter.QuizAdaptervh> {
    private Context context;
    private List<ImageBean> mSliderItems;
    String path, image;
    File myDir;

    public QuizAdapter(Context context, List<ImageBean> sliderDataArrayList, String path) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
        this.path = path;

    }

    @Override
    public QuizAdapter.QuizAdaptervh onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so layout_ attributes on the page's root view are not
        // resolved against the slider.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_pager, null);
        return new QuizAdapter.QuizAdaptervh(inflate);
    }

    @Override
    public void onBindViewHolder(QuizAdapter.QuizAdaptervh viewHolder, int position) {

        // Logs the full image URL at error level on every bind.
        Log.e("TAG", "onBindViewHolder: " + (path + mSliderItems.get(position).getBanner_img()));
        Picasso.get()
                .load(path + mSliderItems.get(position).getBanner_img())
                .error(R.drawable.logo)
                .placeholder(R.drawable.logo)
                .into(viewHolder.imageViewBackground);


        // Set on every bind, replacing the listener left from whatever slide this view showed
        // before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailPage = new Intent(context, WebViewAcitivity.class);
                detailPage.putExtra("url", "https://shop.example/quiz");
                context.startActivity(detailPage);
            }
        });



    }



    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class QuizAdaptervh extends ViewHolder {
        ImageView imageViewBackground;
        View itemView;
        public QuizAdaptervh(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.eventpicture);
            this.itemView = itemView;
        }
    }
}
