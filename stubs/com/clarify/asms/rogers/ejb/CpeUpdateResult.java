// Stand-in for the host platform's CpeUpdateResult; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

public class CpeUpdateResult {
    public CpeUpdateResult() {
    }

    public void addToResultMap(String arg0, String[] arg1) {
    }

    public Object getResponseDesc() {
        return null;
    }

    public Object getResultMap() {
        return null;
    }
}
