// Stand-in for the host platform's OrderCancellationOutput; derived from this project's calls.
package mellano.oms.ocs.lib;

import mellano.oms.infra.exceptions.OmsBaseException;

public class OrderCancellationOutput {
    private String cancelledOrderActions;

    public String getCancelledOrderActions() {
        return cancelledOrderActions;
    }

    private java.util.List informationMessages;

    public java.util.List getInformationMessages() throws OmsBaseException {
        return informationMessages;
    }
}
