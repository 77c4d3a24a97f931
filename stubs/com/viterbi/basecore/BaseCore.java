/* Stand-in for the viterbi base library's ad service (not served): attaching a screen shows
 * nothing. */
package com.viterbi.basecore;

import android.app.Activity;

public class BaseCore {
    private static final BaseCore INSTANCE = new BaseCore();

    public static BaseCore getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }
}
