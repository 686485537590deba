// Stand-in for the host platform's StbInfo; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

public class StbInfo {
    public StbInfo() {
    }

    public void setIsProvideAllowedX1(Boolean arg0) {
    }

    public void setSerialNumberX1(String arg0) {
    }

    public void setStbMakeX1(String arg0) {
    }

    public void setStbModelX1(String arg0) {
    }
}
