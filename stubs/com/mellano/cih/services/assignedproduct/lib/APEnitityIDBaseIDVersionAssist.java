// Stand-in for the host platform's APEnitityIDBaseIDVersionAssist; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class APEnitityIDBaseIDVersionAssist {
    public static String getAPID(Object arg0) {
        return null;
    }

    public static String getAPVersionID(Object arg0) {
        return null;
    }
}
