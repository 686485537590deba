/*
 * Sends order actions for fulfillment by mapping them into one manage-order request and sending it
 * as text to the JMS resource FulfillmentOrderSvcJMS. On success it marks the actions in one
 * transaction. Marking sets the IS_FULFILLMENT_CALLED dynamic attribute to true. When an action's
 * order type code appears in the semicolon-separated config value
 * SET_PONR_ON_ROF_BASED_ON_ORDER_ACTION, marking also sets amend-allowed and cancel-allowed to NA.
 * If the initializer reports no real fulfillment system, the parent class's
 * requestFulfillmentOrderService runs afterwards and its status is the one returned.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.jms.JmsAffiliate;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.manageorder.ManageOrderFilter;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AmendAllowedTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.oss.xml.orderorchestration.manageorder.msg.v1.ManageOrderRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class FulfillmentInterfaceImpl extends mellano.oms.osmediation.FulfillmentInterface {
    /**
     * Log definition
     */
    protected static Log log = LogManagerFactory.get().find(FulfillmentInterfaceImpl.class);

    private JmsAffiliate adapter = new JmsAffiliate();

    private final String resourceName = "FulfillmentOrderSvcJMS";

    /**
     * Request for fulfillment to release the order through the consumer
     * interface.
     * 
     * @param iOrderActions
     *            the order to be sent for Fulfillment.
     * @param isNeedToRetry
     *            The operation should be tried again.
     * @return Error code as described in the ErrorCode class:
     */
    @Override
    public ErrorCode requestFulfillmentOrderService(List<OmOrderAction> iOrderActions, BooleanHolder isNeedToRetry) {

        ErrorCode status = ErrorCode.successCN;

        OmOrderActionImpl omOrderAction = null;

        List<OmOrderActionImpl> listOfOAs = new ArrayList<OmOrderActionImpl>();

        // Each element is cast to OmOrderActionImpl outside the try block, so an action of another
        // type throws ClassCastException straight to the caller.
        for (Iterator iterator = iOrderActions.iterator(); iterator.hasNext();) {
            omOrderAction = (OmOrderActionImpl) iterator.next();
            listOfOAs.add(omOrderAction);
        }

        try {
            ManageOrderFilter manageOrderFilter = (ManageOrderFilter) Factory.CreateAnon(ManageOrderFilter.class);

            // All actions go into a single request, so they are sent together or not at all.
            ManageOrderRequest manageOrder = manageOrderFilter.mapOrderActionToManageOrderRequest(listOfOAs);
            // send the transformed xml to JMS
            status = sendObject2JMS(manageOrder, resourceName);
            // The actions are marked only after a successful send, so a failed send leaves them
            // without the fulfillment attribute.
            if (ErrorCode.successCN.equals(status)) {
                updateDynamicAttributes(listOfOAs);
            }

        } catch (Exception e) {
            // Mapping or sending exceptions are only logged with their stack trace and turned into
            // errorCN; nothing is pushed to the message stack here.
            log.error("FulfillmentInterfaceImpl.requestFulfillmentOrderService() : Exception occured " + Arrays.toString(e.getStackTrace()));
            status = ErrorCode.errorCN;
        } finally {
            if (ErrorCode.errorCN.equals(status)) {

            }
        }
        // if it's off line sim
        if (!AmxInitializer.getInstance().getIsRealFulfillmentSystem()) {
            // This runs after the real send has already been attempted, and the parent's status
            // replaces the one from the JMS send.
            status = super.requestFulfillmentOrderService(iOrderActions, isNeedToRetry);
        }

        return status;
    }

    private void updateDynamicAttributes(List<OmOrderActionImpl> listOfOAs) {

        // When the list is null, empty or starts with null, the method only logs at debug level
        // and writes nothing.
        if (null != listOfOAs && !listOfOAs.isEmpty() && null != listOfOAs.get(0)) {
            OmOrderActionImpl omOrderAction = null;
            if (log.canLogDebug()) {
                log.debug("===> Enter method FulfillmentInterfaceImpl::updateDynamicAttributes ");
            }
            boolean commit = true;

            // If the transaction cannot be started, the method logs and returns without marking
            // any action.
            ErrorCode status = IlSession.startTransaction();
            if (status != ErrorCode.successCN) {
                commit = false;
                log.error("Can not start transaction. Class " + this.getClass().getName() + " For Order: " + listOfOAs.get(0).getorder().getOrderUnitIdVal());
                return;
            }
            try {

                for (Iterator iterator = listOfOAs.iterator(); iterator.hasNext();) {
                    omOrderAction = (OmOrderActionImpl) iterator.next();
                    omOrderAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_FULFILLMENT_CALLED, Boolean.TRUE);
                    setPonrOnROFAfterMORIsSendToSOM(omOrderAction);
                }

            } catch (Exception e) {
                log.error("FulfillmentInterfaceImpl.requestFulfillmentOrderService() : Exception occured " + Arrays.toString(e.getStackTrace()));
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);

                // One failing action makes the whole transaction end with commit false, covering
                // every action in the list.
                commit = false;
            } finally {
                // Runs whether or not the loop threw, so the transaction opened above is always
                // ended.
                status = IlSession.endTransaction(commit);
                String OrderID = "";
                // For the log message, the order ID comes from the last action reached, or from
                // the first action if the loop set none.
                if (null != omOrderAction && null != omOrderAction.getorder()) {
                    OrderID = omOrderAction.getorder().getOrderUnitIdVal();
                } else if (null != listOfOAs.get(0).getorder()) {
                    OrderID = listOfOAs.get(0).getorder().getOrderUnitIdVal();
                }
                if (!status.equals(ErrorCode.successCN)) {
                    log.error("Can not stop transaction. Class " + this.getClass().getName() + " For Order: " + OrderID);
                }
                if (!commit) {
                    log.error("FulfillmentInterfaceImpl.requestFulfillmentOrderService() : " + "Error Occured While saving DynamicAttributes To DB For Order: " + OrderID);

                }
            }
        } else {
            if (log.canLogDebug()) {
                log.debug("===> Enter method FulfillmentInterfaceImpl::updateDynamicAttributes --> listOfOAs is NULL / Empty ");
            }
        }
    }

    /**
     * Sends obj as text to the named resource using the current session and this instance's
     * adapter. The returned status decides whether the actions get marked.
     */
    protected ErrorCode sendObject2JMS(Object obj, String resourceName) {
        IlSession session = IlSession.getSession();
        return (adapter.sendMORText(obj, resourceName, session));
    }

    public static void setPonrOnROFAfterMORIsSendToSOM(OmOrderActionImpl omOrderAction) {
        // The config value is read again for every action. For example, with "Add;Change", an
        // action whose order type code is "Change" gets amend-allowed and cancel-allowed set to
        // NA, while one with code "Suspend" is left as it is.
        String orderActionValuesForPonrOnROF = ConfigItemServicesAffiliate.getConfigValueByName("SET_PONR_ON_ROF_BASED_ON_ORDER_ACTION");

        if (!Utils.isNullOrEmpty(orderActionValuesForPonrOnROF)) {
            String[] orderActionValues = orderActionValuesForPonrOnROF.split(";");

            for (int i = 0; i < orderActionValues.length; i++) {
                // Codes must match exactly, including case; a code listed twice only sets the same
                // NA values again.
                if (omOrderAction.getOrderTypeNameVal().getCode().equals(orderActionValues[i])) {
                    omOrderAction.setAmendAllowedIndVal(AmendAllowedTP.NA);
                    omOrderAction.setCancelAllowedVal(CancelAllowedTP.NA);
                }
            }
        }
    }

}
