package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.cih.services.orderingactivities.RegisterActivityHelper;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.services.orderingactivities.lib.CancelRegisterRequest;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends a cancel-register request built from the cancelled order actions of an order to the
 * external interface. On success it stores the subscriber IDs on the order.
 */
public class CancelRegisterActivityService extends InnerServiceBase {

    protected static final Log LOG = LogManagerFactory.get().find(CancelRegisterActivityService.class);
    protected CancelRegisterRequest cancelRegisterRequest;
    protected CancelRegisterResponse cancelRegisterResponse;
    protected OmOrderImpl order;
    /**
     * Filled by getCancelledOAsFromOrder. This list and subscriberIDs only grow over the lifetime
     * of the instance.
     */
    protected List<OmOrderActionImpl> cancelledOrderActionList = new ArrayList<OmOrderActionImpl>();
    private StringBuilder subscriberIDs = new StringBuilder();

    RegisterActivityHelper registerActivityHelper;

    /**
     * @return the registerActivityHelper
     */
    public RegisterActivityHelper getRegisterActivityHelper() {
        return registerActivityHelper;
    }

    /**
     * @param activityHelper the registerActivityHelper to set
     */
    public void setRegisterActivityHelper(RegisterActivityHelper activityHelper) {
        registerActivityHelper = activityHelper;
    }

    public OmOrderImpl getOrder() {
        return order;
    }

    /**
     * This set the order
     *
     * @param order object of OmOrderImpl
     */
    public void setOrder(OmOrderImpl order) {
        this.order = order;
    }

    public CancelRegisterResponse getCancelRegisterResponse() {
        return cancelRegisterResponse;
    }

    /**
     * This set the response
     *
     * @param cancelRegisterResponse object of CancelRegisterResponse
     */
    public void setCancelRegisterResponse(CancelRegisterResponse cancelRegisterResponse) {
        this.cancelRegisterResponse = cancelRegisterResponse;
    }

    public CancelRegisterRequest getCancelRegisterRequest() {
        return cancelRegisterRequest;
    }

    /**
     * This set the request
     *
     * @param cancelRegisterRequest object of CancelRegisterRequest
     */
    public void setCancelRegisterRequest(CancelRegisterRequest cancelRegisterRequest) {
        this.cancelRegisterRequest = cancelRegisterRequest;
    }

    /**
     * This populate the input required for interface
     */
    protected void populateInput() {

        List<String> omOrderActionsList = new ArrayList<String>();
        setRegisterActivityHelper(RegisterActivityHelper.getInstance());
        // Must run before the reason lookup below, which reads cancelledOrderActionList.
        omOrderActionsList = getCancelledOAsFromOrder(omOrderActionsList);
        // Holds the cancelled order action IDs first, followed by the subscriber IDs of the
        // assigned products.
        String[] orderActionsIDs = new String[omOrderActionsList.size()];
        omOrderActionsList.toArray(orderActionsIDs);

        cancelRegisterRequest.setCRMX11("MELLANO_OMS");
        cancelRegisterRequest.setOrderIDX11(order.getOrderUnitIdVal());
        cancelRegisterRequest.setOrderActionIDX11(orderActionsIDs);

        //populate reason code and description
        String reasonCode = null;
        // Only the first cancelled order action supplies the reason. It may be a wireless or GLP
        // order action, because those are removed from the sent IDs but not from this list.
        OmOrderActionImpl cancelledOrderAction = cancelledOrderActionList.get(0);
        if (null != cancelledOrderAction) {
            //get Reason Code
            reasonCode = cancelledOrderAction.getReasonIdVal();
        }

        // Sent even when null. The description is set only when the reason text lookup succeeds.
        cancelRegisterRequest.setCancelReasonCodeX11(reasonCode);
        StringHolder reasonDecodeH = new StringHolder(null);
        if (ActivityServicesImpl.getReasonText(reasonCode, ActionTypeTP.CA, reasonDecodeH) == ErrorCode.successCN) {
            cancelRegisterRequest.setCancelReasonDescriptionX11(reasonDecodeH.value);
        }
    }

    /**
     * This a get list of all cancelled OrderAction
     *
     * @param omOrderActionsList
     *
     * @return List<String>
     */
    protected List<String> getCancelledOAsFromOrder(List<String> omOrderActionsList) {

        ListSetHolder orderActionsHolder = new ListSetHolder();
        order.getAllChildren(orderActionsHolder, false);

        String installationAddress = null;

        for (Object omOrderActionImpl : orderActionsHolder.value) {
            OmOrderActionImpl orderAction = (OmOrderActionImpl) omOrderActionImpl;

            // Status CA or TC counts as cancelled.
            if (OrderActionStatusTP.CA == orderAction.getOrderActionStatusVal() || OrderActionStatusTP.TC == orderAction.getOrderActionStatusVal()) {
                cancelledOrderActionList.add(orderAction);
            }
        }

        //Remove Wireless and GLP OA
        List<OmOrderActionImpl> cancelledOrderActionListWithoutGLPSuspendAndCease = OmOrderAffiliate.removeWirelessOrGLPOA(cancelledOrderActionList);

        for (OmOrderActionImpl orderActionImpl : cancelledOrderActionListWithoutGLPSuspendAndCease) {
            omOrderActionsList.add(orderActionImpl.getorderUnitId());

            // subscriberIDs is built in the same order as the ID list, with ";" after each entry.
            subscriberIDs.append(orderActionImpl.getorderUnitId()).append(";");
            // The installation address of the last remaining order action is used. It stays null
            // when none remain.
            installationAddress = orderActionImpl.getAPITEM_RELVal().getInstallationAddressIdVal();
        }
        return setSubscriberIdOfAllAssignedProduct(omOrderActionsList, installationAddress);
    }

    /**
     * This execute the interface
     *
     * @return status of the interface call
     */
    protected ErrorCode executeImpl() {

        populateInput();
        ObjectHolder output = new ObjectHolder();
        // The request must already be populated, which is why populateInput runs first.
        ErrorCode status = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate().callCancelRegisterActivity(cancelRegisterRequest, output);

        if (status == ErrorCode.successCN) {
            cancelRegisterResponse = (CancelRegisterResponse) output.value;
            // Subscriber IDs are saved on the order only after a successful call.
            saveSubscriberIdDynAttrs();
        }
        return status;
    }

    /**
     * This set the subscriberID for all OA related assigned Product
     *
     * @param omOrderActionsList List that store the OrderActions which are cancelled
     * @param installationAddress String store the installationAddress related to that order
     *
     * @return List<String>
     */
    private List<String> setSubscriberIdOfAllAssignedProduct(List<String> omOrderActionsList, String installationAddress) {
        Set<OmOrderAction> assignedOA = getAllAssignedProduct(installationAddress);
        return setSubscriberId(assignedOA, omOrderActionsList);
    }

    /**
     * Fetched all the assigned product realted to a order
     *
     * @param installationAddress String store the installationAddress related to that order
     *
     * @return Set<OmOrderAction>
     */
    private Set<OmOrderAction> getAllAssignedProduct(String installationAddress) {
        // Assigned products for the order's customer at the installation address. Only the order
        // action keys are used.
        Map<OmOrderAction, List<RuleAuxMethodsInterface>> eligibleComponentsFromAssignedProducts = getRegisterActivityHelper().getRegisterActivityRelatedEquipments(order.getCustomerIdVal(), installationAddress);
        return eligibleComponentsFromAssignedProducts.keySet();
    }

    /**
     * Set the SubscriberID for all the OAs realted to a order
     *
     * @param assignedOA Set<OmOrderAction> set of all assigned Product related to order
     * @param omOrderActionsList List that store the OrderActions which are cancelled
     *
     * @return List<String>
     */
    private List<String> setSubscriberId(Set<OmOrderAction> assignedOA, List<String> omOrderActionsList) {
        for (OmOrderAction omOrderAction : assignedOA) {
            // The related item must be an ApTechImpl to read its subscriber ID.
            String subscriberID = ((ApTechImpl) omOrderAction.getAPITEM_RELVal()).getsubscriberIDVal();
            omOrderActionsList.add(subscriberID);
            subscriberIDs.append(subscriberID).append(";");
        }
        // The trailing ";" is removed once, after all IDs are appended, so "OA1;S1;" becomes
        // "OA1;S1".
        removeLastCharOfsubscriberIDs();
        return omOrderActionsList;
    }

    /**
     * Saves all the subscriberID as dynamic attribute of type String in order
     *
     */
    private void saveSubscriberIdDynAttrs() {
        //get current session and set session to activity manager
        IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
        // The activity manager's session is swapped in for the save. It is restored in finally
        // even if the save throws, and the transaction is always ended with commit.
        try {
            IlSession.startTransaction();
            this.getOrder().addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SUBSCRIBER_IDS, subscriberIDs.toString());
        } finally {
            IlSession.endTransaction(true);
            //unset current session and set old session to activity manager
            ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
        }
    }

    /**
     * Removes the last ";" from string
     *
     */
    private void removeLastCharOfsubscriberIDs() {
        if (subscriberIDs.length() > 0) {
            // Every append ends with ";", so the last ";" is the final character. An empty builder
            // is left unchanged.
            subscriberIDs.deleteCharAt(subscriberIDs.lastIndexOf(";")).toString();
        }
    }
}
