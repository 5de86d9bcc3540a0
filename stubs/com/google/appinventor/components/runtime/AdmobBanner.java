// Stand-in for the ad service's banner component (an ad service is not rebuilt here): a blank view
// that fetches nothing. LoadAd raises AdLoaded at once; AdClosed is raised only when something
// calls it, as the ad service would.
package com.google.appinventor.components.runtime;

import android.view.View;

public class AdmobBanner extends AndroidViewComponent {
    private String adUnitId;

    public AdmobBanner(ComponentContainer container) {
        super(container, new View(container.form()));
    }

    public String AdUnitId() {
        return adUnitId;
    }

    public void AdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void LoadAd() {
        AdLoaded();
    }

    public void AdLoaded() {
        EventDispatcher.dispatchEvent(form, this, "AdLoaded");
    }

    public void AdClosed() {
        EventDispatcher.dispatchEvent(form, this, "AdClosed");
    }
}
