/*
 * Lists the sub-services of one cart category with quantity controls, and passes each change to
 * the parent adapter and to the server. Plus and minus change the item's quantity in the list,
 * call onCartUpdate with the category position so the totals are recomputed, and then post the new
 * quantity through Add. Minus down to zero, and the delete button, call RemoveCart instead. Add
 * reads its request values (StrSID, totalquanti) from fields that the click sets just before
 * calling it, so each request carries the values of the latest click.
 */
package com.customer.oooele.services.CartAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Interface.OnCartActionListeners;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseCategoryBean;
import com.customer.oooele.services.Response.ResponseRemoveCart;
import com.customer.oooele.services.Response.SubserviceBean;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubServicesInCartAdapter extends RecyclerView.Adapter<SubServicesInCartAdapter.ViewHolder>{
    String subcatPath;
    public Context context;
    int mPosition;
    ArrayList<SubserviceBean> subServiceList;
    String StrSID = "";
    String StrRates;
    int amount1 = 0;
    int AllAmount = 0;
    int amount2;
    int counter = 0;
    String discount = null;
    ArrayList<ResponseCategoryBean> responseCategoryBeans;
    String Str_discount;
    OnCartActionListeners mOnCartActionListeners;
    String User_Id;
    String Date;
    String StrReflectAmount;
    Double saveAmount = 0.0;
    double totalAmt = 0;
    String StrDiscount;
    String totalquanti;
    String User_ID;

    String time;

    /**
     * The cast keeps the very list the caller passed, so quantity edits and removals here change
     * that list; a list that is not an ArrayList makes construction throw ClassCastException.
     */
    public SubServicesInCartAdapter(Context context, List<SubserviceBean> subServiceList, int position, OnCartActionListeners mOnCartActionListeners, String User_Id, String Date,String time) {
        this.mPosition = position;
        this.context = context;
        this.User_Id=User_Id;
        this.Date=Date;
        this.time=time;
        this.mOnCartActionListeners = mOnCartActionListeners;
        this.subServiceList = (ArrayList<SubserviceBean>) subServiceList;
        Log.e("InsideTheAdaptngleaa", "InsideTheAdapteaar "+totalAmt);
    }


    @Override
    public int getItemCount() {
        return this.subServiceList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.item_model, parent, false);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName ;
        public TextView itemPlus ;
        public TextView itemMinus ;
        public TextView disable;

        public TextView Number ;
        public TextView itemPrice ;
        public TextView item_amt ;
        public TextView save_txt;
        ImageView video;
        public ImageView delete;




        public ViewHolder(final View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.itemName);
            itemPlus = itemView.findViewById(R.id.plus_btn);
            itemMinus = itemView.findViewById(R.id.minus_btn);
            disable = itemView.findViewById(R.id. minus_disable);
            Number = itemView.findViewById(R.id.Number);
            itemPrice = itemView.findViewById(R.id.itemPrice);
            item_amt = itemView.findViewById(R.id.item_amt);
            save_txt = itemView.findViewById(R.id.save_txt);
            delete = itemView.findViewById(R.id.delete) ;
            // User_ID is read from the saved user each time a holder is created. It is stored in
            // the adapter field, so it is set before any click can reach Add or RemoveCart.
            User_ID=AppPreferences.getSavedUser(context).getId();


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });




        }
    }
    @Override
    public void onBindViewHolder(final SubServicesInCartAdapter.ViewHolder holder, final int position) {
        totalAmt=0;

        final SubserviceBean subService = subServiceList.get(position);
        holder.itemName.setText(subService.getName());
        holder.itemPrice.setText("₹ "+subService.getRates());
        holder.item_amt.setText("₹ "+subService.getRates());
        StrRates = String.valueOf(subService.getRates());
        holder.Number.setText(String.valueOf(subService.getUserqty()));
        // Example: quantity 3 at rate 120 gives StrReflectAmount "360" and Str_discount "36.0",
        // which is 10 percent of the line amount.
        StrReflectAmount =  String.valueOf(subService.getUserqty() * (Integer.parseInt(StrRates)));
        Str_discount = String.valueOf(Double.valueOf(StrReflectAmount).doubleValue() / 100 * 10);
        double d = Double.parseDouble(Str_discount);

        // counter is shared by all rows and holds the last quantity set from any row. So minus
        // starts disabled only for a zero quantity while counter is still 0. Otherwise it is
        // enabled again, as a recycled holder may have had it disabled.
        if (Integer.valueOf(subService.getUserqty()) == 0 && counter == 0) {

            holder.itemMinus.setEnabled(false);
            holder.disable.setVisibility(View.VISIBLE);
        } else {
            holder.itemMinus.setEnabled(true);
            holder.disable.setVisibility(View.GONE);
        }


        // Plus raises the quantity by one, e.g. 2 to 3, and leaves the new value in counter and
        // totalquanti for Add.
        holder.itemPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrSID = String.valueOf(subService.getId());
                amount2 = subService.getRates();

                counter = (subService.getUserqty()) + 1;
                // counter is the old quantity plus one, so for any non-negative starting quantity
                // this test passes and minus is enabled after every plus.
                if (counter > 0 && Integer.valueOf(subService.getUserqty()) >= 0) {
                    holder.itemMinus.setEnabled(true);
                    holder.disable.setVisibility(View.GONE);

                }
                totalquanti = String.valueOf(counter);

                // The order matters: first the list is updated, then the parent recomputes the
                // totals from it, then this list redraws, and only then is the request sent.
                subServiceList.get(position).setUserqty(counter);
                mOnCartActionListeners.onCartUpdate(subServiceList,mPosition);
                notifyDataSetChanged();

                // send the new quantity to the server
                SubServicesInCartAdapter.this.Add();
            }
        });

        // Minus lowers the quantity by one. From 1 it reaches 0 and the item is removed through
        // RemoveCart; otherwise Add posts the new count.
        holder.itemMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrSID = String.valueOf(subService.getId());
                counter = subService.getUserqty();
                counter--;
                totalquanti = String.valueOf(counter);
                // Both reads use the old quantity, because setUserqty runs later. So minus is
                // disabled here only when it was clicked at quantity 0 or below.
                if (Integer.valueOf(subService.getUserqty()) <= 0 && counter <= 0) {

                    holder.itemMinus.setEnabled(false);
                    holder.disable.setVisibility(View.VISIBLE);
                }
                subServiceList.get(position).setUserqty(counter);
                mOnCartActionListeners.onCartUpdate(subServiceList,mPosition);
                notifyDataSetChanged();

                // onCartUpdate has already run with the quantity at 0, so the totals count this
                // item as zero while the removal request is in flight.
                if(counter==0)
                    RemoveCart(subServiceList.get(position));
                else
                    SubServicesInCartAdapter.this.Add();

            }

        });

        // Delete leaves the local quantity unchanged, so the row and the totals change only after
        // the server confirms the removal.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveCart(subServiceList.get(position));
            }
        });

    }


    /**
     * Posts user_id, s_id, qty, a fixed city_id of "1", and booking_date. Without a network
     * nothing is sent and no message is shown; a failed request shows a toast.
     */
    private void Add() {
        // Each call builds a new ApiInterface from ApiClient's client.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);


        // User_ID, StrSID and totalquanti come from fields, so they hold the id and quantity set
        // by the most recent click; Date is the booking date handed down from the parent adapter.
        FormBody.Builder param = ApiClient.createBuilder(new String[]{"user_id", "s_id", "qty", "city_id", "booking_date"}, new String[]{User_ID, StrSID, totalquanti,"1", Date});

        if (CommonUtils.isNetworkAvailable(context)) {
            api.GetQty(param.build()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only a successful HTTP response is parsed. Other responses are dropped with
                    // no message, and status is compared case-insensitively with "true".
                    if (response.isSuccessful()) {
                        try {
                            String JsonResults = response.body().string();
                            JSONObject jsonObject = new JSONObject(JsonResults);
                            String status = jsonObject.optString("status");
                            Log.d("status",status);

                            if (status.equalsIgnoreCase(String.valueOf(true))) {
                                responseCategoryBeans = new ArrayList<>();

                                // StrDiscount is overwritten for each element, so after the loop
                                // it holds the last element's discount; a missing key makes
                                // getString throw, which the catch below handles.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                Log.e("arraylenth", String.valueOf(jsonArray.length()));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectST = jsonArray.getJSONObject(i);
                                    StrDiscount = jsonObjectST.getString("discount");
                                    String StrDiscountAmount=jsonObjectST.getString("amount");
                                    String StrSaveAmount=jsonObjectST.getString("save_amount");

                                }
                            }
                        } catch (Exception e) {
                            // Any parse error, including a null body, ends here with only a stack
                            // trace, so the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only transport-level failures reach this method and show a toast; HTTP error
                    // codes go to onResponse instead.
                    Toast.makeText(context,"Something went wrong...Please try later!",Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    /**
     * Shows a progress dialog that every outcome hides: server response, failure, or no network.
     * The row is removed by identity, so an index made stale by an earlier removal does not matter.
     */
    private void RemoveCart(SubserviceBean subserviceBean) {

        CommonUtils.progressDialogShow(context);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        // Only user_id and s_id are sent, so the server removes this service for this user
        // whatever the quantity was.
        FormBody.Builder param = ApiClient.createBuilder(new String[]{"user_id", "s_id"}, new String[]{User_ID, String.valueOf(subserviceBean.getId())});

        if (CommonUtils.isNetworkAvailable(context))

            api.RemoveCart(param.build()).enqueue(new Callback<ResponseRemoveCart>() {
                @Override
                public void onResponse(Call<ResponseRemoveCart> call, Response<ResponseRemoveCart> response) {

                    try {

                        // The dialog is hidden first, so it closes even when reading the body
                        // throws.
                        CommonUtils.hideProgressDoalog();

                        // The row leaves the local list, with the parent total and the toast,
                        // only when status is true.
                        if(response.body().isStatus()){
                            subServiceList.remove(subserviceBean);
                            mOnCartActionListeners.onCartUpdate(subServiceList,mPosition);
                            notifyDataSetChanged();
                            Toast.makeText(context,"Remove Successfully",Toast.LENGTH_SHORT).show();

                        }
                    }catch (Exception e){
                        // A null body, for example on an HTTP error code, throws and ends here
                        // with the same message as a network failure.
                        Toast.makeText(context,"Something went wrong...Please try later!",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseRemoveCart> call, Throwable t) {

                    // A transport failure also closes the dialog and leaves the local list
                    // unchanged.
                    CommonUtils.hideProgressDoalog();
                    Toast.makeText(context,"Something went wrong...Please try later!",Toast.LENGTH_SHORT).show();
                }
            });
        else
            CommonUtils.hideProgressDoalog();

    }
}
