/*
 * Lists visit times from BanVisit dates as a single-choice list. The tapped position is kept in
 * row, and every row is recolored on a tap so only that one is green. The tapped date is passed to
 * the OnTimeListner.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Interface.OnTimeListner;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.BanVisit;

import java.util.List;

public class AdapterTime extends RecyclerView.Adapter<AdapterTime.ViewHolder> {
    Context context;
    List<BanVisit> banVisits;
    String Status = "1";
    OnTimeListner onTimeListner;
    /**
     * Selected position; -1 means nothing is selected, so every row starts black.
     */
    int row=-1;

    public AdapterTime(Context context, List<BanVisit> banVisits, OnTimeListner onTimeListner) {
        this.context = context;
        this.banVisits = banVisits;
        this.onTimeListner = onTimeListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txttime.setText(banVisits.get(position).getDate());

        holder.txttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting row before notifyDataSetChanged makes the rebind paint this row green
                // and the earlier pick black. For example, tapping row 2 sets row to 2, turns row
                // 2 green and all others black, and onTime receives row 2's date.
                row = position;
                AdapterTime.this.notifyDataSetChanged();
                Log.e("row",""+ banVisits.get(position).getDate());
                onTimeListner.onTime(banVisits.get(position).getDate());

            }
        });

        if (row==position){
            holder.txttime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }
        else {
            holder.txttime.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        }
    }


    @Override
    public int getItemCount() {
        return banVisits.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView commiasion, weighmentcharges, hmali, munsiyana, shortage, createdate, txttime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txttime =itemView.findViewById(R.id.txttime);

        }
    }

}
