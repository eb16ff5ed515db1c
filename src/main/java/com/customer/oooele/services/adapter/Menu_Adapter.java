/*
 * Lists the sub-services of one service as rows, each showing its name and an image that Glide
 * loads from the base path plus the row's image name. Tapping either the image or the description
 * button opens SubServicesFragment in the activity's container. Both taps pass the same bundle:
 * that row's image URL, id, name and description, plus the parent service id and title. The fields
 * written during bind keep no per-row state and hold only the last row bound.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.SubServicesBean;
import com.customer.oooele.services.fragment.SubServicesFragment;

import java.util.List;

public class Menu_Adapter extends RecyclerView.Adapter<Menu_Adapter.ViewHolder>  {

    private List<SubServicesBean> mData;
    private Context context;


    /**
     * path is a prefix joined to each image name with no separator added, e.g. path "base/" and
     * img "a.png" give "base/a.png"; User_ID is written by each new holder.
     */
    String path,StrSubServId,StrSubValue="",User_ID,servs_id;
    RequestOptions options;


    String ServiceTitle;


    /**
     * servs_id and ServiceTitle belong to the parent service and are passed unchanged to every
     * fragment opened from this list.
     */
    public Menu_Adapter(Context context, List<SubServicesBean> mData, String path,String servs_id,String ServiceTitle) {
        this.context=context;
        this.mData = mData;
        this.path=path;
        this.servs_id=servs_id;
        this.ServiceTitle=ServiceTitle;
        // Only a placeholder and an error drawable are set, both the same image; no crop or resize
        // is requested here.
        options = new RequestOptions()
                .placeholder(R.drawable.load)
                .error(R.drawable.load);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menumodels, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.value.setText(mData.get(position).getValue());
        // Overwritten on every bind, so after scrolling these hold the last bound row; the click
        // handlers read mData by position instead.
        StrSubServId = mData.get(position).getId();
        StrSubValue = mData.get(position).getValue();

        holder.imgMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast requires the context to be an AppCompatActivity, and the replace
                // requires R.id.container in its layout.
                AppCompatActivity activity = (AppCompatActivity) context;
                Fragment myFragment = new SubServicesFragment();
                Bundle args = new Bundle();
                // The full image URL is built here so the fragment receives it ready to load.
                args.putString("Extra_SubImg", (path+mData.get(position).getImg()));
                args.putString("Extra_SubIds", mData.get(position).getId());
                args.putString("Extra_SubValue", mData.get(position).getValue());
                args.putString("Extra_SrvId",servs_id);
                args.putString("ServiceTitle", ServiceTitle);
                args.putString("Extra_SubDesc", mData.get(position).getDescription());
                myFragment.setArguments(args);
                // Added to the back stack with no name, so Back returns to this list.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, myFragment).addToBackStack(null).commit();
            }
        });
        // Same arguments and same destination as the image tap, so both entry points open an
        // identical screen.
        holder.desc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppCompatActivity activity = (AppCompatActivity) context;
                Fragment myFragment = new SubServicesFragment();
                Bundle args = new Bundle();
                args.putString("Extra_SubImg", (path+mData.get(position).getImg()));
                args.putString("Extra_SubIds", mData.get(position).getId());
                args.putString("Extra_SubValue", mData.get(position).getValue());
                args.putString("Extra_SrvId",servs_id);
                args.putString("ServiceTitle", ServiceTitle);
                args.putString("Extra_SubDesc", mData.get(position).getDescription());
                myFragment.setArguments(args);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, myFragment).addToBackStack(null).commit();
            }
        });

        holder.book_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        // Glide ties the request to the context and clears the earlier load on a recycled view, so
        // a fast scroll does not leave a previous row's image in place.
        Glide.with(context)
                .load((path+mData.get(position).getImg()))
                .apply(options)
                .into(holder.subimg);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }



    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView value;
        public ImageView subimg;
        public TextView book_btn;
        public TextView desc_btn;
        public ImageView imgMenu;
        RelativeLayout rtl;

        public ViewHolder(View itemView) {
            super(itemView);
            rtl=itemView.findViewById(R.id.rtl);
            value = itemView.findViewById(R.id.txtMenu);
            // subimg and imgMenu look up the same id, so the image Glide fills is also the view
            // whose tap opens the sub-service.
            subimg = itemView.findViewById(R.id.imgMenu);
            imgMenu = itemView.findViewById(R.id.imgMenu);
            book_btn = itemView.findViewById(R.id.book_btn);
            desc_btn = itemView.findViewById(R.id.desc_btn);


            // Runs each time a holder is created and writes the adapter-wide field, so it reflects
            // the saved user as of the latest holder built.
            User_ID= AppPreferences.getSavedUser(context).getId();

        }

    }


}
