/*
 * Binds a list of BeanHistoryService bookings to rows of the adapter_history layout, one row per
 * booking. Each row's seven text views are filled straight from the bean's getters. The list is
 * held by reference, so changes the caller makes to it appear after the adapter is notified.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.BeanHistoryService;

import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder> {
    Context context;
    List<BeanHistoryService> bookings;


    public AdapterHistory(Context context, List<BeanHistoryService> bookings) {
        this.context = context;
        this.bookings = bookings;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Joins three levels with " > ": serv "AC", subserv "Repair" and fault "Noise" give "AC >
        // Repair > Noise". A null part appears as the text null through string concatenation.
        holder.serviceName.setText(bookings.get(position).getServ() + " > " + bookings.get(position).getSubserv() + " > " + bookings.get(position).getFault());
        // A null or empty unit rate shows "0"; any other value is shown as its string form.
        if (bookings.get(position).getUnitRate() != null && !bookings.get(position).getUnitRate().equals("")) {
            holder.unit.setText("" + bookings.get(position).getUnitRate());
        } else {
            holder.unit.setText("0");
        }
        // The complaint id is shown twice: here with an "Order id: " prefix, and again bare in the
        // complaint view.
        String orderId = "Order id: " + bookings.get(position).getComplaint_id();
        holder.tvOrderId.setText(orderId);
        holder.conveyanceCharges.setText(bookings.get(position).getCharges());
        holder.booking.setText(bookings.get(position).getCreated_at());
        holder.complaint.setText(bookings.get(position).getComplaint_id());
        holder.address.setText(bookings.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // bookings must be non-null, since size() is called on it directly.
        return bookings.size();
    }

    /**
     * Static holder that looks up the seven text views once per inflated row, so binding only sets
     * text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView serviceName, unit, booking, complaint, address, tvOrderId, conveyanceCharges;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.serviceName);
            unit = itemView.findViewById(R.id.unit);
            booking = itemView.findViewById(R.id.booking);
            complaint = itemView.findViewById(R.id.complaint);
            address = itemView.findViewById(R.id.address);
            tvOrderId = itemView.findViewById(R.id.history_order_id);
            conveyanceCharges = itemView.findViewById(R.id.charges);

        }



    }

}
