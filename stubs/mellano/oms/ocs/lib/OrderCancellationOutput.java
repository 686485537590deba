// Stand-in for the host platform's OrderCancellationOutput; derived from this project's calls.
package mellano.oms.ocs.lib;

import mellano.oms.infra.exceptions.OmsBaseException;

public class OrderCancellationOutput {
    public String getCancelledOrderActions() {
        return null;
    }

    public InformationMessagesResult getInformationMessages() throws OmsBaseException {
        return null;
    }
}
