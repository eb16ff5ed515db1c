/*
 * Shows service description rows, each with its price, warranty, benefits and conditions, and lets
 * the user add the service to the cart, remove it, or open the cart. onBindViewHolder picks
 * between the book button and the booked layout from each row's add-to-cart flag. Its click
 * listeners call getAddcart or RemoveCart, which post forms through ApiClient and, on success,
 * flip that flag and swap the same two views. Those methods share the str_cart_id field with the
 * bind step, and RemoveCart sends whatever that field holds when it runs.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.request.RequestOptions;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseAddtocart;
import com.customer.oooele.services.Response.ResponseRemoveCart;
import com.customer.oooele.services.bean.DescriptionBean;
import com.customer.oooele.services.fragment.CartFragment;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.utils.CommonUtils;

import java.util.List;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DescAdapter extends RecyclerView.Adapter<DescAdapter.ViewHolder> {

    /**
     * Row list owned by the caller; the adapter reads rows by position and changes only each row's
     * add-to-cart flag.
     */
    private List<DescriptionBean> mData;
    RequestOptions options;
    private Context context;
    /**
     * UserId goes into both the add and remove forms; str_id and str_subservc are set from the
     * tapped row just before getAddcart runs.
     */
    String UserId,  str_id, str_subservc;
    /**
     * A single field shared by every row, holding only the last value written by a bind, a
     * successful add or a remove tap.
     */
    String  str_cart_id;

    /**
     * Sent as qty on every add; nothing in this adapter changes it, so each add asks for one unit.
     */
    String str_qty = "1";


    public DescAdapter(Context context, List<DescriptionBean> mData, String UserId) {
        this.context=context;
        this.mData = mData;
        this.UserId = UserId;
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.load)
                .error(R.drawable.load);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.readdesc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Runs on every bind, so after a scroll this holds the cart id of the most recently bound
        // row, which need not be the row the user taps.
        str_cart_id=mData.get(position).getCart_id();
        holder.title.setText(mData.get(position).getTitle());
        // The flag is compared as the exact string "true", so any other value, including "TRUE",
        // shows the book button; a null flag throws here.
        if(mData.get(position).getAdd_to_cart().equals("true")){
            holder.bookNow.setVisibility(View.GONE);
            holder.bookedlyt.setVisibility(View.VISIBLE);
        }else {
            holder.bookNow.setVisibility(View.VISIBLE);
            holder.bookNow.setEnabled(true);
            holder.bookedlyt.setVisibility(View.GONE);
        }
        // Example: warranty_days 30 and rate 499 render as "Warranty : 30 Days" and "MRP : 499";
        // the store price line uses the amount field instead.
        holder.warranty.setText("Warranty : "+mData.get(position).getWarranty_days()+" Days");
        holder.titleamount.setText("MRP : "+mData.get(position).getRate());
        holder.title_sp_price.setText("Store Price : "+mData.get(position).getAmount());
        // The discount line is hidden for every row.
        holder.title_discount.setVisibility(View.GONE);

        // The text is set only when it is non-null and non-empty. Otherwise the view is cleared,
        // as a recycled holder still shows its previous row's text.
        if(mData.get(position).getBenefits()!=null && !mData.get(position).getBenefits().equalsIgnoreCase("")){
            holder. benifitsTxt.setText(mData.get(position).getBenefits());
        } else {
            holder.benifitsTxt.setText("");
        }
        if(mData.get(position).getConditions()!=null && !mData.get(position).getConditions().equalsIgnoreCase("")) {
            holder.conditionTxt.setText(mData.get(position).getConditions());

        } else {
            holder.conditionTxt.setText("");
        }

        // The listener captures the position from this bind and looks the row up again on tap,
        // passing the holder's own views so the response can update them directly.
        holder.bookNow.setOnClickListener(view -> {
            str_id = String.valueOf (mData.get(position).getId());
            str_subservc = String.valueOf (mData.get(position).getSubservice_id());
            // The row object itself is passed so a successful add can set its flag, which keeps
            // later binds of this position showing the booked layout.
            getAddcart(str_subservc,holder.bookNow,  holder.bookedlyt, holder.checkToCart,  holder.bookRemove,str_id, mData.get(position));
        });

        holder.checkToCart.setOnClickListener(view -> {
            // Requires a context that is an AppCompatActivity whose layout has R.id.container; the
            // cart fragment replaces that container and goes on the back stack, so Back returns
            // here.
            AppCompatActivity activity = (AppCompatActivity) context;
            CartFragment myFragment = new CartFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    myFragment).addToBackStack("").commit();

        });

        holder.bookRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                // The row's id, not the cart id from bind or from an add response, is what
                // RemoveCart then sends as s_id.
                str_cart_id = String.valueOf (mData.get(position).getId());
                RemoveCart(holder.bookNow,  holder.bookedlyt, mData.get(position));
            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder   {


        public TextView title_sp_price;
        public TextView title_discount;
        public TextView warranty;
        public TextView titleamount;
        public TextView txt_warranty;
        public Button book;
        public Button read;
        public TextView benifits;
        public TextView condition;
        public TextView title;
        public ImageView img;
        public LinearLayout lyt_home,bookedlyt;
        Button bookNow,bookRemove,checkToCart;
        ReadMoreTextView conditionTxt;
        ReadMoreTextView benifitsTxt;

        /**
         * Looks each view up once so binds only set text, visibility and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            titleamount = itemView.findViewById(R.id.titleamount);
            title_sp_price = itemView.findViewById(R.id.title_sp_price);
            title_discount = itemView.findViewById(R.id.title_discount);
            conditionTxt = itemView.findViewById (R.id.conditionTxt);
            benifitsTxt = itemView.findViewById (R.id.benifitsTxt);
            txt_warranty = itemView.findViewById(R.id.txt_warranty);
            title = itemView.findViewById(R.id.titleTxt);
            warranty = itemView.findViewById(R.id.warrantyTxt);
            benifits = itemView.findViewById(R.id.benifitsTxtd);
            condition = itemView.findViewById(R.id.conditionTxtd);

            // These are the views whose visibility the bind step and both network callbacks switch
            // between.
            bookNow = itemView.findViewById(R.id.book_now);
            bookRemove = itemView.findViewById(R.id.RemoveNow);
            checkToCart = itemView.findViewById(R.id.checkoutNow);
            bookedlyt = itemView.findViewById(R.id.bookedBtn);

        }

    }

    /**
     * Posts the add-to-cart form with city_id fixed at "1". If status is "true", it stores the
     * returned cart id, marks the row as in the cart and shows the booked layout. Every path hides
     * the progress dialog.
     */
    private void getAddcart(String serviceid, Button bookNow, LinearLayout bookedBtn,Button check_cart,Button cancel, String id, DescriptionBean row) {
        // Shown before the connectivity check, which is why the offline branch below also hides
        // it.
        CommonUtils.progressDialogShow(context);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Keys and values are paired by index, so a new field must go into both arrays at the same
        // place.
        FormBody.Builder mBuilder= ApiClient.createBuilder(
                new String[]{"subserv_id","user_id","city_id","id","qty"},
                new String[]{serviceid,UserId,"1",id,str_qty});

        if(CommonUtils.isNetworkAvailable(context)) {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, which is why they can touch views.
            apiInterface.AddToCart(mBuilder.build()).enqueue(new Callback<ResponseAddtocart>() {
                @Override
                public void onResponse(Call<ResponseAddtocart> call, Response<ResponseAddtocart> response) {
                    // Any exception here, such as a null body on an error response, shows a toast.
                    // The dialog is hidden first so it never stays open.
                    try {
                        CommonUtils.hideProgressDoalog();
                        if (response.body().getStatus().equals("true")) {
                            str_cart_id = response.body().getCart_id();
                            row.setAdd_to_cart("true");
                            bookNow.setVisibility(View.GONE);
                            // The button is disabled here. RemoveCart re-enables it after a
                            // successful removal, and a bind for a row not in the cart does too.
                            bookNow.setEnabled(false);
                            bookedBtn.setVisibility(View.VISIBLE);
                        } else {
                            // A status other than "true" leaves the row's flag unchanged and
                            // simply shows the book button again.
                            bookedBtn.setVisibility(View.GONE);
                            bookNow.setVisibility(View.VISIBLE);


                        }


                    } catch (Exception e) {
                        Toast.makeText(context,"Something went wrong...Please try later!",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseAddtocart> call, Throwable t) {
                    // A transport failure only hides the dialog: no toast appears and the row
                    // keeps its current state.
                    CommonUtils.hideProgressDoalog();
                }
            });
        }else {
            CommonUtils.hideProgressDoalog();
            Toast.makeText(context,"Please check your Internet Connection.",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the user id and str_cart_id as s_id to remove a cart entry. Only a true status changes
     * anything: the row flag becomes "false" and the book button returns enabled, while a false
     * status just hides the dialog.
     */
    private void RemoveCart( Button bookNow, LinearLayout bookedBtn, DescriptionBean row) {
        CommonUtils.progressDialogShow(context);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        FormBody.Builder mBuilder= ApiClient.createBuilder(
                new String[]{"user_id","s_id"},
                new String[]{UserId,str_cart_id});
        if(CommonUtils.isNetworkAvailable(context)) {
            apiInterface.RemoveCart(mBuilder.build()).enqueue(new Callback<ResponseRemoveCart>() {
                @Override
                public void onResponse(Call<ResponseRemoveCart> call, Response<ResponseRemoveCart> response) {
                    try {
                        CommonUtils.hideProgressDoalog();
                        // Unlike the add response, status here is a boolean; a null body throws
                        // into the catch below and shows the toast.
                        if (response.body().isStatus()) {
                            row.setAdd_to_cart("false");
                            bookedBtn.setVisibility(View.GONE);
                            bookedBtn.setEnabled(false);
                            bookNow.setVisibility(View.VISIBLE);
                            bookNow.setEnabled(true);
                        }

                    } catch (Exception e) {
                        Toast.makeText(context,"Something went wrong...Please try later!",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseRemoveCart> call, Throwable t) {
                    // Unlike the add path, a transport failure here also shows a toast.
                    CommonUtils.hideProgressDoalog();
                    Toast.makeText(context,"Something went wrong...Please try later!",Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CommonUtils.hideProgressDoalog();
            Toast.makeText(context,"Please check your Internet Connection.",Toast.LENGTH_SHORT).show();
        }
    }


}
