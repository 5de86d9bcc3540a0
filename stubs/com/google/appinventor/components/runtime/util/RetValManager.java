// Stand-in for App Inventor's RetValManager, written from the screens' calls: it sends an error
// on by logging it.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", error);
    }
}
