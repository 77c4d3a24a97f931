/* Stand-in for the viterbi base library's ad service (not served): it shows no ad and runs each
 * guarded action at once. */
package com.viterbi.basecore;

import android.app.Activity;

public class I1I {
    private static final I1I INSTANCE = new I1I();

    public static I1I I丨L() {
        return INSTANCE;
    }

    /**
     * Would show an ad before the action; here the action runs at once.
     */
    public void lIi丨I(Activity activity, Lu4e281u4e281u4e28I callback) {
        callback.IL1Iii();
    }

    /**
     * Would show a banner on the screen; shows nothing.
     */
    public void ILL(Activity activity) {
    }

    public interface Lu4e281u4e281u4e28I {
        void IL1Iii();
    }
}
