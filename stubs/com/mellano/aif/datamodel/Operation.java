// Stand-in for the host platform's Operation; derived from this project's calls.
package com.mellano.aif.datamodel;

import mellano.oms.osmediation.Interface;

public class Operation {
    private Interface hostInterface;

    public Interface getInterface() {
        return hostInterface;
    }

    private String operationResultsClassName;

    public String getOperationResultsClassName() {
        return operationResultsClassName;
    }

    private java.util.Map<String, String> properties;

    /** The operation's configured property of that name (its service class ...), or null. */
    public String getProperty(String arg0) {
        return properties == null ? null : properties.get(arg0);
    }
}
