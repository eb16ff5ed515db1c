/*
 * Lists the CartSubServiceBean entries of one cart category in the adapter__sub__recyler layout,
 * and OrderSuccessAdapter creates one per category row. Each row shows the name, quantity, rate,
 * amount, service id and a savings-and-discount line. The adapter writes error-level log lines
 * when it is built and on every bind. ViewHolder looks up the views, and onBindViewHolder fills
 * them by position.
 */
package com.customer.oooele.services.Checkoutorder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.CartSubServiceBean;
import com.customer.oooele.services.Response.ResponseCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class SubServicesAdapter extends RecyclerView.Adapter<SubServicesAdapter.ViewHolder> {

    String totalquanti,StrDiscount;
    ArrayList<ResponseCategoryBean> responseCategoryBeans;
    ArrayList<CartSubServiceBean> subServiceList;
    public Context context;
    String StrSID = "";

    public SubServicesAdapter(Context context, List<CartSubServiceBean> subServiceList) {
        this.context = context;
        // The list passed in must really be an ArrayList; any other List type makes this cast
        // throw when the adapter is built.
        this.subServiceList = (ArrayList<CartSubServiceBean>) subServiceList;
        Log.e("InsideTheAdaptersingle", "InsideTheAdapter");

    }

    @Override
    public int getItemCount() {
        return subServiceList.size();
    }

    public long getItemId(int i) {
        return 0;
    }

    public Object getItem(int location) {
        return context;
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
        // Logged at error level on every bind, so scrolling long lists produces many log lines.
        Log.e("InsideTheAdapgle1z", "InsideTheAdapterz");

        final CartSubServiceBean subService = subServiceList.get(position);
        String qty = String.valueOf(subService.getQty());
        holder.txt_installation.setText(subService.getName());
        Log.e("fdfdfzd", subService.getName());
        holder.txtqty.setText(qty);
        holder.txt_rate.setText(String.valueOf(subService.getRate()));
        // The amount is followed by the rupee sign; an amount of 120 shows as "120₹".
        holder.txt_amount.setText(subService.getTamount() + "\u20B9");
        holder.txt_service_id.setText("Service ID : " + subService.getComplaintID());
        // For a saving of 30 and a discount of 5, this yields "Save ₹30 Discount5%". The saving
        // comes from getSave_amount, unlike the getSaveAmount used in the order-side adapter.
        holder.txtdiscou.setText("Save \u20B9" + subService.getSave_amount()+" Discount"+subService.getDiscount()+"%");

    }

    /**
     * This is an inner class rather than static, so each holder keeps a reference to its adapter.
     * The four field initializers run right after super(itemView), when itemView is already set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
