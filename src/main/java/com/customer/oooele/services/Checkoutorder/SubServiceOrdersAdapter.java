/*
 * Lists one order's Subservice entries in the adapter__sub__recyler layout, and
 * ServiceOrdersAdapter creates one per order row. Each row shows the name, quantity, rate, amount,
 * service id and a savings-and-discount line. Views are looked up in ViewHolder and filled in
 * onBindViewHolder by position.
 */
package com.customer.oooele.services.Checkoutorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseCategoryBean;
import com.customer.oooele.services.Response.Subservice;

import java.util.ArrayList;
import java.util.List;

class SubServiceOrdersAdapter extends RecyclerView.Adapter<SubServiceOrdersAdapter.ViewHolder> {

    String totalquanti,StrDiscount;
    ArrayList<ResponseCategoryBean> responseCategoryBeans;
    ArrayList<Subservice> subServiceList;
    public Context context;
    String StrSID = "";

    public SubServiceOrdersAdapter(Context context, List<Subservice> subServiceList) {
        this.context = context;
        // The list passed in must really be an ArrayList; any other List type makes this cast
        // throw when the adapter is built.
        this.subServiceList = (ArrayList<Subservice>) subServiceList;
    }

    @Override
    public int getItemCount() {
        return subServiceList.size();
    }

    public long getItemId(int i) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(context)
                .inflate(R.layout.adapter__sub__recyler, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final Subservice subService = subServiceList.get(position);
        String qty = String.valueOf(subService.getQty());
        holder.txt_installation.setText(subService.getName());
        holder.txtqty.setText(qty);
        holder.txt_rate.setText(String.valueOf(subService.getRate()));
        // The rupee sign goes after the amount here but before the saving below. An amount of 250
        // shows as "250₹".
        holder.txt_amount.setText(subService.getTamount() + "\u20B9");
        holder.txt_service_id.setText("Service ID : " + subService.getComplaintID());
        // For a saving of 50 and a discount of 10, this yields "Save ₹50 Discount10%", with no
        // space before the percentage.
        holder.txtdiscou.setText("Save \u20B9" + subService.getSaveAmount()+" Discount"+subService.getDiscount()+"%");

    }

    /**
     * Two views are found in the constructor and four in field initializers. The initializers run
     * right after super(itemView) sets the inherited itemView, so itemView is already non-null
     * when they execute.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_service_id, txtdiscou;

        public ViewHolder(final View itemView) {
            super(itemView);

            txt_service_id = itemView.findViewById(R.id.txt_service_id);
            txtdiscou = itemView.findViewById(R.id.txtdiscou);

        }

        public TextView txt_installation = itemView.findViewById(R.id.txt_installation);
        public TextView txtqty = itemView.findViewById(R.id.txtqty);
        public TextView txt_rate = itemView.findViewById(R.id.txt_rate);
        public TextView txt_amount = itemView.findViewById(R.id.txt_amount);


    }


}
