// Stand-in for the host platform's CheckPpvAvailabilityOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import com.mellano.cih.common.datatypes.Message;

public class CheckPpvAvailabilityOutput {
    public CheckPpvAvailabilityOutput() {
    }

    private String boxControllerIdX1;

    public void setBoxControllerIdX1(String arg0) {
        boxControllerIdX1 = arg0;
    }

    private Message[] confMsgsX1;

    public void setConfMsgsX1(Message[] arg0) {
        confMsgsX1 = arg0;
    }

    private Message[] errorMsgsX1;

    public void setErrorMsgsX1(Message[] arg0) {
        errorMsgsX1 = arg0;
    }

    private Message[] infoMsgsX1;

    public void setInfoMsgsX1(Message[] arg0) {
        infoMsgsX1 = arg0;
    }

    private boolean isCancelAllowedX1;

    public void setIsCancelAllowedX1(boolean arg0) {
        isCancelAllowedX1 = arg0;
    }

    private boolean isProvideAllowedX1;

    public void setIsProvideAllowedX1(boolean arg0) {
        isProvideAllowedX1 = arg0;
    }

    private StbInfo[] stbsInfoX1;

    public void setStbsInfoX1(StbInfo[] arg0) {
        stbsInfoX1 = arg0;
    }

    private String[] viewByValuesX1;

    public void setViewByValuesX1(String[] arg0) {
        viewByValuesX1 = arg0;
    }
}
