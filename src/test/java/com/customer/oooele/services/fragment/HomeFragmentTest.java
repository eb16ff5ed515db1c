/*
 * Checks the home screen of a signed-in MainActivity: the service grid with its names, span and
 * item count, the three image sliders and the pages they open, the caching of slider images to app
 * files, the banner API call, and search filtering of the grid. Each test starts from the
 * MainActivity that SignedIn builds before it. Views are read by id, and the test waits wherever
 * data arrives asynchronously.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.adapter.SliderAdapter;
import com.customer.oooele.services.bean.ImageBean;
import com.customer.oooele.services.ui.WebViewAcitivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.SliderViewAdapter;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends SignedIn {

    /**
     * Looks up a slider by id. The tests treat child 0 as the current slide and child 1 as the
     * indicator row, whose child count is the page count.
     */
    private ViewGroup slider(int id) {
        return main.findViewById(id);
    }

    /**
     * Clicks a slide, checks that the started activity is WebViewAcitivity, and returns its url
     * extra. getNextStartedActivity gives null when the click started nothing, so the slide must
     * already have its click listener.
     */
    private String urlOpenedBy(View slide) {
        slide.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewAcitivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void homeShowsServicesAndSlidersThatOpenPages() {
        View root = main.findViewById(R.id.container);
        assertEquals("AC Service", text(row(root, R.id.recycleHome, 0), R.id.Service_name));
        assertEquals("Painting", text(row(root, R.id.recycleHome, 2), R.id.Service_name));
        RecyclerView grid = main.findViewById(R.id.recycleHome);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // pages = indicator dots of each slider
        waitFor(() -> slider(R.id.advertisementslider).getChildCount() == 2);
        assertEquals(2, ((ViewGroup) slider(R.id.imageSlider).getChildAt(1)).getChildCount());
        assertEquals(1, ((ViewGroup) slider(R.id.quizslider).getChildAt(1)).getChildCount());
        assertEquals(2, ((ViewGroup) slider(R.id.advertisementslider).getChildAt(1)).getChildCount());
        assertEquals("https://shop.example/quiz", urlOpenedBy(slider(R.id.quizslider).getChildAt(0)));
        View advert = slider(R.id.advertisementslider).getChildAt(0);
        System.gc(); // the image load must survive a collection
        // Waiting for the listener instead of clicking at once lets the image load from the
        // comment above finish first.
        waitFor(advert::hasOnClickListeners);
        assertEquals("https://shop.example/service-home-page/", urlOpenedBy(advert));
    }

    @Test
    public void slidesBoundTogetherAreEachCachedUnderTheirName() {
        // Gson reads the single-quoted JSON. The TypeToken keeps the List<ImageBean> element type,
        // which erasure would otherwise lose.
        List<ImageBean> slides = new Gson().fromJson("[{'banner_img':'ac.png'},{'banner_img':'plumb.png'}]",
                new TypeToken<List<ImageBean>>() {}.getType());
        // The adapter gets the slide list, an image base url on the test server and the name
        // banner. The files checked below sit in a banners folder under app files.
        SliderViewAdapter adapter = new SliderAdapter(main, slides, server.baseUrl() + "img/", "banner");
        List<Object> pages = new ArrayList<>();
        // Two holders are created and bound one after another before any wait, so both image loads
        // run at once. The test passes only when ac.png and plumb.png each end up stored under
        // their own name.
        for (int i = 0; i < 2; i++) {
            pages.add(adapter.onCreateViewHolder(new FrameLayout(main)));
            adapter.onBindViewHolder((SliderViewAdapter.ViewHolder) pages.get(i), i);
        }
        waitFor(() -> new File(main.getFilesDir(), "banners/ac.png").isFile() && new File(main.getFilesDir(), "banners/plumb.png").isFile());
    }

    @Test
    public void bannerRequestWorks() throws Exception {
        // Calls the banner endpoint directly through the test API and expects two entries in the
        // body's data list.
        assertEquals(2, api().GetBanner().execute().body().getData().size());
    }

    @Test
    public void searchFiltersGridByNameIgnoringCase() {
        RecyclerView grid = main.findViewById(R.id.recycleHome);
        // The grid needs its adapter before the menu is built, because the search filters that
        // adapter.
        waitFor(() -> grid.getAdapter() != null);
        MenuBuilder menu = new MenuBuilder(main);
        // Builds the options menu by hand so the search action view exists without a toolbar being
        // drawn.
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The mixed-case query pLUMB must match Plumbing. Of three services one row remains, and
        // an empty query below brings all three back.
        search.setQuery("pLUMB", false);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Plumbing", text(row(grid.getRootView(), R.id.recycleHome, 0), R.id.Service_name));
        search.setQuery("", false);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
    }
}
