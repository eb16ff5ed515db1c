/*
 * Base for fragment tests that need a signed-in user and a running MainActivity, with helpers that
 * reach screens through the app's own navigation. Before each test it signs in with a fixed
 * number, keeps the returned user id and builds MainActivity. Subclasses read list rows and text
 * with row and text, click from the home grid into the service and sub-service screens with
 * openService and openItems, and wait for a fragment in the container with shown. serverCart reads
 * today's cart back from the server to compare with what the screens show.
 */
package com.customer.oooele.services.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseCategoryBean;
import com.customer.oooele.services.Response.SubserviceBean;
import com.customer.oooele.services.ui.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;


/** Signs in through the server and opens MainActivity as the app does after sign-in. */
public abstract class SignedIn extends AppTestBase {
    /**
     * The activity built before each test; every helper here reads views from it.
     */
    protected MainActivity main;
    /**
     * Id of the signed-in user, sent with cart and booking requests.
     */
    protected String user;

    @Before
    public void openMain() throws Exception {
        user = signIn("9876543210").getId();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Books an item for the signed-in user through the two-argument book, so tests can fill the
     * cart before opening screens.
     */
    protected void book(int item) throws Exception {
        book(user, item);
    }

    /** Today's cart lines as the server holds them. */
    protected List<SubserviceBean> serverCart() throws Exception {
        List<SubserviceBean> lines = new ArrayList<>();
        // The cart query sends the user id and today's date as yyyy-MM-dd, which is how
        // LocalDate.toString formats it. Lines come grouped by category and are flattened into one
        // list.
        List<ResponseCategoryBean> data = api().CheckMyCart(form("user_id", user, "booking_date", LocalDate.now().toString())).execute().body().getData();
        for (ResponseCategoryBean c : data) lines.addAll(c.getSubservice());
        return lines;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T shown(Class<T> type) {
        // Waits until the container holds a fragment of the requested type, then casts. That wait
        // is what makes the unchecked cast hold.
        waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)));
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Row i of a list inside root, once laid out. */
    protected static View row(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        waitFor(() -> {
            // A holder exists only for rows that are laid out, so scrolling to i makes the list
            // lay out that position. The scroll is skipped until an adapter is set.
            if (rv.getAdapter() != null) rv.scrollToPosition(i);
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected View openService(int card) {
        // Clicks the home grid card at that position and waits for ServicesFragment to appear in
        // the container.
        row(main.findViewById(R.id.container), R.id.recycleHome, card).performClick();
        return shown(ServicesFragment.class).getView();
    }

    protected View openItems(int card, int sub) {
        // Opens the service, clicks desc_btn on sub-service row sub, and returns the
        // SubServicesFragment view.
        row(openService(card), R.id.recycleMenu, sub).findViewById(R.id.desc_btn).performClick();
        return shown(SubServicesFragment.class).getView();
    }
}
