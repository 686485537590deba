// Stand-in for the host platform's GetTroubleShootingDetailsOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetTroubleShootingDetailsOutput {
    public GetTroubleShootingDetailsOutput() {
    }

    private TroubleShootingDetails[] troubleShootingDetailsX9;

    public void setTroubleShootingDetailsX9(TroubleShootingDetails[] arg0) {
        troubleShootingDetailsX9 = arg0;
    }
}
