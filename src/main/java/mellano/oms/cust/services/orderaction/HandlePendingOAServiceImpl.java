/*
 * Customises how the automatic default action for a pending order action is handled. CANCEL and
 * HOLDNCANCEL either cancel the order action directly or, when
 * isCancelPendingCollectionCeaseRequired returns false, are replaced by REJECT and passed to the
 * inherited handler. Other actions reach the inherited handler unchanged. Direct cancellation
 * builds a single-action OrderCancellationInput, optionally holds the current request, and then
 * calls the cancellation service followed by an order action operation update.
 */
package mellano.oms.cust.services.orderaction;

import mellano.oms.cust.infra.domains.PendingOAAutoActionTPImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.ocs.CancelOrderServices;
import mellano.oms.ocs.OrderActionOperationService;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.PendingOAAutoActionTP;
import mellano.oms.phd.services.orderaction.HandlePendingOAService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HandlePendingOAServiceImpl extends HandlePendingOAService {
    
    private static final String REJECT = "REJECT";
    
    private static final String CLREQ = "CLREQ";

    /**
     * callSuper stays true unless direct cancellation ran, so only one of the two paths sets
     * retCode. Because isCancelPendingCollectionCeaseRequired returns false in this class, CANCEL
     * and HOLDNCANCEL both end up as REJECT unless a subclass overrides it.
     */
    @Override
    protected ErrorCode handleDefaultAction(OmOrderAction pendingOA, PendingOAAutoActionTP.PendingOAAutoAction automaticAction, Date newDueDate, Date newLastSchedDate) {
        ErrorCode retCode = ErrorCode.successCN;

        boolean callSuper = true;
        if (PendingOAAutoActionTPImpl.CANCEL.equals(automaticAction)){
            if (isCancelPendingCollectionCeaseRequired()){
                callSuper = false;
                retCode = cancelPendingOAAndHoldRequest(pendingOA, false);
            } else {
                automaticAction = (PendingOAAutoActionTP.PendingOAAutoAction) PendingOAAutoActionTP.findByCode(PendingOAAutoActionTP.PendingOAAutoAction.class, REJECT);
            }
                
        } else if (PendingOAAutoActionTPImpl.HOLDNCANCEL.equals(automaticAction)){
            if (isCancelPendingCollectionCeaseRequired()){
                callSuper = false;
                retCode = cancelPendingOAAndHoldRequest(pendingOA, true);
            } else {
                automaticAction = (PendingOAAutoActionTP.PendingOAAutoAction) PendingOAAutoActionTP.findByCode(PendingOAAutoActionTP.PendingOAAutoAction.class, REJECT);
            }            
        }
        
        if (callSuper){
            retCode = super.handleDefaultAction(pendingOA, automaticAction, newDueDate, newLastSchedDate);
        }
        
        return retCode;
    }

    
    /**
     * Any exception from the cancellation or the update that follows it, including a null output,
     * yields errorCN and is pushed onto the session message stack. Otherwise the update's return
     * code is the result.
     */
    protected ErrorCode invokeCancelOrderService(OrderCancellationInput input) {
        
        ErrorCode errorCode = ErrorCode.successCN ;
        
        OrderCancellationOutput output = null;
        try{
            output = CancelOrderServices.getInstance().orderCancellation(input);
            errorCode = OrderActionOperationService.getInstance().updateOrderActionOperation(output.getCancelledOrderActions(), false);
        }catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg); 

            return ErrorCode.errorCN;
        }
        
        return errorCode;
    }

    
    /**
     * Sets up the input to cancel only this one order action, with reason CLREQ. The order, offer
     * and group lists are nulled so nothing else is targeted, and dependents are cancelled with
     * it. If no CancelOAInfo can be built, it returns errorCN before touching the other fields.
     */
    protected ErrorCode prepareInputDataForCancelOrder(OrderCancellationInput cancelOAInput, OmOrderAction iOA){
        List <CancelOAInfo> oaToCancel = new ArrayList <CancelOAInfo>();
        CancelOAInfo cancelInfo = CancelOAInfo.createByOrderAction(iOA, true);
        if (cancelInfo == null){
            return ErrorCode.errorCN;
        }
        cancelInfo.setCancelReasonVal(CLREQ);
        oaToCancel.add(cancelInfo);
        cancelOAInput.setCancelOAInfos(oaToCancel);
        
        cancelOAInput.setCancelOrderInfos(null);
        cancelOAInput.setCancelOfferInfos(null);
        cancelOAInput.setCancelOAGroupInfos(null);
        cancelOAInput.setAutocancelDependents(true);
        cancelOAInput.setDiscontinue(false);
        
        return ErrorCode.successCN;
        
    }

    /**
     * The session sales channel is set from the order action before anything else. The hold comes
     * before the PONR check, so for HOLDNCANCEL the request is held and flagged in the output even
     * when cancellation is then skipped, and successCN is returned in that case.
     */
    protected ErrorCode cancelPendingOAAndHoldRequest(OmOrderAction iPendingOA, boolean isHoldRequest){
        ErrorCode retCode = ErrorCode.successCN;
        OrderCancellationInput input = new OrderCancellationInput();
        IlSession.getSession().setsalesChannel(iPendingOA.getsalesChannel());
        retCode = prepareInputDataForCancelOrder(input, iPendingOA);
        if (retCode != ErrorCode.successCN){
            return retCode;
        }
        if(isHoldRequest){
            retCode =  holdCurrentRequest();
            if (retCode != ErrorCode.successCN){
                return retCode;
            }
            mHandlePendingOAOutput.setToHoldRequest(true);
        }

        // an order action past its point of no return is not cancelled
        if (iPendingOA.isPassedPONR()){
            return retCode;
        } 

        
        
        retCode = invokeCancelOrderService(input);
        
        return retCode;
    }


    
    /**
     * Hook that decides whether CANCEL and HOLDNCANCEL cancel directly; in this class it returns
     * false.
     */
    protected boolean isCancelPendingCollectionCeaseRequired(){
        return false;
    }
}
