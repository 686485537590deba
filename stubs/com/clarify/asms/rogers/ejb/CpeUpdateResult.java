// Stand-in for the host platform's CpeUpdateResult; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

public class CpeUpdateResult {
    public CpeUpdateResult() {
    }

    public void addToResultMap(String arg0, String[] arg1) {
        if (resultMap == null) resultMap = new java.util.HashMap<>();
        resultMap.put(arg0, arg1);
    }

    private String responseDesc;

    public String getResponseDesc() {
        return responseDesc;
    }

    private java.util.Map<String, String[]> resultMap;

    public java.util.Map<String, String[]> getResultMap() {
        return resultMap;
    }
}
