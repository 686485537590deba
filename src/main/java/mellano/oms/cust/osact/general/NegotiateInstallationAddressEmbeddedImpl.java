/*
 * Runs the negotiate-installation-address activity for an order action. load pre-fills the address
 * ID, SAM key, HHID, customer ID and several flags from the order, the main item, a dominant item,
 * a fictitious-OA item or the customer's official address. check validates the chosen address
 * through CRM, customer type, outlet and fraud checks. For reestablish and move order types it
 * then runs an external feasibility check; the response is validated, cached in general storage
 * and the session, and forwarded to CRM. save writes the address and related attributes back onto
 * the main item, the order and general storage. feasibilityRequest and feasibilityCheckResponse
 * are instance state, so prepareInput must run before the external call, and the response must be
 * stored before validation, CRM forwarding and saving the NODE attribute.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.ProductDependenciesService;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.osact.general.NegotiateInstallationAddressEmbedded;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.cih.services.orderingactivities.lib.FeasibilityAdditionalAttributes;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityAddressDetails;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityAffiliateInformation;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequest;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequestInternal;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;
import com.mellano.cih.services.orderingactivities.lib.NegotiateInstallationAddressSDO;
import com.mellano.cih.services.orderingactivities.lib.ProductFeasibilityResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract entity whose persisted attributes are reached through the abstract accessors below;
 * find and create obtain instances by primary key through the data manager, passing this class.
 */
public abstract class NegotiateInstallationAddressEmbeddedImpl extends
        NegotiateInstallationAddressEmbedded {

    public Class getSdoClass() {
        return super.getSdoClass();
    }

    /**
     * Declares NegotiateInstallationAddressSDO as the shared SDO type for this activity, while
     * getSdoClass above keeps the parent's choice.
     */
    public Class getSharedSdoClass() {
        return NegotiateInstallationAddressSDO.class;
    }

    /**
     * Looks the entity up by primary key through the data manager and casts the result to
     * IlEntity.
     */
    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory
                .get().findByPrimaryKey(NegotiateInstallationAddressEmbeddedImpl.class, pk);

    }

    /**
     * Creates a new entity under the given primary key; data manager failures propagate as
     * DataManagerException.
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory
                .get().create(NegotiateInstallationAddressEmbeddedImpl.class, pk);
    }

    /**
     * initializeAttributes copies this from the order's indicator, and save writes it back to the
     * order only when the activity is in prenegotiation.
     */
    public abstract void setSameAddressForAllOAs(boolean p_AddressSameForAllOAs);

    public abstract boolean getSameAddressForAllOAs();

    public abstract String getSAMKey();

    public abstract void setSAMKey(String samKey);

    /**
     * True when the main item is not fictitious; save writes the address onto the order only when
     * this is false.
     */
    public abstract boolean getIsProductSelected();

    public abstract void setIsProductSelected(boolean isProductSelected);

    public abstract void setServiceCode(String serviceCode);

    public abstract String getServiceCode();

    /**
     * Set only when the root customer exists and is not anonymous, so it can stay unset for
     * anonymous customers.
     */
    public abstract void setCustomerId(String custId);

    public abstract String getCustomerId();

    public abstract void setIsServiceabilityChecked(boolean isServiceabilityChecked);

    public abstract boolean getIsServiceabilityChecked();

    /**
     * Only ever set to true here, when the session activity is the prenegotiation one; it skips
     * the outlet check in check and enables the order indicator write in save.
     */
    public abstract void setIsActivityInPrenegotiation(boolean isActivityInPrenegotiation);

    public abstract boolean getIsActivityInPrenegotiation();
    
    public abstract String getcustomerAccountType();
    
    public abstract void setcustomerAccountType(String customerAccountType);
    
    public abstract String getcustomerSubType();
    
    public abstract void setcustomerSubType(String customerSubType);
    
    public abstract String getHHID();
    
    public abstract void setHHID(String HHID);    
    
    public abstract String getDwellingCode();
    
    public abstract void setDwellingCode(String dwellingCode);    
    
    public abstract String getAddressType();
    
    public abstract void setAddressType(String addressType);    
    
    public abstract String getConsumerBusiness();
    
    public abstract void setConsumerBusiness(String consumerBusiness);    


    /**
     * Name of the attribute that serves as this entity's primary key.
     */
    public static final String atch$NegotiateInstallationAddressEmbeddedImpl$PrimaryKey = "ObjName";

      /**
       * Built by prepareInput and sent by callFeasibilityCheck; it holds the request from the most
       * recent prepareInput call.
       */
      protected FeasibilityCheckRequest   feasibilityRequest;

    /**
     * Set only when the external call succeeds with a FeasibilityCheckResponse; validation, CRM
     * forwarding and the NODE attribute all read this field, and it keeps its old value if a later
     * call fails.
     */
    private FeasibilityCheckResponse feasibilityCheckResponse;
    /**
     * {@inheritDoc}
     */
    public ErrorCode load(BooleanHolder isToPromptForm) {
        // Catalog type filter for the dominant query below, holding only CO.
        List catType = new ArrayList(
                1);
        ListSet associations;
        ErrorCode retcode = ErrorCode.successCN;
        // The parent load runs first; only errorCN stops here, so other return codes still go on
        // to initialization.
        retcode = super.load(isToPromptForm);
        if (retcode == ErrorCode.errorCN) {
            return retcode;
        }
        // Runs before the dominant lookup, so dominant values copied below override the SAM key
        // and HHID taken from the main item.
        initializeAttributes();
        catType.add(CatalogItemTypeTP.CO);

        // Queries dominants of the main item limited to catalog type CO, passing empty
        // association-type and role lists and null for the last two filters.
        associations = getOrderAction().getAPITEM_RELVal()
                .getDominants(
                        new TypedList(
                                AssociationTypeTP.AssociationType.class),
                        new TypedList(RoleTP.Role.class),
                        catType,
                        null,
                        null);
        // Only the first dominant returned by the iterator is considered.
        if (associations.iterator().hasNext()) {
            ApTechImpl subordinate = (ApTechImpl) associations
                    .iterator().next();
            // Values are inherited from the dominant only when it has a non-empty installation
            // address and the main item has none; otherwise attributes keep what
            // initializeAttributes set.
            if (subordinate != null
                    && subordinate.getinstallationAddressId() != null
                    && !"".equals(subordinate.getinstallationAddressId())
                    && getOrderAction().getAPITEM_RELVal().getinstallationAddressId() == null) {
                this.setAddressID(subordinate.getinstallationAddressId());
                this.setSAMKey(subordinate.getSamKeyVal());
                this.setHHID(subordinate.getHHIDVal());
                // Suppresses the form prompt because the address came from the dominant; otherwise
                // the prompt flag stays as the parent load set it.
                isToPromptForm.setValue(false);
            }
        }
        return retcode;
    }
    /**
     * Fills attributes from the order context. The address ID is taken from the first available
     * source: an existing value, then the order's address ID, then the fictitious OA's original
     * main item (which also supplies the site ID), then the non-anonymous customer's official
     * address. For example, with no address set and the order holding one, the order's value is
     * used and the later sources are skipped.
     */
    private void initializeAttributes() {
        OmOrderActionImpl oaImpl = (OmOrderActionImpl)getorderActionRef();
        OmOrderImpl orderImpl = (OmOrderImpl)oaImpl.getorder();
        //preload site id and address ID if existing in ML at order level
        if (getAddressID() == null && null!=orderImpl.getAddressIdVal()) {
            setAddressID(orderImpl.getAddressIdVal());
        } else if (getAddressID() == null && null != getOrderAction().getImpItemOfFictitiousOA() ) {
            ApItem originalMainItem = getOrderAction().getImpItemOfFictitiousOA();
            setSiteID(originalMainItem.getSiteIDVal());
            setAddressID(originalMainItem.getinstallationAddressId());
        }
        //checking if there is a product selected
        if (!getOrderAction().getAPITEM_RELVal().isFictitious()) {
            setIsProductSelected(true);
        } else {
            setIsProductSelected(false);
        }
        
        // Compares the session's current activity logical name with the prenegotiation activity;
        // when they differ, the flag keeps its existing value.
        if ("NegotiateInstallationAddressPrenegotiation".equals(
                                     IlSession.getSession().getActivityVal()
                                                        .getLogicalName()))
        {
            setIsActivityInPrenegotiation(true);
        }
        // The service code is the caption of the main item's catalog item and is filled only when
        // a product is selected.
        if (getIsProductSelected()) {
            //Retrieve the selected Product Name
            setServiceCode(getOrderAction().getAPITEM_RELVal().getCatalogItem().getCaptionVal());
        }
        // Overwrites the SAM key and HHID with the main item's values whenever a main item exists,
        // even if they were already set.
        ApTechImpl item = (ApTechImpl)getorderActionRef().getAPITEM_REL();
        if (item != null)
        {
            setSAMKey(item.getSamKeyVal());
            setHHID(item.getHHIDVal());
        }
        // Anonymous or unknown customers contribute neither customer ID nor address.
        String custId = orderImpl.getrootCustomerIdVal();
        MlCustomer customer = MlCustomer.GetCustomerByCustomerId(custId);
        if (customer != null && !customer.getisAnonymous())
        {
            setCustomerId(orderImpl.getrootCustomerIdVal());
            if (getAddressID()==null)
               setAddressID(customer.getOfficialAddressVal().getAddressIdVal());

        }
        // Always copied from the order, so a value stored on this entity is replaced on each load.
        setSameAddressForAllOAs(orderImpl.getIsAddressSameForAllOAsIndicatorVal());

    }

    
   /***
     * Method prepareInput. Used to fill input to Feasibility Check Service
     * 
     * @param pi_Address
     */

    protected void prepareInput(AddressImpl pi_Address) {
        // Service Invocation Parameters
        FeasibilityAddressDetails feasibleAddress = (FeasibilityAddressDetails) Factory
                .CreateAnon(FeasibilityAddressDetails.class);
        // A mapping failure is only logged, so the request is still built with whatever address
        // details were mapped.
        try {
            Utils.mapExternalDataMap(DataMap.find("AddressImpl_FeasibilityAddressDetails"),
                    pi_Address, feasibleAddress, Direction.bizToIntermediateCN);
        } catch (DataMapException dme) {
            _log.error("CallFeasibilityCheckInternalService::executeImpl::DataMapException caught",
                    dme);

        }
        // Wraps the address details in the internal request, then attaches affiliate and market
        // codes from ActivityServicesImpl before storing the outer request in feasibilityRequest.
        FeasibilityCheckRequestInternal feasibilityReqInternal = (FeasibilityCheckRequestInternal) Factory
                .CreateAnon(FeasibilityCheckRequestInternal.class);
        feasibilityReqInternal.setFeasibilityAddressDetailsX11(feasibleAddress);
        // Geting affiliate/market details
        FeasibilityAffiliateInformation affInfo = (FeasibilityAffiliateInformation) Factory
                .CreateAnon(FeasibilityAffiliateInformation.class);
        affInfo.setAffiliateX11(ActivityServicesImpl.getInst().getAffiliateCode());
        affInfo.setMarketX11(ActivityServicesImpl.getInst().getAffiliateMarketCode());
        feasibilityRequest = (FeasibilityCheckRequest) Factory
                .CreateAnon(FeasibilityCheckRequest.class);
        feasibilityRequest.setFeasibilityAffiliateInformationX11(affInfo);
        feasibilityRequest.setFeasibilityCheckRequestInternalX11(feasibilityReqInternal);
    }

    /**
     * Method callFeasibilityCheck(). invokes the FeasibilityCheck Service on External Interface call
     * and does it's response handling
     * 
     *
     * @param customer
     * @param address
     * @param customerId
     * 
     * @return ErrorCode
     */
    protected ErrorCode callFeasibilityCheck(MlCustomer customer,
                                             AddressImpl address,
                                             String customerId){
    _log.info("Inside callFeasibilityCheck of NIA");
    // Stays empty unless a valid response is received and converted below.
    java.util.HashMap availableTechnologiesPerProduct = new HashMap();
    ErrorCode ec = ErrorCode.successCN;
    try 
    {
    //prepare the input
    prepareInput(address);

    // Service Invocation
    AnyObjectHolder output = new AnyObjectHolder();

    // The external interface returns a status and places the response object in output.value.
    ec = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate()
            .feasibilityCheck(feasibilityRequest,output);
    // If the external call leaves output.value null, the type is logged as null and the check
    // below reports the message for the order action type.
    _log.info("CallFeasibilityCheckInternalService.executeImpl() :: Response Object Type: "
            +(output.value == null ? null : output.value.getClass().getName()));
    // The response is stored and validated first; only a valid response is turned into a
    // product-to-technology map, cached in general storage and the session, and forwarded to CRM,
    // whose result becomes the return code.
    if (ec == ErrorCode.successCN
            && output.value instanceof FeasibilityCheckResponse) {
        feasibilityCheckResponse = (FeasibilityCheckResponse)output.value;
        ec = validateFeasibilityResponse();
        if(ErrorCode.successCN == ec)
        {
          availableTechnologiesPerProduct = FeasibilityCheckUtils.getInstance().
                  getFeasibiltyResponseMapWithProductAndTechnology(feasibilityCheckResponse);
        CustomerProxyOsImpl.getGeneralStorage().put(
                "FeasibilityCheckResultsFromMET", feasibilityCheckResponse);
          IlSession.getSession().putData("AvailableTechnologiesPerProduct", availableTechnologiesPerProduct);
        //Call CRM AddFeasibilityCheck service and handle response here
        ec = addFeasibilityResponseToCRM(customer,address,customerId);
        }

    }

    // Any failure — a non-success call, a missing or wrong response type, a failed validation or a
    // failed CRM forwarding — ends as errorCN. The message stack is cleared and holds one message:
    // the timeout message for move order types, and the reestablish message otherwise.
    if (!(ec == ErrorCode.successCN && output.value instanceof FeasibilityCheckResponse)) {
        ec = ErrorCode.errorCN;
        if (OaNameGroup.getInstance().isMoveOA(
            getOrderAction().getOrderTypeNameVal())) {
            IlSession.getSession().getMessageStack().clear();

            IlMessage mess = new IlMessage(
                    MsgImpl.FEASIBILITY_TIMEOUT_MESSAGE);
            IlSession.getSession().getMessageStack().push(mess);
        } else {
            IlSession.getSession().getMessageStack().clear();
            IlMessage mess = new IlMessage(
                    MsgImpl.FeasibilityCheckForRestablish);
            IlSession.getSession().getMessageStack().push(mess);
        }

    }
    }
    catch(Exception e)
    {
        // Unexpected exceptions also clear the message stack and push a single numeric message,
        // chosen by whether the order type is a move.
        _log.error("Error occured in mellano.oms.cust.osact.general.NegotiateInstallationAddressEmbeddedImpl::callFeasibilityCheck()");
        ec = ErrorCode.errorCN;
        IlSession.getSession().getMessageStack().clear();
        IlMessage mess = new IlMessage(
                OaNameGroup.getInstance().isMoveOA(
                        getOrderAction().getOrderTypeNameVal()) ? 4005281 : 4005276);
        IlSession.getSession().getMessageStack().push(mess);
    }
    
    return ec;
    }
     
    /**
     * Returns 'errorCN' when the response is missing or any of the following elements is NULL
     * - Technology
     * - Product
     * - Priority
     * - Attribute
     * - Value
     * 
     * @return ErrorCode
     */
    private ErrorCode validateFeasibilityResponse()
    {
        // Fails when there is no stored response or its product list is empty.
        if((null == feasibilityCheckResponse) || 
                (UtilsImpl.getInstance().isArrayEmpty(feasibilityCheckResponse.getProductFeasibilityResponseX11())))
        {

            return ErrorCode.errorCN;
        }
        
        // Stops at the first invalid entry; for example, with two products where the second has an
        // empty priority, the first passes and the method then returns errorCN on the second.
        for (ProductFeasibilityResponse productFeasibilityResponse : feasibilityCheckResponse.getProductFeasibilityResponseX11())
        {
            if (StringUtil.isEmptyOrNull(productFeasibilityResponse.getTechnologyX11()) || 
                    StringUtil.isEmptyOrNull(productFeasibilityResponse.getProductX11()) ||
                    StringUtil.isEmptyOrNull(productFeasibilityResponse.getPriorityX11()))
            {
                _log.error("NegotiateInstallationAddressEmbeddedImpl::validateFeasibilityResponse() - Either Technology / Product / Priority is NULL in Response");

                return ErrorCode.errorCN;
            }

            // Additional attributes are optional, but each one present must have both an attribute
            // name and a value.
            if (!UtilsImpl.getInstance().isArrayEmpty(productFeasibilityResponse.getFeasibilityAdditionalAttributesX11()))
            {
                for (FeasibilityAdditionalAttributes flexAttributes : productFeasibilityResponse.getFeasibilityAdditionalAttributesX11())
                {
                    if (StringUtil.isEmptyOrNull(flexAttributes.getAttributeX11()) ||
                            StringUtil.isEmptyOrNull(flexAttributes.getValueX11()))
                    {
                        _log.error("NegotiateInstallationAddressEmbeddedImpl::validateFeasibilityResponse() - Either Attribute / Value of AdditionalAttributes is NULL in Response");

                        return ErrorCode.errorCN;
                    }
                }
            }
        }
        
        return ErrorCode.successCN;
    }
    /**
     * Method method addFeasibilityResponseToCRM(). invokes the AddFeasibilityCheck Service on external CRM interface
     * and does it's response handling
     *
     * @param customer
     * @param address
     * @param customerId
     * 
     * @return ErrorCode 
     */
    protected ErrorCode addFeasibilityResponseToCRM(MlCustomer customer,
                                                    AddressImpl address,
                                                    String customerId){
    // Receives the CRM response object from addFeasibilityCheck.
    AnyObjectHolder output = new AnyObjectHolder();
    XFeasibilityCheckEJBRequest addFeasibilityCheckReq = (XFeasibilityCheckEJBRequest) Factory
            .CreateAnon(XFeasibilityCheckEJBRequest.class);
    ErrorCode ec = ErrorCode.successCN;
    try {
        // Maps the stored feasibility response into the CRM request; this needs
        // feasibilityCheckResponse to have been set by callFeasibilityCheck.
        Utils.mapExternalDataMap(DataMap.find("FeasibilityCheckResponse_XFeasibilityCheckEJBRequest"),
                feasibilityCheckResponse, addFeasibilityCheckReq, Direction.bizToIntermediateCN);
        addFeasibilityCheckReq.setAddressIDX2(address.getAddressIdVal());
        String contactId = null;
        // With no customer object, the customer is fetched again by ID as MlCustomerPHDImpl; if
        // that fails or has no contact, the contact ID stays null and is still sent.
        if(null == customer){
            _log.error("NegotiateInstallationAddressEmbeddedImpl::addFeasibilityResponseToCRM - Trying to fetch customer object again for customerId: "
                    + customerId);
            MlCustomerPHDImpl customerPHD = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
            if(null!=customerPHD && (null != (customerPHD).getcontactVal()))
                contactId = customerPHD.getcontactVal().getContactIdVal();
        }
        else if(null != customer.getcontactVal()){
            contactId = customer.getcontactVal().getContactIdVal();
        }
        addFeasibilityCheckReq.setContactIDX2(contactId);
        _log.info("NegotiateInstallationAddressEmbeddedImpl::addFeasibilityResponseToCRM::contactId: "
                + addFeasibilityCheckReq.getContactIDX2() + " , AddressID: " + addFeasibilityCheckReq.getAddressIDX2());
        // The CRM response is inspected only when the call itself succeeded; the status it carries
        // does not change the returned code.
        ec = CrmInterfaceImpl.getCrmInstanceImpl().addFeasibilityCheck(addFeasibilityCheckReq, output);
        if (ec == ErrorCode.successCN)
            checkForCrmErrorOutput((XFeasibilityCheckEJBResponse) output.value);

    } catch (DataMapException dme) {
        // Mapping errors and any other exception both log and return errorCN, leaving messages to
        // the caller.
        _log.error("NegotiateInstallationAddressEmbeddedImpl::addFeasibilityResponseToCRM::DataMapException caught", dme);
        ec = ErrorCode.errorCN;
    } catch (Exception ex) {
        _log.error("NegotiateInstallationAddressEmbeddedImpl::addFeasibilityResponseToCRM::DataMapException caught", ex);
        ec = ErrorCode.errorCN;
    } 

    return ec;
    }
    /**
     * Method checkForCrmErrorOutput. This Method will display any error messages in CSR UI
     * 
     * @param addFeasibilityRes
     */
    protected void checkForCrmErrorOutput(XFeasibilityCheckEJBResponse addFeasibilityRes) {
        // A non-zero CRM status adds a free-text error message with the CRM reason on top of the
        // stack, while callFeasibilityCheck still sees success, so this message is not cleared
        // there.
        if (addFeasibilityRes.getStatusX2()!= 0) {
            String errorMessage = "An error occured in addFeasibilityCheck. Exception Description -->"
                    + addFeasibilityRes.getErrorReasonMessageX2();
            IlMessage mess = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
            IlSession.getSession().getMessageStack().push(mess);
        }
    }

    /**
     * {@inheritDoc}
     */
    public ErrorCode check() {
        String samKey = null;

        ErrorCode retcode = ErrorCode.successCN;
        String hhid = null;
        // For ICS provide order types, the SAM key replaces the address ID before the CRM lookup.
        if (getOrderAction().isICS()
                && OaNameGroup.getInstance().isProvideOA(
                        getOrderAction().getOrderTypeNameVal())) {
            setAddressID(getSAMKey());
        }

        // An address unknown to CRM pushes message 3021 with the address ID and stops before any
        // other check.
        AddressImpl adrObj = CrmInterfaceImpl
                .getCrmInstanceImpl().getAddressDetailsFromCRM(getAddressID());
        if (adrObj == null) {
            IlMessage msg = new IlMessage(
                    3021,
                    getAddressID());
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;

        }
        
        OmOrderActionImpl oaImpl = (OmOrderActionImpl)getorderActionRef();
        OmOrderImpl orderImpl = (OmOrderImpl)oaImpl.getorder();
        // Uses the root customer ID, falling back to the order's customer ID when that is empty.
        String custId = orderImpl.getrootCustomerIdVal();
        if (StringUtil.isEmptyOrNull(custId))
            custId = orderImpl.getCustomerIdVal();
        MlCustomer customerInfo = MlCustomer.GetCustomerByCustomerId(custId);
        if (customerInfo != null)
        {
            // Customers with account type B and billing subtype D are rejected when the address
            // carries a unit number.
            if ("B".equals(customerInfo.getCustomerAccountTypeVal()) 
                    && "D".equals(customerInfo.getCustomerBillingSubTypeVal())
                    && !StringUtil.isEmptyOrNull(adrObj.getunitNumber()))
            {
                IlMessage mess = new IlMessage(MsgImpl.MDUHeaderAddressRequired);
                IlSession.getSession().getMessageStack().push(mess);
                return ErrorCode.errorCN;
            }
       } else
            _log.error("NegotiateInstallationAddressEmbeddedImpl::check - Not able to retrieve MlCustomer object for customerId: " + custId);
       
       // The outlet check runs only outside prenegotiation and rejects an address where the
       // customer already has an outlet.
       if(!getIsActivityInPrenegotiation()){
           boolean outletInd = ProductDependenciesService.getInstance()
                   .isCustomerHaveOutletInInstallationAddress(oaImpl.getAPITEM_RELVal(), custId, getAddressID(), oaImpl.getOrderTypeNameVal()); 
           if(outletInd){
               IlMessage mess = new IlMessage(MsgImpl.CustomerHasOutletInInstallationAddress);
               IlSession.getSession().getMessageStack().push(mess);
               return ErrorCode.errorCN;
           }        
       }

        // A fraudulent address sets errorCN without returning, so later steps still run but the
        // feasibility check below is skipped.
        if (adrObj.getfraudulentIndicator()) {
            IlMessage msg = new IlMessage(
                    MsgImpl.FraudulentAddressCN);
            IlSession.getSession().getMessageStack().push(msg);
            retcode = ErrorCode.errorCN;
        }
        // The feasibility check runs only for a known customer that is not prepaid or anonymous,
        // with no fraud error, and only for reestablish or move order types. A successful check
        // also stores the NODE attribute on the order.
        if(null != customerInfo && !((MlCustomerPHDImpl)customerInfo).isPrepaidOrAnonymousVal()){
            if ((retcode != ErrorCode.errorCN)
                    && (OaNameGroup.getInstance().isReestablishOA(getOrderAction().getOrderTypeNameVal())
                            || OaNameGroup.getInstance().isMoveOA(getOrderAction().getOrderTypeNameVal())))
            {
                retcode = callFeasibilityCheck(customerInfo,adrObj,custId);
                if(retcode == ErrorCode.successCN){

                    saveNodeDynAtrOnOrder(orderImpl);}
            }
        }
        
        return retcode;
    }
    
    /**
     * Reads the NODE attribute from the stored feasibility response and adds it to the order's
     * dynamic attributes.
     */
    private void saveNodeDynAtrOnOrder(OmOrderImpl orderImpl ){
        // store the NODE feasibility attribute on the order
        orderImpl.addDynAtrToContainer(
                OmDYNAtrNameAffiliateTP.NODE,
                    FeasibilityCheckUtils.getInstance().getFeasibiltyAttributeFromWS(feasibilityCheckResponse, "NODE"));
    }

    /**
     * Always returns success, so save with no address ID returns success without changing anything
     * or setting the completion status.
     */
    private ErrorCode validateFields() {
        return ErrorCode.successCN;
    }

    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        ErrorCode err = ErrorCode.successCN;
        if (getAddressID() == null) {
            return validateFields();
        }
        // Preset to Failure so an early return or exception leaves the activity marked failed; it
        // becomes Success only after every write.
        oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
        try {
            // The site ID is written to the main item on every save that has an address ID.
            ApItem mainItem = this.getorderActionRef().getAPITEM_RELVal();
            //To save site_Id on order action
            mainItem.setSiteIDVal(getSiteID());
            // The installation address is set on the main item only when its version state is FI
            // or the hook says an address is required.
            if ((mainItem.getVersionStateVal() == APStateTP.FI)
                                || OmHooks.isInstallationAddressRequired(mainItem)) {
                        mainItem.setInstallationAddressIdVal(getAddressID());
           }

            // Without a selected product, the address is kept at order level instead.
            if (!getIsProductSelected())
            {
                (getorderActionRef().getorder()).setAddressIdVal(getAddressID());
            }

            // For any order type other than CM, the address is also placed in general storage.
            if (ActionTypeTP.CM != getorderActionRef()
                    .getorderTypeName()) {
                setInstallationAddressIDOnCustomer(getAddressID());
            }

            // A non-success result here returns with the status still Failure.
            err = saveTimeZoneOnMainItem();
            if (!err.equals(ErrorCode.successCN)) {
                return err;
            }
            // This if has no braces, so it governs only the order indicator write; the SAM key,
            // dwelling code, consumer/business, MDU and HHID writes that follow always run.
            if (getIsActivityInPrenegotiation())
            ((OmOrderImpl)getorderActionRef().getorder()).setIsAddressSameForAllOAsIndicatorVal(getSameAddressForAllOAs());
            ((ApTechImpl)mainItem).setSamKeyVal(getSAMKey());
            ((ApTechImpl)mainItem).setDwellingCodeVal(getDwellingCode());
            ((ApTechImpl)mainItem).setConsumer_BusinessVal(getConsumerBusiness());
            ((ApTechImpl)mainItem).setMDU_SUVal(getAddressType());
            ((ApTechImpl)mainItem).setHHIDVal(getHHID());
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        } catch (Exception e) {
            // Any exception pushes message 3009 carrying the exception and returns errorCN, with
            // the status left at Failure.
            IlMessage msg = new IlMessage(3009, e,
                    true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return err;
    }

    /**
     * Stores the address ID in general storage under InstallationAddressId rather than on a
     * customer object; null or empty IDs are only logged.
     */
    private void setInstallationAddressIDOnCustomer(String addressId) {
        if (!Utils.isNullOrEmpty(addressId)) {
              Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
            generalStorage.put("InstallationAddressId",addressId);
            _log.info("NegotiateInstallationAddressEmbeddedImpl::setInstallationAddressIDInCache InstallationAddressID ==>"
                    + addressId);
        } else {
            _log.info("NegotiateInstallationAddressEmbeddedImpl::setInstallationAddressIDOnCustomer()" +
                    " ==> AddressId is Null from GUI");
        }
    }

    /**
     * Writes the service required date back unchanged and copies it to the due date, so both match
     * before the order recalculates its own date. It always returns success.
     */
    protected ErrorCode saveTimeZoneOnMainItem() {
        ErrorCode retCode = ErrorCode.successCN;
        ApTechImpl mainItem = (ApTechImpl)getorderActionRef().getAPITEM_RELVal();
        Date srdWithTz = null;
        srdWithTz = getOrderAction().getServiceRequiredDateVal();
        getOrderAction().setServiceRequiredDateVal(srdWithTz);
        getOrderAction().setDueDateVal(srdWithTz);
        getOrderAction().getorder().recalculateServiceRequiredDate();
        return retCode;
    }

    /**
     * Returning false marks rules as not allowed for this activity.
     */
    public boolean isRulesAllowed() {
        return false;
    }

    /**
     * Sets up the rule attributes after the parent hook succeeds. It selects items of catalog
     * types CO, CC and PP across the full subtree and association types CN and RE, with an empty
     * role list and optional items created.
     */
    public ErrorCode setRulesAttributeHook() {

        ErrorCode retStatus = null;
        try {
            List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = new TypedList(
                    CatalogItemTypeTP.CatalogItemType.class);
            retStatus = super.setRulesAttributeHook();
            // A non-success parent result pushes message 381 and stops before any attribute is
            // set.
            if (retStatus != ErrorCode.successCN) {
                IlSession
                        .getSession()
                        .getMESSAGE_STACKVal()
                        .push(
                                381 ,
                                new TypedList(String.class), null, null, null,
                                null, 0);
                return ErrorCode.errorCN;
            }
            catalogItemsType.add(CatalogItemTypeTP.CO);
            catalogItemsType.add(CatalogItemTypeTP.CC);
            catalogItemsType.add(CatalogItemTypeTP.PP);
            setItemTypesVal(catalogItemsType);
            setOneLevelSubTreeVal(false);
            List<AssociationTypeTP.AssociationType> assTypes = new TypedList(
                    AssociationTypeTP.AssociationType.class);
            assTypes.add(AssociationTypeTP.CN);
            assTypes.add(AssociationTypeTP.RE);
            setassociationTypes(assTypes);
            setRelationRolesVal(new TypedList(RoleTP.Role.class));
            setcreateOptionalItems(BooleanValTP.TRUE);
            return ErrorCode.successCN;
        } catch (Exception e) {
            // Any exception pushes message 3009 with the exception and returns errorCN.
            IlMessage msg = new IlMessage(3009, e,
                    true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * A single static logger shared by every instance of this class.
     */
    private static final Log _log = LogManagerFactory.get().find(
            NegotiateInstallationAddressEmbeddedImpl.class);
}
