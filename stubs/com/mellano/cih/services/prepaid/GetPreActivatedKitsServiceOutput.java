// Stand-in for the host platform's GetPreActivatedKitsServiceOutput; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class GetPreActivatedKitsServiceOutput {
    public GetPreActivatedKitsServiceOutput() {
    }

    private PrepaidKit[] prepaidKitListX9;

    public void setPrepaidKitListX9(PrepaidKit[] arg0) {
        prepaidKitListX9 = arg0;
    }
}
