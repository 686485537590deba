// Stand-in for the host platform's LStr; derived from this project's calls.
package com.mellano.aif;

public class LStr {
    /** The message text of the key with its arguments (no message catalogue here: the key, then each argument). */
    public static Object make(String arg0, Object[] arg1) {
        return mellano.core.LStr.make(arg0, arg1);
    }

    public static Object make(String arg0, String arg1, String arg2) {
        return make(arg0, new Object[] {arg1, arg2});
    }
}
