// Part of the stand-in for App Inventor's component runtime: what a component is made in, the form
// or an arrangement, which shows the component's view in its layout.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public interface ComponentContainer {
    Form form();

    LinearLayout layout();
}
