/*
 * Extends cease-request validation with a port-out check. After the inherited checks succeed, each
 * order action request whose reason equals the code of the dynamic reason found by "POUT" has its
 * product passed to the ICS port-out hook. The first product the hook refuses makes the method
 * return errorCN.
 */
package mellano.oms.cust.cih.services.ics;

import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.ics.CihCeaseServiceCls;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;

import java.util.Iterator;
import java.util.List;

public abstract class CihCeaseServiceClsImpl extends CihCeaseServiceCls {


    @Override
    protected ErrorCode validateRequest()
    {
        ErrorCode errCode = super.validateRequest();

        if(errCode != ErrorCode.successCN)
            return errCode;

        List oARequests = getOrderActionRequestElements();
        DynReasonTP.DynReason portOut =
              (DynReasonTP.DynReason)DynReasonTP.def.findByCode("POUT");

        Iterator itr = oARequests.iterator();
        while(itr.hasNext())
        {
            OrderActionRequest oaRequest = (OrderActionRequest)itr.next();
            OrderAction orderAction = oaRequest.getOrderAction();

            // The equals call is made on the reason object's code, so an order action with a null
            // reason simply does not match.
            if(portOut.getCode().equals(orderAction.getreason()))
            {
                // Cease for Port out
                ApItem product = getProduct(oaRequest);
                // Validate allowed or not
                if(!OmHooksImpl.isPortOutAllowedInICS(product))
                {
                    // errorCN
                    errCode = ErrorCode.errorCN;
                    // Stops at the first refused product, so later requests are not checked once
                    // the result is errorCN.
                    break;
                }
            }
        }

        return errCode;
    }

}
