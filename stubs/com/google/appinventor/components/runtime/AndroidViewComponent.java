// Part of the stand-in for App Inventor's component runtime: a component shown as a view in its
// container, in the order made. A width or height of -2 fills the parent, one from 0 up is in
// pixels, and any other leaves the view its own size.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
    final Form form;
    final View view;

    AndroidViewComponent(ComponentContainer container, View view) {
        this.form = container.form();
        this.view = view;
        container.layout().addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void Width(int width) {
        view.getLayoutParams().width = size(width);
        view.requestLayout();
    }

    public void Height(int height) {
        view.getLayoutParams().height = size(height);
        view.requestLayout();
    }

    public void Visible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static int size(int size) {
        // App Inventor takes -1000 and below as percentages; here they wrap.
        return size == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : size >= 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
