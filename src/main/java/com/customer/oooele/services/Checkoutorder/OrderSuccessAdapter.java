/*
 * Binds a list of ResponseCartCategoryBean rows into the adaptercartreccycler layout. Each row
 * shows the item's name, amount, saving and total, plus a nested vertical list of its sub-services
 * drawn by SubServicesAdapter. ViewHolder looks up each row's views once at inflation, and
 * onBindViewHolder fills them for each position. The list passed to the constructor is kept by
 * reference and drives getItemCount.
 */
package com.customer.oooele.services.Checkoutorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseCartCategoryBean;

import java.util.ArrayList;

public class OrderSuccessAdapter extends RecyclerView.Adapter<OrderSuccessAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount calls size() on it directly.
     */
    ArrayList<ResponseCartCategoryBean> responseCartCategoryBeans;
    public Context context;

    public OrderSuccessAdapter(Context context, ArrayList<ResponseCartCategoryBean> responseCartCategoryBeans) {

        this.context = context;
        this.responseCartCategoryBeans = responseCartCategoryBeans;
    }

    @Override
    public int getItemCount() {
        return responseCartCategoryBeans.size();
    }

    public long getItemId(int i) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params; RecyclerView attaches the view itself.
        final View itemView = LayoutInflater.from(context)
                .inflate(R.layout.adaptercartreccycler, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // position indexes straight into the list, so the list must not change without the adapter
        // being notified.
        final ResponseCartCategoryBean category = responseCartCategoryBeans.get(position);
        String itemName = category.getName();
        holder.itemTitle.setText(itemName);
        holder.totalamount.setText(String.valueOf(category.getAmount()));
        holder.totalsaving.setText(String.valueOf(category.getSaveAmount()));
        holder.overallamount.setText(String.valueOf(category.getTotalAmount()));
        // getSubservice() must not be null. When it is empty, the nested adapter a recycled holder
        // kept from its previous row is cleared.
        if (category.getSubservice().size() > 0) {
            SubServicesAdapter subServicesAdapter = new SubServicesAdapter(context, category.getSubservice());
            // A fresh nested adapter and layout manager are made on every bind, replacing whatever
            // a recycled holder showed for its previous row.
            holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recycler_view_list.setAdapter(subServicesAdapter);
        } else {
            holder.recycler_view_list.setAdapter(null);
        }
        // Setting a listener makes the title view clickable, though the handler does nothing.
        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Holds the row's views so that binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected Button btnMore;
        protected TextView itemTitle;
        TextView totalsaving;
        TextView totalamount;
        TextView overallamount;
        protected RecyclerView recycler_view_list;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Each id must exist in adaptercartreccycler; a missing id leaves the field null, and
            // the first bind that uses it throws.
            overallamount = itemView.findViewById(R.id.overallamount);
            totalsaving = itemView.findViewById(R.id.totalsaving);
            totalamount = itemView.findViewById(R.id.totalamount);
            itemTitle = itemView.findViewById(R.id.cateogyname);
            recycler_view_list = itemView.findViewById(R.id.recycleHome);

        }
    }
}
