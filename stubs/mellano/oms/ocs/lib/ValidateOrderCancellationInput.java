// Stand-in for the host platform's ValidateOrderCancellationInput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;

public class ValidateOrderCancellationInput {
    public List getCancelOAInfos() {
        return null;
    }

    public List getCancelOfferInfos() {
        return null;
    }
}
