package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.api.ValidationException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsFCEResponseStatusTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ItemDiff_FullCreditEvaluation;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;

import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.mellano.cih.services.oms.lib.CreditChileCEData;
import com.mellano.cih.services.orderingactivities.lib.OAConditions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Class GetCreditEvaluationFromExternalSystem.
 */
public class GetCreditEvaluationFromExternalSystem extends InnerServiceBase {
    /**
     * The three status strings below are what other code compares against. The external response
     * status is stored as given and is not checked against them here.
     */
    private static Log _log = LogManagerFactory.get().find(GetCreditEvaluationFromExternalSystem.class);
    public static String Status_ApprovedCN = "Approved";
    public static String Status_RejectedCN = "Rejected";
    public static String Status_ApprovedConditionallyCN = "Approved Conditional";
    private Boolean resend;
    private OmOrderImpl orderImpl;
    private String status;
    private String description;
    private String numberOfRCInAdvance;
    private String exceptions;
    private String refNumber;
    private Boolean homeVisitRequired;
    private String isOverrideImmediatePayment;
    private String orderId;
    private String externalSystemException;
    private boolean isToPromptForm;
    private boolean provideLikeOAExists;
    private List<OmOrderAction> orderActions = null;
    private List<ApItem> apItems = new ArrayList<ApItem>();
    private Set<String> oATypeSet = new HashSet<String>();
    private OAConditions[] conditions;
    private String[] documents;
    private String[] extraDocuments;

    /**
     * Returns apItems property.
     *
     */
    public List<ApItem> getApItems() {
        return apItems;
    }

    /**
     * Returns oaType property
     *
     */
    public Set<String> getoATypeSet() {
        return oATypeSet;
    }

    /**
     * Gets field description.
     * @return String - value of field.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets field description.
     * @param val String.
     */
    public void setDescription(String val) {
        this.description = val;
    }

    /**
     * Gets field exceptions.
     * @return String - value of field.
     */
    public String getExceptions() {
        return exceptions;
    }

    /**
     * Sets field exceptions.
     * @param val String.
     */
    public void setExceptions(String val) {
        this.exceptions = val;
    }

    /**
     * Gets field homeVisitRequired.
     * @return Boolean - value of field.
     */
    public Boolean getHomeVisitRequired() {
        return homeVisitRequired;
    }

    /**
     * Sets field homeVisitRequired.
     * @param val Boolean.
     */
    public void setHomeVisitRequired(Boolean val) {
        this.homeVisitRequired = val;
    }

    /**
     * Gets field isOverrideImmediatePayment.
     * @return String - value of field.
     */
    public String getIsOverrideImmediatePayment() {
        return isOverrideImmediatePayment;
    }

    /**
     * Sets field isOverrideImmediatePayment.
     * @param val String.
     */
    public void setIsOverrideImmediatePayment(String val) {
        this.isOverrideImmediatePayment = val;
    }

    /**
     * Gets field numberOfRCInAdvance.
     * @return String - value of field.
     */
    public String getNumberOfRCInAdvance() {
        return numberOfRCInAdvance;
    }

    /**
     * Sets field numberOfRCInAdvance.
     * @param val String.
     */
    public void setNumberOfRCInAdvance(String val) {
        this.numberOfRCInAdvance = val;
    }

    /**
     * Gets field orderId.
     * @return String - value of field.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets field orderId.
     * @param val String.
     */
    public void setOrderId(String val) {
        this.orderId = val;
    }

    /**
     * Gets field orderImpl.
     * @return OmOrderImpl - value of field.
     */
    public OmOrderImpl getOrderImpl() {
        return orderImpl;
    }

    /**
     * Sets field orderImpl.
     * @param orderImpl OmOrderImpl.
     */
    public void setOrderImpl(OmOrderImpl orderImpl) {
        this.orderImpl = orderImpl;
    }

    /**
     * Gets field refNumber.
     * @return String - value of field.
     */
    public String getRefNumber() {
        return refNumber;
    }

    /**
     * Sets field refNumber.
     * @param refNumber String.
     */
    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    /**
     * Gets field status.
     * @return String - value of field.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets field status.
     * @param status String.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gets field resend.
     * @return boolean - value of field.
     */
    public boolean getResend() {
        return resend != null && resend.booleanValue();
    }

    /**
     * Sets field resend.
     * @param val boolean.
     */
    public void setResend(boolean val) {
        this.resend = val;
    }

    /**
     * Gets field externalSystemException.
     * @return String - value of field.
     */
    public String getExternalSystemException() {
        return externalSystemException;
    }

    /**
     * Sets field externalSystemException.
     * @param val String.
     */
    public void setExternalSystemException(String val) {
        this.externalSystemException = val;
    }

    /**
     * Gets field isToPromptForm.
     * @return boolean - value of field.
     */
    public boolean getIsToPromptForm() {
        return isToPromptForm;
    }

    /**
     * Sets field isToPromptForm.
     * @param val boolean.
     */
    public void setIsToPromptForm(boolean val) {
        this.isToPromptForm = val;
    }

    /**
     * Gets field provideLikeOAExists.
     * @return boolean - value of field.
     */
    public boolean getProvideLikeOAExists() {
        return provideLikeOAExists;
    }

    /**
     * Sets field provideLikeOAExists.
     * @param val boolean
     */
    public void setProvideLikeOAExists(boolean val) {
        this.provideLikeOAExists = val;
    }

    public OAConditions[] getConditions() {
        return conditions;
    }

    public void setConditions(OAConditions[] val) {
        if (val == null) {
            // A null array becomes an empty array. A copy is kept so later changes to the caller's
            // array do not reach this activity. The getter returns the stored array itself.
            conditions = new OAConditions[0];
        } else {
            conditions = Arrays.copyOf(val, val.length);
        }
    }

    public String[] getDocuments() {
        return documents;
    }

    public void setDocuments(String[] val) {
        if (val == null) {
            // Same rule as setConditions: null becomes an empty array, otherwise a copy is stored.
            documents = new String[0];
        } else {
            documents = Arrays.copyOf(val, val.length);
        }
    }

    public String[] getExtraDocuments() {
        return extraDocuments;
    }

    public void setExtraDocuments(String[] val) {
        if (val == null) {
            // Same rule as setConditions: null becomes an empty array, otherwise a copy is stored.
            extraDocuments = new String[0];
        } else {
            extraDocuments = Arrays.copyOf(val, val.length);
        }
    }

    /**
     * Constructor.
     */
    public GetCreditEvaluationFromExternalSystem() {
        super();
    }

    /**
     * Executing activity logic.
     * @return ErrorCode
     */
    protected ErrorCode executeImpl() {
        IlMessage msg = null;
        CreditEvaluationInfo creditEvaluationInfoRecord = null;
        AnyObjectHolder responseHolder = new AnyObjectHolder();
        ErrorCode status = ErrorCode.successCN;
        // Runs only with an order id and an explicit resend flag, otherwise it returns errorCN.
        // After that point every outcome returns successCN. A failure is reported through
        // externalSystemException, which starts each run as null, so the caller must read that
        // field rather than the return code.
        if (((!Utils.isNullOrEmpty(getOrderId())) && (resend != null))) {
            // sets all service level variable to null.
            setExternalSystemException(null);
            setStatus(null);
            setExceptions(null);

            //Populates orderImpl object in GetCreditEvaluationFromExternalSystem class
            status = setOmOrderObject();
            if (status != ErrorCode.successCN) {
                msg = new IlMessage(611);
                setExternalSystemException(msg.getMsgText());
                _log.error("OMS failed to retrieve order object, please try Resend.");
                return ErrorCode.successCN;
            }

            // retrieves all Provide, Change, Reestablish,ChangeOwnership,ReplaceOffer order check out items.
            filterOrderActionsToExternalSystem();

            //runs External Interface
            status = runExternalInterface(responseHolder);
            if (status != ErrorCode.successCN) {
                msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "external system is not available, please try Resend");
                setExternalSystemException(msg.getMsgText());
                _log.error("external system is not available, please try Resend.");
                return ErrorCode.successCN;
            }

            // populates activity data with returned values.
            status = populateServiceDataFromExternalSystem((FullCreditEvaluationResponse) responseHolder.value);
            if (status != ErrorCode.successCN) {
                msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "mandatory response attributes are missing, please try Resend");
                setExternalSystemException(msg.getMsgText());
                _log.error(
                        "Mandatroy response attributes are missing, Activity FullCredingEvaluation will be loaded for Resend.");
                return ErrorCode.successCN;
            }
            // A CRM failure is only logged. The values from the external system stay set and the
            // method still returns successCN.
            status = UpdateCRMwithCreditDetails();
            if (status != ErrorCode.successCN) {
                _log.error("Failed to update CRM with credit evaluation detilas.");
            }
            return ErrorCode.successCN;
        }
        return ErrorCode.errorCN;
    }

    /**
     * populates orderImpl object.
     * @return ErrorCode
     */
    public ErrorCode setOmOrderObject() {
        // Returns errorCN and leaves orderImpl as it was when no order is found for getOrderId().
        OmOrderHolder orderHolder = new OmOrderHolder();
        OmOrderImpl omOrder = null;
        OmOrder.getOrderByUnitId(getOrderId(), true, orderHolder);
        omOrder = (OmOrderImpl) orderHolder.value;
        if (omOrder == null) {
            return ErrorCode.errorCN;
        }
        setOrderImpl(omOrder);
        return ErrorCode.successCN;
    }

    /**
     * Returns DB record of orderId.
     * @return CreditEvaluationInfo.
     */
    public CreditEvaluationInfo findCreditEvaluationInfoRecord(String orderId) {
        AnyObjectHolder anyObjH = new AnyObjectHolder();
        IlQuery.getEntityByKey(CreditEvaluationInfo.class, orderId, anyObjH);
        CreditEvaluationInfo creditInfo = (CreditEvaluationInfo) anyObjH.value;
        return creditInfo;
    }

    /**
     * Populates activity attributes from BO.
     * @return void.
     */
    public void populateServiceDataFromDB(CreditEvaluationInfo record) {
        // Copies the stored evaluation onto the activity fields. Here "1" means a home visit is
        // required and any other value means it is not. A null column leaves homeVisitRequired
        // unchanged.
        setStatus(record.getm_status());
        setDescription(record.getm_description());
        setExceptions(record.getm_exception());
        setNumberOfRCInAdvance(record.getm_numberofrcinadvance());
        setRefNumber(record.getm_refnumber());
        if (record.getm_homevisitrequired() != null) {
            if (record.getm_homevisitrequired().equals("1")) {
                setHomeVisitRequired(new Boolean(true));
            } else {
                setHomeVisitRequired(new Boolean(false));
            }
        }
    }

    /**
     * Populates activity attributes from External System.
     * @return ErrorCode.
     */
    public ErrorCode populateServiceDataFromExternalSystem(FullCreditEvaluationResponse response) {
        // Status and homeVisitRequired are mandatory. If either is null or empty, no field is
        // changed and errorCN is returned.
        if ((response == null || Utils.isNullOrEmpty(response.getStatus())) ||
                Utils.isNullOrEmpty(response.getHomeVisitRequired())) {
            return ErrorCode.errorCN;
        }

        setStatus(response.getStatus());
        setDescription(response.getDescription());
        setExceptions(response.getExceptions());
        setNumberOfRCInAdvance(response.getNumberOfRCInAdvance());
        setRefNumber(response.getCreditRefNumber());
        // Only the exact lowercase string "true" sets the flag. Values such as "TRUE" or "1" count
        // as false.
        if (response.getHomeVisitRequired().equals("true")) {
            setHomeVisitRequired(new Boolean(true));
        } else {
            setHomeVisitRequired(new Boolean(false));
        }

        setIsOverrideImmediatePayment(response.getIsOverrideImmediatePayment());

        setDocuments(response.getDocuments());
        setExtraDocuments(response.getExtraDocuments());
        setConditions(response.getConditions());

        // Called last, after all base fields are set, so an override can read or replace them.
        populateAdditionalfields(response);

        return ErrorCode.successCN;
    }

    /**
     * Empty hook for subclasses that map more response attributes.
     */
    protected void populateAdditionalfields(FullCreditEvaluationResponse response) {
    }

    /**
     * Retrieves all ProvideOA, Change, ReplaceOffer, Reestablish, ChangeOwnership check out OA,s.
     * @return void.
     */
    public void filterOrderActionsToExternalSystem() {
        //retrieves all order actions of the order
        ListSetHolder orderActionsHolder = new ListSetHolder();
        // Keeps in orderActions only the Provide, ChangeOwnership, ReplaceOffer, Change and
        // Reestablish actions, removing the rest in place through the iterator. apItems and
        // oATypeSet are cleared first, so entries from any earlier call are not kept. The set
        // holds each action type code once.
        apItems.clear();
        oATypeSet.clear();
        orderImpl.getAllChildren(orderActionsHolder, true);
        orderActions = orderActionsHolder.value;

        Iterator iter = orderActions.iterator();
        while (iter.hasNext()) {
            OmOrderAction oa = (OmOrderAction) iter.next();
            ActionTypeTP.ActionType actType = oa.getorderTypeName();
            if (OaNameGroup.getInstance().isProvideOA(actType) ||
                    OaNameGroup.getInstance().isChangeOwnershipOA(actType) ||
                    OaNameGroup.getInstance().isReplaceOfferOA(actType) ||
                    OaNameGroup.getInstance().isChangeOA(actType) ||
                    OaNameGroup.getInstance().isReestablishOA(actType)) {
                apItems.add(oa.getAPITEM_RELVal());
                oATypeSet.add(oa.getorderTypeName().getCode());
            } else {
                iter.remove();
            }
        }
    }

    /**
     * Runs External Interface to fetch credit details.
     * @param responseHolder responseHolder to hold external system response.
     * @return ErrorCode. Returns error if failed to initialize request or null response.
     */
    private ErrorCode runExternalInterface(AnyObjectHolder responseHolder) {
        ErrorCode returnValue = ErrorCode.errorCN;
        AnyObjectHolder out = new AnyObjectHolder();
        FullCreditEvaluationRequest request = null;
        request = populateExternalSystemRequest();
        // A null request, from a validation failure, skips the external call and counts as an
        // error.
        if (request != null) {
            returnValue = ExternalInterface.getExternalInterface().fullCreditEvaluation(request, out);
        }
        // A success code with no response object is still treated as a failure. responseHolder is
        // filled only on full success.
        if ((returnValue != ErrorCode.successCN) || (out.value == null)) {
            _log.error("Failed to retrieve credit evaluation from external system.");
            return ErrorCode.errorCN;
        }

        responseHolder.value = out.value;
        return returnValue;
    }

    /**
     * Populates External Interface FullCreditEvaluation request.
     * @return FullCreditEvaluationRequest.
     */
    protected FullCreditEvaluationRequest populateExternalSystemRequest() {
        FullCreditEvaluationRequest request = null;
        ItemDiff_FullCreditEvaluation itemDiffInstance = ItemDiff_FullCreditEvaluation.instance();
        try {
            // A ValidationException from init makes this method return null, which
            // runExternalInterface treats as a failed call.
            request = (FullCreditEvaluationRequest) Factory.CreateAnon(FullCreditEvaluationRequest.class);
            request.init(itemDiffInstance, this.apItems, this.getOrderImpl());
        } catch (ValidationException e) {
            _log.error("Failed to initialize full credit evaluation request: " + e.getMessage());
            return null;
        }
        String market = ActivityServicesImpl.getInst().getAffiliateCountryCode_CRM();
        String affiliate = ActivityServicesImpl.getInst().getAffiliateCode();

        request.setMarket(market);
        request.setAffiliate(affiliate);
        request.setCreditRefNum(refNumber);
        request.setoATypeSet(oATypeSet);
        HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
        // Without a session user, the location is sent as an empty string and not as null.
        if (null != user) {
            String location = user.getStoreId();
            request.setLocation(location);
        } else {
            _log.error("User is null: Location will be empty");
            request.setLocation("");
        }

        return request;
    }

    /**
     * Update the CRM from main process with the credit evaluation details retrieved
     * from the external system.
     * @return ErrorCode.
     */
    private ErrorCode UpdateCRMwithCreditDetails() {
        ErrorCode status = ErrorCode.successCN;
        AddCreditEvaluationCRMRequest request = null;
        AnyObjectHolder responseHolder = new AnyObjectHolder();

        // Any non-success code from the CRM call is reported as errorCN.
        request = this.populateCRMRequest();
        status = CrmInterfaceImpl.getCrmInstanceImpl().AddCreditEvaluation(request, responseHolder);
        if (status != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }
        return status;
    }

    /**
     * Populates AddCreditEvaluation CRM Request
     * @return AddCreditEvaluationCRMRequest
     */
    protected AddCreditEvaluationCRMRequest populateCRMRequest() {
        AddCreditEvaluationCRMRequest request = null;
        SimpleDateFormat formatter = null;
        String startDate = null;

        // The retrieval date is today's date as two-digit month, two-digit day and four-digit year
        // separated by slashes, for example "03/05/2024".
        formatter = new SimpleDateFormat("MM/dd/yyyy");
        startDate = formatter.format(DateTime.getDate());
        request = new AddCreditEvaluationCRMRequest();
        request.setCustomerIdX9(this.getOrderImpl().getCustomerIdVal());
        request.setOrderIdX9(this.getOrderId());
        request.setCountryX9(ActivityServicesImpl.getInst().getAffiliateCountryCode_CRM());
        request.setAffiliateIDX9(ActivityServicesImpl.getInst().getAffiliateCode());
        // The stored status is translated through the AbsFCEResponseStatusTP domain before it is
        // sent.
        request.setCreditEvaluationResultX9(
                UtilsImpl.getDomainValueByLocale(AbsFCEResponseStatusTP.class, null, this.getStatus()));
        request.setRetrievalDataX9(startDate);
        // The evaluation type is always sent as "1" from this activity.
        request.setEvaluationTypeX9("1");

        mapAdditionalinformation(request);

        return request;
    }

    private void mapAdditionalinformation(AddCreditEvaluationCRMRequest request) {
        CreditChileCEData chileData = new CreditChileCEData();

        chileData.setConditionsX9(getConditions());
        // Documents are joined into one string. Conditions are passed as the array held by this
        // activity.
        chileData.setDocumentsInfoX9(concatenateString(getDocuments()));

        request.setChileCEDataX9(chileData);
    }

    /**
     * Returns credit ref number from DB.
     * @return String.
     */
    private String getCreditRefNumberFromDB() {
        AnyObjectHolder anyObjH = new AnyObjectHolder();
        IlQuery.getEntityByKey(CreditCheckInfo.class, getOrderId(), anyObjH);
        CreditCheckInfo creditCheckInfo = (CreditCheckInfo) anyObjH.value;
        if (creditCheckInfo == null) {
            _log.error("OMS could not find Credit Refernece Number for order ID: " + getOrderId() + ".");
            return null;
        }
        return creditCheckInfo.getm_RefId();
    }

    /**
     * Each element is followed by ";", so {"a","b"} gives "a;b;". A null or empty array gives
     * null, not an empty string.
     */
    private String concatenateString(final String[] array) {
        StringBuffer val = new StringBuffer();
        if (array == null || array.length == 0)
            return null;
        for (int i = 0; i < array.length; i++) {
            val.append(array[i]);
            val.append(";");
        }

        return val.toString();
    }
}
