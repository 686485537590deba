/*
 * Serves IVR requests against the assigned product found by a subscriber identifier. Read-only
 * calls return data: base plan, FnF numbers, PUK, IMEI/ICCID, temporary services, promotional
 * balances and suspension days. Change calls follow one path: getAssignedProduct resolves the
 * product and records lookup failures in a ResponseFailure, a builder turns the request into
 * OptionalConfigurationItem entries or order data, and submitRequestForIVR or a dedicated
 * create-and-submit call sends the order and writes order IDs or a failure into the response. A
 * null error code means every check passed, so each step tests it before going on. The shared
 * singleton also holds mutable fields read across calls.
 */
package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.mass.MassServicesAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ConsultFNFNumbersRequest;
import mellano.oms.omsinterface.ConsultFNFNumbersResponse;
import mellano.oms.omsinterface.FNFNumberGroup;
import mellano.oms.omsinterface.PlanDetails;
import mellano.oms.omsinterface.PlanForTariffRequest;
import mellano.oms.omsinterface.PlanForTariffResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.ProductOfferDefinition;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.ReplaceOfferOrderActionsSummary;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.StringHolder;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.infra.Consts;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.ocs.CancelOrderServices;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.ChangeFNFNumberResponse;
import mellano.oms.omsinterface.ChangeMSISDNRequest;
import mellano.oms.omsinterface.ChangeMSISDNResponse;
import mellano.oms.omsinterface.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.ChangeServiceStatusResponse;
import mellano.oms.omsinterface.ServiceAction;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import mellano.epi.util.TypedCollection;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.Apattribute;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.omsinterface.AttributeDetails;
import mellano.oms.omsinterface.ChangePlanRequest;
import mellano.oms.omsinterface.ChangePlanResponse;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.omsinterface.UpdateFNFNumberRequest;
import mellano.oms.omsinterface.UpdateFNFNumberResponse;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.pc.PcServicesPHD;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.api.uamsimpl.UamsImplService;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.ChangeOwnershipDetails;
import mellano.oms.mass.MassDetails;
import mellano.oms.omsinterface.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ChangeOwnershipResponse;
import mellano.oms.omsinterface.CheckPromotionalBalanceRequest;
import mellano.oms.omsinterface.CheckPromotionalBalanceResponse;
import mellano.oms.omsinterface.IVRBaseResponse;
import mellano.oms.omsinterface.PromotionalBalance;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassChangeOwnershipServicesPHD;
import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;
import java.util.Map;
import mellano.ofc.process.ActivityManager;
import mellano.oms.cust.cih.services.replaceoffer.GetTargetOffersForReplaceOffersService;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.mass.ChangeOwnershipRequestLine;
import mellano.oms.omsinterface.GetAvailablePlansResponse;
import mellano.oms.omsinterface.OfferInfo;
import mellano.oms.omsinterface.ReplaceOfferResponse;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.mass.MassReplaceOfferServicesPHD;
import mellano.oms.phd.mass.ReplaceOffersDataForCreateOrderService;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersInput;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersOutput;
import com.mellano.cih.services.replaceoffer.lib.TargetOfferDetails;
import java.util.Date;
import javax.ejb.SessionContext;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.api.APILog;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.mass.ReplaceOfferDetails;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.omsinterface.AddFNFserviceRequest;
import mellano.oms.omsinterface.AddFNFserviceResponse;
import mellano.oms.omsinterface.BillingOffers;
import mellano.oms.omsinterface.GetTemporaryServicesResponse;
import mellano.oms.omsinterface.RetrieveMainBOPlanResponse;
import mellano.oms.omsinterface.SearchAPbyMSISDNResponse;
import mellano.oms.omsinterface.TemporaryService;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.osact.foundation.FNFMoveAction;
import mellano.oms.omsinterface.FNFNumberUpdateUnit;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNResponse;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysResponse;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import java.sql.SQLException;

/**
 * Contains the methods to be invoked from IVR Services.
 *
 * The IVRServices class is responsible for submitting an appropriate IVR request according to the IVR
 * input and type of assigned product and to update with the WorkFlow ID the IVR service response.
 * In order to perform the above, IVRServices supports the
 * Interactive Voice Response (IVR) interface.
 * For each IVR request that arrive, OMS should:
 * Validate the IVR request.
 * Supply all the relevant data: order detailed and order item definition details.
 * Find and retrieve the assigned product on account according to MSISDN from the database.
 * Submit the request to the relevant part of the AP to complete the relevant product order.
 * Receive the workflow ID and other relevant information and send it back to the client.
 * In case of an occurred error, return the relevant error to the client.
 *
 * Builds IVR replace-offer requests: checks delinquency, pending orders and leased equipment,
 * picks the start date, submits a mass ReplaceOffer order, and then runs the credit-score hook.
 */
public abstract class IVRServices implements BusinessObject, NonTransactional {

    private static final String DOUBLE_UNDERSCORE = "__";
    private static final String WRONG_CHANGE_ACTION = "INVALID_CHANGE_ACTION_CODE";
    private static final String SUBSCRIBER_NOT_VALID = "SUBSCRIBER_NOT_VALID";
    private static final String NO_SUCH_COMPONENT = "FNF_COMPONENT_DOES_NOT_EXIST";
    private static final String DUPLICATE_NO = "FNF_NUMBER_ALREADY_EXISTS";
    private static final String NO_DOES_NOT_EXIST = "FNF_NUMBER_DOES_NOT_EXIST";
    private static final String GENERIC_ERROR = "CANNOT_PROCESS_REQUEST";
    private static final String PENDING_ORDER = "PENDING_ORDER_EXISTS_ON_PRODUCT";
    private static final String INVALID_SERVICE_CAPTION = "INVALID SERVICECAPTION";
    private static final String PENDING_ORDER_ACTION = "THERE_ARE_PENDING_ORDERS_ASSOCIATED_WITH_THIS_ASSIGNED_ITEM";
    private static final String INVALID_OLD_PLAN_CAPTION = "OLD_PLAN_CAPTION_IS_NOT_VALID";
    private static final String SAME_PLAN_CAPTION = "OLD_AND_NEW_PRICE_PLAN_ARE_THE_SAME";
    private static final String INVALID_NEW_PLAN_CAPTION = "NEW_PLAN_CAPTION_IS_NOT_VALID";
    private static final String NO_SUCH_PRICE_PLAN = "THIS_PRICE_PLAN_IS_NOT_ATTACHED";
    private static final String OLD_PLAN_NOT_ENABLED = "OLD_PLAN_IS_NOT_ENABLED_FOR_THE_APITEM";
    private static final String CANT_ADD_COMP = "COMPONENT_CANNOT_BE_ADDED_TO_THE_OFFER";
    private static final String CANT_REMOVE_COMP = "COMPONENT_CANNOT_BE_REMOVED_FROM_THE_OFFER";
    private static final String PREPAID_SUBSCRIBER_NOT_VALID = "PREPAID_SUBSCRIBER_NOT_VALID";
    private static final String PROVIDED_MSISDN_IS_NOT_PREPAID_SUBSCRIBER = "PROVIDED_MSISDN_IS_NOT_PREPAID_SUBSCRIBER";
    private static final String SERVICE_ATTRIBUTE_IS_EMPTY = "SERVICE_ATTRIBUTE_IS_EMPTY";
    private static final String SERVICE_ATTRIBUTE_LIST_IS_EMPTY = "SERVICE_ATTRIBUTE_LIST_IS_EMPTY";
    private static final String MANDATORY_ATTRIBUTE_IS_MISSING = "MANDATORY_ATTRIBUTE_IS_MISSING";
    private static final String INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE = "INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE";
    private static final String INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE = "INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE";
    private static final String RECHARGE_COMPONENT_ALREADY_ADDED_FOR_TARGET_PREPAID_NUMBER = "RECHARGE_COMPONENT_ALREADY_ADDED_FOR_TARGET_PREPAID_NUMBER";
    private static final String SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_ADDED_TWICE = "SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_ADDED_TWICE";
    private static final String SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_REMOVED_TWICE = "SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_REMOVED_TWICE";
    private static final String NO_SUCH_ATTRIBUTE = "FNF_ATTRIBUTE_DOES_NOT_EXIST";
    private static final String NULL_ATTRIBUTE = "FNF_ATTRIBUTE_VALUE_IS_NULL";
    private static final String COMPONENT_ALREADY_EXIST = "COMPONENT_ALREADY_EXIST";
    private static final String PARENT_NOT_FOUND = "PARENT_COMPONENT_NOT_FOUND";
    private static final String COMPONENT_NOT_DEFINED_FOR_OFFER = "COMPONENT_NOT_DEFINED_FOR_OFFER";
    private static final String NO_DESCRIPTION_AVAILABLE_FOR_OFFER = "PLAN_DESCRIPTION_NOT_AVAILABLE_FOR_OFFER";
    private static final String PRODUCT_NOT_ASSIGNED = "PRODUCT_NOT_ASSIGNED";
    private static final String TARGET_CUSTOMER_NOT_HAVING_FA = "TARGET CUSTOMER NOT HAVING FA";
    /**
     * Action codes placed on an OptionalConfigurationItem by setOptionalConfigurationItems. Adding
     * or removing a component pairs AD or RM with a SubProductCode caption. Changing properties of
     * an existing item pairs UP with a SubProductID catalog item ID.
     */
    private static final String ADD = "AD";
    private static final String REMOVE = "RM";
    private static final String UPDATE = "UP";
    private static final String CANNOT_ADD_MORE_NUMBERS = "FNF_LIST_EXHAUSTED.CANNOT_ADD_MORE_NUMBERS";
    /**
     * Order action type used for every configuration change built in this class. It is also the
     * key passed to getDefaultOrderActionReason when a request gives no reason.
     */
    private static final String CHANGE_ORDER_ACTION = "CH";
    /**
     * Operation names compared with ChangeFNFNumberRequest.getoperation() and passed by the
     * move-number builders. Any other operation makes obtainConfItemsForChangeFNFNumber return
     * null for that group.
     */
    private static final String FNF_ADD = "ADD";
    private static final String FNF_REMOVE = "REMOVE";
    /**
     * Service change action codes from ServiceAction. "1" adds a component, "0" removes it, and
     * "2" updates attributes of an existing component. DEACTIVATE is also the fallback cease
     * service code in changeSubscriberStatus.
     */
    private static final String TOUPDATE = "2";
    private static final String ACTIVATE = "1";
    private static final String DEACTIVATE = "0";
    private static final String Roaming_MVPN = "Roaming_MVPN";
    private static final String INVALID_TICKET = "INVALID_TICKET";
    /**
     * Prefix of the reason text for a CEMIG status change. changeSubscriberStatus appends the
     * provideOrderActionId value from the map to it.
     */
    private static final String reasonTextForMigViaIVR = "Cease as Part of IVR migration pre2post. ";
    /**
     * Map key under which changeSubscriberStatus stores the composed CEMIG reason text.
     * submitRequestForIVR reads it back into every order action reason.
     */
    private static final String migrationReasonText = "migrationReasonText";
    private static final String SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN_CN = "SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN";
    private static final String SOURCE_CUST_AND_TARGET_CUST_CANNOT_BE_THE_SAME_PERSON_CN = "SOURCE_AND_TARGET_CUST_CANNOT_BE_THE_SAME_PERSON";
    private static final String TARGET_CUSTOMER_ID_DOESNT_EXIST_CN = "TARGET_CUSTOMER_ID_DOESNT_EXIST";
    private static final String PREPAID_PREFIX = "Prepaid";
    /** Logger for this class. */
    private static Log log = LogManagerFactory.get().find(IVRServices.class);
    private static final String SETTING_DEFAULT_REASON_TEXT_CN = "Reason text is mandatory for the reason id. Setting default reason text.";
    private static final String COMB_DOES_NOT_EXIST_X_FNF_AUTO_MOV_CN = "Input values does not allow to execute changes through FnF lists.";
    public static final String atch$IVRServices$NoTransaction = "yes";
    public static final String atch$IVRServices$PrimaryKey = "ObjName";
    /**
     * Lazily built singleton handed out by getInstance. Because all callers share this object, its
     * instance fields are shared too.
     */
    private static IVRServices instance = null;
    protected OrderID mCreatedOrderID = null;
    protected ReplaceOfferOrderActionsSummary[] roSummary = null;
    /**
     * Target offer for a replace offer. callForReplaceOfferForIVR assigns it inside
     * synchronized(this), and initDataForCreateOrderServiceObject reads it inside the same block.
     */
    protected ProductOfferDefinition mTargetPcOffer = null;
    /**
     * Subscriber identifier last recorded by changeServiceStatus through setSubscriberID, read by
     * getServiceID. On the shared instance it holds whatever the most recent call wrote.
     */
    private String serviceID = null;

    public abstract String getObjName();

    public abstract void setObjName(String objName) throws ReadOnlyAttributeException;

    /**
     * Looks up the persisted IVRServices entity by its primary key through the data manager and
     * returns it as an IlEntity.
     */
    public static IlEntity find(String pk) {
        return (IlEntity) 
            DataManagerFactory.get().findByPrimaryKey(IVRServices.class, pk);
    }

    /**
     * Creates a persisted IVRServices entity with the given primary key. Data manager failures
     * propagate as DataManagerException.
     */
    public static IlEntity create(String pk)
        throws DataManagerException {
        return (IlEntity) 
                DataManagerFactory.get().create(IVRServices.class, pk);
    }

    /**
     * Returns the process-wide instance and builds it on first use. Both this method and
     * createInstance are synchronized on the class, so concurrent first calls still produce one
     * instance.
     */
    public static synchronized IVRServices getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * The class is abstract, so the instance comes from Factory.CreateAnon rather than a
     * constructor.
     */
    private static synchronized void createInstance() {
        instance = (IVRServices) Factory.CreateAnon(IVRServices.class);
    }

    /**
     * Returns the name of the mandatory base-plan billing offer of the subscriber's main product.
     * Unlike most methods here, failures are thrown as ProcessingException rather than returned in
     * the response. This covers null input, an invalid ticket, no matching item, and any error
     * during the lookup.
     */
    public PlanForTariffResponse planForTariff(
        PlanForTariffRequest parameter, Context context)
        throws ProcessingException {
        String caption = null;
        // Input is validated before the ticket, so a null request never reaches the UAMS check.
        if (parameter == null ||
            parameter.getsubscriberIdentifier() == null) {
          ProcessingException err =
              new ProcessingException("Invalid input");
          throw err;
        }
        if (!isTicketValid(context)) {
          ProcessingException err =
              new ProcessingException("Invalid ticket");
          throw err;
        }
        try {
          // Several items may share the service ID. Only the main item of the first one is used.
          List<ApItem> apItemList =
              ApControllerImpl.getItemsByServiceId(
                  parameter.getsubscriberIdentifier());
          if (apItemList.isEmpty()) {
              if (log.canLogInfo()) {
                log.info("APItem doesn't exist");
              }
              // The throw happens inside the try. The catch below pushes it to the session stack
              // and rethrows a ProcessingException carrying this same text.
              ProcessingException err =
                  new ProcessingException(
                      "Unexpected error while processing request for " +
                      "planForTariff");
              throw err;
          }
          ApItem mainApItem = apItemList.get(0).getMainItem();
          ApContext apContext = ApContext.getDefaultContext();
          // The main item gets the default ApContext before its base plan is read.
          // IVRUtils.getBasePlanMandatoryBOName then supplies the only value put in the response.
          mainApItem.setContext(apContext);
          caption = IVRUtils.getBasePlanMandatoryBOName(mainApItem);
          PlanDetails details = new PlanDetails();
          PlanForTariffResponse response = new PlanForTariffResponse();
          details.setplanName(caption);
          response.setPlanDetails(details);
          return response;
        }
        catch (Exception e) {
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          if (log.canLogError()) {
              log.error(
                  "Error while proccessing plan for tariff for the IVR " +
                  e.getMessage());
          }
          throw new ProcessingException(e.getMessage());
        }
    }

    /**
     * Fills each requested FnF group with the numbers stored on the matching component under the
     * subscriber's FnF component. Groups come back in request order. A group whose type is null or
     * unmatched comes back with no numbers. Failures are never thrown: each becomes a
     * ResponseFailure on the response.
     */
    public ConsultFNFNumbersResponse consultFNFNumbers(
        ConsultFNFNumbersRequest parameter, Context context)
        throws ProcessingException {
        ConsultFNFNumbersResponse response =
            new ConsultFNFNumbersResponse();
        ResponseFailure responseFailure = new ResponseFailure();
        try {
            // The request is first dereferenced inside the try. A null request therefore ends up
            // as a PROCESSING_ERROR failure instead of an exception.
            String subscriberIdentifier =
                parameter.getsubscriberIdentifier();
            List<ApItem> apItemList =
                ApControllerImpl.getItemsByServiceId(
                    subscriberIdentifier);
            if (apItemList.isEmpty()) {
                if (log.canLogInfo()) {
                    log.info("APItem doesn't exist");
                }
                IVRUtils.createResponseFailure(ErrorCodesAndDescriptions
                        .INVALID_SUBSCRIBER_ID,
                                               new String[] {
                                               subscriberIdentifier },
                                               responseFailure);
                response.setResponseFailure(responseFailure);
            } else {
                ApTechImpl mainApItem =
                    (ApTechImpl) apItemList.get(0).getMainItem();
                ApContext apContext = ApContext.getDefaultContext();
                mainApItem.setContext(apContext);
                // The FnF component is found by its service type code, not by caption. Its child
                // components are what the request's FnF types are matched against.
                ApTechImpl fnfComponent =
                    mainApItem.getComponentByServiceType(
                        DynServiceTypeTPImpl.FNF.getCode());
                if (fnfComponent == null) {
                    if (log.canLogInfo()) {
                        log.info("Customer doesn't have FNF component");
                    }
                    IVRUtils.createResponseFailure(ErrorCodesAndDescriptions
                            .NO_FNF_COMPONENTS,
                                                   new String[] {
                                                   subscriberIdentifier },
                                                   responseFailure);
                    response.setResponseFailure(responseFailure);
                } else {
                    // Only child components with status AC are mapped, keyed by catalog caption.
                    // If two share a caption, the later one in iteration order wins.
                    HashMap<String, ApItem> fnfCompsMap =
                        (HashMap) mapComponentByCaption(fnfComponent);
                    Iterator iter =
                        parameter.getFNFNumberGroup().iterator();
                    while (iter.hasNext()) {
                        FNFNumberGroup currentGroup =
                            (FNFNumberGroup) iter.next();
                        String fnfType = currentGroup.getFNFType();
                        // The incoming numbers are cleared first, so the response holds only
                        // numbers read from the product, never what the caller sent.
                        currentGroup.setFNFNumber(null);
                        if (fnfType != null) {
                            ApItem currentComp =
                                fnfCompsMap.get(fnfType);
                            if (currentComp != null) {
                                currentGroup.setFNFNumber(((ApTechImpl) currentComp)
                                        .getFNFNumbers());
                            }
                        }
                        // Each group is added whether or not a component matched, so the response
                        // has as many groups as the request.
                        response.addFNFNumberGroup(currentGroup);
                    }
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            if (log.canLogError()) {
                log.error("Error while proccessing Consult F&F numbers request for the IVR " +
                          e.getMessage());
            }
            IVRUtils.createResponseFailure(ErrorCodesAndDescriptions
                    .PROCESSING_ERROR,
                                           new String[] {
                                           e.getMessage() },
                                           responseFailure);
            response.setResponseFailure(responseFailure);
        }
        return response;
    }

    /**
     * Submits a status-change order, with changeStatusAction as the order action type. Reason code
     * NPDEAC selects the port-out path. That path tolerates a product with a pending version,
     * records the outgoing operator and sets a cease service code. CEMIG adds migration reason
     * text. ceasePortOutMap passes extra values to submitRequestForIVR and also receives the
     * chosen cease code and the migration text.
     */
    public ChangeSubscriberStatusResponse changeSubscriberStatus(ChangeSubscriberStatusRequest parameter, Context context, HashMap ceasePortOutMap) {
      ChangeSubscriberStatusResponse response =
          new ChangeSubscriberStatusResponse();
      String subscriberId = parameter.getsubscriberIdentifier();
      String changeStatusAction = parameter.getchangeStatusAction();
      ResponseFailure responseFailure = new ResponseFailure();
      String ceaseServiceCode = parameter.getceaseServiceCode();
      MassServicesAffiliate massServices =
          (MassServicesAffiliate)MassServicesAffiliate.create();
      // Status changes submit with the simple implemented product flag set to true. The
      // configuration-change methods pass false.
      boolean implementedProductValue = true;
    // Port-out is detected only from the reason code. No other field of the request selects this
    // path.
    boolean isPortOut="NPDEAC".equals(parameter.getreasonCode());

      ApItem product =
          getAssignedProduct(subscriberId, responseFailure,
                             massServices);
      if (product == null) {
          log.error("Error while fetching AssignedProduct while processing changeSubscriberStatus request" +
                    " for the IVR:: " +
                    subscriberId);
          response.setResponseFailure(responseFailure);
          return response;
      }
    // Blocking check against the order unit of the product's current order action. An
    // InvalidUsageException from callBlockingOfOAs is recorded as a failure and processing goes
    // on. The set error code then makes the null-code test before order building skip submission.
    try {
      if (null != product &&
          null != product.getOrderAction() &&
          null != product.getOrderAction().getorder() &&
          !StringUtil.isEmptyOrNull(product.getOrderAction().getorder().getOrderUnitIdVal())) {
        ActivityServicesAffiliate.getInst().callBlockingOfOAs(((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(),changeStatusAction,parameter.getreasonCode() );
      }
    }catch (InvalidUsageException e) {
      responseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
      responseFailure.seterrorDescription(e.getMessage());
      response.setResponseFailure(responseFailure);
    }
      // Three cases. A non-port-out request on a product that is not its last version is refused
      // as pending. A port-out with pending order actions other than CA ones is scheduled through
      // handlePendingOrdersForPortOut. Anything else, including a port-out without such pending
      // actions, is validated against the product's allowed actions.
      if (!product.isLastVersion() && !isPortOut ) {
          // The same ResponseFailure object is attached before being filled, so the response
          // carries the code set on the next statement.
          response.setResponseFailure(responseFailure);
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT,
                                         new String[] { subscriberId },
                                         responseFailure);

      } else if (isPortOut && hasPendingOrders(product)) { // Port-Out pending orders needs to be handled
        String reqId = null;
        String outgoingOperatorType = null;
        if(!Utils.isNullOrEmpty(parameter.getoutgoingOperatorType())) {
          outgoingOperatorType = parameter.getoutgoingOperatorType();
        }		
        // getLastVersion supplies the version whose reason is compared. If that reason is already
        // NPDEAC, a second port-out is refused with PORTOUT_PENDING_ORDER_ERROR instead of being
        // scheduled again.
        ApItem previousVersion=(ApItem)product.getLastVersion();
        String reason=(null!=previousVersion && null!=previousVersion.getReasonVal())?previousVersion.getReasonVal().toString():null;
         if( "NPDEAC".equals(reason)){
           IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PORTOUT_PENDING_ORDER_ERROR,
                                          new String[] { subscriberId },
                                          responseFailure);
         }else{
            // The scheduled request ID is returned inside a HANDLE_PENDING_ORDER_ERROR failure.
            // Because the error code is now set, no order is submitted below. hasPendingOrders
            // returned true, so the pending list is non-empty and an ID is produced.
            reqId =  handlePendingOrdersForPortOut(subscriberId,outgoingOperatorType, product);
            IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.HANDLE_PENDING_ORDER_ERROR,
                                         new String[] { reqId},
                                         responseFailure);
          }                               
      } else {
          // checkIfServiceActionIsAllowedOnApItem writes any refusal into responseFailure. The
          // null-code tests below decide whether the request continues.
          IVRUtils.checkIfServiceActionIsAllowedOnApItem(product,
                                                   changeStatusAction,
                                                   responseFailure);
      }
    // Port-out requires a valid outgoing operator type, stored on the product
    if (isPortOut && responseFailure.geterrorCode() == null ){
       // Runs only when no earlier failure exists. The operator type must be non-empty and a value
       // of the AbsExternalProviderCatList dynamic domain. It is then stored on the product as the
       // POUT_PROVIDER_CAT item attribute. Otherwise the failure names the attribute and its
       // value, or the text "null".
       if (product != null && !Utils.isNullOrEmpty(parameter.getoutgoingOperatorType()) && DdsDynamicDomain.isValidForDomain("AbsExternalProviderCatList",parameter.getoutgoingOperatorType().toString())){
        product.addItemAttribute("POUT_PROVIDER_CAT",parameter.getoutgoingOperatorType().toString());
       }else{
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.ATTR_MISSING_NULL_OR_NOT_VALID,
                           new String[] { "outgoingOperatorType".toString(), null!=parameter.getoutgoingOperatorType() ? parameter.getoutgoingOperatorType().toString():"null"},
                                           responseFailure);
       }
    }
      // Order building happens only when every check above left the error code null.
      if (responseFailure.geterrorCode() == null) {
          //Create the Order and add the item.
          ChangeStatusDetails details = new ChangeStatusDetails();
          details.setSalesChannelX1(context.getsalesChannel());
          // For CEMIG the map must already hold provideOrderActionId. The composed reason text is
          // written back under migrationReasonText so submitRequestForIVR can copy it onto each
          // order action reason.
          if("CEMIG".equals(parameter.getreasonCode())){
            details.setReasonTextX9(IVRServices.reasonTextForMigViaIVR+ceasePortOutMap.get("provideOrderActionId"));
            ceasePortOutMap.put(IVRServices.migrationReasonText,details.getReasonTextX9());
          }
          //Encode the salesChannel in the IlSession too.
          IlSession.getSession().setSalesChannel(context
                                                 .getsalesChannel());
	  if (isPortOut){
	    details.setReasonX1("NPDEAC");
            // The cease service code falls back to "0" when it is missing, blank, above 3, or when
            // the main item is wireless. For example "5" becomes "0", while "2" on a non-wireless
            // item stays "2". The null and blank tests run first, so parseInt only sees non-blank
            // text; non-numeric text raises NumberFormatException.
            if(null == ceaseServiceCode  || ceaseServiceCode.trim().length() == 0 || Integer.parseInt(ceaseServiceCode) > 3 || ((ApTechImpl)product.getMainItem()).isWireless()){
              ceaseServiceCode = DEACTIVATE;
            }
            details.setCeaseServiceCodeX9(ceaseServiceCode);
            // A map is created when the caller passed none. The chosen code then reaches
            // submitRequestForIVR through this reassigned parameter.
            if(null == ceasePortOutMap){
              ceasePortOutMap = new HashMap<String,String>();
            }
            ceasePortOutMap.put("CeaseServiceCodeKey",ceaseServiceCode);
	   }else {
	     String reasonCode=parameter.getreasonCode();
             // Without a reason code, the default reason for this status action is used. Given
             // codes that require reason text get the configured DefaultReasonTextForSFandRF text,
             // except CEMIG, whose text was set above.
             if(UtilsImpl.getInstance().isEmpty(reasonCode)){ // no reason given: use the default reason of the action
               details.setReasonX1(((ActivityServicesImpl)
                   ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(changeStatusAction));
             }else{
               details.setReasonX1(reasonCode);
                 if (OmOrderActionReasonImpl.isReasonTextRequiredForReasonCode(reasonCode,changeStatusAction)){
                   log.info(SETTING_DEFAULT_REASON_TEXT_CN);
                   if(!"CEMIG".equals(reasonCode)){
                   details.setReasonTextX9(ConfigItemServices.getConfigValueByName("DefaultReasonTextForSFandRF"));
                   }
             }
             }
	   }

         // The status action becomes the order action type on both the details and massServices.
         // submitRequestForIVR reads the type back from massServices for the delinquency check.
         details.setChangeStatusCodeX1(changeStatusAction);
         details.setServiceRequiredDateX1(DateTime.getDate());
         // The resume date is copied straight from the request and may be null.
         details.setResumeDateX9(parameter.getResumeDateAsDate());

         // Only an explicit "No", in any case, turns RC reduction off. A missing or other value
         // keeps it on.
         if("No".equalsIgnoreCase(parameter.getisReduceRC())){
           details.setReduceRCX9(false);
         }else{
           details.setReduceRCX9(true);
         }
         massServices.setOaType(changeStatusAction);
         massServices.setMassDetails(details);
         
         // For non-port-out requests the map may still be null. submitRequestForIVR tests for null
         // before reading most of its keys.
         submitRequestForIVR(response, product, responseFailure, details, massServices,implementedProductValue,ceasePortOutMap);
       } else {
         response.setResponseFailure(responseFailure);
       }
      return response;
    }

    // Pending order actions that are not cancellations count as pending orders
    protected boolean hasPendingOrders(ApItem product) {
        int count = 0;
        ListSet pendingOAs = ApManager.getPendingOAs(product.getAPIdVal());
        for (int index = 0; index < pendingOAs.size(); index++) {
            OmOrderActionImpl pendingOrderAction = (OmOrderActionImpl) pendingOAs.get(index);
            // A pending order action counts unless its parent relation is CA. For example, two
            // pending actions, one of them with relation CA, give a count of 1 and true.
            if (pendingOrderAction.getparentRelation() != OrderActionParentRelationTP.CA) {
                count++;
            }
        }
        return count > 0;
    }

    
    /**
     * This function aggregate all pending orders of the subscriber type and num and delegates 
     * them for customer workflow processing
     * 	by scheduling event to trigger workflow async.
     * 
     * @param subscriberId the subscriber id. 
     * @param outgoingOperatorType Outgoing Operator Type.
     * @param product ApItem object of migrating product.
     * @return the scheduled task ID, or null if there are no pending orders
     */
    protected String handlePendingOrdersForPortOut(String subscriberId,
    		String outgoingOperatorType, ApItem product) {
    	ListSet pendingOAs = ApManager.getPendingOAs(product.getAPIdVal());
        if(pendingOAs!=null && !pendingOAs.isEmpty()) {
        	// Request string: subscriberId, outgoing operator type and
        	//  the order units, separated by ';'
        	StringBuilder strReq = new StringBuilder();
        	// Example: subscriber S, operator type T and order units A and B give "S;T;A;B". A
        	// null operator type is appended as the text "null".
        	strReq.append(subscriberId);
    		strReq.append(";");
    		strReq.append(outgoingOperatorType);
    		for (int index = 0; index < pendingOAs.size(); index++) {
        		OmOrderActionImpl p_oa = (OmOrderActionImpl) pendingOAs.get(index);
        		strReq.append(";");
        		strReq.append(p_oa.getorderUnitId());
        	}
    		// Scheduling the event in AutoLaunch infrastructure
    		IlSession.startTransaction();
    		
    		FutureRequest futureRequest = AutoLaunch.registerRequest(DateTime.getDate(), "PortOut", strReq.toString());
    		futureRequest.setStepInstanceId(subscriberId);
    		IlSession.endTransaction(true);
    		
    		return futureRequest.getRequestId();
        }
        return null;
    }
    
    /**
     * Submit discontinue request for all pending orders of a product.
     * @param product ApItem object of the product.
     * @return the error code.
     */
    protected ErrorCode discontinuePendingOrdersForPortOut(ApItem product) {
    	ErrorCode status = ErrorCode.successCN;
    	ListSet pendingOAs = ApManager.getPendingOAs(product.getAPIdVal());
        List<CancelOAInfo> cancelOAInfo = new ArrayList<CancelOAInfo>();
        if(pendingOAs!=null && !pendingOAs.isEmpty()) {
        	for (int index = 0; index < pendingOAs.size(); index++) {
        		OmOrderAction p_oa = (OmOrderAction) pendingOAs.get(index);
        		
        		// Each pending order action becomes one CancelOAInfo built with the flag true.
        		// Order, offer and group cancellation lists stay null.
        		cancelOAInfo.add(CancelOAInfo.createByOrderAction(p_oa, true));
        	}
        	if(!cancelOAInfo.isEmpty()) {
        		// preparing the discontinue request
        		OrderCancellationInput input = new OrderCancellationInput();
        		input.setCancelOAInfos(cancelOAInfo);
        		input.setCancelOrderInfos(null);
        		input.setCancelOfferInfos(null);
        		input.setCancelOAGroupInfos(null);
        		// Dependents are not cancelled automatically, so only the listed pending order
        		// actions are discontinued.
        		input.setAutocancelDependents(false);
        		input.setDiscontinue(true);
        		try {
                	IlSession.startTransaction();
        			OrderCancellationOutput output = CancelOrderServices
        					.getInstance().orderCancellation(input);
        			// Information messages from the cancellation are only logged at debug level,
        			// one per line. They never change the returned status.
        			if(log.canLogDebug())
        			{
						StringBuffer logString = new StringBuffer();
						for (Iterator _itr_informationmsgs = output.getInformationMessages()
								.iterator(); _itr_informationmsgs.hasNext();) {
							logString.append((String) _itr_informationmsgs.next())
							.append(Consts.STRING_NEW_LINE);
						}
						log.debug(logString.toString());
        			}
        		}
        		catch (OmsBaseException e) {
        			log.error("error in IVRServices.discontinuePendingOrdersForPortOut method :: " + e.getMessage());
        			IlMessage msg = new IlMessage(3009,e,true);
        			(IlSession.getSession()).getMessageStack().push(msg);
        			status = ErrorCode.errorCN;
        		}
        		finally {
        			// The transaction is committed only when the cancellation succeeded.
        			IlSession.endTransaction(status == ErrorCode.successCN);
        		}
        	}
        }
    	// errorCN is returned when the cancellation failed, and the 3009 message is also pushed
    	// onto the session message stack.
    	return status;
    }	
    
    /**
     * IVR Change FNF Number Method.
     * Invoke Change FNF service as IVR Direct Service.
     * To be used in any FNF specific requests from IVR
     * @param parameter ChangeFNFNumberRequest, containing the LSI & FNF number
     * @return The response object, containing a successful ChangeFNFNumber, or a failure reason.
     * @param context request context
     */
    public ChangeFNFNumberResponse changeFNFNumber(ChangeFNFNumberRequest parameter, Context context) throws DataManagerException, MassRecoverableException {
    	// Plain FnF change. Passing a null activity type skips both the Port_In and Port_Out
    	// branches, so the request goes straight to obtainConfItemsListForChangeFNFNumber.
    	return changeFNFNumber(parameter, context, null, null, null);    	
    }
    
    /**
     * Handles FnF changes, including the FnF handling of port-in and port-out workflows.
     * 
     * @param parameter ChangeFNFNumberRequest, containing the LSI & FNF number
     * @param context request context
     * @param activityType Activity type - Port_In, Port_Out, or empty for a plain FnF change.
     * @param oaActionType Order Action type
     * @param outgoingOperatorCode Outgoing Operator Code
     * @return The response object, containing a successful ChangeFNFNumber, or a failure reason.
     */
    public ChangeFNFNumberResponse changeFNFNumber(ChangeFNFNumberRequest parameter, Context context, String activityType,
    		String oaActionType, String outgoingOperatorCode) throws DataManagerException, MassRecoverableException {
    
    	ChangeFNFNumberResponse response = new ChangeFNFNumberResponse();
        MassServicesPHD massServices = MassServicesPHD.create();
        MassHeader massHeader = new MassHeader();
        ResponseFailure responseFailure = new ResponseFailure();
        boolean implementedProductValue = false;
        String subscriberId = parameter.getsubscriberIdentifier();
        ApItem product = getAssignedProduct(subscriberId, responseFailure, massServices);
        
        if (product == null) {
            response.setResponseFailure(responseFailure);
        }        
        else if (!product.isLastVersion()) {
        	IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT, new String[] { subscriberId},
                    responseFailure);
        }
        else {
        	// In case of migrate out service of todo destino
        	OptionalConfigurationItem[] optionalConfigurationItem = null;
        	if(!Utils.isNullOrEmpty(activityType) &&  activityType.equals("Port_Out") &&
        			ActivityServicesAffiliate.getInst().isTodoDestinoOffer(
                			product.getOffer().getCATALOG_ITEM())) {
        		optionalConfigurationItem = obtainConfItemsListForMoveFNFNumber(parameter,
        				responseFailure, product, oaActionType, outgoingOperatorCode);
        	}else if(!Utils.isNullOrEmpty(activityType)&& activityType.equals("Port_In")
        			&& ActivityServicesAffiliate.getInst().isTodoDestinoOffer(
                			product.getOffer().getCATALOG_ITEM())) {
        		optionalConfigurationItem = obtainConfItemsListForMoveFNFNumber(parameter, responseFailure, product, oaActionType, outgoingOperatorCode);
        	}else if(!Utils.isNullOrEmpty(activityType) && activityType.equals("Port_In")) {
        		IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_PI_NOT_TODO_DESTINO,
        				null,responseFailure);
        	}else {        		
          	   optionalConfigurationItem = obtainConfItemsListForChangeFNFNumber(parameter, responseFailure, product);
        	}
        	// A failure from any FnF group stops submission for the whole request. The
        	// numberCalculation flag and operation identifier go into the map, and
        	// submitRequestForIVR uses them to choose the reason text.
        	if (responseFailure.geterrorCode() == null) {
        		ChangeConfigurationDetails details = new ChangeConfigurationDetails();
        		details.setSalesChannelX1(context.getsalesChannel());
        		((IlSession) IlSession.getSession()).setSalesChannel(context.getsalesChannel());
        		details.setServiceRequiredDateX1(DateTime.getDate());
    			// The reason is the default for CH. No reason code is read from the FnF request.
    			details.setReasonX1(((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
    			details.setOptionalConfigurationItemX1(optionalConfigurationItem);
    			massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
    			massServices.setMassHeader(massHeader);
    			massServices.setOaType(CHANGE_ORDER_ACTION);
    			massServices.setMassDetails(details);
    			HashMap ceasePortOutMap = new HashMap();
    			ceasePortOutMap.put("FNF_CALCULATION_REQUIRED", parameter.getnumberCalculation());
    			ceasePortOutMap.put("OperationIdentifier", parameter.getoperationIdentifier());
    			submitRequestForIVR(response, product, responseFailure, details, massServices, implementedProductValue, ceasePortOutMap);
        	}
        }	
        // Failures from the pending-version check and from the builders are attached only here. A
        // null product was attached above, and submitRequestForIVR attaches its own.
        if (responseFailure.geterrorCode() != null) {
            response.setResponseFailure(responseFailure);
        }
        return response;
    }
    
    /**
     * IVR Change Service Status Method.
     * Invoke IVR Direct Service.
     * require subscriber ID and an array of composite datatype containing ServiceCaption and ServiceChangeAction to be performed
     * @param parameter ChangeServiceStatusRequest
     * @param context request context
     * @return The response object, containing a successful change service status or a failure reason.
     */
    public ChangeServiceStatusResponse changeServiceStatus(ChangeServiceStatusRequest parameter, Context context) {
    	ChangeServiceStatusResponse response = new ChangeServiceStatusResponse();
        ResponseFailure responseFailure = new ResponseFailure();
        MassServicesPHD massServices = MassServicesPHD.create();
        ChangeConfigurationDetails details = new ChangeConfigurationDetails();
        MassHeader massHeader = new MassHeader();
        List<OptionalConfigurationItem> optionalConfigurationItem = null;
        String subscriberId = parameter.getsubscriberIdentifier();
        // Records the subscriber on the shared instance, where getServiceID can read it.
        setSubscriberID(subscriberId);
        
        String reasonCode = parameter.getreasonCode();
    	// Block any pending order action of the product, with the given or the default reason code
        ApItem apItem = getAssignedProduct(subscriberId, responseFailure, massServices);
        
        // This blocking check runs before the null and version checks. It passes CH and the
        // request's reason code, or the default CH reason when none is given. A blocking failure
        // is attached to the response at once.
        try{
        	if(null != apItem && null != apItem.getOrderAction()
        			&& null != apItem.getOrderAction().getorder()
        			&& !StringUtil.isEmptyOrNull(apItem.getOrderAction().getorder().getOrderUnitIdVal())){
        		String orderUnit = ((OmOrderActionImpl)apItem.getOrderAction()).getorder().getOrderUnitIdVal();
        		ActivityServicesAffiliate.getInst().callBlockingOfOAs(orderUnit, CHANGE_ORDER_ACTION, null != reasonCode ? reasonCode : 
        			((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
        	}
        }catch(InvalidUsageException e){
        	responseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
            responseFailure.seterrorDescription(e.getMessage());
            response.setResponseFailure(responseFailure);
        }
        
        if(null==apItem){
            response.setResponseFailure(responseFailure);
        }else if (!apItem.isLastVersion()){
        	IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT, new String[] { subscriberId},
                    responseFailure);
        }else {
        	// Submission below depends on the item list being non-empty, not on the error code.
        	optionalConfigurationItem = obtainConfItemsForChangeService(parameter, responseFailure, apItem);
            if (null != optionalConfigurationItem && optionalConfigurationItem.size() > 0) {
        		details.setSalesChannelX1(context.getsalesChannel());
        		((IlSession) IlSession.getSession()).setSalesChannel(context.getsalesChannel());
        		((IlSession) IlSession.getSession()).setAsmTicket(context.gettokenID());
        		((IlSession) IlSession.getSession()).setUserId(context.getuserID());
                massServices.setOrderingContext(IVRUtils.prepareOrderingContext((IlSession) IlSession.getSession()));
        		// Use the given reason code, or the default one
    			if(reasonCode != null && !reasonCode.isEmpty()){
    				details.setReasonX1(reasonCode);
    			}else{
    				details.setReasonX1(((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
    			}

    			details.setOptionalConfigurationItemX1(optionalConfigurationItem.toArray(new OptionalConfigurationItem[optionalConfigurationItem.size()]));
        		details.setServiceRequiredDateX1(DateTime.getDate());
        		massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
    			massServices.setMassHeader(massHeader);
    			massServices.setMassDetails(details);
    			massServices.setOaType(CHANGE_ORDER_ACTION);
    			submitRequestForIVR(response, apItem, responseFailure, details, massServices, false, null);
            }  
        }
        
        // The failure is attached here only when no item was built. When items were submitted, the
        // response holds a failure only if the blocking check or submitRequestForIVR attached one.
        if (responseFailure.geterrorCode() != null && ((optionalConfigurationItem != null && optionalConfigurationItem.size() == 0) || optionalConfigurationItem == null)) {
            response.setResponseFailure(responseFailure);
        }
    	return response;
    }
    
    /**
     * Turns each ServiceAction into at most one configuration item, after checking the caption
     * against the catalog. Update ("2") on a component edits attributes, and update on a price
     * plan is refused. RCHG_PREP goes to the recurrent recharge handler. Any other caption is
     * added ("1") when absent or removed ("0") when present. targetPrepaidNumbers spans all
     * actions, so one prepaid target cannot be added or removed twice in one request.
     */
    protected List<OptionalConfigurationItem> obtainConfItemsForChangeService (ChangeServiceStatusRequest parameter, ResponseFailure response, ApItem apitem){
    	TypedList serviceActionList = (TypedList)parameter.getServiceAction();
    	int actionSize = serviceActionList.size();
        List<OptionalConfigurationItem> optionalConfigurationItem = new ArrayList<OptionalConfigurationItem>();
        Set<String> targetPrepaidNumbers = new HashSet<String>();
        ApTechImpl apTech = (ApTechImpl)apitem;
        //check the capability of handling multiple records here. Return Response failure back if not.
        if(IVRUtils.checkIfMultipleRequest(parameter, response)){	
	        for(int i=0; i < actionSize; i++){
	        	ServiceAction serviceAction = (ServiceAction)serviceActionList.get(i);
	        	String serviceCaption = serviceAction.getserviceCaption();
	        	String serviceChangeAction = serviceAction.getserviceChangeAction();
	        	CatalogItemTypeTP.CatalogItemType catalogItemType;
	        	//First check if service caption is valid or register response failure to return accordingly
	        	if((catalogItemType = IVRUtils.isValidComponentOrPricePlan(serviceCaption)) == null){
	        		IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_SERVICE_CAPTION,  new String[] { serviceCaption }, response);
	        	}else if(serviceChangeAction.equals(TOUPDATE) && catalogItemType == CatalogItemTypeTP.CO){
	        		//Attribute update on a component
	        		try{
		    			parameter.getAttributes();//result is not used
		    			if(serviceAction.getAttributeDetails().size() > 0){
		    				optionalConfigurationItem.add(obtainConfItemsForAnyUpdate(serviceCaption, serviceAction.getAttributeDetails(), response, apitem));
		    			}else{
		    				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MISSING_ATTRIBUTE_IN_REQUEST, null, response);
		    			}
	        		} catch (DataManagerException e) {
						IlMessage msg = new IlMessage(3009,e,true);
						IlSession.getSession().getMessageStack().push(msg);	
					} catch (IllegalValueException e) {
						IlMessage msg = new IlMessage(3009,e,true);
						IlSession.getSession().getMessageStack().push(msg);	
					}
	        	}else if(serviceChangeAction.equals(TOUPDATE) && catalogItemType == CatalogItemTypeTP.PP){
	        		IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION_FOR_PP, new String[] { serviceChangeAction }, response);
	        	}else if(serviceCaption.equalsIgnoreCase("RCHG_PREP")){
	        		// The recharge handler returns an item even when validation fails, an empty
	        		// one in that case, so this branch always adds an entry to the list.
	        		optionalConfigurationItem.add(addRemoveRecurrentRecharge(serviceChangeAction, serviceAction, serviceCaption, apitem, targetPrepaidNumbers, response));
	        	}else{
	        		// The child is searched recursively under the product by caption. Its presence
	        		// decides whether an add or a remove is allowed.
	        		RuleAuxMethodsInterface childItem = apTech.findChildByCaptionRecursivelyOnNode(serviceCaption);
    	        	//Invoke validation on serviceCaption and input responseFailure in case it fails. UPDATE the response failure and add if required.
    			       if(serviceChangeAction.equals(ACTIVATE)){ //Add Component
    			    	   // Adding is allowed only when no child with this caption exists
    			    	   // anywhere under the product. Otherwise
    			    	   // COMPONENT_ALREADY_EXIST_IN_PRODUCT is recorded.
    			    	   if(null == childItem){
    			    		   optionalConfigurationItem.add(setOptionalConfigurationItems("SubProductCode", ADD, serviceCaption));
    			    	   }else{
    			    		   IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.COMPONENT_ALREADY_EXIST_IN_PRODUCT, new String[] { serviceCaption }, response);
    			    	   }
    			       }else if(serviceChangeAction.equals(DEACTIVATE)){ //Remove Component
    			    	   ApItem subApItem = null;
    			    	   // Roaming_MVPN is also searched among sub-components, so it can be
    			    	   // removed even when the recursive child lookup finds nothing.
    			    	   if(serviceCaption.equals(Roaming_MVPN)) {
    			    		   subApItem = (ApItem) apTech.getSubComponentWithCaption(serviceCaption);
    			    	   }
    			    	   //check if component exists & then remove
    			    	   if(null == childItem && subApItem == null){
    			    		   IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT, new String[] { serviceCaption }, response);
    			    	   }else {
    			    		   optionalConfigurationItem.add(setOptionalConfigurationItems("SubProductCode", REMOVE, serviceCaption));
    			    	   }
    			       }else{
    			    	   //Invalid change action for the given component
    			    	   IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION, new String[] { serviceChangeAction }, response);
    			       }
	        	}
	        	
	        }
        }

        return optionalConfigurationItem;
    }
    
    /**
     * IVR Change MSISDN Method.
     * Invoke IVR Direct Service.
     * @param parameter The MSISDN request object, containing the new requested MSISDN
     * @param context request context
     * @return A successful Change MSISDN response, or in case of failure return the failure reason in the response object.
     */
    public ChangeMSISDNResponse changeMSISDN(ChangeMSISDNRequest parameter, Context context) {
    	ChangeMSISDNResponse response = new ChangeMSISDNResponse();
    	MassServicesPHD massServices = MassServicesPHD.create();
        MassHeader massHeader = new MassHeader();
        ChangeConfigurationDetails details = new ChangeConfigurationDetails();
        ResponseFailure responseFailure = new ResponseFailure();
        StringHolder stringholder = new StringHolder("0000000000");
        String MSISDN = parameter.getMSISDN();
        String interceptMessage = parameter.getInterceptMessage();

        if(MSISDN != null && !MSISDN.isEmpty()){
        	stringholder.setValue(MSISDN);
        }
        String subscriberId = parameter.getsubscriberIdentifier();
    	// The ticket is checked before any product lookup. The failure code is INVALID_TICKET
    	// joined to the subscriber ID with a hyphen, and it is returned at once.
    	if(!isTicketValid(context)){
    		response = new ChangeMSISDNResponse();
			ResponseFailure responceFailure = new ResponseFailure();
			responceFailure.seterrorCode(INVALID_TICKET+"-"+subscriberId);
			response.setResponseFailure(responceFailure);
			if(log.canLogInfo())
			{
				log.info(INVALID_TICKET+"-"+subscriberId);
			}
			return response;
		}
    	
        ApItem apItem = getAssignedProduct(subscriberId, responseFailure, massServices);
        
        // Any code set by getAssignedProduct is replaced by SUBSCRIBER_NOT_VALID here.
        if(apItem == null){
        	responseFailure.seterrorCode(SUBSCRIBER_NOT_VALID);
    		if(log.canLogInfo())
    		{
    			log.info("Subscriber is not valid");
    		}
        } else if (!apItem.isLastVersion()){
        	responseFailure.seterrorCode(PENDING_ORDER_ACTION);
    		if(log.canLogInfo())
    		{
    			log.info("Pending Order Action on current ApItem");
    		}
        }else {
        	OptionalConfigurationItem[] optionalConfigurationItem = obtainConfItemsForChangeMSISDN(responseFailure,stringholder, apItem, interceptMessage);
	        if (responseFailure.geterrorCode() == null) {
	        	details.setSalesChannelX1(context.getsalesChannel());
	        	((IlSession) IlSession.getSession()).setSalesChannel(context.getsalesChannel());
	        	details.setOptionalConfigurationItemX1(optionalConfigurationItem);
	    		details.setServiceRequiredDateX1(DateTime.getDate());
	    		details.setReasonX1(((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
	    		massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
	    		massServices.setMassHeader(massHeader);
	    		massServices.setMassDetails(details);
	    		massServices.setOaType(CHANGE_ORDER_ACTION);
	    		submitRequestForIVR(response, apItem, responseFailure, details, massServices, false, null);
	        }
        }
        // Every error code, including those set by submitRequestForIVR, gets "-" and the
        // subscriber ID appended. For example PENDING_ORDER_ACTION for subscriber S becomes
        // PENDING_ORDER_ACTION-S.
        if (responseFailure.geterrorCode() != null) {
			responseFailure.seterrorCode(responseFailure.geterrorCode()+"-"+subscriberId);
			response.setResponseFailure(responseFailure);
			if(log.canLogInfo())
			{
				log.info(responseFailure.geterrorCode()+"-"+subscriberId);
			}
		}
    	return response;
    }
    
    /**
     * Slot 0 is always the MSISDN update of the main item. With intercept message exactly "Yes",
     * add items follow: VAS then RECORDATION_de_MIN when the product has no value-added service,
     * or only RECORDATION_de_MIN when it has one. For example, "Yes" without VAS gives [update
     * MSISDN, add VAS, add RECORDATION_de_MIN]; any other value gives [update MSISDN].
     */
    protected OptionalConfigurationItem[] obtainConfItemsForChangeMSISDN
    (ResponseFailure parameter, StringHolder stringholder, ApItem apitem, String interceptMessage) {
		//Determine  what kind of Change MSISDN to invoke on MVAS Component.
        //obtain attribute of MainItem of productPlan
        OptionalConfigurationItem[] optionalConfigurationItem = null;
        boolean isVASPresent = false;
	  	    if(interceptMessage!= null && interceptMessage.equals("Yes")) {
	  	    	 isVASPresent = IVRUtils.doesValueAddedServiceExists(apitem);
	             if(isVASPresent) {
	   		        optionalConfigurationItem = new OptionalConfigurationItem[2];
	      			optionalConfigurationItem[1] = setOptionalConfigurationItems("SubProductCode", ADD, "RECORDATION_de_MIN");
	             }else {
	   		        optionalConfigurationItem = new OptionalConfigurationItem[3];
	      			optionalConfigurationItem[1] = setOptionalConfigurationItems("SubProductCode", ADD, "VAS");
	      			optionalConfigurationItem[2] = setOptionalConfigurationItems("SubProductCode", ADD, "RECORDATION_de_MIN");
	             }	            
	  	    }else {
   		        optionalConfigurationItem = new OptionalConfigurationItem[1];
	  	    }
	    	OptionalConfigurationProperty[] optionalConfigurationProperty = new OptionalConfigurationProperty[1];
	    	optionalConfigurationProperty[0] = new OptionalConfigurationProperty();
	    	// The main item's catalog item ID is the SubProductID that the MSISDN update targets.
	    	String CID = apitem.getMainItem().getCatalogItemIdVal();
			optionalConfigurationProperty[0].setPropertyNameX1("MSISDN");
			optionalConfigurationProperty[0].setPropertyValueX1((String) stringholder.getValue());
			optionalConfigurationProperty[0].setIsDateX1(false);
			optionalConfigurationItem[0] = setOptionalConfigurationItems("SubProductID", UPDATE, CID);
			optionalConfigurationItem[0].setOptionalConfigurationPropertyX1(optionalConfigurationProperty);
		return optionalConfigurationItem;
	}

	
	/**
	 * This method is for changing the price plan of a subscriber from
	 * the specified old plan identifier
	 * @param parameter
	 * @param iContext
	 * @return ChangePlanResponse
	 */
	public ChangePlanResponse changePlan(ChangePlanRequest parameter, Context iContext) {
		ChangePlanResponse response = new ChangePlanResponse();
		MassServicesPHD massServices = MassServicesPHD.create();
		ChangeConfigurationDetails details = new ChangeConfigurationDetails();
		ResponseFailure responseFailure = new ResponseFailure();
		MassHeader massHeader = new MassHeader();
		String subscriberId = parameter.getsubscriberIdentifier();
		// Same ticket, lookup and pending-version checks as changeMSISDN. Every error code is
		// suffixed with the subscriber ID at the end.
		if(!isTicketValid(iContext)){
			response = new ChangePlanResponse();
			ResponseFailure responceFailure= new ResponseFailure();
			responceFailure.seterrorCode(INVALID_TICKET+"-"+subscriberId);
			response.setResponseFailure(responceFailure);
			if (log.canLogInfo()){
				log.info(INVALID_TICKET+"-"+subscriberId);
			}
			return response;
		}
		ApItem apItem = getAssignedProduct(subscriberId,responseFailure,
				massServices);

		if (apItem == null) {
			responseFailure.seterrorCode(SUBSCRIBER_NOT_VALID);
			if (log.canLogInfo())
				log.info("Subscriber Not valid");
		} else if (!apItem.isLastVersion()) {
			responseFailure.seterrorCode(
			PENDING_ORDER_ACTION);
			if (log.canLogInfo())
				log.info("pending order on the current ApItem");
		} else {
			OptionalConfigurationItem[] optionalConfigurationItem = obtainConfItemsForChangePlan(parameter,
					 responseFailure,
					 apItem);
			if (responseFailure.geterrorCode() == null){
				details.setSalesChannelX1(iContext.getsalesChannel());
				IlSession.getSession().setSalesChannel(iContext.getsalesChannel());
				details.setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
				details.setOptionalConfigurationItemX1(optionalConfigurationItem);
				details.setServiceRequiredDateX1(DateTime.getDate());
				massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
				massServices.setMassHeader(massHeader);
				massServices.setMassDetails(details);
				massServices.setOaType(CHANGE_ORDER_ACTION);
				submitRequestForIVR(response,apItem,responseFailure,details,
						massServices,false,null);
			}
		}
		if (responseFailure.geterrorCode() != null) {
			responseFailure.seterrorCode(responseFailure.geterrorCode()+"-"+subscriberId);
			response.setResponseFailure(responseFailure);
		}
		return response;
	}

	/**
	 * This method is to obtain OptionalConfigurationItem array for change plan
	 * @param parameter
	 * @param response
	 * @param apItem
	 * @return OptionalConfigurationItem[]
	 */
	protected OptionalConfigurationItem[] obtainConfItemsForChangePlan(
			ChangePlanRequest parameter, ResponseFailure response, ApItem apItem) {

		String oldCaption = parameter.getoldPlanCaption();
		String newCaption = parameter.getnewPlanCaption();
		// The array always has two entries. On any failure both stay null, and the error code set
		// on response tells changePlan not to submit.
		OptionalConfigurationItem[] optionalConfigurationItem = new OptionalConfigurationItem[2];

		// Checks run in order: captions differ, the old caption is a valid price plan, the new one
		// is too, the old plan is attached to the product, both plans have the same parent
		// (checkIfParentsAreSame records its own failure), and the old plan's relation is enabled.
		// Only the first failing check sets a code. Success gives [remove old, add new].
		if (oldCaption.equals(newCaption))
			response.seterrorCode(SAME_PLAN_CAPTION);
		else {
			if (!IVRUtils.checkIfCaptionValid(oldCaption,CatalogItemTypeTP.PP))
				response.seterrorCode(INVALID_OLD_PLAN_CAPTION);
			else if (!IVRUtils.checkIfCaptionValid(newCaption,CatalogItemTypeTP.PP))
				response.seterrorCode(INVALID_NEW_PLAN_CAPTION);
			else {
					ApPricePlan  priceplans = IVRUtils.getPricePlansWithCaption(
							apItem,oldCaption);
					if (priceplans == null)
						response.seterrorCode(NO_SUCH_PRICE_PLAN);
					else {
						// The new plan's catalog item is looked up by caption so its parent can be
						// compared with the catalog item of the old plan's parent.
						PcCatalogItem pcItem = PcServicesPHD.findPcCatalogItemByCaption(newCaption,
								CatalogItemTypeTP.PP);
						if (IVRUtils.checkIfParentsAreSame(priceplans.getParentVal().getCatalogItem(),
							pcItem, response)) {
							if (priceplans.getPCRelation().getisEnabledVal()) {
								optionalConfigurationItem[0] = setOptionalConfigurationItems("SubProductCode",
																			REMOVE,oldCaption);
								optionalConfigurationItem[1] = setOptionalConfigurationItems("SubProductCode",
																			ADD,newCaption);
							} else
								response.seterrorCode(
									   OLD_PLAN_NOT_ENABLED);
						}
					}
			}
		}
		return optionalConfigurationItem;
	}

	/**
	 * This method is to set optionalConfigurationItems for a catalog item
	 *@param String type, String action, String serviceCaption
	 *@return OptionalConfigurationItem
	 */
	private OptionalConfigurationItem setOptionalConfigurationItems(String type,
																	String action,
																	String serviceCaption)
	{
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		SubProductIDElement subProductIDElement = new SubProductIDElement();
		// In the callers here, SubProductCode carries a catalog caption, and SubProductID carries
		// a catalog item ID taken from an existing item or the catalog.
		subProductIDElement.setTypeX1(type);
		subProductIDElement.setValueX1(serviceCaption);
		optionalConfigurationItem.setActionX1(action);
		optionalConfigurationItem.setSubProductIDElementX1(subProductIDElement);
		return optionalConfigurationItem;
	}

	/**
	 * This method is for changing the fnf of a subscriber from
	 * the specified old number of the fnf
	 * @param parameter
	 * @param iContext
	 * @return UpdateFNFNumberResponse
	 * @throws DataManagerException
	 */
	public UpdateFNFNumberResponse updateFNFNumber(UpdateFNFNumberRequest parameter, Context iContext)
																	throws DataManagerException {
		UpdateFNFNumberResponse response = new UpdateFNFNumberResponse();
		MassServicesPHD massServices = MassServicesPHD.create();
		MassHeader massHeader = new MassHeader();
		ResponseFailure responseFailure = new ResponseFailure();
		String subscriberId = parameter.getsubscriberIdentifier();
		ApItem product = getAssignedProduct(subscriberId,responseFailure,massServices);

		boolean implementedProductValue = false;

		if (product == null) {
			response.setResponseFailure(responseFailure);
		} else if (!product.isLastVersion()) {
			IVRUtils.createResponseFailure(
					ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT,
					new String[]{subscriberId},
					responseFailure);
		} else {
			// One item per update unit. A failed unit leaves its slot null or partial, and its
			// error code stops submission for all units.
			OptionalConfigurationItem optionalConfigurationItem[] =
								obtainConfItemsListForFNFNumberUpdate(parameter, responseFailure, product);
			if (responseFailure.geterrorCode() == null){
				ChangeConfigurationDetails details = new ChangeConfigurationDetails();
				details.setSalesChannelX1(iContext.getsalesChannel());
				details.setServiceRequiredDateX1(DateTime.getDate());
				details.setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
				details.setOptionalConfigurationItemX1(optionalConfigurationItem);
				massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
				massServices.setMassHeader(massHeader);
				massServices.setOaType(CHANGE_ORDER_ACTION);
				massServices.setMassDetails(details);
				HashMap ceasePortOutMap = new HashMap();
				ceasePortOutMap.put("FNF_CALCULATION_REQUIRED", parameter.getnumberCalculation());
				ceasePortOutMap.put("OperationIdentifier", parameter.getoperationIdentifier());
				submitRequestForIVR(response, product, responseFailure, details,
						massServices, implementedProductValue,ceasePortOutMap);
			}
		}
		if (responseFailure.geterrorCode() != null)
			response.setResponseFailure(responseFailure);
		return response;
	}

	/**
	 * This member is to obtain an OptionalConfigurationItem for the
	 * particular F&F update
	 * @param serviceCaption
	 * @param fnfNumberToRemove
	 * @param fnfNumberToAdd
	 * @param attributeList
	 * @param responseFailure
	 * @param product
	 * @return OptionalConfigurationItem
	 * @throws DataManagerException
	 */
	protected OptionalConfigurationItem obtainConfItemsForFNFNumberUpdate(String serviceCaption,
									String fnfNumberToRemove, String fnfNumberToAdd,
									TypedCollection attributeList,
									ResponseFailure responseFailure, ApItem product )
																	throws DataManagerException {
		OptionalConfigurationItem optionalConfigurationItem = null;
		ApItem subApItem = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(serviceCaption);
		// Slot 0 holds the replacement FnF number and the following slots hold the extra
		// attributes. For example, two extra attributes give an array of length 3.
		int propertyArrSize = attributeList.size()+1;
		if (subApItem != null) {
			boolean numberFound = false;
			OptionalConfigurationProperty[] property = new OptionalConfigurationProperty[propertyArrSize];
			Iterator iter = subApItem.getAllAttributes().iterator();
			while (iter.hasNext()) {
				Apattribute ap_attribute = (Apattribute) iter.next();
				String attributeName = ap_attribute.getName();
				String attributeValue = (String) ap_attribute.getAtrVal();
				// The first F&F_Number attribute whose value equals the number to remove is reused
				// for the new number, so the new number keeps that attribute's position.
				if (attributeName.startsWith("F&F_Number") && attributeValue != null
						&& attributeValue.equals(fnfNumberToRemove)) {
					String cid = subApItem.getCatalogItemIdVal();
					optionalConfigurationItem = setOptionalConfigurationItems("SubProductID", UPDATE, cid);
					property[0] = new OptionalConfigurationProperty();
					property[0].setPropertyNameX1(attributeName);
					property[0].setPropertyValueX1(fnfNumberToAdd);
					numberFound = true;
					break;
				}
			}
			// When the number is not found, the item stays null and a null goes into the caller's
			// array alongside FNF_NUMBER_NOT_FOUND.
			if (!numberFound) {
				IVRUtils.createResponseFailure(
						ErrorCodesAndDescriptions.FNF_NUMBER_NOT_FOUND,
						new String[]{fnfNumberToRemove},
						responseFailure);
			}
			// Extra attributes are processed even when the number was not found. They start at
			// index 1, after the number slot.
			updateWithAdditionalProperties(property, subApItem, attributeList, responseFailure, 1);
			if (null != optionalConfigurationItem) {
				optionalConfigurationItem.setOptionalConfigurationPropertyX1(property);
			}
		} else {
			IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT,
                                            new String[]{serviceCaption},
                                            responseFailure);
		}
		return optionalConfigurationItem ;
	}

	/**
	 * This method to obtain optional configuration item (s) for update any attribute
	 * @param serviceCaption
	 * @param attributeList
	 * @param responseFailure
	 * @param product
	 * @return OptionalConfigurationItem
	 * @throws DataManagerException
	 */
	protected OptionalConfigurationItem obtainConfItemsForAnyUpdate( String serviceCaption,
			TypedCollection attributeList,
			ResponseFailure responseFailure, ApItem product)
										throws DataManagerException
	{
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		// The component is found among sub-components by caption. Its catalog item ID identifies
		// it in the update item.
		ApItem subApItem = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(serviceCaption);
		int propertyArrSize = attributeList.size();
		if (subApItem != null) {
			// i advances once per requested attribute, so property slots follow request order. The
			// loop stops at the first missing name or unknown attribute, leaving later slots null.
			int i =0;
			OptionalConfigurationProperty[] optionalConfigurationProperty =
			new OptionalConfigurationProperty[propertyArrSize];
			String cid = subApItem.getCatalogItemIdVal();
			Iterator itrAttr = attributeList.iterator();
			while (itrAttr.hasNext()){
				AttributeDetails attr = (AttributeDetails) itrAttr.next();
				List<Apattribute> itemAttrList = subApItem.getItemAttributeList();
				boolean attrFound = false;
				if (attr.getattributeName() == null) {
					IVRUtils.createResponseFailure(
							ErrorCodesAndDescriptions.MISSING_ATTRIBUTE_IN_REQUEST,
							null,
							responseFailure);
					break;
				} else {
					Iterator itrApAttr = itemAttrList.iterator();
					while (itrApAttr.hasNext()){
						Apattribute apAttribute = (Apattribute) itrApAttr.next();
						if (attr.getattributeName().equals(apAttribute.getName())) {
							optionalConfigurationProperty[i] = new OptionalConfigurationProperty();
							optionalConfigurationProperty[i].setPropertyNameX1(attr.getattributeName());
							optionalConfigurationProperty[i].setPropertyValueX1(attr.getattributeValue());
							attrFound = true;
							break;
						}
					}
					i++;
					if (!attrFound) {
						IVRUtils.createResponseFailure(
								ErrorCodesAndDescriptions.ATTRIBUTE_NOT_FOUND_ON_PRODUCT,
								null,
								responseFailure);
						break;
					}
				}
			}
			// The item is built even after a failure and carries the properties gathered so far.
			// On a missing component, the empty item created at the start is returned instead.
			optionalConfigurationItem = setOptionalConfigurationItems("SubProductID",UPDATE, cid);
			optionalConfigurationItem.setOptionalConfigurationPropertyX1(optionalConfigurationProperty);
		} else
			IVRUtils.createResponseFailure(
					ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT,
					new String[]{serviceCaption},
					responseFailure);
		return optionalConfigurationItem;
	}

	/**
	 * Builds one SubProductID update item for an FnF component found by caption. ADD rejects
	 * numbers already held, checks capacity and fills empty F&F_Number slots. REMOVE blanks the
	 * slots holding the numbers. Returns null when the component is missing, a number already
	 * exists, capacity is short, checkMaxSlotsAvailableForFNFAdd records a failure, or the
	 * operation is neither ADD nor REMOVE.
	 */
	protected OptionalConfigurationItem obtainConfItemsForChangeFNFNumber(
			String serviceCaption,
			String operation_type,
			TypedCollection fnfNumberList,
			TypedCollection attributeList,
			ResponseFailure responseFailure,
			ApItem product)
									throws DataManagerException
	{
		OptionalConfigurationItem optionalConfigurationItem = null;
		ApItem subApItem = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(serviceCaption);
		// If the subApItem is not found, no action is taken, and an appropriate error is returned.
		if ( subApItem == null )
		{
			IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT,
					  new String[]{ serviceCaption }, responseFailure );
		}
		// If config item type "ADD" the following checks are performed.

		else if ( operation_type.equals( FNF_ADD ) )
		{
			// 1. If any of the **requested numbers** is already in list (in any service group), an error is returned.
			String service_type = subApItem.getserviceType().toString();
			// Duplicates are searched on the child returned by getChildByServiceType for the
			// target's service type, not on the target component itself. The first duplicate
			// returns null at once.
			ApItem main_item = (ApItem) ((ApTechImpl) product).getChildByServiceType(service_type);
			Iterator iter_num_list =  fnfNumberList.iterator();
			while ( iter_num_list.hasNext() )
			{
				FNFNumber number = ( FNFNumber ) iter_num_list.next();
				Iterator iter_all_attributes = main_item.getAllAttributes().iterator();
				while ( iter_all_attributes.hasNext() )
				{
					Apattribute fnfAttribute = ( Apattribute ) iter_all_attributes.next();
					String fnfAttributeName = fnfAttribute.getName();
					String fnfAttributeValue = ( String ) fnfAttribute.getAtrVal();
					if ( fnfAttributeName.startsWith( "F&F_Number" ) && fnfAttributeValue != null
																&& fnfAttributeValue.equals( number.getnumber() ) )
					{
						IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.FNF_NUMBER_ALREADY_EXIST,
								new String[]{number.getnumber()}, responseFailure );
						return optionalConfigurationItem;
					}
				}
			}
			// 2. Determine the F&F capacity; a prepaid caption allows a single number,
			// otherwise the available slots are checked on the product.
			int fnfMaxValue = 0;
			// Any caption containing Prepaid has a capacity of one number, whatever its slots.
			if ( serviceCaption.contains( "Prepaid" ) )
			{
				fnfMaxValue = 1;
			}
			else
			{
				fnfMaxValue = IVRUtils.checkMaxSlotsAvailableForFNFAdd( product, subApItem, serviceCaption, responseFailure );
			}
			// The request must fit the free slots. For example, a limit of 5 with 3 filled slots
			// accepts 2 numbers and rejects 3 with CANNOT_ADD_MORE_FNF_NUMBERS.
			if ( responseFailure.geterrorCode() == null )
			{
				int size = fnfNumberList.size();
				int size_already_added = 0;
				// Filled slots are the F&F_Number attributes whose value is not null.
				Iterator iter_all_attributes = subApItem.getAllAttributes().iterator();
				while ( iter_all_attributes.hasNext() )
				{
					Apattribute attribute = ( Apattribute ) iter_all_attributes.next();
					if ( attribute.getName().startsWith( "F&F_Number" ) && attribute.getAtrVal() != null )
						size_already_added++;
				}
				OptionalConfigurationProperty[] property = null;
				// The array is sized for the numbers plus the extra attributes. Numbers fill
				// indices 0 to size-1, and updateWithAdditionalProperties starts writing at index
				// size.
				int totalSize = size + attributeList.size();
				if ( size <= ( fnfMaxValue - size_already_added ) )
				{
					String cid = subApItem.getCatalogItemIdVal();
					optionalConfigurationItem = setOptionalConfigurationItems( "SubProductID", UPDATE, cid );
					property = getOptionalConfigurationPropertiesForAddFNF( subApItem, fnfNumberList, totalSize );
					updateWithAdditionalProperties( property, subApItem, attributeList, responseFailure, size );
					optionalConfigurationItem.setOptionalConfigurationPropertyX1( property );
				}
				else
				{
					IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.CANNOT_ADD_MORE_FNF_NUMBERS,
																	null, responseFailure );
				}
			}
		}
		else if ( operation_type.equals( FNF_REMOVE ) )
		{
			// For REMOVE the array has one slot per requested number. Extra attributes are not
			// added, and the component lookup failure above is the only component check.
			int size = fnfNumberList.size();
			OptionalConfigurationProperty[] property = null;
			String cid = subApItem.getCatalogItemIdVal();
			optionalConfigurationItem = setOptionalConfigurationItems("SubProductID", UPDATE, cid);
			property = getOptionalonfigurationPropertiesForRemoveFNF(subApItem, fnfNumberList, responseFailure, size);
			optionalConfigurationItem.setOptionalConfigurationPropertyX1(property);
		}
		return optionalConfigurationItem ;
	}

	/**
	 * Copies each requested attribute that exists on the sub-item into property, starting at
	 * prevCount. The index advances once per named request attribute, matched or not. A missing
	 * name stops the loop. An unknown name records ATTRIBUTE_NOT_FOUND_ON_PRODUCT but continues,
	 * leaving that slot null. For example, prevCount 1 and attributes [A, B] with only B on the
	 * item fill slot 2 and leave slot 1 null.
	 */
	private void updateWithAdditionalProperties (OptionalConfigurationProperty[] property,
												ApItem subApItem,
												TypedCollection attributeList,
												ResponseFailure responseFailure,
												int prevCount)
	{
		Iterator itrAttr = attributeList.iterator();
		while (itrAttr.hasNext()){
			AttributeDetails attr = (AttributeDetails) itrAttr.next();
			List<Apattribute> itemAttrList = subApItem.getItemAttributeList();
			boolean attrFound = false;
			if (attr.getattributeName() == null) {
				IVRUtils.createResponseFailure(
						ErrorCodesAndDescriptions.MISSING_ATTRIBUTE_IN_REQUEST,
						null,
						responseFailure);
				break;
			} else {
				Iterator itrApAttr = itemAttrList.iterator();
				while (itrApAttr.hasNext()){
					Apattribute apAttribute = (Apattribute) itrApAttr.next();
					if (attr.getattributeName().equals(apAttribute.getName())) {
						property[prevCount] = new OptionalConfigurationProperty();
						property[prevCount].setPropertyNameX1(attr.getattributeName());
						property[prevCount].setPropertyValueX1(attr.getattributeValue());
						attrFound = true;
						break;
					}
				}
				prevCount++;
				if (!attrFound) {
					IVRUtils.createResponseFailure(
							ErrorCodesAndDescriptions.ATTRIBUTE_NOT_FOUND_ON_PRODUCT,
							null,
							responseFailure);
				}
			}
		}
	}

	/**
	 * Pairs each requested number with a free F&F_Number slot, in the order returned by
	 * sortArrayListIntStringOnPrefix. A slot is free when its value is null. Under a Prepaid
	 * caption only F&F_Number_PP qualifies. Only the first n entries are filled here, where n is
	 * the count of numbers. The capacity check in the caller must pass first, because the
	 * free-slot iterator advances once per number.
	 */
	private OptionalConfigurationProperty[] getOptionalConfigurationPropertiesForAddFNF(
																ApItem subApItem, TypedCollection fnfNumber, int size)
	{
		OptionalConfigurationProperty[] property = new OptionalConfigurationProperty[size];
		ArrayList<String> emptyFnfAttributes = new ArrayList<String>();
		Iterator iterAllAttributes = subApItem.getAllAttributes().iterator();
		while ( iterAllAttributes.hasNext() )
		{
			Apattribute attr = ( Apattribute ) iterAllAttributes.next();
			if ( attr.getAtrVal() == null && attr.getName().startsWith( "F&F_Number" ) 
					&& ( !subApItem.getCATALOG_ITEM().getCaptionVal().contains( "Prepaid" ) || attr.getName().equals( "F&F_Number_PP" ) ))
			{
				emptyFnfAttributes.add( attr.getName() );
			}
		}
		// The sort prefix joins the literal "F&F_Number", an underscore and that literal's length
		// of 10, giving "F&F_Number_10".
		Integer len = "F&F_Number".length();
		emptyFnfAttributes = UtilsImpl.getInstance().sortArrayListIntStringOnPrefix(
												emptyFnfAttributes, "F&F_Number"+ "_" +len.toString(),null);
		int i = 0;
		Iterator iterAllAttributes1 = emptyFnfAttributes.iterator();
		Iterator iterInputNumList = fnfNumber.iterator();
		while ( iterInputNumList.hasNext() )
		{
			FNFNumber number = ( FNFNumber ) iterInputNumList.next();
			String attr = ( String ) iterAllAttributes1.next();
			property[i] = new OptionalConfigurationProperty();
			property[i].setPropertyNameX1( attr );
			property[i].setPropertyValueX1( number.getnumber() );
			i++;
		}
		return property;
	}

	/**
	 * For each requested number, the first F&F_Number attribute holding it is set to null. Found
	 * entries are packed from index 0. A missing number sets FNF_NUMBER_DOES_NOT_EXIST and leaves
	 * a trailing null. For example, removing [A, B] where only B is present gives [B's attribute
	 * set to null, null] and the error.
	 */
	private OptionalConfigurationProperty[] getOptionalonfigurationPropertiesForRemoveFNF(
											ApItem subApItem,
											TypedCollection fnfNumber,
											ResponseFailure responseFailure,
											int size)
	{
		OptionalConfigurationProperty[] property = new OptionalConfigurationProperty[size];
		int i = 0;
		Iterator iterNum = fnfNumber.iterator();
		while ( iterNum.hasNext() )
		{
			FNFNumber number = ( FNFNumber ) iterNum.next();
			boolean numberFound = false;
			Iterator iterRem = subApItem.getAllAttributes().iterator();
			while ( iterRem.hasNext() )
			{
				Apattribute attr = ( Apattribute ) iterRem.next();
				if ( attr.getName().startsWith( "F&F_Number" ) && attr.getAtrVal() != null
				&& ( ( String ) attr.getAtrVal() ).equals( number.getnumber() ) )
				{
					property[i] = new OptionalConfigurationProperty();
					property[i].setPropertyNameX1( attr.getName() );
					property[i].setPropertyValueX1( null );
					numberFound = true;
					i++;
					break;
				}
			}
			if ( !numberFound )
			{
				responseFailure.seterrorCode( NO_DOES_NOT_EXIST );
			}
		}
		return property;
	}

	
	/**
	 * This method is responsible for getting the assigned product according to SubscriberId from the database.
	 * If a product is found then this product is returned else an error response is returned.
	 * @param i_SubscriberId (String)
	 * @param i_ResponseFailure (ResponseFailure)
	 * @param i_MassServicesPHD (MassServicesPHD)
	 * @return ApItem
	 */	
	public ApItem getAssignedProduct(String i_SubscriberId, 
									 ResponseFailure i_ResponseFailure,
									 MassServicesPHD i_MassServicesPHD)
	{
		ApItem product = null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		String apId = null;
		try 
		{
			// A null AP ID means no product carries this service ID, reported as
			// INVALID_SUBSCRIBER_ID.
			apId = i_MassServicesPHD.findApIDAccordingToServiceID(i_SubscriberId);
			if (apId == null)
			{
				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_SUBSCRIBER_ID, new String[] { i_SubscriberId }
				, i_ResponseFailure);
			}
			else
			{
				// oStatus is not examined. A null item is what signals the failure below.
				product = ApController.getCurrentlyAssignedItem(apId, oStatus);
			}
		} 
		catch (MassRecoverableException e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// A recoverable lookup error sets a plain CANNOT_PROCESS_REQUEST code with the
			// exception text. apId stays null, so PRODUCT_NOT_ASSIGNED is not added on top of it.
			i_ResponseFailure.seterrorCode("CANNOT_PROCESS_REQUEST " + e.getMessage());
		}
   
		// Reached only when an AP ID was found but no currently assigned item exists for it.
		if (null!=apId && null == product)
		{
			IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PRODUCT_NOT_ASSIGNED, new String[] { i_SubscriberId }
			, i_ResponseFailure);
		}
		return product;
	}

	/**
	 * This method is responsible for submitting a request for specific type of product according to the OrderType value.
	 * @param i_IVRBaseResponse (IVRBaseResponse)
	 * @param i_Product     	(ApItem)
	 * @param i_ResponseFailure (ResponseFailure)
	 * @param i_MassDetails 	(MassDetails)
	 * @param i_MassServicesPHD (MassServicesPHD)
	 * @param i_implementedProductValue (boolean)
	 * @param i_Map (HashMap)
	 */	
	@SuppressWarnings({ "unused", "unchecked" })
	public void submitRequestForIVR(IVRBaseResponse i_IVRBaseResponse,
									ApItem i_Product, 
									ResponseFailure i_ResponseFailure, 
									MassDetails i_MassDetails, 
									MassServicesPHD i_MassServicesPHD,
									boolean i_implementedProductValue,
									HashMap i_Map)
	{
		
		String isRequired = null;
		DataForCreateOrderServiceImpl requestParameter = 
			(DataForCreateOrderServiceImpl) Factory.create(DataForCreateOrderServiceImpl.class);
		requestParameter.setProduct(i_Product);
		requestParameter.setSimpleImplementedProductRequired(i_implementedProductValue);
		requestParameter.setReason(i_MassDetails.getReasonX1());
		requestParameter.setCustomerID(i_Product.getCustomerIdVal());
		// Quotation and compatibility checks are requested for every IVR order submitted through
		// this method.
		requestParameter.setQuotationRequired(true);
		requestParameter.setCompatibilityCheckRequired(true);
		requestParameter.setCeasePortOutMap(i_Map); // added for CEMIG
		
		// The FNF_CALCULATION_REQUIRED value is kept in isRequired. "Yes" sets the compatibility
		// flag to true, which it already is. "No" together with operation UpdateFnF changes the
		// reason text below.
		if (i_Map != null && i_Map.size() > 0 && i_Map.get("FNF_CALCULATION_REQUIRED")!= null){
			isRequired = i_Map.get("FNF_CALCULATION_REQUIRED").toString();
			if (!Utils.isNullOrEmpty(isRequired) && ("Yes").equals(isRequired)){
				requestParameter.setCompatibilityCheckRequired(true);
			}
		}
		// required only in CEMIG scenario
		DynamicAttribute[] dynAtrList = null;
		// For CEMIG the map must hold provideOrderActionId, provideOrderId and
		// provideStepInstanceId. They are joined with "__" into one dynamic attribute value, for
		// example OA1__O1__S1.
		if("CEMIG".equals(i_MassDetails.getReasonX1()) && (null != i_Map)){
			String provideOADetails = i_Map.get("provideOrderActionId").toString() 
			+ "__"+ i_Map.get("provideOrderId").toString() 
			+ "__" + i_Map.get("provideStepInstanceId").toString();
			dynAtrList = new DynamicAttribute[1];
			dynAtrList[0] = new DynamicAttribute();
			dynAtrList[0].setName(OmDYNAtrNameAffiliateTP.PROVIDE_PART_OF_IVR_MIGRATION.toString());
			dynAtrList[0].setValue(provideOADetails);
			requestParameter.setCeasePortOutMap(i_Map);
		}
		
		// A status change with a cease service code adds a Cease_Service_Code dynamic attribute.
		// It goes second, after the CEMIG attribute, when that exists. For example, CEMIG with
		// code "0" gives [migration details, "0"].
		if(i_MassDetails instanceof ChangeStatusDetails)
		{
			if(null != ((ChangeStatusDetails) i_MassDetails).getCeaseServiceCodeX9())
			{
				if(null != dynAtrList)
				{
					DynamicAttribute[] newDynAtr = new DynamicAttribute[dynAtrList.length + 1];
					newDynAtr[0] = new DynamicAttribute();
					newDynAtr[0] = dynAtrList[0];
					newDynAtr[1] = new DynamicAttribute();
					newDynAtr[1].setName(OmDYNAtrNameAffiliateTP.Cease_Service_Code.toString());
					newDynAtr[1].setValue(((ChangeStatusDetails) i_MassDetails).getCeaseServiceCodeX9());
					dynAtrList = newDynAtr;
				}
				else
				{
					dynAtrList = new DynamicAttribute[1];
					dynAtrList[0] = new DynamicAttribute();
					dynAtrList[0].setName(OmDYNAtrNameAffiliateTP.Cease_Service_Code.toString());
					dynAtrList[0].setValue(((ChangeStatusDetails) i_MassDetails).getCeaseServiceCodeX9());
				}
			}
		}
		CreateAndSubmitOrderInput serviceInput = null;
		CreateAndSubmitOrderOutput serviceOutput = null;
		String operationIdentifier = null; 
		try
		{	
			// If Customer is Delinquent don't accept the Request.
			String customerId = i_Product.getCustomerIdVal();
			String oaTypeCode = i_MassServicesPHD.getOaType();
			// A blocked customer gets CUSTOMER_DELINQUENT, and the exception thrown carries that
			// same text. The catch below compares the text to choose its log form.
			boolean isToBlockAction = isToBlockDueToDelinquency(customerId, oaTypeCode);
			if(isToBlockAction)
			{
				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT, null, i_ResponseFailure);
				throw new FatalErrorDuringRequestHandlingException(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT.toString()); 
			}
			String orderIdFromProvide = null;
			// A non-empty groupingMigrationOrderId makes the new order use that order ID.
			if (i_Map != null && i_Map.size() > 0 && i_Map.get("groupingMigrationOrderId")!= null ){
				orderIdFromProvide = i_Map.get("groupingMigrationOrderId").toString();
				OrderID orderId = new com.mellano.cih.services.order.lib.OrderID();
				orderId.setOrderID(orderIdFromProvide);
				if(!Utils.isNullOrEmpty(orderIdFromProvide)){
				requestParameter.setOrderID(orderId);
				}
			}
									
			serviceInput = (CreateAndSubmitOrderInput) (Object) i_MassServicesPHD
			.prepareDataForCreateOrderService(requestParameter);
			// Setting mapholder into order object to provide the required details to create order service.
			if ("CEMIG".equals(i_MassServicesPHD.getMassDetails().getReasonX1())){
				serviceInput.getOrder().setMapHolderForIVRX9(i_Map);
			}
			// operation identifier from the map, used for the reason text and the order action details
			if ( i_Map != null && i_Map.size() > 0 && i_Map.get("OperationIdentifier")!= null) {
				operationIdentifier  = i_Map.get("OperationIdentifier").toString();
			}
			int size = serviceInput.getOrderActions().length;
			OrderActionData [] orderActionDataArray =  serviceInput.getOrderActions();
			if (orderActionDataArray != null) {
				for(OrderActionData orderActionData : orderActionDataArray){
					OrderAction orderAction = orderActionData.getOrderActionInfo();
					if (orderAction != null) {
						OrderActionDetails orderActionDetails = orderAction.getOrderActionDetails();
						if (orderActionDetails != null) {
							OrderActionOperation[] reasonList = orderActionDetails.getOrderActionReasonList();
							if(!UtilsImpl.isNullOrEmpty(reasonList)) {
								// Reason text for every reason of every order action. It is
								// "UpdateFnFCeaseorPOUT" when the calculation flag is "No" and the
								// operation is UpdateFnF, the stored migration text for CEMIG, and
								// "IVR Flows" otherwise.
								for(OrderActionOperation reason :reasonList){
									if( null != isRequired &&  null != operationIdentifier
											&& ("No").equals(isRequired) && ("UpdateFnF").equals((operationIdentifier))) {
										reason.setReasonText("UpdateFnFCeaseorPOUT");
									}
									else if ("CEMIG".equals(i_MassServicesPHD.getMassDetails().getReasonX1())){
										reason.setReasonText(i_Map.get(migrationReasonText).toString());
									}
									else {
										reason.setReasonText("IVR Flows");
									}
								}
								// The operation identifier and the dynamic attributes are applied
								// only to order actions with a non-empty reason list. The order
								// retrieval criteria are set from the same attributes each time.
								orderActionDetails.setOperationIdentifierX9(operationIdentifier);
								orderAction.setOrderActionDetails(orderActionDetails);
								orderActionData.setOrderActionInfo(orderAction);
								if(null != dynAtrList){
									orderActionData.setDynamicAttributes(dynAtrList);
									serviceInput.getOrder().getOrderDetails().setOrderRetrievalCriteria(dynAtrList);
								}
							}
							else{
								log.info("IVRServices : submitRequestForIVR() - reasonList is empty");
							}
						}
						else{
							log.info("IVRServices : submitRequestForIVR() - OrderActionDetails is null");
						}
					}
					else{
						log.info("IVRServices : submitRequestForIVR() - OrderAction is null");
					}
				} // For loop ends here.
			}
			else{
				log.info("IVRServices : submitRequestForIVR() - OrderActionData is null");
			}
			serviceInput.setOrderActions(orderActionDataArray);
			serviceOutput = i_MassServicesPHD.invokeCreateAndSubmitOrder(serviceInput);
			// update the response with the correct values
			i_IVRBaseResponse.setorderID(serviceOutput.getProcessGroupID());
			i_IVRBaseResponse.setorderActionID(serviceOutput.getActionProcesses()[0].getProcessID());
		}
		catch (MassRecoverableException e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR,
					e, 
					i_ResponseFailure);
			log.error("IVRServices.submitRequestForIVR MassRecoverableException :: PROCESSING_ERROR ::"
					+ " Service_ID "+ i_Product.getserviceId(), e);
			i_IVRBaseResponse.setResponseFailure(i_ResponseFailure);
		}
		catch (FatalErrorDuringRequestHandlingException e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR,
					e, 
					i_ResponseFailure);
			if(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT.toString().equals(e.getMessage()))
			{
				log.error("IVRServices.submitRequestForIVR :: PROCESSING_ERROR :: Service_ID "
						+i_Product.getserviceId(), e);
			}
			else
			{
				log.error("IVRServices.submitRequestForIVR :: PROCESSING_ERROR ::" +
						" Service_ID "+ i_Product.getserviceId()+"\n"+e.getMessage());
			}
			i_IVRBaseResponse.setResponseFailure(i_ResponseFailure);
		}
		catch(Exception e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR,
					e, 
					i_ResponseFailure);
			log.error("IVRServices.submitRequestForIVR :: PROCESSING_ERROR :: Service_ID "
					+i_Product.getserviceId(), e);
			i_IVRBaseResponse.setResponseFailure(i_ResponseFailure);
		}
	}
	
	/**
	* Get the ApItem from the parent item and map it to hashmap according to the component caption.
	* @param component
	* @return Map
	*/
	private Map<String, ApItem> mapComponentByCaption(ApTechImpl component){
		ListSet componentsList = component.getAllComponents(APStatusTP.AC);
		HashMap<String, ApItem> componentsMap = new HashMap<String, ApItem>();
		Iterator iter = componentsList.iterator();
		while (iter.hasNext()) {
			ApItem currentComponent = (ApItem)iter.next();
			String caption = currentComponent.getCATALOG_ITEM().getCaptionVal();
			componentsMap.put(caption, currentComponent);
		}
		return componentsMap;
	}
	
	/**
	 * Check if session id is a valid UAMS session.
	 *  
	 * @param i_oContext context
	 * @return true if UAMS session is valid, otherwise false.
	 */
	public boolean isTicketValid(Context i_oContext) {
		
		String tokenID = i_oContext.gettokenID();
		// A null or empty token fails at once without calling UAMS.
		if (tokenID == null || tokenID.length() == 0)
		{
			if (log.canLogDebug()) log.debug("UAMS ticket is null of empty!");
			return false;
		}
		return UamsImplService.getInstance().isTicketValid(tokenID);
	}
	
	/**
	 * This method delivers a list of promotional balances.
	 * @param i_CheckPromotionalBalanceRequest (CheckPromotionalBalanceRequest)
	 * @param i_Context (Context)
	 * @return i_CheckPromotionalBalanceResponse (CheckPromotionalBalanceResponse)
	 * @exception DataManagerException
	 */
	@SuppressWarnings("unchecked")
	public CheckPromotionalBalanceResponse checkPromotionalBalance(
			CheckPromotionalBalanceRequest i_CheckPromotionalBalanceRequest, 
			Context i_Context)
				throws DataManagerException {
		
		CheckPromotionalBalanceResponse i_CheckPromotionalBalanceResponse;
		ResponseFailure i_ResponseFailure;
		
		i_CheckPromotionalBalanceResponse = new CheckPromotionalBalanceResponse();
		i_ResponseFailure = new ResponseFailure();
		
		if(!isTicketValid(i_Context))
		{	
			//Invalid user ticket
			i_ResponseFailure.seterrorCode(INVALID_TICKET + "-" + i_Context.gettokenID());
			i_CheckPromotionalBalanceResponse.setResponseFailure(i_ResponseFailure);
			
			return i_CheckPromotionalBalanceResponse; 
		}  
		
		ErrorCodeHolder oStatus = new ErrorCodeHolder();

		// The customer header ID selects the customer whose products are listed as of the current
		// date.
		String subscriberId = i_CheckPromotionalBalanceRequest.getCustomerHeader().getID();
		
		ListSet productsList = ApController.getItemsByCustomer(subscriberId, null, DateTime.getDate(), true, oStatus);

		TypedCollection promotionalBalanceList = new TypedList(PromotionalBalance.class);
				
		Iterator productIterator = productsList.iterator();
		
		while (productIterator.hasNext())
		{
			ApItem item = (ApItem) productIterator.next();
			
			item.getOffer();
			
			String allowanceId = getOffersPromotionalBalance(item);
			
			UtilsImpl utilsHelper = UtilsImpl.getInstance();
			
			// Products whose offer has no Allowance ID billing property are skipped.
			if (utilsHelper.isEmpty(allowanceId)) 
			{
				continue;
			}
			
			PromotionalBalance promotionalBalance;
			
			// The period in days comes from configuration. A product qualifies only when
			// isDateWithinPeriod accepts today against the start date of its first version and
			// that period.
			int periodOfPromotionalBalanceInDays = ConfigItemServices.getIntConfigValueByName("PeriodOfPromotionalBalance");
			
			if (ActivityServicesImpl.getInst().isDateWithinPeriod(DateTime.getDate(), item.getFirstVersionStartDate(), periodOfPromotionalBalanceInDays))
			{	
				promotionalBalance = new PromotionalBalance();
					
				promotionalBalance.setAllowanceID(allowanceId);
				
				promotionalBalance.setMSISDN(item.getServiceIdVal());
					
				promotionalBalanceList.add(promotionalBalance);
			}
			
		}
		
		// When no product qualifies, an empty list is returned, not a failure.
		i_CheckPromotionalBalanceResponse.setPromotionalBalance(promotionalBalanceList);
		
		return i_CheckPromotionalBalanceResponse;
	}
	
	/**
	 * This method change the ownership of one or more assigned products from one customer to another.
	 * @param i_ChangeOwnershipRequest (ChangeOwnershipRequest)
	 * @param oContext (Context)
	 * @return i_ChangeOwnershipResponse (ChangeOwnershipResponse)
	 * @throws DataManagerException 
	 */
	@SuppressWarnings("unused")
	public ChangeOwnershipResponse changeOwnership(
			ChangeOwnershipRequest i_ChangeOwnershipRequest,
			Context oContext)
				throws DataManagerException {
		
		ChangeOwnershipResponse i_ChangeOwnershipResponse;
		ResponseFailure i_ResponseFailure;
		
		i_ChangeOwnershipResponse = new ChangeOwnershipResponse();
		i_ResponseFailure = new ResponseFailure();
		String msisdn = i_ChangeOwnershipRequest.getMSISDNX9();

		if(!isTicketValid(oContext))
		{	
			//Invalid user ticket
			i_ResponseFailure.seterrorCode(INVALID_TICKET + "-" + oContext.gettokenID());
			i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
			
			return i_ChangeOwnershipResponse;
		}  
		
		MassServicesPHD massServices = MassServicesPHD.create();
		
		ChangeOwnershipDetails details = new ChangeOwnershipDetails();
		// Ownership changes use the MS sales channel and the CW action type, whatever channel the
		// context carries.
		details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
		details.setTargetCustomerIDX1(i_ChangeOwnershipRequest.getTargetCustIDX9());
		details.setServiceRequiredDateX1(DateTime.getDate());
		massServices.setOaType(ActionTypeTP.CW.getCode());
		massServices.setMassDetails(details);
		massServices.setOrderingContext(createOrderingContextForCW(oContext));
		// The requested product goes into the list even when it is null. The per-product
		// validation below then rejects it with PRODUCT_NOT_ASSIGNED.
		ApItem apitem = getAssignedProduct(msisdn, i_ResponseFailure, massServices);
		List<ApItem> listOfProducts = new ArrayList<ApItem>();
		listOfProducts.add(apitem);
		if (log.canLogInfo() && null != apitem && null != apitem.getOrderAction()
				&& null != apitem.getOrderAction().getorder()) {
			log.info("## order ID "+apitem.getOrderAction().getorder().getOrderUnitIdVal());
		}
		try{
			MassChangeOwnershipServicesPHD mMassCWServices = 
				(MassChangeOwnershipServicesPHD) Factory.create(MassChangeOwnershipServicesPHD.class);
			mMassCWServices.setMassServicesPHD(massServices);
			mMassCWServices.setOrderingContext(createOrderingContextForCW(oContext));
			// The customer's other products at the same installation address are fetched and
			// appended, so the loop below processes them with the same request.
			RetrieveAllCustomerProductsInSameAddressInput input = 
				mMassCWServices.prepareDataForRetrieveAllCustomerProductsInSameAddress(listOfProducts);
			RetrieveAllCustomerProductsInSameAddressOutput output =
				mMassCWServices.invokeRetrieveAllCustomerProductsInSameAddress(input);
			String[] listOfRemainingProducts = output.getAssignedProductIdListX11();
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			if(null != listOfRemainingProducts && listOfRemainingProducts.length > 0){
				for(String remainingProduct : listOfRemainingProducts){
					log.info("## itemID "+remainingProduct);
					ApItem remainingProductItem = ApController.getCurrentlyAssignedItem(remainingProduct, oStatus);
					// A product whose item cannot be loaded is only logged and left out of the
					// list.
					if(oStatus.value != ErrorCode.successCN)
					{
						log.error("IVRServices::ChangeOwnership -> Error while trying to creating ApItem "
								+ remainingProduct + ".");
					}
					else{
						listOfProducts.add(remainingProductItem);
						log.info("IVRServices::ChangeOwnership -> ApItem "
								+ remainingProduct + " was added successfully in the current mass change ownership flow.");
					}
				}
			}
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			i_ResponseFailure.seterrorCode("CANNOT_PROCESS_REQUEST SOME ERROR " + e.getMessage());
			i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
		}
		
		// Each product gets its own order, and the response keeps only the last order IDs written.
		// The first validation or data failure returns at once, leaving later products
		// unprocessed. A submission error only records the failure and moves on.
		for (ApItem product : listOfProducts)
		{
			// Block activity for blocked OA type CW in the IVR interface.
			try{
				// A blocking failure is recorded, but validation and submission still run for this
				// product.
				if(null != product && null != product.getOrderAction() && null != product.getOrderAction().getorder()
						&&  !StringUtil.isEmptyOrNull(product.getOrderAction().getorder().getOrderUnitIdVal())){
					ActivityServicesAffiliate.getInst().callBlockingOfOAs(
							((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(),
							ActionTypeTP.CW.getCode(), null);
				}
			}catch(InvalidUsageException e){
				i_ResponseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
				i_ResponseFailure.seterrorDescription(e.getMessage());
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
			}
			if( ! performInputValidationForCW(i_ChangeOwnershipRequest, i_ResponseFailure, product) )
			{
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
				return i_ChangeOwnershipResponse;
			}
	
			DataForCreateOrderService dataForCreateOrderService = initDataForCreateCWOrderServiceObject(product,
					i_ChangeOwnershipRequest, i_ResponseFailure);
			if (dataForCreateOrderService == null)
			{
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
				return i_ChangeOwnershipResponse;
			}
	
			try
			{
				CreateAndSubmitOrderInput serviceInput = (CreateAndSubmitOrderInput) (Object) massServices
				.prepareDataForCreateOrderService(dataForCreateOrderService);
				
				// The promotional balance indicator is set on the product after the order input is
				// prepared and before submission.
				if (ActivityServicesImpl.getInst().isEligibleForPromotionalBalance(
						product, 
						i_ChangeOwnershipRequest.getSourceCustIDX9(), 
						i_ChangeOwnershipRequest.getTargetCustIDX9()))
				{
					product.setAttribute("Promotional_Balance_Indicator","Y");
				}
				
				CreateAndSubmitOrderOutput createServiceOutput = massServices.invokeCreateAndSubmitOrder(serviceInput);
				// update the response with the correct values
				i_ChangeOwnershipResponse.setorderID(createServiceOutput.getProcessGroupID());
				i_ChangeOwnershipResponse.setorderActionID(createServiceOutput.getActionProcesses()[0].getProcessID());
				// Sales person, activation location, allowance ID and IVR channel are written onto
				// the new order action after a successful submission.
				updateDBWithNewInputsforPrepaid(i_ChangeOwnershipResponse, i_ChangeOwnershipRequest, product);
			}
			catch (Exception e)
			{
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				i_ResponseFailure.seterrorCode("CANNOT_PROCESS_REQUEST " + e.getMessage());
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
			}
		}

		return i_ChangeOwnershipResponse;
	}

	/**
	 * Stores extra details on the order action just created. Sales person RUT and activation
	 * location come from the request, overridden by an AODPR mass record found by the SIM's ICCID.
	 * The allowance ID and IVR sales channel are added when given. The work runs in its own
	 * session and transaction. Failures are pushed, logged and reported as CANNOT_PROCESS_REQUEST
	 * on the response.
	 */
	protected ChangeOwnershipResponse updateDBWithNewInputsforPrepaid(ChangeOwnershipResponse response,ChangeOwnershipRequest parameters,ApItem product) 
	{

		ResponseFailure responseFailure = new ResponseFailure();	
		String aodSalesPersonRut=null;
		String aodActivationLocation=null;

		String iccid=getIccidFromPreviousOrder(product);
		IlSession oldSession = null;
		boolean inTransaction = false;

		try
		{		
			oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			IlSession.startTransaction();
			inTransaction = true;
			// The response's order action ID is the lookup key. When it resolves to nothing, the
			// transaction is rolled back and the response is returned unchanged.
			String oa=response.getorderActionID();
			OmOrderActionImpl orderActionDetails = (OmOrderActionImpl)(Object)OmOrderActionImpl.find(oa);

			if(orderActionDetails ==null)
			{
				IlSession.endTransaction(false);
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
				return response;
			}

			if(!Utils.isNullOrEmpty(iccid))
			{
				// Only a mass record with reason AODPR supplies sales person and activation
				// location. The save methods below run whenever an ICCID exists.
				MassDetailsBo massObject =	MassDetailsBo.searchByKey(iccid);

				if (null !=massObject && "AODPR".equals(massObject.getReasonId())){

					aodActivationLocation=massObject.getActivationLocation();
					aodSalesPersonRut=massObject.getSalesPersonRut();

				}
				saveSalesPersonRut(parameters,aodSalesPersonRut,orderActionDetails);
				saveActivationLocation(parameters,aodActivationLocation,orderActionDetails);			   
			}

			if(!Utils.isNullOrEmpty(parameters.getallowanceIDX9())){
				orderActionDetails.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID,parameters.getallowanceIDX9());}

			if(!Utils.isNullOrEmpty(parameters.getSales_ChannelX9()))
				orderActionDetails.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SALES_CHANNEL_IVR_FLOW,parameters.getSales_ChannelX9());


			IlSession.endTransaction(true);

			inTransaction = false;
			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		}catch(Exception e)
		{
			// Rollback and session restore happen only when the failure came after the transaction
			// started.
			if (inTransaction)
			{
				IlSession.endTransaction(false);
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
			}
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			responseFailure.seterrorCode("CANNOT_PROCESS_REQUEST "+e.getMessage());
			response.setResponseFailure(responseFailure);
			log.error("Error in IVRServices --> while save CW Details Into DB"+e);

		}
		return response;
	}



	/**
	 * Reads the ICCID attribute of the SIM_CARD component under the product's Equipment_SIM
	 * component. Returns null when either component is missing.
	 */
	protected String getIccidFromPreviousOrder(ApItem product){


		String iccidValue=null;
		ApTechImpl equipmentAndSimItem = ((ApTechImpl) product).getComponentByCaption("Equipment_SIM");
		if (null != equipmentAndSimItem) {
			ApTechImpl simItem = equipmentAndSimItem.getComponentByCaption("SIM_CARD");
			if (null != simItem) {
				iccidValue = (String) simItem.getAttribute("ICCID");				
				return iccidValue;
			}
		}

		return iccidValue;
	}

	/**
	 * A RUT is written only when the request carries one. A non-empty value from the mass record
	 * takes precedence over the request's value.
	 */
	protected void saveSalesPersonRut(ChangeOwnershipRequest request,String aodSalesRut,OmOrderActionImpl orderActionDetails)
	{
		if(!Utils.isNullOrEmpty(request.getsalesPersonRUTX9()))
		{
			if(!Utils.isNullOrEmpty(aodSalesRut))
			{
				orderActionDetails.setSalesPersonRUT(aodSalesRut) ;
			}
			else
			{
				orderActionDetails.setSalesPersonRUT(request.getsalesPersonRUTX9()) ;

			}

		}
	}

	/**
	 * Same rule as saveSalesPersonRut: the location is written only when the request carries one,
	 * and a non-empty mass record value takes precedence.
	 */
	protected void saveActivationLocation(ChangeOwnershipRequest request, String aodActivLocation, OmOrderActionImpl orderActionDetails) {

		if(!Utils.isNullOrEmpty(request.getactivationLocationX9()))
		{
			if(!Utils.isNullOrEmpty(aodActivLocation))
			{
				orderActionDetails.setActivationLocation(aodActivLocation);

			}else
			{
				orderActionDetails.setActivationLocation(request.getactivationLocationX9());

			}

		}
	}

	/**
	 * The ordering context for ownership change holds the request token, the current session
	 * locale and the MS sales channel.
	 */
	protected OrderingContext createOrderingContextForCW(Context context) {
		OrderingContext orderingContext = new OrderingContext();
		orderingContext.setSecurityToken(context.gettokenID());
		orderingContext.setLocale(IlSession.getCurrentSession().getLocale());
		orderingContext.setSalesChannel(new SalesChannelRVT(SalesChannelImplTP.MS.getCode()));

		return orderingContext;
	}

	/**
	 * Checks run in order. The product must be present. An empty source customer means the
	 * product's owner; a given one must equal the owner. The target customer must exist and differ
	 * from the source, and the product must have no pending version. The first failing check sets
	 * its code and returns false.
	 */
	protected boolean performInputValidationForCW(ChangeOwnershipRequest parameters, ResponseFailure responseFailure, ApItem product) 
	{

		if (product == null) 
		{
			responseFailure.seterrorCode(PRODUCT_NOT_ASSIGNED);
			return false;
		}
		else 
		{
			String sourceCustId = parameters.getSourceCustIDX9();
			UtilsImpl utilsHelper = UtilsImpl.getInstance();

			if (utilsHelper.isEmpty(sourceCustId)) 
			{
				sourceCustId = product.getCustomerIdVal();
			} 
			else 
			{
				if (!sourceCustId.equals(product.getCustomerIdVal())) 
				{
					responseFailure.seterrorCode(SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN_CN);
					return false;
				}
			} 	
			String targetCustId = parameters.getTargetCustIDX9();
			MlCustomer targetCustomerObj = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(targetCustId);


			if (targetCustomerObj == null) 
			{
				responseFailure.seterrorCode(TARGET_CUSTOMER_ID_DOESNT_EXIST_CN);
				return false;
			}

			// The comparison uses the resolved source, so an empty source is still compared
			// against the product's owner.
			if (targetCustId.equals(sourceCustId)) 
			{
				responseFailure.seterrorCode(SOURCE_CUST_AND_TARGET_CUST_CANNOT_BE_THE_SAME_PERSON_CN);
				return false;
			}

			if (!product.isLastVersion()) 
				{
				responseFailure.seterrorCode(PENDING_ORDER);
				return false;
			}
		}

		return true;

	}

	/**
	 * Reads the Allowance ID dynamic billing property of the product's offer. An empty or null
	 * value means the product has no promotional balance.
	 */
	protected String getOffersPromotionalBalance(ApItem product)
	{
		ProductOfferDefinition offerDefinition = product.getPcOffer();
		return offerDefinition.getDynBillPropValueByName(
				"Allowance ID");
	}


	/**
	 * Builds create-order data for an ownership change. It uses the target customer's default
	 * payer, customer ID and contact, reason CREQ, and the product's service ID as external line
	 * ID. Returns null with TARGET_CUSTOMER_NOT_HAVING_FA when the target has no default payer.
	 */
	protected DataForCreateOrderService initDataForCreateCWOrderServiceObject(ApItem mainItem, ChangeOwnershipRequest parameters, ResponseFailure responseFailure){


		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);		
		dataForCreateOrderService.setProduct(mainItem);
		ChangeOwnershipRequestLine changeOwnershipRequestLine = new ChangeOwnershipRequestLine();
		changeOwnershipRequestLine.setExternalLineIDX1(mainItem.getserviceId());
		dataForCreateOrderService.setLine(changeOwnershipRequestLine);
		dataForCreateOrderService.setSimpleImplementedProductRequired(true);
		String targetCustId = parameters.getTargetCustIDX9();

		if(MlCustomer.GetCustomerByCustomerId(targetCustId).getDefaultPayerVal()!= null)
		{
			dataForCreateOrderService.setPcnID(MlCustomer.GetCustomerByCustomerId(targetCustId).getDefaultPayerVal().getBanVal());
			dataForCreateOrderService.setCustomerID(parameters.getTargetCustIDX9());
			dataForCreateOrderService.setContactID(MlCustomer.GetCustomerByCustomerId(targetCustId).getcontactVal().getContactIdVal());
			dataForCreateOrderService.setReason("CREQ");
		}else{
			responseFailure.seterrorCode(TARGET_CUSTOMER_NOT_HAVING_FA);
			return null;
		}

		return dataForCreateOrderService;

	}

	/**
	 * Builds and submits a replace-offer order moving the product to the target offer from the
	 * given service required date. The reason defaults to CREQ. The map attached to the order
	 * carries the charge indicator as "true" or "false" and the product itself. Confirmation
	 * checks are marked approved before submission, and exceptions propagate to the caller.
	 */
	public CreateAndSubmitOrderOutput callForReplaceOfferForIVR(String targetOfferID, ApItem product,String tokenID, Date srd, boolean customerToBeCharged,String reasonCode) throws FatalErrorDuringRequestHandlingException, MassRecoverableException, DataManagerException 
	{

		MassReplaceOfferServicesPHD mMassROServices;
		MassServicesPHD massServices;
		mMassROServices = (MassReplaceOfferServicesPHD)Factory.create(MassReplaceOfferServicesPHD.class);
		massServices=getMassServiceObject(tokenID,targetOfferID,product);
		
		// The target offer is resolved from the catalog by its ID with item type OF.
		PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification) Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);
		identification.mCid = targetOfferID;
		identification.mItemType = CatalogItemTypeTP.OF;
		// The instance is shared, so mTargetPcOffer is set and copied into the replace-offer data
		// by initDataForCreateOrderServiceObject under one lock; another request cannot change
		// the field in between.
		ProductOfferDefinition targetPcOffer = (ProductOfferDefinition)PcServicesPHD.getInstance().getCatalogItemByIdentification(identification);
		// The date goes onto the ReplaceOfferDetails built by getMassServiceObject, which already
		// carry MS channel and reason CREQ.
		massServices.getMassDetails().setServiceRequiredDateX1(srd);
		mMassROServices.setMassServicesPHD(massServices);
		DataForCreateOrderService dataForCreateandSubmitOrderService;
		synchronized (this) {
			mTargetPcOffer = targetPcOffer;
			dataForCreateandSubmitOrderService = initDataForCreateOrderServiceObject(product);
		}
		dataForCreateandSubmitOrderService.setCustomerID(product.getCustomerIdVal());
		if(reasonCode!=null && !reasonCode.isEmpty())
		{
			dataForCreateandSubmitOrderService.setReason(reasonCode);
		}else
		{
			dataForCreateandSubmitOrderService.setReason("CREQ");
		}
		dataForCreateandSubmitOrderService.setQuotationRequired(true);

		dataForCreateandSubmitOrderService.setCompatibilityCheckRequired(true);
		HashMap  map = new HashMap();
		String strCustomerToBeCharged = customerToBeCharged ? "true" : "false";
		map.put("customerToBeChargedIndicator", strCustomerToBeCharged);
		map.put("ApItem", product);
		CreateAndSubmitOrderInput createOrderInput = (CreateAndSubmitOrderInput)(Object)mMassROServices.prepareDataForCreateOrderService(dataForCreateandSubmitOrderService);
		createOrderInput.getBehaviorOptions().getCompatibilityChecksOptions().setConfirmationChecksApproved(true);
		createOrderInput.getOrder().setMapHolderForIVRX9(map);

		CreateAndSubmitOrderOutput createAndSubmitOrderOutput;
		createAndSubmitOrderOutput = massServices.invokeCreateAndSubmitOrder(createOrderInput);
		return createAndSubmitOrderOutput;
	}

	
	/**
	 * Assembles replace-offer create-order data from the product's current offer, the product
	 * marked for replace offer, and the target offer in mTargetPcOffer. The caller must set that
	 * field first. The order is header-only, with eligibility, compatibility and quotation checks
	 * requested.
	 */
	protected DataForCreateOrderService initDataForCreateOrderServiceObject(ApItem product )
	{
		
		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);

		ReplaceOffersDataForCreateOrderService roData = (ReplaceOffersDataForCreateOrderService)Factory.create(ReplaceOffersDataForCreateOrderService.class);
		roData.setOffer(product.getOffer());
		ApTechImpl productObj = (ApTechImpl) product;
		productObj.setReplaceOffer(true);
		roData.setProduct(productObj);
		roData.setTargetPCOffer(mTargetPcOffer);
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setCompatibilityCheckRequired(true);
		dataForCreateOrderService.setEligibilityCheckRequired(true);
		dataForCreateOrderService.setOrderHeaderOnly(true);
		dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
		dataForCreateOrderService.setReplaceOffersDataForCreateOrderService(roData);
		dataForCreateOrderService.setQuotationRequired(true);

		return dataForCreateOrderService;
	}

	/**
	 * Asks billing for the customer's cycle information and returns its cycle end date. Returns
	 * null when the call yields errorCN or no end date is set, and callReplaceOfferForIVR reports
	 * that null as a failure.
	 */
	protected Date getBillingCycleEndDate(MlCustomerPHDImpl customer)
	{
		ErrorCode status = ErrorCode.successCN;
		

		Date billingCycleEndDate = null;

		status = ((BillingInterfaceImpl) BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);

		if (status != ErrorCode.errorCN)   
			if (customer.getCycleEndDate() != null)
			{
				billingCycleEndDate = customer.getCycleEndDate();
			}
		return billingCycleEndDate;

	}
	
	
	
	
	
	/**
	 * Prepares the target-offer search input. sourceOfferID is either "S" or "S__T"; "S__T" sets
	 * source S and candidate targets [T], and any part after the second is ignored. Plan-type
	 * filtering is turned off.
	 */
	public GetTargetOffersForReplaceOffersOutput  callGetTargetOfferForReplaceService(String salesChannel,String creditScore, String customerID, String sourceOfferID,String tokenID,SessionContext context) throws CihBaseException 
	{

		GetTargetOffersForReplaceOffersInput mServiceInput = (GetTargetOffersForReplaceOffersInput) Factory.create(GetTargetOffersForReplaceOffersInput.class);
		// sourceOfferID may carry "<source>__<target>" to restrict the candidate target offer
		String[] offersArray = sourceOfferID.split("__");

		if (!UtilsImpl.isNullOrEmpty(offersArray) && offersArray.length>1) {
			String sourceOffer = (offersArray[0] == null) ? null : offersArray[0];
			String targetOffer = (offersArray[1] == null) ? null : offersArray[1];
			offersArray = new String[1];
			offersArray[0] = targetOffer;
			mServiceInput.setSourceOffersIDX9(sourceOffer);
			mServiceInput.setCandidateTargetOffersX9(offersArray);
		}else{
			String sourceOffer = (offersArray[0] == null) ? null : offersArray[0];			
			mServiceInput.setSourceOffersIDX9(sourceOffer);
		}

		mServiceInput.setCustomerIDX9(customerID);
		mServiceInput.setSalesChannelX9(salesChannel);
		mServiceInput.setCreditScoreX9(creditScore);
		mServiceInput.setIsToSkipPlanTypeFilterX9(true);
		GetTargetOffersForReplaceOffersOutput output = callGetTargetOfferForReplaceService(mServiceInput, tokenID,context);
		return output;
	}


	/**
	 * Runs the target-offer service with the EJB context, an ordering context built from the
	 * session and the input with the given token, and a new application context, then returns its
	 * output.
	 */
	public GetTargetOffersForReplaceOffersOutput  callGetTargetOfferForReplaceService(GetTargetOffersForReplaceOffersInput mServiceInput,String tokenID,SessionContext ejbContext) throws CihBaseException 
	{
		GetTargetOffersForReplaceOffersService service = (GetTargetOffersForReplaceOffersService) Factory
				.create(GetTargetOffersForReplaceOffersService.class);

		service.setTargetOffersForReplaceOffersInput(mServiceInput);
		service.setEjbContext(ejbContext);
		OrderingContext orderingContext = IVRUtils.prepareOrderingContext(IlSession.getSession(),mServiceInput);
		orderingContext.setSecurityToken(tokenID) ;
		service.setContext(orderingContext);
		service.setApplicationContext(new ApplicationContext());
		service.execute();
		GetTargetOffersForReplaceOffersOutput output = service.getTargetOffersForReplaceOffersOutput();		

		return output;
	}

	/**
	 * Keeps only target offers whose Plan Type dynamic property equals planType. With null offers
	 * the response has no offer list; with an empty array it gets an empty list.
	 */
	public GetAvailablePlansResponse  prepareOutputForGetAvailablePlans(GetTargetOffersForReplaceOffersOutput output,String planType) 
	{

		TargetOfferDetails[] targetOffers = output.getTargetOffersX9();

		GetAvailablePlansResponse  getAvailablePlanResponse = new GetAvailablePlansResponse();

		if(targetOffers!=null)
		{
			TypedList offerInfoListObj = new TypedList(OfferInfo.class);
			Map<String,String> resultMap = new HashMap<String,String>();
			
			if (targetOffers.length > 0) {
				String offerCids = targetOffers[0].getMainBOPlanX9();
				// One lookup, keyed by the first offer's main BO plan value, returns a map read
				// below by each offer ID. JdbcBridgeImpl has no import, so it belongs to this
				// package.
				resultMap =JdbcBridgeImpl.getDynamicValueOfPropOnBasePlan(offerCids);

			}
			for (int i = 0; i < targetOffers.length; i++) {
				TargetOfferDetails targetOfferObj = targetOffers[i];
				OfferInfo offerInfo = new OfferInfo();
				String currentPlanType = EPCDependentServices.getInstance().getDynamicPropOfOffer(targetOfferObj.getOfferIDX9(),"Plan Type");

				if(currentPlanType.equals(planType))
				{
					offerInfo.setofferID(targetOfferObj.getOfferIDX9());
					offerInfo.setdescription(targetOfferObj.getDescriptionX9());
					offerInfo.setofferPrice(targetOfferObj.getOfferPriceX9());
					offerInfo.setmainBoPlan(resultMap.get(targetOfferObj.getOfferIDX9()));
					offerInfoListObj.add(offerInfo);
				}

			}

			getAvailablePlanResponse.setOfferInfo(offerInfoListObj);
		}


		return getAvailablePlanResponse;
	}


	/**
	 * Returns price and description of the offer whose ID matches, with an empty main BO plan.
	 * When nothing matches, the OfferInfo's offer ID stays null, and callReplaceOfferForIVR
	 * reports that as INVALID_TARGET_OFFER.
	 */
	public OfferInfo  getOfferInfoDetails(GetTargetOffersForReplaceOffersOutput output,String targetOfferID) 
	{
		TargetOfferDetails[] targetOfferArr = output.getTargetOffersX9();
		OfferInfo offerInfo = new OfferInfo();
		for (TargetOfferDetails targetOffer : targetOfferArr) 
		{
		Map<String,String> resultMap = new HashMap<String,String>();
			String offerID = targetOffer.getOfferIDX9();
			if(targetOfferID.equals(offerID))
			{
				offerInfo.setofferID(offerID);
				offerInfo.setdescription(targetOffer.getDescriptionX9());
				offerInfo.setofferPrice(targetOffer.getOfferPriceX9());
				offerInfo.setmainBoPlan("");
				break;
			}
		
		}
	return offerInfo;
	}
	
	/**
	 * The order action ID comes from the first action process. The order ID comes from the created
	 * order header. When there is no header, it comes from the order of the order action found by
	 * the first process ID.
	 */
	public ReplaceOfferResponse setReplaceOfferAPIOutput(CreateAndSubmitOrderOutput createAndSubmitOrderOutput)
	{

		ReplaceOfferResponse replaceOfferResponseObj = new ReplaceOfferResponse();
		String orderActionID = null;
		ActionProcess[] actionProcess = createAndSubmitOrderOutput.getActionProcesses();

		if(actionProcess != null && actionProcess.length > 0)
		{
			ActionProcess actionProcessObj = actionProcess[0];   
			OrderActionID orderActionIDObj = actionProcessObj.getOrderActionID();
			orderActionID =  actionProcessObj.getProcessID();
			replaceOfferResponseObj.setorderActionId(orderActionIDObj.getOrderActionID());

		}

		OrderSummary orderSummaryObj = createAndSubmitOrderOutput.getCreatedOrderData();
		OrderHeader orderHeader = null ;
		if(orderSummaryObj != null)
			orderHeader = orderSummaryObj.getOrderHeader();

		if(orderHeader != null)
			replaceOfferResponseObj.setorderId(orderHeader.getOrderID().getOrderID());		
		else
		{
			OmOrderActionImpl oa = (OmOrderActionImpl)(Object)OmOrderActionImpl.find(orderActionID);
			replaceOfferResponseObj.setorderId(oa.getorder().getorderUnitId());
		}
		return replaceOfferResponseObj;

	}

	/**
	 * Validates and submits an IVR replace offer. The product must be present, the customer not
	 * blocked by delinquency for CH, no order blocking, and no post-to-prepaid move with leased
	 * equipment. The target must be in the search output with a known plan type, and Hybrid
	 * targets must pass eligibility. Each failure returns a response built by
	 * setReplaceOfferFailureResponse.
	 */
	public ReplaceOfferResponse callReplaceOfferForIVR(String creditScore,String targetOfferID, ApItem product, String tokenID, GetTargetOffersForReplaceOffersOutput output, String reasonCode) throws Exception {
		ResponseFailure responseFailureObj = new ResponseFailure();
		String customerId = null;
		// isToBlockAction is reused: first for delinquency, then for leasing. When targetOfferID
		// is empty, the leasing check is skipped and the earlier false value stands.
		boolean isToBlockAction = true;

		if (null == product) {
			responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.MSISDN_NOT_ACTIVE);
			return setReplaceOfferFailureResponse(responseFailureObj);
		} else {
			customerId = product.getCustomerIdVal();
		}

		String oaTypeCode = ActionTypeTPImpl.CH.getCode();
		isToBlockAction = isToBlockDueToDelinquency(customerId, oaTypeCode);
		if (isToBlockAction) {

			IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT,null,responseFailureObj);
			return setReplaceOfferFailureResponse(responseFailureObj);

		} else {
				try {
					if(null != product.getOrderAction()
							&& null != product.getOrderAction().getorder()
							&& !StringUtil.isEmptyOrNull(product.getOrderAction().getorder().getOrderUnitIdVal())) {
						ActivityServicesAffiliate.getInst().callBlockingOfOAs(((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(), oaTypeCode, null);
					}
				} catch (InvalidUsageException e) {
					responseFailureObj.seterrorCode("Pending Order exists on this customer and installation address.");
					responseFailureObj.seterrorDescription(e.getMessage());
					return setReplaceOfferFailureResponse(responseFailureObj);
				}

				//Check if there is any Lease Equipment on 'Installation address' 
				if(!StringUtil.isEmptyOrNull(targetOfferID)){
					//Blocking logic to be applied only for 'PostToPre' Replace Offer migration cases
					isToBlockAction = isReplaceOfferPost2PreWithleasinEquipment(product,targetOfferID);
				}
				if(isToBlockAction){
					IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.REPLACE_LEASING_EQUIPMENT,null,responseFailureObj);
					return setReplaceOfferFailureResponse(responseFailureObj);
				}

				boolean isReplaceOfferAllowed = true;
				OfferInfo offerInfoObj = getOfferInfoDetails(output,targetOfferID);
				ReplaceOfferResponse replaceOfferResponseObj = null;
				if (offerInfoObj.getofferID() != null) {
					replaceOfferResponseObj = new ReplaceOfferResponse();
					Date srd = null;
					// In this class getPlanTypeHook returns Hybrid for every offer, so the date
					// and eligibility choices below depend on subclasses overriding it.
					String planType = getPlanTypeHook(targetOfferID);
					if (planType == null) {
						responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.PLAN_TYPE_ERROR);
						return setReplaceOfferFailureResponse(responseFailureObj);
					}else{
							// PostPaid and PrePaid targets start today. Hybrid and any other type
							// start at the end of the billing cycle, and Hybrid first has to pass
							// isReplaceOfferAllowed when service details exist.
							if (planType.equals(AbsHybridTypeTP.PostPaid.getCode()) || planType.equals(AbsHybridTypeTP.PrePaid.getCode())) {
								srd = DateTime.getDate();
						}else {
							if(planType.equals(AbsHybridTypeTP.Hybrid.getCode())){
								String productID = product.getAPIdVal();
								ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(productID);
								String customerID = product.getCustomerIdVal();
								if (null != serviceDetailsObj) {
									isReplaceOfferAllowed = ActivityServicesImpl.getInst().isReplaceOfferAllowed(serviceDetailsObj, customerID);
								}
								if (!isReplaceOfferAllowed) {
									IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.REPLACE_OFFER_NOT_ALLOWED,null,responseFailureObj);
									return setReplaceOfferFailureResponse(responseFailureObj);
								}
							}
							MlCustomerPHDImpl customerObj = (MlCustomerPHDImpl) DataManagerFactory.get().queryByPrimaryKey(MlCustomerPHDImpl.class, product.getCustomerIdVal());
							srd = getBillingCycleEndDate(customerObj);
						}
					}
	
					// The source plan type comes from the offer of the product's last version. A
					// source:target pair listed in configuration replaces the date with today.
					String sourceOfferID = ((ApTechAffiliate) product.getLastVersion()).getOffer().getCatalogItemIdVal();
					String sourcePlanType = getPlanTypeHook(sourceOfferID);
					boolean isToWaitForEOC = isToWaitEndOfCycle(sourcePlanType, planType);
					if (!isToWaitForEOC) {
						srd = DateTime.getDate();
					}
					// Only the billing-cycle path can leave the date null, and that is reported as
					// GET_CYCLE_INFO_ERROR.
					if (srd == null) {
						responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.GET_CYCLE_INFO_ERROR);
						return setReplaceOfferFailureResponse(responseFailureObj);
					}
					// The charge flag comes from the hook, which returns false in this class.
					boolean flag = checkIfCustomerNeedsToBChargedHook(product, "Number_Of_Free_RO", "Number_Of_RO", "Period_Of_Free_RO");
					//Calling MassServices impl code to process orders
					CreateAndSubmitOrderOutput createAndSubmitOrderOutput = callForReplaceOfferForIVR(targetOfferID, product, tokenID, srd, flag, reasonCode);
					// The credit score hook runs after submission in its own transaction and
					// catches its own errors, so it never changes the response.
					replaceOfferResponseObj = processCreateAndSubmitOrderOutput(createAndSubmitOrderOutput, offerInfoObj);
					//Extension Point -- setting CREDIT_SCORE against order action
					postReplaceOfferHook(creditScore, product, replaceOfferResponseObj.getorderActionId());
				} else {
					responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.INVALID_TARGET_OFFER);
					replaceOfferResponseObj = setReplaceOfferFailureResponse(responseFailureObj);
				}
			return replaceOfferResponseObj;
		}
	}

	/**
	 * Blocks only a move from a non-prepaid source offer to a target whose plan type equals
	 * PlanTypeTP.PR. Even then, it blocks only when the first equipment component's
	 * Acquisition_Type equals the LEASING code.
	 */
	private boolean isReplaceOfferPost2PreWithleasinEquipment(ApItem product, String targetOfferID) {
		boolean isToBlock = false;
		//Fetch Source Offer Plan Type
		ApTechImpl mainItem = (ApTechImpl)product.getMainItem();
		boolean isSourceOfferPrepaid = mainItem.isOfferPrepaid();

		//Fetch Target Offer Plan Type
		String targetPlanType = getPlanTypeHook(targetOfferID); //targetOffer
		boolean isTargetOfferPrepaid = PlanTypeTP.PR.getCode().equals(targetPlanType);
		if(!isSourceOfferPrepaid && isTargetOfferPrepaid) {
			//Block if the first equipment component has Acquisition Type "Leasing"
			List equipmentComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl) product);
			if(!Utils.isNullOrEmpty(equipmentComponents)){

					String acquisitionType = ((ApTechImpl) equipmentComponents.get(0)).getAttribute("Acquisition_Type");
					isToBlock = AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType);

			}
		}
		return isToBlock;
	}

	/**
	 * On failure the response carries the UPDATEPREPAIDBALANCE_ERROR failure instead of order IDs.
	 */
	public ReplaceOfferResponse processCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput output, OfferInfo offerInfoObj) throws Exception {
		ReplaceOfferResponse replaceOfferResponseObj = null;		
		// Treated as success unless the output is null, or it carries at least one information
		// message and the first one is the prepaid-balance cancellation text.
		if(output!=null && (output.getInformationMessages() == null || 
				!(output.getInformationMessages().length >0 && (IVRUtils.UPDATEPREPAIDBALANCE_ERROR.equals(output.getInformationMessages(0).getMessageText()))) )){

			replaceOfferResponseObj = setReplaceOfferAPIOutput(output);
			replaceOfferResponseObj.setOfferInfo(offerInfoObj);

		}else{
			ResponseFailure responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.UPDATEPREPAIDBALANCE_ERROR);
			replaceOfferResponseObj = setReplaceOfferFailureResponse(responseFailureObj);
		}
		return replaceOfferResponseObj;
	}

	/**
	 * Builds a response carrying only the failure and logs it through the API log before returning
	 * it. setGetAvailPlansFailureResponse does the same for available plans.
	 */
	public ReplaceOfferResponse setReplaceOfferFailureResponse(ResponseFailure responseFailureObj) throws Exception {
		ReplaceOfferResponse replaceOfferResponseObj = new ReplaceOfferResponse();

		replaceOfferResponseObj.setResponseFailure(responseFailureObj);
		APILog.getLog("").logResponse("replaceOfferResponse:", replaceOfferResponseObj);
		return replaceOfferResponseObj;
	}


	public GetAvailablePlansResponse setGetAvailPlansFailureResponse(ResponseFailure responseFailureObj) throws Exception {
		GetAvailablePlansResponse getAvailablePlanResponseObj = new GetAvailablePlansResponse();
		getAvailablePlanResponseObj.setResponseFailure(responseFailureObj);		
		APILog.getLog("").logResponse("getAvailablePlanResponse:", getAvailablePlanResponseObj);
		return getAvailablePlanResponseObj;
	}

	/**
	 * To get the MassServicesPHD Object
	 */
	protected MassServicesPHD getMassServiceObject(String tokenID, String targetOfferID, ApItem product) throws DataManagerException {
		MassServicesPHD massServices = MassServicesPHD.create();
		MassHeader massHeader = new MassHeader();
		massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
		massHeader.setMassRequestType(IVRUtils.MASS_REQUEST_TYPE);
		massServices.setMassHeader(massHeader);

		// Prepare the OrderingContext
		OrderingContext orderingContext = IVRUtils.prepareOrderingContext(IlSession.getSession());
		orderingContext.setSecurityToken(tokenID);
		SalesChannelRVT salesChannel = new SalesChannelRVT(SalesChannelImplTP.MS.getCode());
		orderingContext.setSalesChannel(salesChannel);
		massServices.setOrderingContext(orderingContext);

		// Getting the ReplaceOfferDetails object
		ReplaceOfferDetails replaceOfferDetails = getReplaceOfferDetailsObj(targetOfferID, product);
		massServices.setMassDetails(replaceOfferDetails);

		// Setting the OAType and Activity code
		String requestType = massHeader.getMassRequestType();
		// OA type and activity name come from the first pair whose first element equals the mass
		// request type. When no pair matches, neither is set.
		List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();
		for (Object[] pair : typesAndActions) {
			if (pair[0].equals(requestType)) {
				massServices.setOaType((String) pair[1]);
				massServices.setActivityName((String) pair[2]);
				break;
			}
		}
		return massServices;
	}

	/**
	 * To get the ReplaceOfferDetails Object
	 * @throws DataManagerException 
	 */
	protected ReplaceOfferDetails getReplaceOfferDetailsObj(String targetOfferID, ApItem product) throws DataManagerException {
		// Replace-offer details carry the MS channel, the target offer ID and reason CREQ.
		// callForReplaceOfferForIVR later replaces the reason on the order data when one is given.
		ReplaceOfferDetails replaceOfferDetails = new ReplaceOfferDetails();

		replaceOfferDetails.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
		replaceOfferDetails.setEpcTargetOfferIDX1(targetOfferID);
		replaceOfferDetails.setReasonX1("CREQ");

		return replaceOfferDetails;
	}

	// Extension Point
	protected String getPlanTypeHook(String targetOfferID) {
		return AbsHybridTypeTP.Hybrid.getCode();
	}

	/**
	 * Returns false in this class, so the customerToBeChargedIndicator on replace-offer orders is
	 * "false" unless a subclass overrides it.
	 */
	protected boolean checkIfCustomerNeedsToBChargedHook(ApItem product, String noOfFreeCharge, String counter, String freeOfferPeriod) {
		return false;
	}

	/**
	 * Extension Point to set CREDIT_SCORE on Order Action Level
	 * 
	 * @param creditScore
	 * @param product
	 * @param orderActionID
	 */
		protected void postReplaceOfferHook(String creditScore, ApItem product, String orderActionID) {
		IlSession oldSession = null;
		boolean inTransaction = false;
		try {
			oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			IlSession.startTransaction();
			inTransaction = true;
			// The last character of the ID is dropped to get the order action key; for example
			// "12345X" becomes "12345". The credit score is stored as a CREDIT_SCORE dynamic
			// attribute, and an empty score is only logged.
			String orderAction = orderActionID.substring(0, orderActionID.length() - 1);
			OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.find(orderAction);
			if (!UtilsImpl.getInstance().isEmpty(creditScore)) {
				orderActionImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDIT_SCORE, creditScore);
			} else {
				log.error("IVRServices::postReplaceOfferHook - CREDIT_SCORE is null / empty in IVR request and hence CREDIT_SCORE dynAtrVal will not be set on OA level for OA: " + orderActionImpl.getOrderUnitIdVal());
			}
			IlSession.endTransaction(true);
			inTransaction = false;
			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		} catch (Exception e) {
			if (inTransaction) {
				IlSession.endTransaction(false);
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
			}
			IlMessage msg = new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
			log.error("Error in IVRServices --> while saving CREDIT_SCORE In tbdynorder_atr_val" + e);
		}
	}

	/**
	 * Handles RCHG_PREP. Activation validates recharge amount, day of month and target prepaid
	 * MSISDN, then adds the component with all request attributes as properties. Deactivation
	 * validates the target MSISDN and removes the component whose primary ID is that MSISDN. When
	 * validation fails, an empty OptionalConfigurationItem is returned rather than null.
	 */
	protected OptionalConfigurationItem addRemoveRecurrentRecharge(String serviceChangeAction, ServiceAction serviceAction, String serviceCaption, ApItem product, Set<String> targetPrepaidNumbers, ResponseFailure response) {
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		String currentTargetMSISDN = null;

		if (serviceChangeAction.equals(ACTIVATE)) {
			if (validateOptionalConfigurationItemPropertiesForActivation(serviceAction.getAttributeDetails().toArray(), product, serviceCaption, targetPrepaidNumbers, response)) {
				optionalConfigurationItem = setOptionalConfigurationItems("SubProductCode", ADD, serviceCaption);
				addOptionalConfigurationItemProperties(optionalConfigurationItem, serviceAction.getAttributeDetails().toArray(), response);
			}
		} else if (serviceChangeAction.equals(DEACTIVATE)) {
			if (validateOptionalConfigurationItemPropertiesForDeactivation(serviceAction.getAttributeDetails().toArray(), product, serviceCaption, targetPrepaidNumbers, response)) {
				optionalConfigurationItem = setOptionalConfigurationItems("SubProductCode", REMOVE, serviceCaption);
				currentTargetMSISDN = fetchTargetMSISDNNumber(serviceAction);
				optionalConfigurationItem.setPrimaryIDX1(currentTargetMSISDN);
			}
		} else {
			IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION, new String[] { serviceChangeAction }, response);
		}
		return optionalConfigurationItem;
	}

	/**
	 * Returns the value of the first Target_Prepaid_MSISDN attribute, or null when there is none.
	 */
	private String fetchTargetMSISDNNumber(ServiceAction serviceAction) {
		String currentTargetMSISDN = null;
		Object[] serviceAttributes = serviceAction.getAttributeDetails().toArray();
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails = null;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if ("Target_Prepaid_MSISDN".equals(attributeDetails.getattributeName())) {
					currentTargetMSISDN = attributeDetails.getattributeValue();
					return currentTargetMSISDN;
				}
			}
		}
		return currentTargetMSISDN;

	}

	/**
	 * For RCHG_PREP the examined attribute must be Target_Prepaid_MSISDN with a non-empty value
	 * not yet seen in this request; it is then recorded. For example, [Target_Prepaid_MSISDN=X]
	 * passes, while [Recharge_Amount=10, Target_Prepaid_MSISDN=X] fails with
	 * MANDATORY_ATTRIBUTE_IS_MISSING. Other captions pass unchecked.
	 */
	protected boolean validateOptionalConfigurationItemPropertiesForDeactivation(Object[] serviceAttributes, ApItem product, String serviceCaption, Set<String> targetPrepaidNumbers, ResponseFailure responseFailure) {
		boolean isValid = true;
		String currentTargetMSISDN = null;
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails = null;

		if (serviceCaption.equals("RCHG_PREP")) {

			// Checking attributes length

			if (noOfAttributes == 0) {
				responseFailure.seterrorCode(SERVICE_ATTRIBUTE_LIST_IS_EMPTY);
				isValid = false;
			}

			if (isValid) {
				// Only the first attribute is examined
				isValid = false;
				int i = 0;
				if (i < noOfAttributes && serviceAttributes[i] instanceof AttributeDetails) {
					attributeDetails = (AttributeDetails) serviceAttributes[i];

					// Checking for empty attributes

					if (StringUtil.isEmptyOrNull(attributeDetails.getattributeName()) || StringUtil.isEmptyOrNull(attributeDetails.getattributeValue())) {
						responseFailure.seterrorCode(SERVICE_ATTRIBUTE_IS_EMPTY);
						return false;
					}

					if ("Target_Prepaid_MSISDN".equals(attributeDetails.getattributeName())) {
						currentTargetMSISDN = attributeDetails.getattributeValue();

						if (targetPrepaidNumbers.contains(currentTargetMSISDN)) {
							responseFailure.seterrorCode(SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_REMOVED_TWICE);
							return false;
						}

						targetPrepaidNumbers.add(currentTargetMSISDN);

						isValid = true;
					}
				}
				if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
					responseFailure.seterrorCode(MANDATORY_ATTRIBUTE_IS_MISSING);
				}
			}
		}

		return isValid;
	}

	/**
	 * Three checks run in a chain, each only if the previous one passed, so the first failure's
	 * code is the one that remains. Captions other than RCHG_PREP pass unchecked.
	 */
	protected boolean validateOptionalConfigurationItemPropertiesForActivation(Object[] serviceAttributes, ApItem product, String serviceCaption, Set<String> targetPrepaidNumbers, ResponseFailure responseFailure) {

		boolean isValid = true;

		if (serviceCaption.equals("RCHG_PREP")) {

			// Checking attributes length
			if (serviceAttributes == null || serviceAttributes.length == 0) {
				responseFailure.seterrorCode(SERVICE_ATTRIBUTE_LIST_IS_EMPTY);
				isValid = false;
			}

			if (isValid) {
				isValid = isValidRechargeAmount("Recharge_Amount", serviceAttributes, responseFailure);
			}

			if (isValid) {
				isValid = isValidDayOfMonth("Recharge_Day_in_Month", serviceAttributes, responseFailure);
			}

			if (isValid) {
				isValid = isValidPrepaidMSISDN("Target_Prepaid_MSISDN", product, serviceAttributes, targetPrepaidNumbers, responseFailure);
			}
		}
		return isValid;
	}

	/**
	 * Scans attributes until the named one is validated. An attribute with an empty name or value
	 * met first stops the scan with SERVICE_ATTRIBUTE_IS_EMPTY. The target must not repeat within
	 * the request, must resolve to an assigned product, must have a prepaid offer, and must not
	 * already have a recharge on this product. Only then is it recorded in targetPrepaidNumbers.
	 */
	protected boolean isValidPrepaidMSISDN(String attributeName, ApItem product, Object[] serviceAttributes , Set<String> targetPrepaidNumbers ,ResponseFailure responseFailure)	{
		boolean isValid = false;
		boolean isAlreadyExist = false ;
		int noOfAttributes = serviceAttributes.length;
		MassServicesPHD massServices = null;
		AttributeDetails attributeDetails=null;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if((StringUtil.isEmptyOrNull(attributeDetails.getattributeName()))||StringUtil.isEmptyOrNull(attributeDetails.getattributeValue()))
				{
					responseFailure.seterrorCode(SERVICE_ATTRIBUTE_IS_EMPTY);
					break;
				}
				if(attributeName.equals(attributeDetails.getattributeName())){
					if (targetPrepaidNumbers.contains(attributeDetails.getattributeValue())) {
						responseFailure.seterrorCode(SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_ADDED_TWICE);
						return false;
					}
					// get the assigned product through data retrieval service.
					massServices = MassServicesPHD.create();
					ApItem mainItem = getAssignedProduct (attributeDetails.getattributeValue(), responseFailure,
							massServices);
					// getAssignedProduct may already have written its own code, and
					// PREPAID_SUBSCRIBER_NOT_VALID replaces it.
					if (mainItem == null) {
						responseFailure.seterrorCode(PREPAID_SUBSCRIBER_NOT_VALID);
						isValid = false;
						break;
					}
					isValid = ActivityServicesImpl.getInst().isProductOfferPrepaid(mainItem);
					if (!isValid) {
						responseFailure.seterrorCode(PROVIDED_MSISDN_IS_NOT_PREPAID_SUBSCRIBER);
						break;
					}
					isAlreadyExist = UtilsImpl.isPrepaidNumberAlreadyAdded(product, attributeDetails.getattributeValue());
					if (isAlreadyExist) {
						responseFailure.seterrorCode(RECHARGE_COMPONENT_ALREADY_ADDED_FOR_TARGET_PREPAID_NUMBER);
						break;
					}
					targetPrepaidNumbers.add (attributeDetails.getattributeValue());
				}
			}
			if (isValid) {
				break;
			}
		}

		if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			responseFailure.seterrorCode(MANDATORY_ATTRIBUTE_IS_MISSING);
		}

		return isValid;
	}


	/**
	 * Finds the named attribute and parses it as a double. A non-number or a negative value fails
	 * with INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE, while zero passes; for example "0" passes
	 * and "-5" or "abc" fail. An empty attribute met first gives SERVICE_ATTRIBUTE_IS_EMPTY, and
	 * absence gives MANDATORY_ATTRIBUTE_IS_MISSING.
	 */
	protected boolean isValidRechargeAmount(String attributeName, Object[] serviceAttributes, ResponseFailure responseFailure) {
		boolean isValid = false;
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails=null;
		double rechargeAmount = 0.0;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if((StringUtil.isEmptyOrNull(attributeDetails.getattributeName()))||(StringUtil.isEmptyOrNull(attributeDetails.getattributeValue()))) {
					responseFailure.seterrorCode(SERVICE_ATTRIBUTE_IS_EMPTY);
					break;
				}
				if(attributeName.equals(attributeDetails.getattributeName())){
					try {
						rechargeAmount = Double.parseDouble(attributeDetails.getattributeValue());
					}
					catch (NumberFormatException numberFormatException) {
						responseFailure.seterrorCode(INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE);
						isValid = false;
						break;
					}
					if (rechargeAmount < 0.0) {
						responseFailure.seterrorCode(INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE);
						isValid = false;
						break;
					}
					isValid = true;
				}
			}
			if (isValid) {
				break;
			}
		}

		if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			responseFailure.seterrorCode(MANDATORY_ATTRIBUTE_IS_MISSING);
		}

		return isValid;
	}


	/**
	 * Accepts whole days from 1 to 28 only. For example "28" passes, while "29", "0" and "3.5"
	 * fail with INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE. Empty and missing attributes are handled
	 * as in isValidRechargeAmount.
	 */
	protected boolean isValidDayOfMonth(String attributeName, Object[] serviceAttributes, ResponseFailure responseFailure) {
		boolean isValid = false;
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails=null;
		int dayOfMonth = 0;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if((StringUtil.isEmptyOrNull(attributeDetails.getattributeName()))||(StringUtil.isEmptyOrNull(attributeDetails.getattributeValue()))) {
					responseFailure.seterrorCode(SERVICE_ATTRIBUTE_IS_EMPTY);
					break;
				}
				if(attributeName.equals(attributeDetails.getattributeName())){
					try {
						dayOfMonth = Integer.parseInt(attributeDetails.getattributeValue());
					}
					catch (NumberFormatException numberFormatException) {
						responseFailure.seterrorCode(INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE);
						isValid = false;
						break;
					}
					if (dayOfMonth >= 1 && dayOfMonth <= 28) {
						isValid = true;
					}
					else {
						responseFailure.seterrorCode(INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE);
						isValid = false;
						break;
					}
				}
			}
			if (isValid) {
				break;
			}
		}

		if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			responseFailure.seterrorCode(MANDATORY_ATTRIBUTE_IS_MISSING);
		}

		return isValid;
	}
	
	/**
	 * Copies every request attribute as a property, in order. Entries that are not
	 * AttributeDetails leave null slots.
	 */
	protected void addOptionalConfigurationItemProperties (OptionalConfigurationItem optionalConfigurationItem,
			Object[] serviceAttributes, ResponseFailure response) {
		AttributeDetails attributeDetails=null;
		int noOfAttributes = serviceAttributes.length;
		OptionalConfigurationProperty property[] = new OptionalConfigurationProperty[noOfAttributes];
		for (int i = 0; i < noOfAttributes; i++) {	
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				property[i] = new OptionalConfigurationProperty();
				property[i].setPropertyNameX1(attributeDetails.getattributeName());
				property[i].setPropertyValueX1(attributeDetails.getattributeValue());
			}
		}

		optionalConfigurationItem.setOptionalConfigurationPropertyX1(property);
	}
	
	
	public  RetrieveMainBOPlanResponse setRetrieveMainBOPlanResponse (String msisdn, String Offer_ID, String MainBOPlan,
	        ResponseFailure responseFailure ) {
		
		RetrieveMainBOPlanResponse retrieveMainBOPlanResponse = new RetrieveMainBOPlanResponse();
		
		retrieveMainBOPlanResponse.setMSISDN(msisdn);
		retrieveMainBOPlanResponse.setOffer_ID(Offer_ID);
		retrieveMainBOPlanResponse.setMainBOPlan(MainBOPlan);
		retrieveMainBOPlanResponse.setResponseFailure(responseFailure) ;		
		
		return retrieveMainBOPlanResponse;
	}
	
	
	/**
	 * Returns the main BO plan description for an offer. With an MSISDN, the offer is the parent
	 * of the product's catalog relation, and the request's offerID is only echoed back. Without
	 * one, offerID is used directly. Lookup failures, an unassigned or ceased product, and an
	 * offer without a description all return a null plan with a failure.
	 */
	public RetrieveMainBOPlanResponse retrieveMainBOPlan(String msisdn, String offerID) {
		ApItem product = null;
		boolean isValid = true;		
		ResponseFailure responseFailure = new ResponseFailure();
		

		String targetOfferID = offerID;
		if (!StringUtil.isEmptyOrNull(msisdn)) {
			MassServicesPHD massServices = MassServicesPHD.create();
			// get the assigned product through data retrieval service.
			product = getAssignedProduct(msisdn, responseFailure, massServices);
			if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
				isValid = false;
			}
			else {
				// throw error if no assigned product found for the subscriber identifier.
				if (product == null) {
					responseFailure.seterrorCode(PRODUCT_NOT_ASSIGNED);
					isValid = false;
				}
				else {
					// throw error if product has a pending order for modification or is ceased.
					isValid = !IVRUtils.isProductCeased(product, responseFailure);
					if (isValid) {
						// The parent ID of the product's relation is used as the offer ID for the
						// description lookup.
						targetOfferID = Relation.getRelationByKey(product.getRelationIdVal()).getparentId();
					}
				}
			}
		}

		if (isValid) {
			Map<String,String> resultMap =JdbcBridgeImpl.getDynamicValueOfPropOnBasePlan(targetOfferID);
			// A description is returned only when the map holds a non-null value under the offer
			// ID; otherwise NO_DESCRIPTION_AVAILABLE_FOR_OFFER is set.
			if(resultMap.containsKey(targetOfferID) && null != resultMap.get(targetOfferID)){
				String mainBOPlanDesc=resultMap.get(targetOfferID);
				return setRetrieveMainBOPlanResponse (msisdn, offerID, mainBOPlanDesc, null);
			}
			responseFailure.seterrorCode(NO_DESCRIPTION_AVAILABLE_FOR_OFFER);
			return setRetrieveMainBOPlanResponse (msisdn, offerID, null, responseFailure);
		}
		else {
			return setRetrieveMainBOPlanResponse (msisdn, offerID, null, responseFailure);
		}
	}
	
	
	public SearchAPbyMSISDNResponse setSearchAPbyMSISDNResponse (String msisdn, String iccid, String imei,
			ResponseFailure responseFailure) {
		
		SearchAPbyMSISDNResponse  searchAPbyMSISDNResponse= new SearchAPbyMSISDNResponse ();
		
		searchAPbyMSISDNResponse.setMSISDN(msisdn);
		searchAPbyMSISDNResponse.setICCID(iccid);
		searchAPbyMSISDNResponse.setIMEI(imei);
		searchAPbyMSISDNResponse.setResponseFailure(responseFailure);
		
		return searchAPbyMSISDNResponse ;
	}
	
	/**
	 * Returns the IMEI of the first equipment component and the ICCID of the first SIM component.
	 * A missing, empty or "unknown" value becomes an empty string when the component exists, and
	 * stays null when no such component exists.
	 */
	public SearchAPbyMSISDNResponse searchAPbyMSISDN(String msisdn) {
		ApItem product = null;
		MassServicesPHD massServices = MassServicesPHD.create();
		ResponseFailure responseFailure = new ResponseFailure();
		String imei  = null ;
		String iccid  = null ;

		product = getAssignedProduct(msisdn, responseFailure, massServices);
		if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,responseFailure);
		} 		
		else {
			if (product == null) {
				responseFailure.seterrorCode(PRODUCT_NOT_ASSIGNED);
				return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,responseFailure);
			} else {
				if (IVRUtils.isProductCeased(product, responseFailure)) {
					return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,responseFailure);
				} else {
					//get IMEI and sim no					
					List equipmentComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl) product);
					List simComponents = EPCDependentServices.getInstance().retrieveSimComponents((ApTechImpl) product);
					
					if(null != equipmentComponents && equipmentComponents.size() >0){					  	
					  imei = ((ApTechImpl) equipmentComponents.get(0)).getAttribute("IMEI");
					  
					  if(StringUtil.isEmptyOrNull(imei) || "unknown".equals(imei) ){
						  imei = "";
					  }
					  
					}
					
					if(null != simComponents && simComponents.size() > 0){		  	
					  iccid = ((ApTechImpl) simComponents.get(0)).getAttribute("ICCID");
					  
					  if(StringUtil.isEmptyOrNull(iccid) || "unknown".equals(iccid)){
						  iccid = "";
					  }
					  
					}
					return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,null);		
				}
			}
		}
	}
	
	/**
	 * Lists the temporary services of an assigned, non-ceased product. On failure the response
	 * carries only the MSISDN and the failure.
	 */
	public GetTemporaryServicesResponse getTemporaryServices(String msisdn) {
		ApItem product = null;
		MassServicesPHD massServices = MassServicesPHD.create();
		ResponseFailure responseFailure = new ResponseFailure();
		GetTemporaryServicesResponse getTempServicesResponse=new GetTemporaryServicesResponse();
		getTempServicesResponse.setMSISDN(msisdn);
		// get the assigned product through data retrieval service.
		product = getAssignedProduct(msisdn, responseFailure, massServices);
		if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			getTempServicesResponse.setResponseFailure(responseFailure);
			return getTempServicesResponse;
		}		
		else {
			// throw error if no assigned product found for the subscriber identifier.
			if (product == null) {
				responseFailure.seterrorCode(PRODUCT_NOT_ASSIGNED);
				getTempServicesResponse.setResponseFailure(responseFailure);
				return getTempServicesResponse;
			}
			else {
				// throw error if product has a pending order for modification or is ceased.
				if (IVRUtils.isProductCeased(product, responseFailure))
				{
					getTempServicesResponse.setResponseFailure(responseFailure);					
				}
				else 
				{	
					retrieveTemporaryServices(product,getTempServicesResponse);
				}
			}
		}

		return getTempServicesResponse;
	}
	
	/**
	 * Adds the temporary services and promotional price plans of the product's components to the response.
	 */
	private void retrieveTemporaryServices(ApItem product, GetTemporaryServicesResponse getTempServicesResponse )
	{
		// Components are taken with the product's final status. A component flagged
		// Temporary_Service_Indicator=Y gives one entry with all its price plans and its own
		// expiration date. Any other component gives one entry per promotional price plan, dated
		// with that plan's expiration.
		List<ApItem> allAPComponents =  product.getAllComponents(product.getFinalStatusVal());
		for(ApItem component : allAPComponents)
		{
			if ("Y".equals(component.getAttribute("Temporary_Service_Indicator"))) {
				getTempServicesResponse.addTemporaryService(createTemporaryService(component, 
						component.getRequestedExpirationDateVal(), component.getPricePlans()));
			} 
			else
			{
				List<ApPricePlanImpl> pricePlans = component.getPricePlans(product.getFinalStatusVal());
				for (ApPricePlanImpl apPricePlan : pricePlans) {
					PcPricePlan pcPricePlan = (PcPricePlan) apPricePlan.getCatalogItem();
					if (pcPricePlan.getisPromote()) {
						List promotionalPricePlans = new ArrayList();
						promotionalPricePlans.add(apPricePlan);
						getTempServicesResponse.addTemporaryService(
								createTemporaryService(component,
										apPricePlan.getRequestedExpirationDateVal(), promotionalPricePlans));
						
					}
				}

			}

		}

	}	
	
	/**
	 * Builds a temporary service entry for the component with a billing offer per price plan.
	 */
	private TemporaryService createTemporaryService(ApItem component, Date endDate, List pricePlans)
	{
		TemporaryService tempService = new TemporaryService();
		tempService.setComponentCode(((ApTechImpl) component).getServiceType());
		if (null != endDate) {
			// The end date is written with Date.toString, not IVRUtils.DATE_FORMAT.
			tempService.setEndDate(endDate.toString());
		}
		for (Iterator pricePlansIterator = pricePlans.iterator(); pricePlansIterator.hasNext();) {
			PcCatalogItem ppCatalogItem = ((ApPricePlan) pricePlansIterator.next()).getCatalogItem();			
			BillingOffers billingOffer =new BillingOffers();
			billingOffer.setBillingOfferID(ppCatalogItem.getCIdVal());
			billingOffer.setBillingOfferName(ppCatalogItem.getNameForGUIVal());
			tempService.addBillingOffers(billingOffer);
						
		}
		return tempService;

	}

	
  /**
   * Adds a new FnF component whose caption is built from the request. For example, 5 friends,
   * event type E and service type S give "5_E_S". The product must be assigned with no pending
   * version, the caption must exist as a catalog component, and isFNFComponentValidForAddition
   * must pass. One add item carrying the numbers is then submitted as a CH order.
   */
  public AddFNFserviceResponse addFNFservice(AddFNFserviceRequest addFNFserviceRequest, Context context) {

	MassServicesPHD massServices = MassServicesPHD.create();
    ResponseFailure responseFailure = new ResponseFailure();
    AddFNFserviceResponse addFNFserviceResponse = new AddFNFserviceResponse();
    
    OptionalConfigurationItem[] optionalConfigurationItems = null;
    ChangeConfigurationDetails details = new ChangeConfigurationDetails();
    MassHeader massHeader = new MassHeader();
    
    String msisdn = addFNFserviceRequest.getsubscriberIdentifier();
    int numberOfFriends = addFNFserviceRequest.getNumberOfFriendsAsInt();
    StringBuilder fnfCaption = new StringBuilder();
    fnfCaption = fnfCaption.append(numberOfFriends).append("_");
    fnfCaption = fnfCaption.append(addFNFserviceRequest.getTypeOfEvent()).append("_");
    fnfCaption = fnfCaption.append(addFNFserviceRequest.getServiceType());
    
    // get the assigned product through data retrieval service.
    ApItem product = getAssignedProduct(msisdn, responseFailure, massServices);

    if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
      addFNFserviceResponse.setResponseFailure(responseFailure);
    } else if (null == product) {
      // throw error if no assigned product found for the subscriber identifier.
      responseFailure.seterrorCode(PRODUCT_NOT_ASSIGNED);
      addFNFserviceResponse.setResponseFailure(responseFailure);
    } else if (!product.isLastVersion()) {
      // throw error if product has a pending order for modification.
      responseFailure.seterrorCode(PENDING_ORDER);
      addFNFserviceResponse.setResponseFailure(responseFailure);
    } else {

      PcCatalogItem catalogItem = PcServicesPHD.findPcCatalogItemByCaption(fnfCaption.toString(),
          CatalogItemTypeTP.CO);

      if (null == catalogItem) {
        responseFailure.seterrorCode(NO_SUCH_COMPONENT);
        addFNFserviceResponse.setResponseFailure(responseFailure);
      } else if (!isFNFComponentValidForAddition(product, catalogItem, addFNFserviceRequest, responseFailure)) {
        addFNFserviceResponse.setResponseFailure(responseFailure);
      } else {
        optionalConfigurationItems = obtainConfItemsForADDFNFComp(catalogItem, addFNFserviceRequest.getFNFNumber());
        details.setSalesChannelX1(context.getsalesChannel());
        IlSession.getSession().setSalesChannel(context.getsalesChannel());
        details
            .setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(CHANGE_ORDER_ACTION));
        details.setOptionalConfigurationItemX1(optionalConfigurationItems);
        details.setServiceRequiredDateX1(DateTime.getDate());
        massHeader.setDateFormat(IVRUtils.DATE_FORMAT);
        massServices.setMassHeader(massHeader);
        massServices.setMassDetails(details);
        massServices.setOaType(CHANGE_ORDER_ACTION);
        submitRequestForIVR(addFNFserviceResponse, product, responseFailure, details, massServices, false, null);
      }
    }

    return addFNFserviceResponse;

  }

  /**
   * Rejects when the component exists in any status other than CE, or when the catalog item has no
   * relations. It also rejects when the first relation's parent is not a sub-component of the
   * product, or when the component is not defined for that parent. A number duplicating one under
   * the parent for the service type is rejected too, as is an errorCN from isFNFNumberActiveInSRM.
   * That last check sets no code here and receives responseFailure itself.
   */
  private boolean isFNFComponentValidForAddition(ApItem product, PcCatalogItem fnfCatalogItem, AddFNFserviceRequest addFNFserviceRequest,
      ResponseFailure responseFailure) {

    boolean isValid = true;
    String fnfCaption = fnfCatalogItem.getCaptionVal();
    TypedCollection fnfNumbers = addFNFserviceRequest.getFNFNumber();
    ApItem fnfItem = ((ApTechImpl) product).getComponentByCaptionWithAllStatus(fnfCaption);
    if (null != fnfItem && !APStatusTP.CE.getCode().equals(fnfItem.getStatus())) {
      responseFailure.seterrorCode(COMPONENT_ALREADY_EXIST);
      isValid = false;
    } else {
      List catalogRelations = fnfCatalogItem.getRELATIONsVal();
      if (null == catalogRelations || catalogRelations.size() == 0) {
        responseFailure.seterrorCode(COMPONENT_NOT_DEFINED_FOR_OFFER);
        isValid = false;
      } else {
        PcCatalogItem parentCatalogItem = ((Relation) catalogRelations.get(0)).getPARENT();
        ApItem parentComponent = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(parentCatalogItem.getCaptionVal());
        if (null == parentComponent) {
          responseFailure.seterrorCode(PARENT_NOT_FOUND);
          isValid = false;
        } else if (!IVRUtils.isComponentDefinedForOffer(parentComponent, fnfCatalogItem.getCIdVal())) {
          responseFailure.seterrorCode(COMPONENT_NOT_DEFINED_FOR_OFFER);
          isValid = false;
        } else {
          // validate FNF numbers
          if (IVRUtils.isFNFNumberDuplicate(fnfNumbers, parentComponent, addFNFserviceRequest.getServiceType())) {
            responseFailure.seterrorCode(DUPLICATE_NO);
            isValid = false;
          } else if (((Object) ErrorCode.errorCN).equals(IVRUtils.isFNFNumberActiveInSRM(fnfNumbers, responseFailure))) {
            isValid = false;
          }
        }
      }
    }
    return isValid;
  }

	
	/**
	 * Builds one SubProductID add item for the catalog component, pairing numbers in request order
	 * with the catalog item's F&F_Number properties in property order. For example, numbers [A, B]
	 * and properties F&F_Number_1, Other, F&F_Number_2 give F&F_Number_1=A and F&F_Number_2=B.
	 * When there are fewer such properties than numbers, the extra numbers get a null name.
	 */
	private OptionalConfigurationItem[] obtainConfItemsForADDFNFComp(PcCatalogItem catalogItem,
			TypedCollection fnfNumbers) {
		OptionalConfigurationProperty[] property = null;
		OptionalConfigurationItem[] optionalConfigurationItems = new OptionalConfigurationItem[1];
		int noOfFriends = fnfNumbers.size();
		String[] fnfPropertyNames = new String[noOfFriends];
		int counter = 0;
		Iterator propertiesIterator = catalogItem.getAllItemPropertys()
				.iterator();
		PcItemProperty itemProperty = null;
		// Collection stops once one property name per number has been gathered.
		while (propertiesIterator.hasNext() && counter < noOfFriends) {
			itemProperty = (PcItemProperty) propertiesIterator.next();

			if (itemProperty.getPropertyName().startsWith(
					"F&F_Number")) {
				fnfPropertyNames[counter++] = itemProperty.getPropertyName();
			}
		}

		optionalConfigurationItems[0] = setOptionalConfigurationItems(
                "SubProductID", 
				ADD,
				catalogItem.getCIdVal());

		property = new OptionalConfigurationProperty[noOfFriends];

		Iterator iter_input_num_list = fnfNumbers.iterator();
		int propCounter = 0;
		while (iter_input_num_list.hasNext()) {
			FNFNumber number = (FNFNumber) iter_input_num_list.next();
			property[propCounter] = new OptionalConfigurationProperty();
			property[propCounter].setPropertyNameX1(fnfPropertyNames[propCounter]);
			property[propCounter].setPropertyValueX1(number.getnumber());
			propCounter++;
		}
		optionalConfigurationItems[0].setOptionalConfigurationPropertyX1(property);
		return optionalConfigurationItems;
	}

    /**
     * After a ticket check, returns the PUK of the first SIM component of the subscriber's main
     * item. Lookup codes from getAssignedProduct are replaced by SUBSCRIBER_NOT_VALID with a fixed
     * description.
     */
    public RetrievePUKbyMSISDNResponse retrievePUKbyMSISDN(RetrievePUKbyMSISDNRequest parameter,
            Context context){
        
        RetrievePUKbyMSISDNResponse response = new RetrievePUKbyMSISDNResponse();
        ResponseFailure responseFailure = new ResponseFailure();
         
        String msisdn = parameter.getMSISDN();
        MassServicesPHD massServices = MassServicesPHD.create();
        /** validating the ticket of the context */
        if (!isTicketValid(context)) 
        {
            responseFailure.seterrorCode(INVALID_TICKET+"-"+msisdn);
            responseFailure.seterrorDescription("Invalid Ticket.Please contact system administrator.");
            response.setResponseFailure(responseFailure);
            return response;
        }
        
        /**getting AP item according to msisdn. If none is found, a failure is set on the response */
        ApItem apItem = getAssignedProduct(msisdn, responseFailure, massServices);
        if(apItem==null){
            responseFailure.seterrorCode(SUBSCRIBER_NOT_VALID);
            responseFailure.seterrorDescription("Invalid Subscription.Please resend request with a valid subscription.");
            response.setResponseFailure(responseFailure);
            return response;
        } else{
            // The PUK is read from the first SIM component only. With no SIM component a failure
            // response is returned.
            List<RuleAuxMethodsInterface> simList = EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl)apItem.getMainItem());
            if (simList.isEmpty()) {
                responseFailure.seterrorCode(GENERIC_ERROR);
                response.setResponseFailure(responseFailure);
                return response;
            }
            String PUKCode =simList.get(0).getAttribute("PUK");
            response.setMSISDN(msisdn);
            response.setPUK(PUKCode);
            return response;
        }
    }
    
    /**
    * Method builds OptionalConfigurationItem array using ChangeFNFNumberRequest
    * @param fnfRequest:object of ChangeFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @return optionalConfigurationItems
    * @throws DataManagerException
    * 
    * Iterates through each FNF GROUP of the payload and builds one
    * OptionalConfigurationItem per group
    */
    protected OptionalConfigurationItem[] obtainConfItemsListForChangeFNFNumber(
            ChangeFNFNumberRequest fnfRequest,
            ResponseFailure responseFailure, ApItem apItem) throws DataManagerException {	
        OptionalConfigurationItem[] OptionalConfigurationItemArr = new OptionalConfigurationItem [fnfRequest.getFNFNumberGroup().size()];
        int i=0;
        Iterator itrFNFGroup = fnfRequest.getFNFNumberGroup().iterator();
        while(itrFNFGroup.hasNext()){
            FNFNumberGroup fnfNumberGroup = (FNFNumberGroup)itrFNFGroup.next();
            String serviceCaption = fnfNumberGroup.getFNFType();
            // The request's single operation applies to every group. A failed group leaves a null
            // slot in the array, and its error code stops submission.
            String operation_type = fnfRequest.getoperation();
            TypedCollection fnfNumberList = fnfNumberGroup.getFNFNumber();
            TypedCollection attributeList = fnfNumberGroup.getAttributeDetails();
            OptionalConfigurationItemArr[i] = obtainConfItemsForChangeFNFNumber(serviceCaption, operation_type, fnfNumberList, attributeList, responseFailure,apItem);
            i++;
        }
        return OptionalConfigurationItemArr;
    }
    
    /**
    * Method builds OptionalConfigurationItem array using UpdateFNFNumberRequest
    * @param fnfRequest:object of UpdateFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @return optionalConfigurationItems
    * @throws DataManagerException
    * 
    * Iterates through each FNF UPDATEUNIT of the payload and builds one
    * OptionalConfigurationItem per unit
    */
    protected OptionalConfigurationItem[] obtainConfItemsListForFNFNumberUpdate(
            UpdateFNFNumberRequest fnfRequest,
            ResponseFailure responseFailure, ApItem apItem) throws DataManagerException {	
        OptionalConfigurationItem[] OptionalConfigurationItemArr = new OptionalConfigurationItem [fnfRequest.getFNFNumberUpdateUnit().size()];
        int i=0;
        Iterator itrFNFUnit = fnfRequest.getFNFNumberUpdateUnit().iterator();
        while(itrFNFUnit.hasNext()){
            FNFNumberUpdateUnit updateUnit = (FNFNumberUpdateUnit)itrFNFUnit.next();
            String serviceCaption = updateUnit.getFNFType();
            String fnfNumberToRemove = updateUnit.getfnfNumberToRemove();
            String fnfNumberToAdd = updateUnit.getfnfNumberToAdd();
            TypedCollection attributeList = updateUnit.getAttributeDetails();
            OptionalConfigurationItemArr[i] = obtainConfItemsForFNFNumberUpdate(serviceCaption, fnfNumberToRemove, fnfNumberToAdd, attributeList, responseFailure,apItem);
            i++;
        }
        return OptionalConfigurationItemArr;
    }
    
    /**
    * Method for getting the Suspension days remaining for AP of given MSISDN
    * 
    * @param requestObject : object of mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest
    *  @param context : object of mellano.oms.omscontext.Context
    * @return responseObject : object of mellano.oms.omsinterface.RetrieveRemainSuspDaysResponse
    * @throws ProcessingException
    */
    public RetrieveRemainSuspDaysResponse retrieveRemainSuspDays(RetrieveRemainSuspDaysRequest requestObject, Context context)
                throws ProcessingException {        
        RetrieveRemainSuspDaysResponse response = new RetrieveRemainSuspDaysResponse();
        try {
            // Missing input and an invalid ticket are reported in the response. Only an
            // SQLException from the AP lookup is thrown, wrapped as ProcessingException.
            if ((requestObject == null) || (!Utils.isNotEmpty(requestObject.getMSISDN())))    {
                response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.MISSING_MANDATORY_PARAM));
            } else       {
                    response.setMSISDN(requestObject.getMSISDN());
                    if (!isTicketValid(context))    {
                        response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, INVALID_TICKET));
                    } else   {
                        String apID = IVRUtils.fetchApIDAccordingToMSISDN(requestObject.getMSISDN());
                        if(!StringUtil.isEmptyOrNull(apID))
                        {
                            ErrorCodeHolder oStatus = new ErrorCodeHolder();
                            ApItem apItem = ApController.getCurrentlyAssignedItem(apID,oStatus);
                            // A null item and a non-success status both give the same generic
                            // error.
                            if(apItem != null && oStatus.value == ErrorCode.successCN) {
                                response.setRemainingSuspensionDaysAsInt(ActivityServicesImpl.getInst().getRemainingVoluntarySuspendDays(apItem));
                            } else {
                                response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.ERROR));
                             }           
                         }else {
                             response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.MSISDN_NOT_EXISTS));
                         }
                    }
                }
        }    
        catch (SQLException sqlEx)   {
            IlMessage msg = new IlMessage(3009, sqlEx, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw new ProcessingException(sqlEx.getMessage());
        }
        return response;
     }
    
    private void setSubscriberID(String sentServiceID)  {
        this.serviceID = sentServiceID;                
    }
    
    public String getServiceID()   {
        return this.serviceID;
    }
    
    /**
    * Method builds OptionalConfigurationItem array using output of 
    * FNFMoveAction
    * @param fnfRequest:object of ChangeFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @param originAction
    * @param outgoingOperatorType
    * @return optionalConfigurationItems
    * @throws DataManagerException
    * @throws MassRecoverableException
    */

    protected OptionalConfigurationItem[] obtainConfItemsListForMoveFNFNumber(
                ChangeFNFNumberRequest fnfRequest,
                ResponseFailure responseFailure, ApItem apItem, String originAction, 
                String outgoingOperatorType)
                throws DataManagerException, MassRecoverableException {    
        // Each group gets two slots: remove from the original FnF type, then add to the target
        // type. Both types come from the FNFMoveAction row keyed by origin action, operator type,
        // main item plan type and the group's FnF type. groupSizeX2 drops by one for each side the
        // row leaves empty, and the array is compacted to that size at the end.
        OptionalConfigurationItem[] optionalConfigItemArr = new OptionalConfigurationItem[fnfRequest.getFNFNumberGroup().size()*2];
        int i=0;
        int groupSizeX2 = 2*(fnfRequest.getFNFNumberGroup().size());
        
        String planType = EPCDependentServices.getInstance().getAtr_PlanType((ApTechImpl)(apItem.getItemVal().getMainItem()));
        
        if (UtilsImpl.getInstance().isEmpty(fnfRequest.getFNFNumberGroup())){
            responseFailure.seterrorCode(NO_DOES_NOT_EXIST);
        }
        
        Iterator itrFNFGroup = fnfRequest.getFNFNumberGroup().iterator();
        while(itrFNFGroup.hasNext()){
            FNFNumberGroup fnfNumberGroup = (FNFNumberGroup)itrFNFGroup.next();
            TypedCollection fnfNumberList = fnfNumberGroup.getFNFNumber();
            TypedCollection attributeList = fnfNumberGroup.getAttributeDetails();

            // A missing origin action or operator type fails the group without building items. Its
            // slots stay null and remain counted in groupSizeX2.
            if (Utils.isNullOrEmpty (originAction) || Utils.isNullOrEmpty (outgoingOperatorType))   {
                responseFailure.seterrorCode(MANDATORY_ATTRIBUTE_IS_MISSING);
                continue;
            }
            
            String fnfMoveActionKey = FNFMoveAction.createPrimaryKey(originAction, outgoingOperatorType, 
                planType, fnfNumberGroup.getFNFType());
            FNFMoveAction fnfMoveActionData = FNFMoveAction.searchByKey(fnfMoveActionKey);
            if (null != fnfMoveActionData) {
                //the move action gives the FnF type to remove from and the FnF type to add to
                
                if(Utils.isNullOrEmpty(fnfMoveActionData.getOriginalfnftype())==false)   {
                    optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber(fnfMoveActionData.getOriginalfnftype() , FNF_REMOVE, fnfNumberList, attributeList, responseFailure, apItem);
                } else   {
                    groupSizeX2--;
                }
                if(Utils.isNullOrEmpty(fnfMoveActionData.getTargetfnftype())==false)   {                
                    optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber(fnfMoveActionData.getTargetfnftype(), FNF_ADD, fnfNumberList, attributeList, responseFailure,apItem);
                } else   {
                    groupSizeX2--;
                }
            }
            else   {
                // When no move row matches the combination, the failure is set. The group's two
                // slots stay null and remain counted in groupSizeX2.
                responseFailure.seterrorCode(COMB_DOES_NOT_EXIST_X_FNF_AUTO_MOV_CN);
            }
        }
        return optionalConfigItemArr(optionalConfigItemArr,groupSizeX2);
    }
    
    /**
     * When newArraySize differs from the input length, the non-null entries are packed into a new
     * array of that size. Equal sizes return the input unchanged, nulls included. For example, [R,
     * null, A, null] with size 2 gives [R, A].
     */
    protected OptionalConfigurationItem[] optionalConfigItemArr(OptionalConfigurationItem[] optionalConfigItemArr, int newArraySize ){
    
        int j=0;
        OptionalConfigurationItem[] optionalConfigItemArr1 = new OptionalConfigurationItem [newArraySize];
        
        if(newArraySize != optionalConfigItemArr.length) {
            for(int i=0; i<optionalConfigItemArr.length; i++){
                OptionalConfigurationItem optionalConfigItem = optionalConfigItemArr[i];
                if(null != optionalConfigItem){
                    optionalConfigItemArr1[j] = optionalConfigItem;
                    j++;
                }
            }
            return optionalConfigItemArr1;
        }
        return optionalConfigItemArr;
    }

    /**
    * Method builds OptionalConfigurationItem array using ChangeFNFNumberRequest
    * @param fnfRequest:object of ChangeFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @param onNetToOffnet:true to move the numbers from on-net to off-net, false for the reverse
    * @return optionalConfigItemArr
    * @throws DataManagerException
    * @throws MassRecoverableException
    * Iterates through each FNF GROUP of the payload and builds a remove
    * and an add OptionalConfigurationItem per group
    */
    protected OptionalConfigurationItem[] obtainConfItemsListForMoveFNFNumber(
                ChangeFNFNumberRequest fnfRequest,
                ResponseFailure responseFailure, ApItem apItem, boolean onNetToOffnet)
                throws DataManagerException, MassRecoverableException {    
        // The mapping is fixed: on-net to off-net removes from Onnet_Wireless and adds to
        // Other_Wireless, and the reverse swaps them. Nothing is compacted, so failed items stay
        // null in the array.
        OptionalConfigurationItem[] optionalConfigItemArr = new OptionalConfigurationItem[fnfRequest.getFNFNumberGroup().size()*2];
        int i=0;
        if (UtilsImpl.getInstance().isEmpty(fnfRequest.getFNFNumberGroup())){
            responseFailure.seterrorCode(NO_DOES_NOT_EXIST);
        }        
        Iterator itrFNFGroup = fnfRequest.getFNFNumberGroup().iterator();
        while(itrFNFGroup.hasNext()){
            FNFNumberGroup fnfNumberGroup = (FNFNumberGroup)itrFNFGroup.next();
            TypedCollection fnfNumberList = fnfNumberGroup.getFNFNumber();
            TypedCollection attributeList = fnfNumberGroup.getAttributeDetails();
            
            if(onNetToOffnet){
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Onnet_Wireless", FNF_REMOVE, fnfNumberList, attributeList, responseFailure, apItem);            
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Other_Wireless", FNF_ADD, fnfNumberList, attributeList, responseFailure, apItem);
            }
            else{
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Other_Wireless", FNF_REMOVE, fnfNumberList, attributeList, responseFailure, apItem);
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Onnet_Wireless", FNF_ADD, fnfNumberList, attributeList, responseFailure,apItem);
            }
        }
        
        return optionalConfigItemArr;
    }
    
    /**
     * Refreshes the customer through callGetCustomerInfoInterface first. The action is blocked
     * only when the customer's delinquency indicator is not NONE and the action type belongs to
     * the group checked for delinquent status.
     */
    public boolean isToBlockDueToDelinquency(String custID, String oatype){
        boolean mDelinquentInd = false;
        MlCustomerPHDImpl cust = null;	
             cust =(MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(custID);
             MlCustomer.callGetCustomerInfoInterface(cust);
             ActionTypeTP.ActionType ActionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oatype);
             if(cust.getmDelinquentInd()!= DelinquentTypeTP.NONE){
                mDelinquentInd = OaNameGroupPHDImpl.getInst().isDelinquentStatusCheckOA(ActionType);
             }
             return mDelinquentInd;
    }
    
    /**
     * Waits by default. Returns false only when both plan types are given and the
     * shouldNotToWaitForEndOfCycle config value contains "source:target", for example "A:B". The
     * match is a substring test, so "A:B" is also found inside "XA:BY".
     */
    public boolean isToWaitEndOfCycle(String src_plan_type,String target_plan_type){
        boolean flag = true;
        if(!Utils.isNullOrEmpty(src_plan_type) && !Utils.isNullOrEmpty(target_plan_type)){
            String config_values = ConfigItemServices.getConfigValueByName("shouldNotToWaitForEndOfCycle");
            if(config_values.contains(src_plan_type+":"+target_plan_type))
                flag = false;            
        }
        return flag;
    }
    
    /**
     * This method sets the credit_score value on OA_Dyn_atr_value table during pre to post migation for IVR flow
     * 
     * @param   creditScore - credit score value captured through IVR request param
     * @param   orderActionID  OA ID
     */
    protected void postMigrationPre2PostHook(String creditScore,String orderActionID){
        IlSession oldSession = null;
        boolean inTransaction = false;
        try      {
            oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
            IlSession.startTransaction();
            inTransaction = true;
            // Drops the last character of the ID before looking up the order action, as
            // postReplaceOfferHook does.
            String orderAction = orderActionID.substring(0, orderActionID.length()-1);
            OmOrderActionImpl orderActionObj = (OmOrderActionImpl)OmOrderActionImpl.find(orderAction);    
            
            if(!UtilsImpl.getInstance().isEmpty(creditScore)){
                 orderActionObj.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDIT_SCORE,creditScore);
            }
            else{
                log.error("IVRServices::postMigrationPre2PostHook - CREDIT_SCORE is null / empty in IVR request and hence CREDIT_SCORE dynAtrVal will not be set on OA level for OA: " + orderActionObj.getOrderUnitIdVal());
            }
            IlSession.endTransaction(true);
            inTransaction = false;
            ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
        }
        catch (Exception ex){
            if (inTransaction) {
                IlSession.endTransaction(false);
                ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
            }
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            log.error("Error in IVRServices --> while saving CREDIT_SCORE In tbdynorder_atr_val"+ ex);
        }    
    }

}
