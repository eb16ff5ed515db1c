/*
 * Renders the orders returned by the place-order call, one adaptercartreccycler row each.
 * OrderSuccessActivity creates it with the reply's data list. Each row shows the order's name and
 * amount. A nested vertical list, drawn by SubServiceOrdersAdapter, shows that order's
 * sub-services. It mirrors OrderSuccessAdapter but fills fewer fields.
 */
package com.customer.oooele.services.Checkoutorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.OrderResponse;

import java.util.List;

class ServiceOrdersAdapter extends RecyclerView.Adapter<ServiceOrdersAdapter.ViewHolder> {


    /**
     * Taken from the reply body; it must be non-null because getItemCount calls size() on it.
     */
    List<OrderResponse> orders;
    public Context context;

    public ServiceOrdersAdapter(Context context, List<OrderResponse> orders) {

        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public long getItemId(int i) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(context)
                .inflate(R.layout.adaptercartreccycler, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Turns off lint's warning about passing built strings to setText for this method.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ServiceOrdersAdapter.ViewHolder holder, final int position) {

        final OrderResponse order = orders.get(position);
        String itemName = order.getName();
        holder.itemTitle.setText(itemName);
        // Only the name and amount are written, so the layout's other total views keep their
        // inflated text.
        holder.totalamount.setText(String.valueOf(order.getAmount()));
        // getSubservice() must not be null. When it is empty, the nested adapter a recycled holder
        // kept from its previous row is cleared.
        if (order.getSubservice().size() > 0) {
            // A new nested adapter and layout manager are made on every bind, so a recycled holder
            // never shows the previous order's sub-services.
            SubServiceOrdersAdapter subServicesAdapter = new SubServiceOrdersAdapter(context, order.getSubservice());
            holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recycler_view_list.setAdapter(subServicesAdapter);
        } else {
            holder.recycler_view_list.setAdapter(null);
        }
        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Caches the row views once per inflated row. It also looks up the charges_ll view from the
     * same layout, which this adapter's bind code leaves untouched.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        protected Button btnMore;
        protected TextView itemTitle;
        TextView totalamount;
        protected RecyclerView recycler_view_list;

        public ViewHolder(final View itemView) {
            super(itemView);
            totalamount = itemView.findViewById(R.id.totalamount);
            itemTitle = itemView.findViewById(R.id.cateogyname);
            recycler_view_list = itemView.findViewById(R.id.recycleHome);
            layout= itemView.findViewById(R.id.charges_ll);

        }
    }
}
