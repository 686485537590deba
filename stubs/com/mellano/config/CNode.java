// Stand-in for the host platform's CNode; derived from this project's calls.
package com.mellano.config;

import java.util.List;

public class CNode {
    private List children;

    public List getChildren() {
        return children;
    }

    private String name;

    public String getName() {
        return name;
    }

    public String getString(String arg0, String arg1) {
        return null;
    }
}
