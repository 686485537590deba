/*
 * Wraps the parent transferProduct. It first copies the reason code of the first order action
 * reason into the replace-offer parameters and turns quoting on, then hands control to the parent.
 * The parent therefore sees both values.
 */
package mellano.oms.cust.ocs.utils;

import mellano.oms.infra.Utils;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.ocs.utils.ReplaceOfferUtils;
import mellano.oms.osact.services.ReplaceOfferParameters;

import com.mellano.cih.services.orderaction.lib.OrderActionOperation;

public class ReplaceOfferUtilsImpl extends ReplaceOfferUtils
{
    // fetching reason code from OrderActionInfo and setting to the ReplaceOfferParameters
    @Override
    public void transferProduct(ReplaceOfferParameters replaceOfferParams, OrderActionInfo oaInfo)
                        throws OmsBaseException
    {
        // Reads only element 0 of the reason list. The list must be non-empty and both nested
        // reason levels must be non-null; if any check fails, the reason ID is left unchanged.
        if(Utils.isNotEmpty(oaInfo.getOrderActionReasonList())
            && null != ((OrderActionOperation)oaInfo.getOrderActionReasonList().get(0)).getReason() 
            && null != ((OrderActionOperation)oaInfo.getOrderActionReasonList().get(0)).getReason().getReason())
        {
            replaceOfferParams.setReasonID(((OrderActionOperation)oaInfo.getOrderActionReasonList().get(0)).getReason().getReason().getValueAsString());
        }
        // Set on every call, whether or not a reason was found, and before super runs so the
        // parent acts on it.
        replaceOfferParams.setPerformQuote(true);
        super.transferProduct(replaceOfferParams, oaInfo);
    }
}
