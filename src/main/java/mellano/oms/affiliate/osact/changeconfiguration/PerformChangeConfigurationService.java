/*
 * Handles a change-configuration request as a stateless service, in four steps run by executeImpl.
 * It first validates the request through PerformChangeConfigurationServiceUtil and checks the
 * assigned product for a pending order. It then stores the serialized request as an API request
 * record inside its own transaction. Finally it registers an AutoLaunch request that carries that
 * record's XML id. Steps share state through instance fields: saveRequestObject sets
 * xmlIdForApiRequest, which registration and the response's request id then read, so saving must
 * come before registering. Failures surface as an error code and description on the response
 * returned by outputMapping, and as IlMessage entries on the session message stack.
 */
package mellano.oms.affiliate.osact.changeconfiguration;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.mass.MassServicesAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.affiliate.osmediation.APIRequestXMLBO;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.omsinterface.ResponseFailure;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.PerformChangeConfRequest;
import com.mellano.cih.services.orderingactivities.lib.PerformChangeConfResponse;

import java.util.Date;
import java.util.Locale;

/**
 * Each instance carries the request, both contexts and the response for one execution; the setters
 * must run before executeImpl, and a null request makes executeImpl fail through its generic
 * exception handler.
 */
public class PerformChangeConfigurationService extends CihStatelessServiceBase {

    public static final Log LOG = LogManagerFactory.get().find(PerformChangeConfigurationService.class);;

    private PerformChangeConfRequest performChangeConfigurationRequest;
    
    private PerformChangeConfResponse performChangeConfigurationResponse;
    
    private ApplicationContext ApplicationContext;
    
    private OrderingContext orderingContext;
    
    /**
     * The same string is written as the API_NAME of the stored request record and used as the
     * AutoLaunch operation code.
     */
    public static final String iOperCodeForChangeComp = "ChangeComponentWRLN";

    /**
     * Overwritten by each registerToAutoLaunch call, so it holds only the latest registration; it
     * stays null when AutoLaunch returns null.
     */
    protected FutureRequest mFutureRequest; // Future Request (If it exists)

    
    private static final Log log = LogManagerFactory.get().find(PerformChangeConfigurationService.class);
    
    CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;

    
    /**
     * Generated in saveRequestObject and null before that call; it is passed to AutoLaunch as the
     * input string and returned to the caller as the request id.
     */
    private String xmlIdForApiRequest = null;

    /**
     * Starts with an empty response so outputMapping always has an object; executeImpl replaces it
     * with the response built by the validator.
     */
    public PerformChangeConfigurationService() {
        performChangeConfigurationResponse = new PerformChangeConfResponse();
        mFutureRequest = null;
    }

    public PerformChangeConfRequest getPerformChangeConfigurationRequest() {
        return performChangeConfigurationRequest;
    }

    public ApplicationContext getApplicationContext() {
        return ApplicationContext;
    }

    /**
     * Kept both in the base class and locally because getApplicationContext feeds the validator,
     * createRequest and the stored record's initiator id.
     */
    public void setApplicationContext(ApplicationContext applicationContext) {
        super.setApplicationContext(applicationContext);
        this.ApplicationContext = applicationContext;
    }

    public OrderingContext getOrderingContext() {
        return orderingContext;
    }

    /**
     * Defaults a missing locale to Locale.US before passing the context on, so createRequest
     * normally has a language and country to copy. The context itself must not be null, since its
     * locale is read first.
     */
    public void setOrderingContext(OrderingContext orderingContext) {
        if (orderingContext.getLocale() == null) {
            orderingContext.setLocale(Locale.US);
        }
        super.setOrderingContext(orderingContext);
        this.orderingContext = orderingContext;
    }

    public void setPerformChangeConfigurationRequest(PerformChangeConfRequest performChangeConfigurationRequest) {
        this.performChangeConfigurationRequest = performChangeConfigurationRequest;
    }

    public PerformChangeConfResponse getPerformChangeConfigurationResponse() {
        return performChangeConfigurationResponse;
    }

    public void setPerformChangeConfigurationResponse(PerformChangeConfResponse performChangeConfigurationResponse) {
        this.performChangeConfigurationResponse = performChangeConfigurationResponse;
    }

    /**
     * Nothing to map here: executeImpl reads the request straight from the field set by
     * setPerformChangeConfigurationRequest.
     */
    protected void inputMapping() throws CihBaseException {

    }

    /*
     * Service execution implementation
     */
    protected ErrorCode executeImpl() throws CihBaseException {
        // Starts as errorCN so the early return after a pending-order error reports failure
        // without reassigning it.
        ErrorCode status = ErrorCode.errorCN;
        try {
            // The external product id acts as the service id for the pending-order lookup and is
            // also the key passed to the AutoLaunch registration.
            String serviceId = performChangeConfigurationRequest.getExternalProductIdX11();

            // Done for checking the Mandatory Params and Request from SOM
            performChangeConfigurationResponse = PerformChangeConfigurationServiceUtil.getInstance()
                    .validateMandatoryParameters(getApplicationContext(), getOrderingContext(),
                            performChangeConfigurationRequest);

            // The validator signals failure only by setting an error code on the response it
            // returns; a null code means every check passed.
            if (performChangeConfigurationResponse.getErrorCodeX11() != null) {
                return ErrorCode.errorCN;
            }
            // Runs after validation and adds any pending-order error to that same response object.
            performChangeConfigurationResponse = checkPendingOnPending(serviceId,
                    performChangeConfigurationResponse);
            if (performChangeConfigurationResponse.getErrorCodeX11() != null) {
                return status;
            }
            // Must precede registration, because it assigns xmlIdForApiRequest, which AutoLaunch
            // carries and which becomes the response's request id.
            status = saveRequestObject();

            if (status == ErrorCode.successCN) {
                status = registerChangeComponent(serviceId,DateTime.getDate(), xmlIdForApiRequest);
              // The request id is set only when both the save and the AutoLaunch registration
              // succeed; registration failures are reported through the message stack entries that
              // the registration methods push.
              if (status == ErrorCode.successCN) {
              performChangeConfigurationResponse.setRequestIdX11(xmlIdForApiRequest); }
            } else {
                // A failed save reaches the caller as INTERNAL_ERRORS, while the detail stays on
                // the message stack entries pushed by saveRequestObject.
                performChangeConfigurationResponse.setErrorCodeX11(ErrorCodesAndDescriptions.INTERNAL_ERRORS.getCode());
                performChangeConfigurationResponse
                        .setErrorDescriptionX11(ErrorCodesAndDescriptions.INTERNAL_ERRORS.getDescription());
                return ErrorCode.errorCN;
            }
            return status;

        } catch (Exception e) {
            // Any unexpected exception is pushed onto the session message stack and reported as
            // errorCN.
            IlMessage msg;
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Looks up the product assigned to the service id. When that product has an order with a
     * non-empty order unit id, it asks ActivityServicesAffiliate to block that order's actions for
     * action type CW. A conflict arrives as InvalidUsageException, which is turned into the
     * pending-order code plus the exception message on the given response. A missing product,
     * order action or order skips the check, and the same response object is returned in every
     * case.
     */
    private PerformChangeConfResponse checkPendingOnPending(String serviceId,
            PerformChangeConfResponse performChangeConfResponse) {
        ResponseFailure responseFailure = new ResponseFailure();
        ApItem product = null;
        MassServicesAffiliate massServices = (MassServicesAffiliate) MassServicesAffiliate.create();
        product = IVRServices.getInstance().getAssignedProduct(serviceId, responseFailure, massServices);
        try {
            if(null!=product && null!=product.getOrderAction() 
                    && null != ((OmOrderActionImpl)product.getOrderAction()).getorder() 
                    && !StringUtil.isEmptyOrNull(((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal())) {
                ActivityServicesAffiliate.getInst().callBlockingOfOAs(((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(), ActionTypeTP.CW.getCode(), null);
            }
        } catch (InvalidUsageException e) {
            responseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
            responseFailure.seterrorDescription(e.getMessage());
            performChangeConfResponse.setErrorCodeX11("Pending Order exists on this customer and installation address.");
            performChangeConfResponse.setErrorDescriptionX11(e.getMessage());
        }
    
    return performChangeConfResponse;
    }

    /**
     * Registers the change component operation to AutoLaunch.
     */
    public ErrorCode registerChangeComponent(String extKey, Date currentDate, String associatedStepInstanceObjId) {
        try {
            // The service id arrives as extKey and the stored record's XML id as the input string;
            // any non-success result collapses to errorCN.
            if (registerToAutoLaunch(extKey, currentDate, iOperCodeForChangeComp,
                    associatedStepInstanceObjId) != ErrorCode.successCN)
                return ErrorCode.errorCN;
            return ErrorCode.successCN;

        } catch (Exception ie) {
            IlMessage msg;
            msg = new IlMessage(3009, ie, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Registers an AutoLaunch request and links it to the given step instance id.
     */
    public ErrorCode registerToAutoLaunch(String extKey, Date iStartDate, String iOperCode, String iInputString) {

        try {
            // Each call replaces mFutureRequest, so only the most recent registration is kept.
            mFutureRequest = AutoLaunch.registerRequest(iStartDate, iOperCode, iInputString);

            // Registration failure is reported as a null result, so it is checked explicitly in
            // addition to the catch.
            if (mFutureRequest == null) {
                // register request error
                IlMessage msg;
                msg = new IlMessage(24, "");
                IlSession.getSession().getMessageStack().push(msg);

                return ErrorCode.errorCN;
            }

            // The step instance id set here is extKey, which registerChangeComponent fills with
            // the service id, while iInputString carries the XML id.
            ErrorCode errorCode = mFutureRequest.setStepInstanceId(extKey);

            if (errorCode != ErrorCode.successCN) {
                IlMessage msg;
                msg = new IlMessage(24);
                IlSession.getSession().getMessageStack().push(msg);

                return ErrorCode.errorCN;
            }
            return ErrorCode.successCN;
        } catch (Exception ie) {
            IlMessage msg;
            msg = new IlMessage(3009, ie, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Builds the payload stored with the API request. It copies the user id, security token, sales
     * channel, initiator system id and, when a locale is present, its language and country. It
     * then stamps the current date and wraps the original change request. It reads both contexts,
     * so they must be set before saveRequestObject runs.
     */
    private PerformChangeConfigRequestForAutoChange createRequest() {
        PerformChangeConfigRequestForAutoChange performChangeConfigReq = new PerformChangeConfigRequestForAutoChange();

        OrderingContext orderingContext = getOrderingContext();
        String userID = orderingContext.getUserID();
        performChangeConfigReq.setUserID(userID);
        String securityToken = orderingContext.getSecurityToken();
        performChangeConfigReq.setSecurityToken(securityToken);
        SalesChannelRVT salesChannel = orderingContext.getSalesChannel();
        performChangeConfigReq.setSalesChannel(salesChannel);
        if (null != orderingContext.getLocale()) {
            String language = (orderingContext.getLocale()).getLanguage();
            performChangeConfigReq.setLanguage(language);

            String country = (orderingContext.getLocale()).getCountry();
            performChangeConfigReq.setCountry(country);
        }
        String initiatorSystemId = getApplicationContext().getInitiatorSystemId();
        performChangeConfigReq.setInitiatorSystemId(initiatorSystemId);
        
        performChangeConfigReq.setCurrDate(DateTime.getDate());
        performChangeConfigReq.setPerformChangeConfRequest(performChangeConfigurationRequest);
        return performChangeConfigReq;

    }
    
    /**
     * Switches to the activity manager's session and opens a transaction. It then fills a new
     * APIRequestXMLBO with a fresh XML id, creation and update timestamps, the updating user, the
     * operation code, the initiator id and the serialized payload from createRequest. The finally
     * block ends the transaction only if it was started, passing true on success and false after
     * an exception, and always restores the previous session. The method returns successCN only
     * when the transaction started and no exception occurred.
     */
    protected ErrorCode saveRequestObject() {

        ErrorCode errorCode = ErrorCode.successCN;
        IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
        boolean isToCommitTransaction = true;
        try {

            // If the transaction cannot start, errorCode becomes errorCN, which also keeps finally
            // from ending a transaction that was never opened.
            errorCode = IlSession.startTransaction();
            if (errorCode != ErrorCode.successCN) {
                IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
                errorCode = ErrorCode.errorCN;
            } else {

                APIRequestXMLBO apiRequestObj = (APIRequestXMLBO) Factory.CreateAnon(APIRequestXMLBO.class);

                // Stored in the field before the record is filled so executeImpl can hand the same
                // id to AutoLaunch and return it to the caller.
                xmlIdForApiRequest = UtilsImpl.getXmlIdForApiRequest();
                apiRequestObj.setXML_ID(xmlIdForApiRequest);

                apiRequestObj.setCTDB_CRE_DATETIME(DateTime.getDate());
                apiRequestObj.setCTDB_UPD_DATETIME(DateTime.getDate());
                apiRequestObj.setCTDB_LAST_UPDATOR(IlSession.getSession().getUserId());
                apiRequestObj.setAPI_NAME(iOperCodeForChangeComp);
                PerformChangeConfigRequestForAutoChange inputRequestCreation = createRequest();
                String initiatorSystemId = getApplicationContext().getInitiatorSystemId();
                apiRequestObj.setINITIATOR_ID(initiatorSystemId);
                apiRequestObj.setXML_CONTENT(SerializationUtils.serializeObjectToString(inputRequestCreation));
            }

        } catch (Exception e) {
            IlMessage msg;
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            log.error("Error in PerformChangeConfiguration --> while saving request in table X_TB_API_REQUEST_XML" + e);
            // Here errorCode still holds the success value from startTransaction, so finally ends
            // the transaction, passing false because this flag is cleared.
            isToCommitTransaction = false;
            return ErrorCode.errorCN;

        }

        finally {
            if (errorCode == ErrorCode.successCN)
                IlSession.endTransaction(isToCommitTransaction); // end transaction

            // Runs whatever the outcome, so the caller's previous session is restored even after
            // an exception.
            ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
        }

        return errorCode;
    }
    /*
     * Service response creation implementation
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        // Returns the validator's response, holding either an error code and description or, after
        // full success, the request id.
        return performChangeConfigurationResponse;
    }
}
