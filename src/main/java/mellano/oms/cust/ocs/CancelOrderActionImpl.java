/*
 * Before the standard immediate cancellation runs, records the cancelled order action in the
 * AccumulatedLinesPerGama counts when its action type belongs to a tracked action-type group, then
 * delegates to the base class.
 */
package mellano.oms.cust.ocs;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.ProcessStatus;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osmediation.AccumulatedLinesPerGama;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.ocs.CancelOrderActionPHD;

import java.util.ArrayList;
import java.util.List;

public abstract class CancelOrderActionImpl extends CancelOrderActionPHD {
    
    private static final Log LOG = LogManagerFactory.get().find(CancelOrderActionImpl.class);
    
    @Override
    protected ErrorCode executeImmediateCancelPO(ProcessObject po,
            ProcessStatus status, boolean isCancelProduct) {
        if(LOG.canLogDebug()) {
            LOG.debug("===> Enter CancelOrderActionImpl::executeImmediateCancelPO");
        }
        ErrorCode retCode = ErrorCode.successCN;

        List<OmOrderAction> oaList = new ArrayList<OmOrderAction>();
        OmOrderAction cancelOA = (OmOrderAction)po;
        String orderId = cancelOA.getorder().getExtReferenceNumVal();
        ApItem mainItem = cancelOA.getAPITEM_RELVal();
        String customerId = cancelOA.getcustomerId();
        // The main item must be an ApTechImpl; a missing "Plan Type" property is recorded as
        // "unknown".
        String planSubType = ((ApTechImpl)mainItem).getPODynProp("Plan Type");
        if (planSubType == null)
            planSubType = "unknown";

        ActionTypeTP.ActionType actionType = cancelOA.getorderTypeName();
        // A null or empty group name means the action type is not tracked and nothing is recorded.
        String oaActionType = AccumulatedLinesPerGama.isExistActionTypeGroup(actionType);
        if (!Utils.isNullOrEmpty(oaActionType)) {
            oaList.add(cancelOA);
            // The record is updated with a one-element list holding this order action, the service
            // name "ImmCancelOrderService", and null as the last argument.
            AccumulatedLinesPerGama.updateRecord("ImmCancelOrderService", oaList, orderId, customerId, planSubType, oaActionType, null);
        }
        
        // retCode is never changed above, so the base cancellation always runs and its result is
        // returned.
        if (retCode == ErrorCode.successCN)
        	retCode = super.executeImmediateCancelPO(po, status, isCancelProduct);
        
        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit CancelOrderActionImpl::executeImmediateCancelPO");
        } 
        
        return retCode;
    }

}
