// Synthetic stand-in (no named type could be inferred) for results of com.amx.schema.customer.es.notifyevidentcheck.v1.AcknowledgementType.getAcknowledgement(...); derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class AcknowledgementResult {
    private String message;

    public String getMessage() {
        return message;
    }

    private String status;

    public String getStatus() {
        return status;
    }
}
