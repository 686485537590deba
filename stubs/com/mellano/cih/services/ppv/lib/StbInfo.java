// Stand-in for the host platform's StbInfo; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

public class StbInfo {
    public StbInfo() {
    }

    private Boolean isProvideAllowedX1;

    public void setIsProvideAllowedX1(Boolean arg0) {
        isProvideAllowedX1 = arg0;
    }

    private String serialNumberX1;

    public void setSerialNumberX1(String arg0) {
        serialNumberX1 = arg0;
    }

    private String stbMakeX1;

    public void setStbMakeX1(String arg0) {
        stbMakeX1 = arg0;
    }

    private String stbModelX1;

    public void setStbModelX1(String arg0) {
        stbModelX1 = arg0;
    }
}
