/*
 * Shows the customer's upcoming bookings in a RecyclerView, one row per BeanHistoryService.
 * onCreateViewHolder inflates adapter_upcoming, ViewHolder finds the row's views once, and
 * onBindViewHolder fills them for a position. The status and accepted codes decide the status
 * label, its colour and whether the call button shows. Dates are reformatted by getFormattedDate,
 * and the call button opens the dialer with the booking's call number.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.BeanHistoryService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class UpcomingBookingAdapter extends RecyclerView.Adapter<UpcomingBookingAdapter.ViewHolder> {
    /**
     * The list is kept by reference and is not copied, so changes the caller makes to it show only
     * after the adapter is notified.
     */
    Context context;
    List<BeanHistoryService> bookings;


    public UpcomingBookingAdapter(Context context, List<BeanHistoryService> bookingList) {
        this.context = context;
        bookings = bookingList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.adapter_upcoming, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows are recycled, so the status view is made visible again and the status text and call
        // button are reset on every bind.
        holder.text_status.setVisibility(View.VISIBLE);
        holder.text_status.setText("");
        holder.callVendorButton.setVisibility(View.GONE);
        String status = bookings.get(position).getStatus();
        String accepted = bookings.get(position).getAccepted();
        // Status "1" or "2" with accepted "0" is Pending, "2"/"1" is Accepted and "3"/"1" is
        // Processing. Only the last two show the call button. Any other pair leaves the label
        // empty and the button hidden.
        if ((status.equals("1") && accepted.equals("0")) || (status.equals("2") && accepted.equals("0"))) {
            holder.text_status.setText("Pending");
            holder.text_status.setTextColor(Color.parseColor("#B81413"));
        } else if (status.equals("2") && accepted.equals("1")) {
            holder.text_status.setText("Accepted");
            holder.text_status.setTextColor(Color.parseColor("#EFD806"));
            holder.callVendorButton.setVisibility(View.VISIBLE);
        } else if (status.equals("3") && accepted.equals("1")) {
            holder.text_status.setText("Processing");
            holder.text_status.setTextColor(Color.parseColor("#13A606"));
            holder.callVendorButton.setVisibility(View.VISIBLE);
        }
        String orderID = "Order id: " + bookings.get(position).getComplaint_id();
        holder.tvOrderId.setText(orderID);
        // The total amount view is cleared on each bind, and no booking value is written to it.
        holder.totalAmount.setText("");
        holder.conveyanceCharges.setText(bookings.get(position).getCharges());
        // Builds a path from service, sub-service and fault. For example, the parts "A", "B" and
        // "C" give "A > B > C".
        holder.serviceName.setText(bookings.get(position).getServ() + " > " + bookings.get(position).getSubserv() + " > " + bookings.get(position).getFault());
        holder.unit.setText(String.valueOf(bookings.get(position).getUnitRate()));
        // The booking date arrives as "yyyy-MM-dd" and is shown as "dd/MM/yyyy". Text that does
        // not parse is shown as it came.
        holder.booking.setText(getFormattedDate(bookings.get(position).getBooking_date()));
        holder.complaint.setText(bookings.get(position).getComplaint_id());
        holder.address.setText(bookings.get(position).getAddress());
        holder.bookingTime.setText(bookings.get(position).getCreated_at());
        // trim only strips outer spaces. An empty visit time therefore leaves the text ending in "
        // at", with the trailing space removed.
        String visitTime = getFormattedDate(bookings.get(position).getVisit_date()) + " at " + bookings.get(position).getVisit_time();
        holder.visitTime.setText(visitTime.trim());
        // The lambda captures the bind-time position and reads that entry's call number when
        // tapped. Starting an activity from this context works without extra flags when it is an
        // Activity.
        holder.callVendorButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + bookings.get(position).getCallnumber()));
            context.startActivity(intent);
        });

    }

    /**
     * Turns "yyyy-MM-dd" text into "dd/MM/yyyy". For example, day 7, month 3 becomes "07/03/"
     * followed by the year. Returns the text unchanged when it does not parse.
     */
    private String getFormattedDate(String date) {
        String changeDateString = date;

        SimpleDateFormat changedDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // A new formatter pair is built on every call. The parsed Date is re-rendered in the
            // output pattern.
            changeDateString = changedDate.format(currentDate.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return changeDateString;
    }


    @Override
    public int getItemCount() {
        return bookings.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds don't search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookingTime, visitTime;
        TextView serviceName;
        TextView unit;
        TextView booking;

        TextView complaint;
        TextView address;
        TextView totalAmount;
        TextView conveyanceCharges;
        TextView email;
        TextView text_status;
        ImageView callVendorButton;
        TextView tvOrderId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookingTime = itemView.findViewById(R.id.booking_time);
            visitTime = itemView.findViewById(R.id.visitTime);
            serviceName = itemView.findViewById(R.id.serviceName);
            unit = itemView.findViewById(R.id.unit);
            booking = itemView.findViewById(R.id.booking);
            complaint = itemView.findViewById(R.id.complaint);
            email = itemView.findViewById(R.id.email);
            address = itemView.findViewById(R.id.address);
            text_status = itemView.findViewById(R.id.text_status);
            callVendorButton = itemView.findViewById(R.id.callVendor);
            totalAmount = itemView.findViewById(R.id.total_amount);
            conveyanceCharges = itemView.findViewById(R.id.charges);
            tvOrderId = itemView.findViewById(R.id.open_order_id);


        }
    }
}
