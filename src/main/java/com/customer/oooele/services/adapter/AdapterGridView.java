/*
 * Shows service tiles in a RecyclerView, each with a title and an image that Glide loads from path
 * plus the item's image name. A Filter narrows the tiles by title. The adapter keeps the full list
 * and a displayed list; binding and counting read the displayed list, and the Filter replaces it
 * and rebinds. Tapping a tile puts the item's fields in a Bundle and swaps a ServicesFragment into
 * R.id.container on the back stack.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.ServicesBean;
import com.customer.oooele.services.fragment.ServicesFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterGridView extends RecyclerView.Adapter<AdapterGridView.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Full unfiltered source list; performFiltering always scans this list.
     */
    private List<ServicesBean> productBeanList;
    /**
     * List currently shown. It starts as the same reference as productBeanList and is replaced by
     * publishResults.
     */
    private List<ServicesBean> productBeanListFiltered;
    /**
     * One RequestOptions reused for every image, showing R.drawable.load both while loading and
     * when the load fails.
     */
    private RequestOptions Options;
    /**
     * Prefix joined directly to each image name with no separator added, so it must end with its
     * own separator.
     */
    private String path;


    public AdapterGridView(Context context, ArrayList<ServicesBean> productBeanList, String path) {
        this.context = context;
        this.path = path;
        this.productBeanList = productBeanList;
        productBeanListFiltered = productBeanList;
        Options = new RequestOptions()
                .placeholder(R.drawable.load)
                .error(R.drawable.load);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gridview_service, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        Random mRandom = new Random();
        holder.heading.setText(productBeanListFiltered.get(position).getValue());
        Glide.with(context)
                .load(path + productBeanListFiltered.get(position).getImg())
                .apply(Options)
                .into(holder.img);
        String fDesc = productBeanListFiltered.get(position).getDescription();
        // The listener reads productBeanListFiltered at tap time, using the position captured at
        // bind. publishResults calls notifyDataSetChanged, so rows are rebound and positions match
        // the new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) context;
                Fragment myFragment = new ServicesFragment();
                Bundle b = new Bundle();
                b.putString("Extra_Name", productBeanListFiltered.get(position).getValue());
                b.putString("Extra_TitleHome", productBeanListFiltered.get(position).getTitle());
                b.putString("Extra_subservice", productBeanListFiltered.get(position).getSubservices());
                b.putString("ExtraId", productBeanListFiltered.get(position).getId());
                b.putString("Extra_DescriptionHome", productBeanListFiltered.get(position).getDescription());
                // This entry holds the full joined image address, not the bare name, unlike the
                // other entries, which are copied unchanged.
                b.putString("Extra_Img",path +productBeanListFiltered.get(position).getImg());
                myFragment.setArguments(b);
                // addToBackStack(null) lets Back pop the fragment and return to this grid.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, myFragment).addToBackStack(null).commit();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Checks the full list for null but returns the displayed list's size; the two are the
        // same reference until a filter runs.
        if (productBeanList != null) {
            return productBeanListFiltered.size();
        } else {
            return 0;
        }


    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This runs on a worker thread, so it builds a local list and leaves
                // productBeanListFiltered to publishResults on the UI thread. An empty constraint
                // restores the full list.
                List<ServicesBean> filtered;
                if (charString.isEmpty()) {
                    filtered = productBeanList;
                } else {
                    List<ServicesBean> filteredList = new ArrayList<>();
                    for (ServicesBean row : productBeanList) {

                        // The match is a case-insensitive substring test on getValue: constraint
                        // "pl" keeps a row whose value is "Plumber".
                        if (row.getValue().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }

                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because both branches yield an ArrayList: the filtered list is
                // built as one, and the full list came in as the constructor's ArrayList
                // parameter.
                productBeanListFiltered = (ArrayList<ServicesBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView heading, subServices, about, txt_sub_Service_title, title;
        public ImageView img;
        public Button btn_view;
        RelativeLayout relis;
        public LinearLayout lyt_home;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Only heading and img are looked up; the other view fields stay null, so any new
            // binding to them needs a findViewById here first.
            heading = itemView.findViewById(R.id.Service_name);

            img = itemView.findViewById(R.id.serviceImg);
        }
    }


}
