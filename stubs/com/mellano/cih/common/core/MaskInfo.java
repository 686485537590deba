// Stand-in for the host platform's MaskInfo; derived from this project's calls.
package com.mellano.cih.common.core;

public class MaskInfo {
    public MaskInfo() {
    }

    private String[] propertyPaths;

    public MaskInfo(String[] arg0) {
        propertyPaths = arg0;
    }
}
