/*
 * Validates a change-configuration request and builds its error response, as a lazily created
 * singleton whose entry point is validateMandatoryParameters. That method checks both contexts and
 * then hands off to validateRequest. validateRequest checks the reason code, the service id, the
 * product found for it, pending orders and finally each configuration item through
 * checkConfigurationItems and its helper predicates. Each check reports failure through
 * createErrorResponse, which writes a code and formatted description into the shared
 * performChangeConfResponse field, and the first failure ends validation. Because every caller
 * shares that field, the entry point is synchronized and starts each call with a fresh response.
 */
package mellano.oms.affiliate.osact.changeconfiguration;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ProtectableList;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.OrderActionStatusTP;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.ConfigurationItems;
import com.mellano.cih.services.orderingactivities.lib.OptionalParameters;
import com.mellano.cih.services.orderingactivities.lib.PerformChangeConfRequest;
import com.mellano.cih.services.orderingactivities.lib.PerformChangeConfResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class PerformChangeConfigurationServiceUtil {
    private static final long serialVersionUID = 1L;
    private static final Log log = LogManagerFactory.get().find(PerformChangeConfigurationServiceUtil.class);
    /**
     * Created on first use by createInstance through Factory.CreateAnon rather than a direct
     * constructor call.
     */
    private static PerformChangeConfigurationServiceUtil performChangeConfigurationServiceUtil = null;
    /**
     * The response being built by the current validation; replaced at the start of every
     * validateMandatoryParameters call and written only by createErrorResponse.
     */
    protected PerformChangeConfResponse performChangeConfResponse;
    
    /**
     * Checks without locking and defers to the synchronized createInstance, which checks again, so
     * two threads that both see null still store only one instance.
     */
    public static PerformChangeConfigurationServiceUtil getInstance() {
        if (performChangeConfigurationServiceUtil == null) {
            createInstance();
        }
        return performChangeConfigurationServiceUtil;
    }

    private static synchronized void createInstance() {
        if (performChangeConfigurationServiceUtil != null) {
            return;
        }
        performChangeConfigurationServiceUtil = (PerformChangeConfigurationServiceUtil) Factory
                .CreateAnon(PerformChangeConfigurationServiceUtil.class);
    }
    
    /**
     * Returns a response whose error code is null only when every check passes. A null request
     * skips the request checks and passes. Any exception, including one from a null ordering
     * context, is pushed onto the session message stack and becomes INTERNAL_ERRORS.
     */
    public synchronized PerformChangeConfResponse validateMandatoryParameters(ApplicationContext applicationContext,
            OrderingContext orderingContext, PerformChangeConfRequest performChangeConfRequest) {
        performChangeConfResponse = new PerformChangeConfResponse();
        try {
            if (applicationContext == null || Utils.isNullOrEmpty(applicationContext.getInitiatorSystemId())) {
                createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
                        new String[] { "InitiatorSystemId" });
                return performChangeConfResponse;
            }
            
            // User ID
            if (Utils.isNullOrEmpty(orderingContext.getUserID())) {
                createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
                        new String[] { " UserID " });
                return performChangeConfResponse;
            }
            
            if (null != performChangeConfRequest) {

                // The returned ErrorCode is ignored because any failure has already been written
                // to performChangeConfResponse.
                validateRequest(performChangeConfRequest, applicationContext.getInitiatorSystemId());

            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            createErrorResponse(ErrorCodesAndDescriptions.INTERNAL_ERRORS, null);
        }

        return performChangeConfResponse;
    }
    
    /**
     * Checks run in this order: reason code, service id presence, product lookup, pending order,
     * configuration items. For example, initiator "som" with reason "CREQ" passes the first test,
     * but reason "creq" fails, because only the initiator comparison ignores case.
     */
    private ErrorCode validateRequest(PerformChangeConfRequest performChangeConfRequest, String initiatorSystemID) {

        ListHolder list = null;
        if (("SOM".equalsIgnoreCase(initiatorSystemID))
                && !"CREQ".equals(performChangeConfRequest.getReasonCodeX11())) {

            createErrorResponse(ErrorCodesAndDescriptions.REASON_CODE_INVALID,
                    new String[] { performChangeConfRequest.getReasonCodeX11(), "PerformChangeConfiguration from SOM" });

            return ErrorCode.errorCN;
        }

        else if ((!"SOM".equalsIgnoreCase(initiatorSystemID))
                && !UtilsImpl.isValidReasonCodeBasedOnActionType(performChangeConfRequest.getReasonCodeX11(),
                        ActionTypeTP.CH)) {
            createErrorResponse(ErrorCodesAndDescriptions.REASON_CODE_INVALID,
                    new String[] { performChangeConfRequest.getReasonCodeX11(),
                            ActionTypeTP.CH.getCode() });
            return ErrorCode.errorCN;
        } else if (Utils.isNullOrEmpty(performChangeConfRequest.getExternalProductIdX11())) {
            createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING, new String[] { "SERVICEID" });
            return ErrorCode.errorCN;
        }
        else {
            list = new ListHolder();

            // Searches for the main item by service id at the current date, ignoring item status,
            // and fills list with the matches.
            ApTechImpl.getMainAPITEMbyServiceIdWithoutStatusCondition(
                    performChangeConfRequest.getExternalProductIdX11(), DateTime.getDate(), list);

            if (list.getValue() == null || ((List) list.getValue()).isEmpty()) {
                createErrorResponse(ErrorCodesAndDescriptions.EXTERNAL_PRODUCT_ID,
                        new String[] { performChangeConfRequest.getExternalProductIdX11() });
                return ErrorCode.errorCN;
            } else {
                // Only the first match is used, and it is swapped for the currently assigned item
                // with the same AP id. If that lookup yields null, the pending-order check is
                // skipped.
                ApTechImpl apItem =  (ApTechImpl) ((ProtectableList) list.getValue()).get(0);
                apItem = (ApTechImpl) ApController.getCurrentlyAssignedItem(apItem.getAPId(), new ErrorCodeHolder());
                if ( null != apItem && validateAndHandlePendingOrderScenario(apItem) == ErrorCode.errorCN) {
                    createErrorResponse(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_SERVICEID,
                            new String[] { performChangeConfRequest.getExternalProductIdX11() });
                    return ErrorCode.errorCN;
                }
                if (UtilsImpl.isNullOrEmpty(performChangeConfRequest.getConfigurationItemsX11())) {
                    createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
                            new String[] { "CONFIGURATIONITEMS" });
                    return ErrorCode.errorCN;
                } else
                    checkConfigurationItems(performChangeConfRequest);
            }
        }
        return ErrorCode.successCN;
    }
    
    
    /**
     * Returns errorCN when the item has an order action whose status is not DO and whose
     * cancel-allowed value is not NA. An item without an order action, or one matching either
     * value, passes.
     */
    private ErrorCode  validateAndHandlePendingOrderScenario(ApTechImpl apItem) {
        ErrorCode retVal = ErrorCode.successCN;
        OmOrderActionImpl orderAction = (OmOrderActionImpl) apItem.getOrderAction();
        if (orderAction!= null && orderAction
                .getorderActionStatus()!= OrderActionStatusTP.DO && orderAction
                        .getCancelAllowedVal()!= CancelAllowedTP.NA) {
            //Pending order exists so keep request active.
            log.info("PerformChangeConfigurationServiceUtil : validateAndHandlePendingOrderScenario - Keep request active as pending order didnt pass PONR");
            retVal = ErrorCode.errorCN;      
        }    
        return retVal;
    }
    
    /**
     * Checks items in array order and stops at the first bad one, testing optional parameters,
     * service action, service type and then the AP id. Because service type is tested before
     * validateAPID, a null type is rejected before equals is called on it. Example: {action "UP",
     * type "SubProductApId", value ""} passes the first three tests and then fails for its missing
     * ServiceValue.
     */
    public ErrorCode checkConfigurationItems(PerformChangeConfRequest performChangeConfRequest) {

        if (null != performChangeConfRequest.getConfigurationItemsX11()) {
            for (ConfigurationItems item : performChangeConfRequest.getConfigurationItemsX11()) {

                if (validateOptionalParameters(item.getOptionalParametersX11())) {
                    createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
                            new String[] { " ,NewValue / PropertyName " });

                    return ErrorCode.errorCN;
                }

                if (!checkServiceAction(item.getServiceActionX11())) {

                    createErrorResponse(ErrorCodesAndDescriptions.SERVICE_ACTION,
                            new String[] { " ,Valid Values are 'AD','RM' and 'UP' " });

                    return ErrorCode.errorCN;
                }

                if (!checkServiceType(item.getServiceTypeX11())) {
                    createErrorResponse(ErrorCodesAndDescriptions.SERVICE_TYPE,
                            new String[] { " ,Valid Values are 'SubProductID', 'SubProductCode' and 'SubProductApId'" });
                    return ErrorCode.errorCN;
                }

                if (validateAPID(item)) {
                    ListHolder list = new ListHolder();

                    // Looks up the referenced item at the current date, the same as the service id
                    // lookup in validateRequest.
                    ApTechImpl.getAPITEMbyApId(item.getServiceValueX11(), DateTime.getDate(), list);

                    // Reject when no item is found, the item is in CE status or its version state is not AS
                    if (list.getValue() == null || ((List) list.getValue()).isEmpty()
                            || ((ApItem) ((List) list.getValue()).get(0)).getStatus().equals(APStatusTP.CE.getCode())
                            || ((ApItem) ((List) list.getValue()).get(0)).getVersionStateVal() != APStateTP.AS) {

                        // apid error code
                        createErrorResponse(ErrorCodesAndDescriptions.INVALID_INPUT,
                                new String[] { item.getServiceValueX11() });
                        return ErrorCode.errorCN;
                    }
                } else {
                    // ServiceType SubProductApId given without a ServiceValue
                    if (item.getServiceTypeX11().equals("SubProductApId")) {
                        createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
                                new String[] { " ,ServiceValue for ServiceType - 'SubProductApId' " });
                        return ErrorCode.errorCN;
                    }
                }
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * True only for a SubProductApId item with a non-empty value; only such items get the AP id
     * lookup, and every other SubProductApId item is rejected.
     */
    private boolean validateAPID(ConfigurationItems item) {
        return item.getServiceTypeX11().equals("SubProductApId") && !Utils.isNullOrEmpty(item.getServiceValueX11());
    }

    /**
     * Exact, case-sensitive match, so null or "ad" fails.
     */
    private boolean checkServiceAction(String serviceAction) {
        List<String> actionTypes = new ArrayList<String>();
        actionTypes.add("AD");
        actionTypes.add("RM");
        actionTypes.add("UP");
        return actionTypes.contains(serviceAction);
    }

    /**
     * Exact, case-sensitive match against the three accepted type names; null fails.
     */
    private boolean checkServiceType(String serviceType) {
        List<String> listID = new ArrayList<String>();
        listID.add("SubProductID");
        listID.add("SubProductApId");
        listID.add("SubProductCode");

        return listID.contains(serviceType);
    }

    /**
     * Returns true when the parameters are incomplete, meaning some entry lacks a new value or a
     * property name. A null or empty array counts as complete and returns false.
     */
    public boolean validateOptionalParameters(OptionalParameters[] optionalParameters) {
        if (!UtilsImpl.isNullOrEmpty(optionalParameters)) {
            for (OptionalParameters parameters : optionalParameters) {
                if (Utils.isNullOrEmpty(parameters.getNewValueX11())
                        || Utils.isNullOrEmpty(parameters.getPropertyNameX11())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Overwrites any earlier code and description on the shared response, so only the latest error
     * is kept.
     */
    protected void createErrorResponse(ErrorCodesAndDescriptions codesAndDescriptions, String[] descParameterList) {

        performChangeConfResponse.setErrorCodeX11(codesAndDescriptions.getCode());
        performChangeConfResponse.setErrorDescriptionX11(populateErrorDescription(codesAndDescriptions, descParameterList));
    }

    /**
     * Fills each %s with the next parameter, left to right, using an empty string for null
     * parameters, and then removes leftover placeholders. Example: "Value %s not allowed for %s"
     * with {"XY"} becomes "Value XY not allowed for ", and with a null list every %s is removed.
     */
    protected String populateErrorDescription(ErrorCodesAndDescriptions codesAndDescriptions,
            String[] descParameterList) {

        String description = codesAndDescriptions.getDescription();
        if (descParameterList != null) {
            for (String parameter : descParameterList) {
                // quoteReplacement keeps any $ or backslash in a parameter literal instead of
                // treating it as a group reference.
                description = description.replaceFirst("%s", Matcher.quoteReplacement(parameter == null ? "" : parameter));
            }
        }
        description = description.replaceAll("%s", "");
        return description;
    }
}
