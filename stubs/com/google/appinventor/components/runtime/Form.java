// Stand-in for App Inventor's Form, written from the screens' calls: the Activity each screen is.
// When created it becomes the current form, lays its components out top to bottom, runs the
// screen's $define() and raises Initialize; back raises BackPressed, and closes the screen only
// when no handler took it.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Symbol;

public abstract class Form extends Activity implements Component, ComponentContainer, HandlesEventDispatching {
    private static Form activeForm;
    private LinearLayout layout;
    private String appId;
    private String appName;
    private boolean showOptionsMenu;

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
        EventDispatcher.dispatchEvent(this, this, "Initialize");
    }

    @Override
    public void onBackPressed() {
        if (!EventDispatcher.dispatchEvent(this, this, "BackPressed")) {
            super.onBackPressed();
        }
    }

    public abstract void $define();

    public abstract Object lookupInFormEnvironment(Symbol name);

    public abstract void addToFormEnvironment(Symbol name, Object value);

    /** Runs a component's own Initialize, where it has one, once the screen is built. */
    public void callInitialize(Object component) throws Throwable {
        try {
            Invoke.invoke(component, "Initialize", new Object[0]);
        } catch (NoSuchMethodException noInitialize) {
            // Nothing to start for this component.
        }
    }

    public void PermissionDenied(Component component, String functionName, String permissionName) {
        EventDispatcher.dispatchEvent(this, this, "PermissionDenied", component, functionName, permissionName);
    }

    public void Title(String title) {
        setTitle(title);
    }

    public void AppId(String appId) {
        this.appId = appId;
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    /**
     * Kept but never read: this stub builds no options menu, where App Inventor's Form shows one
     * when this is true.
     */
    public void ShowOptionsMenu(boolean showOptionsMenu) {
        this.showOptionsMenu = showOptionsMenu;
    }

    @Override
    public Form form() {
        return this;
    }

    @Override
    public LinearLayout layout() {
        return layout;
    }
}
