// Stand-in for the host platform's FinalConfirmationRequest; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

public class FinalConfirmationRequest {
    private PortingStatus portingStatusX9;

    public PortingStatus getPortingStatusX9() {
        return portingStatusX9;
    }
}
