// Stand-in for App Inventor's HorizontalArrangement, written from the screens' calls: a container
// that lays the components made in it out left to right.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public class HorizontalArrangement extends AndroidViewComponent implements ComponentContainer {
    public HorizontalArrangement(ComponentContainer container) {
        super(container, new LinearLayout(container.form()));
    }

    @Override
    public Form form() {
        return form;
    }

    @Override
    public LinearLayout layout() {
        return (LinearLayout) view;
    }
}
