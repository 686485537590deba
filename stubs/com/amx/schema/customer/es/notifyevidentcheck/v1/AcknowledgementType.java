// Stand-in for the host platform's AcknowledgementType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class AcknowledgementType {
    private AcknowledgementResult acknowledgement;

    public AcknowledgementResult getAcknowledgement() {
        return acknowledgement;
    }
}
