// Stand-in for the host platform's Operation; derived from this project's calls.
package com.mellano.aif.datamodel;

import mellano.oms.osmediation.Interface;

public class Operation {
    public Interface getInterface() {
        return null;
    }

    public String getOperationResultsClassName() {
        return null;
    }

    public String getProperty(String arg0) {
        return null;
    }
}
