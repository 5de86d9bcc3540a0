// Stand-in for App Inventor's WebViewer, written from the screens' calls: an android.webkit.WebView
// that GoToUrl loads a page in.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends AndroidViewComponent {
    public WebViewer(ComponentContainer container) {
        super(container, new WebView(container.form()));
    }

    public void GoToUrl(String url) {
        ((WebView) view).loadUrl(url);
    }

    public void ZoomDisplay(boolean display) {
        ((WebView) view).getSettings().setDisplayZoomControls(display);
    }
}
