// Stand-in for the host platform's LStr; derived from this project's calls.
package com.mellano.aif;

public class LStr {
    public static Object make(String arg0, Object[] arg1) {
        return null;
    }

    public static Object make(String arg0, String arg1, String arg2) {
        return null;
    }
}
