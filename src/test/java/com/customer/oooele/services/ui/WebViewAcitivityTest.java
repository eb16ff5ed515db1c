/*
 * Checks that tapping the first quiz slide on the signed-in main screen opens WebViewAcitivity
 * with that slide's page loaded. The quiz slider fills in asynchronously, so the test waits until
 * it holds two child views.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.fragment.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewAcitivityTest extends SignedIn {

    @Test
    public void quizSlideOpensItsPage() {
        ViewGroup quiz = main.findViewById(R.id.quizslider);
        waitFor(() -> quiz.getChildCount() == 2);
        quiz.getChildAt(0).performClick();
        WebViewAcitivity page = Robolectric.buildActivity(WebViewAcitivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("https://shop.example/quiz", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
