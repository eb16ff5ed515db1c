/*
 * Shows the cart as one row per category, each holding a nested list of its sub-services, and
 * writes the cart totals into CartFragment's static views. The constructor sums quantity times
 * rate over every sub-service and shows that sum as both amount and total. After that, each nested
 * SubServicesInCartAdapter calls onCartUpdate with its category position whenever a quantity
 * changes or a row is removed. onCartUpdate stores the new list, drops emptied categories,
 * recomputes the sum and adds the conveyance charge when the sum is under CartFragment.minAmount.
 * CartFragment's static views must already exist when this adapter is built.
 */
package com.customer.oooele.services.CartAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Interface.OnCartActionListeners;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseCategoryBean;
import com.customer.oooele.services.Response.SubserviceBean;
import com.customer.oooele.services.fragment.CartFragment;

import java.util.List;

public class ServicesInCartAdapter extends RecyclerView.Adapter<ServicesInCartAdapter.ViewHolder> implements OnCartActionListeners {
    String subcatPath;
    public Context context;
    List<ResponseCategoryBean> categoryList;
    String User_Id;
    public static String TotalAmount;
    /**
     * Static, so every instance shares it; onCartUpdate resets it to 0 before summing again.
     */
    public static double totalAmt = 0;
    String Date;
    String time;

    /**
     * categoryList is kept by reference, so removals in onCartUpdate also change the caller's
     * list.
     */
    public ServicesInCartAdapter(Context context, List<ResponseCategoryBean> categoryList,String User_Id,String Date,String time) {
        this.context = context;
        this.User_Id=User_Id;
        this.Date=Date;
        this.time=time;
        this.categoryList = categoryList;
        double totalprice=0;
        for (int j=0;j<categoryList.size();j++){
            for (int i=0;i<categoryList.get(j).getSubservice().size();i++){
                // An exception while reading one item leaves that item out of the sum, and the
                // loop goes on with the next one.
                try{
                    int userqty=categoryList.get(j).getSubservice().get(i).getUserqty();
                    int rates=categoryList.get(j).getSubservice().get(i).getRates();

                    // The product is taken in int and then widened to double, e.g. quantity 2 at
                    // rate 150 gives 300.0; a product beyond int range wraps before the widening.
                    double total_amt=userqty*rates;
                    totalprice=totalprice+total_amt;


                    double Tamount = 10;
                    double Amount = totalprice;
                    String Strconvert= String.valueOf((Amount/100)*Tamount);
                }
                catch (Exception e){
                }
            }
        }
        // At this point the saving is fixed at 0.0 and amount equals total; the conveyance charge
        // is only applied in onCartUpdate.
        CartFragment.tvAmount.setText(""+totalprice);
        CartFragment.txtdisocunt.setText("You Save: 0.0");
        CartFragment.tvTotalAmount.setText(""+totalprice);
    }


    @Override
    public int getItemCount() {
        return this.categoryList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.layout_category, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ResponseCategoryBean category = categoryList.get(position);
        holder.itemTitle.setText(category.getName());


        // Only categories with sub-services get a nested adapter. Each bind builds a new one that
        // is given this row's position, and it passes that position back through onCartUpdate.
        if (category.getSubservice().size() > 0) {
            SubServicesInCartAdapter subCategoryAdapter = new SubServicesInCartAdapter(this.context, category.getSubservice(),position,this,User_Id,Date,time);
            holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recycler_view_list.setAdapter(subCategoryAdapter);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected Button btnMore;
        protected TextView itemTitle;

        protected RecyclerView recycler_view_list;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.cateogyname);
            recycler_view_list = itemView.findViewById(R.id.recycleHome);
        }
    }

    /**
     * models replaces the sub-service list of the category at position, so position must still be
     * valid in categoryList.
     */
    @Override
    public void onCartUpdate(List<SubserviceBean> models, int position) {
        totalAmt=0;
        categoryList.get(position).setSubservice(models);

        // Removing an emptied category shifts later categories down by one; the
        // notifyDataSetChanged at the end rebinds the rows, so the nested adapters get their new
        // positions.
        if(models.size()==0){
            categoryList.remove(position);
        }

        // An empty cart hides the list layout and shows the empty-state view instead.
        if(categoryList.size()==0){
            CartFragment.linlat.setVisibility(View.GONE);
            CartFragment.relihidedata.setVisibility(View.VISIBLE);
        }

        double totalprice=0;
        for (int j=0;j<categoryList.size();j++){
            for (int i=0;i<categoryList.get(j).getSubservice().size();i++){
                try{
                    int userqty=categoryList.get(j).getSubservice().get(i).getUserqty();
                    int rates=categoryList.get(j).getSubservice().get(i).getRates();

                    double total_amt=userqty*rates;
                    // totalAmt is the running sum, so each item adds to it; e.g. 2×150 and then
                    // 1×200 give 300 and then 500.
                    totalprice=  totalAmt+total_amt;

                    try {

                        totalAmt=totalprice;


                        double Tamount = 10;
                        double Amount = totalAmt;
                        String Strconvert= String.valueOf((Amount/100)*Tamount);
                        double d = Double.parseDouble(Strconvert);
                    } catch (Exception e) {

                    }
                }
                catch (Exception e){
                }
            }
        }
        CartFragment.tvAmount.setText(""+totalAmt);
        CartFragment.txtdisocunt.setText("You Save: 0.0");
        CartFragment.tvTotalAmount.setText(""+totalAmt);
        CartFragment.totalWithoutCharges=totalAmt;



        // Example: with minAmount 500 and a sum of 400, the charges row is shown and the total
        // becomes 400 plus extra; at 500 or more the row is hidden and the total equals the sum.
        // The label shows extra cut to an int.
        if (totalAmt<CartFragment.minAmount) {

            CartFragment.layoutCharges.setVisibility(View.VISIBLE);
            String prices= context.getString(R.string.conveyance_charges)+": ₹"+(int)CartFragment.extra;
            CartFragment.chargesTv.setText(prices);

            CartFragment.tvTotalAmount.setText(String.valueOf(totalAmt + CartFragment.extra));
        }else {
            CartFragment.layoutCharges.setVisibility(View.GONE);
        }

        // Rebinds every category row, which also rebuilds each nested adapter from the updated
        // lists.
        notifyDataSetChanged();
    }
}
