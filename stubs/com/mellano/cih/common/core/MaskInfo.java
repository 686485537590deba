// Stand-in for the host platform's MaskInfo; derived from this project's calls.
package com.mellano.cih.common.core;

public class MaskInfo {
    public MaskInfo() {
    }

    public MaskInfo(String[] arg0) {
    }
}
