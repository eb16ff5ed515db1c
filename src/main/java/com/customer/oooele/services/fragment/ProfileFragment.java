/*
 * Shows the saved user's profile and routes its actions. onCreateView inflates a fresh layout each
 * time and find binds the widgets, then registers this fragment as the single click handler. The
 * mobile number is set once in find. Name, email and address are reloaded from saved preferences
 * on every resume. onClick compares the clicked view with each field to choose one of five
 * actions: edit profile, support, rate, share or logout.
 */
package com.customer.oooele.services.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.ui.CustomerSupport;
import com.customer.oooele.services.ui.EditProfile;
import com.customer.oooele.services.ui.MainActivity;
import com.customer.oooele.services.ui.OtpActivity;
import com.customer.oooele.services.utils.CommonUtils;

public class ProfileFragment extends Fragment implements View.OnClickListener {
    View view;
    MainActivity mainActivity;
    ImageView user_edit,img_logout;
    TextView txt_Name,txt_Email;
    private TextView txt_mob, txt_address,share,rate,edit,support;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
          // Unlike the history and home tabs, the layout is inflated on every call rather than
          // cached.
          view = inflater.inflate(R.layout.fragment_profiles, container, false);
        mainActivity = (MainActivity) getActivity();
         find();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a name, email or address saved elsewhere shows when this tab
        // returns.
        txt_Name.setText(AppPreferences.getSavedUser(getActivity()).getName());
        txt_Email.setText(AppPreferences.getSavedUser(getActivity()).getEmail());
        txt_address.setText(AppPreferences.getSavedUser(getActivity()).getAddress());
        CommonUtils.tabChange(getActivity(),mainActivity.iv_account,mainActivity.iv_home,mainActivity.ivsearch,mainActivity.iv_cart,mainActivity.txtaccount,mainActivity.txthome,mainActivity.txtsearch,mainActivity.txtcart);

    }

    public void find(){
        img_logout=view.findViewById(R.id.img_logout);
        txt_Name=view.findViewById(R.id.txt_Name);
        user_edit=view.findViewById(R.id.user_edit);
        txt_Email=view.findViewById(R.id.txt_Email);
        txt_address=view.findViewById(R.id.txt_address);
        txt_mob=view.findViewById(R.id.txt_mob);

        share=view.findViewById(R.id.Share_Oooele);
        rate=view.findViewById(R.id.rate);
        edit=view.findViewById(R.id.edit_txt);
        support=view.findViewById(R.id.support_txt);

        edit.setOnClickListener(this);
        support.setOnClickListener(this);
        rate.setOnClickListener(this);
        share.setOnClickListener(this);
        img_logout.setOnClickListener(this);
        user_edit.setOnClickListener(this);
         // Set only here, so unlike the other fields the number is refreshed only when a new view
         // is created.
         txt_mob.setText(AppPreferences.getSavedUser(getActivity()).getContact_no());
    }

    @Override
    public void onClick(View view) {
        // Each branch tests identity against one bound view; the edit text and the edit icon both
        // open EditProfile.
        if ( view==edit || view==user_edit){
            startActivity(new Intent(getContext() , EditProfile.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        if ( view==support){
            startActivity(new Intent(getContext() , CustomerSupport.class));
        }

        if ( view==rate){
            // The market: URI is tried first; if no app handles it, the catch opens the same
            // package page through the web store URL.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The listing opens as its own document in a separate task and is not kept in history
            // once left.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        }

        if ( view==share){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text combines the app name with a store link built from this package
            // name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) +
                    " at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }

        if (view==img_logout){
            // Saved preferences are cleared before OtpActivity starts. NEW_TASK with CLEAR_TASK
            // then empties the back stack, so Back cannot return to this screen.
            AppPreferences.clearPrefsdata(getActivity());
            Intent intent=new Intent(getActivity() , OtpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }


    }
}
