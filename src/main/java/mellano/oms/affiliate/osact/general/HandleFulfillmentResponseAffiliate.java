/*
 * Customises the inherited fulfillment-response activity by overriding how the completion status
 * is chosen, what runs after the parent's processing, and how the correlation ID is built. run
 * delegates to the parent first and then checks whether the order action is cancelled. The
 * correlation ID is the order action's reference number, with letters swapped when the activity is
 * the final handling step.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;

import java.util.Map;

public abstract class HandleFulfillmentResponseAffiliate extends HandleFulfillmentResponseImpl {
    public static final String   AutoLaunchOverdueOperationCode    = "OVERDUE";
    public static final String   COMPLETED_STATUS                  = "Completed";
    public static final String   HandleFulFillmentResponseFinal    = "HandleFulFillmentResponseFinal";

    private static final mellano.epi.log.Log _log = mellano.epi.log.LogManagerFactory.get().find(HandleFulfillmentResponseAffiliate.class);

    /**
     * Returns FulfillmentComplete only when the fulfillment system is real and the working mode is
     * exactly "Standalone"; in every other case the parent's status is used.
     */
    protected ActivityCompletionStatusTP.ActivityCompletionStatus getCompleteonStatus(AsyncMessageSubscription i_subscription) {
        if (!AmxInitializer.getInstance().getIsRealFulfillmentSystem())
            return super.getCompleteonStatus(i_subscription);

        // outside Standalone mode defer to the default completion status
        String mode = Ilinitializer.getorderingWorkingMode();
        if (!mode.equals("Standalone"))
            return super.getCompleteonStatus(i_subscription);

        // This constant comes from the phd domain class, not from the imported
        // ActivityCompletionStatusTP.
        return mellano.oms.phd.infra.domains.ActivityCompletionStatusTP.FulfillmentComplete;
    }

    public ErrorCode run(mellano.epi.util.params.BooleanHolder oCompleteActivity,
                         ActivityCompletionStatusHolder oCompletionStatus) {
        // Parent processing runs first and fills both holders; this override only adds a step
        // afterwards.
        ErrorCode errorCode = super.run(oCompleteActivity, oCompletionStatus);

        // execute only if no errors
        if (errorCode == ErrorCode.errorCN) {
            return errorCode;
        }

        // Reached for every code except errorCN; the result of this call is discarded, so run
        // returns the parent's code unchanged.
        registerToAutoLaunchForOverdueCheck();
        return errorCode;
    }

    private void setWirelineAttributesforTechnicianFO() {
        OmOrderActionImpl oa = (OmOrderActionImpl)this.getOrderAction();
        ApTechImpl apItem = (ApTechImpl)oa.getAPITEM_RELVal();
        if(null != apItem){
            if(oa.isWirelineServiceType()){

                Map<String,String> equipmentFOWithApId = ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(oa);

                boolean isTechFO = !equipmentFOWithApId.isEmpty() && equipmentFOWithApId.containsValue(FulfillmentOptionsTP.TECH.getCode());

                if (isTechFO) {
                    String planType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");

                    UtilsImpl.setWirelineAttributes( apItem, planType);
                }
            }
        }
    }

    /**
     * Returns successCN whether or not the order action is cancelled; only an exception while
     * reading the cancel flag yields errorCN.
     */
    protected ErrorCode registerToAutoLaunchForOverdueCheck() {
        ErrorCode errorCode = ErrorCode.successCN;

        try{
            // cancelled order actions are not registered
            if(getOrderAction().isCancel() == BooleanValTP.TRUE){
                return errorCode;
            }

        }catch (Exception ex){
            // The exception is wrapped as message 3009 and pushed onto the session's message stack
            // rather than propagated, so the caller sees only errorCN.
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            errorCode = ErrorCode.errorCN;
        }

        return errorCode;
    }

    protected ErrorCode handleExternalMessages(BooleanHolder oCompleteActivityH, ActivityCompletionStatusHolder oCompletionStatusH) {
        ErrorCode errorCode = ErrorCode.successCN;

        // Pure delegation; the initial successCN is always overwritten by the parent's result.
        errorCode = super.handleExternalMessages(oCompleteActivityH, oCompletionStatusH);

        return errorCode;
    }

    protected String retrieveCorrelationID() {
        OmOrderAction oa = (OmOrderAction)this.getProcessObject();
        // The activity's logical name is compared ignoring case, so any capitalisation of the
        // final activity name matches.
        if(this.getActivityObjRefVal().getLogicalName().equalsIgnoreCase(HandleFulFillmentResponseFinal)) {
            // String.replace swaps every 'A', not just the first, so "A1A2" becomes "P1P2"; other
            // activities get the reference number unchanged.
            return oa.getReferenceNumberVal().replace('A', 'P');
        }

        return oa.getReferenceNumberVal();
    }

}
