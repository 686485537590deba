// Stand-in for the host platform's ValidateOrderCancellationInput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;

public class ValidateOrderCancellationInput {
    private List cancelOAInfos;

    public List getCancelOAInfos() {
        return cancelOAInfos;
    }

    private List cancelOfferInfos;

    public List getCancelOfferInfos() {
        return cancelOfferInfos;
    }
}
