// Stand-in for the host platform's ValidateOffersForChangeOwnership; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;

public class ValidateOffersForChangeOwnership {
    public List<ApItem> apItemList;

    public ValidateOffersForChangeOwnership() {
    }

    /** The host's offer checks for a change of ownership hold no rules of this run: nothing is refused. */
    protected ErrorCode executeImpl() {
        return ErrorCode.successCN;
    }
}
