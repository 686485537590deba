// Stand-in for the host platform's CpeUpdateResult; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

public class CpeUpdateResult {
    public CpeUpdateResult() {
    }

    public void addToResultMap(String arg0, String[] arg1) {
    }

    public String getResponseDesc() {
        return null;
    }

    public java.util.Map<String, String[]> getResultMap() {
        return null;
    }
}
