// Stand-in for the host platform's CNode; derived from this project's calls.
package com.mellano.config;

import java.util.List;

public class CNode {
    public List getChildren() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getString(String arg0, String arg1) {
        return null;
    }
}
