// Stand-in for the host platform's CheckPpvAvailabilityOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import com.mellano.cih.common.datatypes.Message;

public class CheckPpvAvailabilityOutput {
    public CheckPpvAvailabilityOutput() {
    }

    public void setBoxControllerIdX1(String arg0) {
    }

    public void setConfMsgsX1(Message[] arg0) {
    }

    public void setErrorMsgsX1(Message[] arg0) {
    }

    public void setInfoMsgsX1(Message[] arg0) {
    }

    public void setIsCancelAllowedX1(boolean arg0) {
    }

    public void setIsProvideAllowedX1(boolean arg0) {
    }

    public void setStbsInfoX1(StbInfo[] arg0) {
    }

    public void setViewByValuesX1(String[] arg0) {
    }
}
