// Stand-in for the host platform's ReplaceOfferUtils; derived from this project's calls.
package mellano.oms.ocs.utils;

import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.osact.services.ReplaceOfferParameters;

public class ReplaceOfferUtils {
    public ReplaceOfferUtils() {
    }

    public void transferProduct(ReplaceOfferParameters arg0, OrderActionInfo arg1) throws OmsBaseException {
    }
}
