// Stand-in for App Inventor's Button, written from Screen2's calls: a button with Text that
// raises Click when clicked.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Button extends AndroidViewComponent {
    public Button(ComponentContainer container) {
        super(container, new android.widget.Button(container.form()));
        view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(form, this, "Click"));
    }

    public void Text(String text) {
        ((TextView) view).setText(text);
    }
}
