/*
 * Implements the product configuration negotiation step for an order action, extending the base
 * implementation. On load it skips the base load for resume order actions and for moves without a
 * technology change. Otherwise it assigns a wireline service ID inside a separate session and
 * transaction, runs the base load, and fills form values through abstract accessors: documents,
 * reason code, allowance, fee limit, shared-equipment details, cease service codes, biometric
 * validation values and provider categories. On save it writes portability attributes for PI order
 * actions. Unless the order action is a resume, it then runs the base save and writes leasing,
 * IMEI, SIM SKU, equipment date, allowance, recurring-charge, billing-cycle and port-in
 * attributes. Save reads back values that load stored, such as the allowance, validation type and
 * traceability code. m_sharedEquipmentDetails is filled by the shared-equipment helpers during one
 * load and then handed to the abstract setter.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.domains.EncodedStringType;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.CeaseServiceCodeTP;
import mellano.oms.affiliate.infra.domains.DonorCustomerTypeTP;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.affiliate.osact.general.BiometricValidationUtils;
import mellano.oms.affiliate.osact.general.PerformBiometricChecks;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.BiometricalAuthenticationResultBO;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.Domain;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.affiliate.cih.services.orderingactivities.lib.OnBehalfDetails;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.orderingactivities.lib.SharedEquipmentDetails;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Declared abstract because the property accessors below have no storage here, so a concrete
 * subclass must decide where the form values are kept.
 */
public abstract  class NegotiateProductConfigurationSyncAffiliate  extends NegotiateProductConfigurationSyncImpl
{

    /**
     * This field is replaced with a new object on each load, so values set by an earlier load on
     * the same instance do not carry over.
     */
    private SharedEquipmentDetails m_sharedEquipmentDetails = new SharedEquipmentDetails();

    /**
     * newLoadInner and its helpers fill these form values; save and its helpers read back the
     * allowance, cease service code, validation type, traceability code and donor customer type.
     */
    public abstract java.util.List<String> getDocumentsList();

    public abstract void setDocumentsList(java.util.List<String> p0);
    public abstract java.lang.String getSelectedReasonCode();
    public abstract void setSelectedReasonCode(String p0);
    public abstract java.lang.String getSelectedAllowance();
    public abstract void setSelectedAllowance(String p0);
    /**
     * Filled from an integer configuration value widened to Double, so the limit is always a whole
     * number.
     */
    public abstract java.lang.Double getMaxGlpInstallationFeeOverrideLimit();
    public abstract void setMaxGlpInstallationFeeOverrideLimit(Double p0);
    public abstract void setSharedEquipmentDetails(SharedEquipmentDetails p0);
    public abstract SharedEquipmentDetails getSharedEquipmentDetails();
    /**
     * Holds the locale decodes of the CeaseServiceCodeTP domain, in domain order, or an empty
     * array when the domain cannot be found.
     */
    public abstract String[] getCeaseServiceCodes();
    public abstract void setCeaseServiceCodes(String[] p0);

    public abstract String getSelectedCeaseServiceCode();
    public abstract void setSelectedCeaseServiceCode(String p0);
    public abstract String getValidWirelineExternalProviderCategories();
    public abstract void setValidWirelineExternalProviderCategories(String p0);
    /**
     * Holds a display decode rather than a code; populatePortabilityDynamicAttributes converts it
     * back to a code with findByDecode in the session locale.
     */
    public abstract java.lang.String getDonorCustomerType();
    public abstract void setDonorCustomerType(String p0);
    /**
     * Audit number, traceability code and validation type each default to "0" on load and are
     * replaced only when a usable biometric audit number is found.
     */
    public abstract java.lang.String getAuditNumber();
    public abstract void setAuditNumber(String p0);
    public abstract java.lang.String getTraceabilityCode();
    public abstract void setTraceabilityCode(String p0);
    public abstract java.lang.String getValidationType();
    public abstract void setValidationType(String p0);
    /**
     * Fills the documents list only when the order contains an order action of type PI. The list
     * is set only on a successful lookup, so on failure the previous list stays and the service's
     * error code is returned. When there is no PI order action it returns successCN and does not
     * touch the list.
     */
    protected ErrorCode retrieveDocumentsList()
    {
        ErrorCode errorCode = ErrorCode.successCN;
        String orderActionType = null;
        String customerType = null;
        ListHolder documentListHolder=new ListHolder();
        // The check covers the whole order, so any order action in an order that contains a PI
        // order action gets the PI document list.
        if(UtilsImpl.getInstance().isAnyOAWithGivenOATypeExistsInOrder(
                                                                         getOrderIdVal(),ActionTypeTPImpl.PI.getCode()))
        {
            orderActionType = Utils.strCast(ActionTypeTPImpl.PI);
            // The customer is looked up by this order action's customer ID, and its account type
            // is passed to the lookup as the customer type.
            MlCustomerPHD customer= (MlCustomerPHD)MlCustomerPHD.GetCustomerByCustomerId((getorderActionRef().getcustomerId()));
            customerType = customer.getCustomerAccountTypeVal();
            errorCode = ActivityServicesAffiliate.getDocumentListforOAType(orderActionType,
                                                                           customerType,documentListHolder);
            if(errorCode == ErrorCode.successCN)
            {
                this.setDocumentsList((java.util.List<String>)documentListHolder.getValue());
            }
        }
        
        return errorCode;
    }
    @Override
    public ErrorCode load (final BooleanHolder ioIsToPromptForm)
    {
        ActionTypeTP.ActionType actionType =this.getOrderAction().getOrderTypeNameVal();             
        ErrorCode status = ErrorCode.successCN;
        if( OaNameGroup.getInstance().isResumeOA(actionType) ||  isToSkipNPCLoad())
        {
                ioIsToPromptForm.value = false;
                status = ErrorCode.successCN;
        }
        else{
            status = super.load(ioIsToPromptForm);
        }
            return status;
    }
    /**
     * Returns true only for a move that is not a wireline technology change. For example, a move
     * with a technology change returns false, so the full load still runs.
     */
    private boolean isToSkipNPCLoad()
    {
        boolean isMoveOA  =  ((OmOrderActionImpl)this.getOrderAction()).isMoveOrder();
        boolean isChangeInTechnology  = ((OmOrderActionImpl)this.getOrderAction()).isChangeInTechnologyForWireline();
        return isMoveOA  && !isChangeInTechnology;
    }
    @Override
    public ErrorCode newLoadInner()
    {

        ErrorCode status = ErrorCode.successCN;
        IlSession session  = null;
        Activity oldActivity = null;
        // The current activity is read before the session switch and set on the new session, so
        // code inside the separate transaction sees the same activity.
        oldActivity = IlSession.getSession().getActivityVal();
        session = ActivityManager.getInstance().setSessionAndGetPrevSession();
        IlSession.getSession().setActivityVal(oldActivity);
        // Service ID allocation runs in its own transaction, which is committed by
        // endTransaction(true) before the base load starts.
        IlSession.startTransaction();

        // An ID is allocated only when the main item has none yet, so a repeated load does not
        // consume another sequence value.
        if(null == this.getOrderAction().getAPITEM_RELVal().getServiceIdVal())
        {
            setServiceIdForWireline();
        }
        IlSession.endTransaction(true);
        // The previous session is restored only when the switch returned one.
        if(session != null)
        {
            ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(session);
        }

        // The activity is set again after restoring, so the restored session also carries it.
        IlSession.getSession().setActivityVal(oldActivity);
        status = super.newLoadInner();
        // The returned code is ignored: a failed document lookup keeps the old list, and load
        // still returns the base status.
        retrieveDocumentsList();
        String oaReasonCode=this.getOrderAction().getReasonIdVal();
        this.setSelectedReasonCode(oaReasonCode);
        boolean isReplaceOffer = this.getorderActionRef().isPartOfReplaceOffer();
        // Waive-charge permission is checked only for replace-offer order actions.
        if(isReplaceOffer)
            updateWaiveChargeAllowedForUser();

        OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
        // The allowance is rebuilt from dynamic attributes only when both the ID and the name
        // exist and nothing is selected yet. The result has the form "id:name", for example
        // "15:Basic", which save splits on ':'. Because the description is not included, save
        // takes its two-part branch and clears any stored description.
        if (null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME) &&
            null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID) &&
            Utils.isNullOrEmpty(getSelectedAllowance()))
        {
            this.setSelectedAllowance(oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID).getDynAtrValAsString() +
                                      ":" +
                                      oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME).getDynAtrValAsString());
        }
        
        this.setMaxGlpInstallationFeeOverrideLimit((double)ConfigItemServices.getIntConfigValueByName("MaxGlpInstallationFeeOverrideLimit"));
        // A new details object is created on every load and always passed to the setter, so the
        // form gets empty details whenever the shared-equipment conditions below fail.
        m_sharedEquipmentDetails = new SharedEquipmentDetails();
        // All three checks must pass: the order action is wireline, the feature switch is "ON",
        // and the order meets the order-wide service-type and technology test with this order
        // action being PR or PI.
        if ( oa.isWirelineServiceType() && checkIfSharedEquipFunctionalityisEnabled() && isToHandleSharedEquipment())
        {
            handleSharedEquipments();
        }
        this.setSharedEquipmentDetails(m_sharedEquipmentDetails); 
        populateCeaseServiceCodes();
        populateValidationTypeAndTraceabilityCode();
        populateValidWirelineExternalProviderCategories();
        return status;
    }
    private void populateValidationTypeAndTraceabilityCode()
    {
        // Defaults are written before the lookup, so an empty result leaves all three values at
        // "0".
        setValidationType("0");
        setTraceabilityCode("0");
        setAuditNumber("0");
        final String externalOrder = getorderActionRef().getorder().getExtReferenceNumVal();
        // Biometric results are fetched by the first-step activity logical name, this order
        // action's customer ID and the order's external reference number.
        final LinkedList<BiometricalAuthenticationResultBO> customersValidationInfoList = BiometricValidationUtils.retrieveBioAuthByCustIdAndExtOrderId(PerformBiometricChecks.FIRST_STEP_ACTIVITY_LOGICAL_NAME_CN, getorderActionRef().getcustomerId(), externalOrder, true);
        if( customersValidationInfoList.isEmpty() )
        {
            return;//no value to populate
        }
        // The first record whose audit number is non-empty and not "null" or "unknown" (ignoring
        // case) wins. For example, audit numbers ["unknown", "A1", "B2"] give validation type "1"
        // and traceability code "A1".
        for (int i=0; i < customersValidationInfoList.size(); i++ )
        {
            if( !StringUtil.isEmptyOrNull(customersValidationInfoList.get(i).getm_auditNumber())  && 
                !"null".equalsIgnoreCase(customersValidationInfoList.get(i).getm_auditNumber()) && 
                !"unknown".equalsIgnoreCase(customersValidationInfoList.get(i).getm_auditNumber())
              )
            {
                setValidationType("1");
                setTraceabilityCode(customersValidationInfoList.get(i).getm_auditNumber());
                setAuditNumber(customersValidationInfoList.get(i).getm_auditNumber());
                break;//audit number with proper value is found
            }
        }
    }
    private void populateValidWirelineExternalProviderCategories()
    {
        // The configured value is stored as-is, without parsing.
        String validCategories = ConfigItemServicesAffiliate.getConfigValueByName("ValidExternalProviderCategoriesForEnablingCeaseServiceCode");
        setValidWirelineExternalProviderCategories(validCategories);
    }
    /**
     * Each domain value is decoded in the session locale, so the codes shown depend on the user's
     * locale.
     */
    private void populateCeaseServiceCodes()
    {
        List<String> ceaseServiceCodeList = new ArrayList<String>();
        OmsDomain domain =Domain.getDomain(CeaseServiceCodeTP.class); 
        if(null != domain)
        {
            List<EncodedStringType.EncodedString> validValues = domain.getAllPossibleValues();
            for(EncodedStringType.EncodedString itr : validValues)
            {
                ceaseServiceCodeList.add(itr.getDecode(IlSession.getSession().getLocale()));
            }
        }
        setCeaseServiceCodes(ceaseServiceCodeList.toArray(new String[ceaseServiceCodeList.size()]));
    }
    /**
     * True only when the order holds an order action with service type "TMTL" and technology
     * "HFC", and this order action is of type PR or PI.
     */
    private boolean isToHandleSharedEquipment()
    {
        if(UtilsImpl.getInstance().isAnyOAWithGivenServiceTypeAndTechnologyExistsInOrder(getOrderIdVal(), "TMTL" , "HFC" )
           && (ActionTypeTPImpl.PR == (this.getOrderAction().getOrderTypeNameVal()) || ActionTypeTPImpl.PI == (this.getOrderAction().getOrderTypeNameVal())))
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Sorts the customer's equipment at the installation address by its "Equipment_Type_Shared"
     * attribute, using two semicolon-separated configuration lists, and sets the message type from
     * the counts. Shared and non-shared equipment together, or more than one non-shared item, give
     * "Generic". Exactly one non-shared item with no shared item gives "Popup". No non-shared item
     * leaves the message type unset.
     */
    private void handleSharedEquipments()
    {
        String nonSharedBBEquipments ="";
        String sharedEquipments = "";
        String equipServiceTypes= "";
        final ApTechImpl apItem = (ApTechImpl)(this.getOrderAction().getAPITEM_RELVal());
        nonSharedBBEquipments =ConfigItemServices.getConfigValueByName("NonShared_BB_HFC_Equip");
        sharedEquipments =ConfigItemServices.getConfigValueByName("Shared_HFC_Equip");
        equipServiceTypes =ConfigItemServices.getConfigValueByName("ServiceTypesToBeCheckedForSharedEquip");

        // Components are limited to the installation address and customer of this order action's
        // main item, and to the service types listed in the configuration.
        List allApItemsAtIA = ApControllerImpl.getAssignedComponentsByAddressAndCBP(apItem.getInstallationAddressIdVal(), apItem.getCustomerIdVal(), Arrays.asList(equipServiceTypes.split(";")));
        List sharedEquipmentsList = Arrays.asList(sharedEquipments.split(";"));
        List nonSharedBBEquipmentsList = Arrays.asList(nonSharedBBEquipments.split(";"));
        List<ApItem> nonSharedBBEquipsAtIAList = new ArrayList<ApItem>();
        int sharedEquipmentsCount = 0;
        int nonSharedBBEquipmentsCount = 0;

        for(Object itemInAddress : allApItemsAtIA)
        {            
            String currentEquipType=((ApItem)itemInAddress).getAttribute("Equipment_Type_Shared");
            // The shared list is checked first, so a type listed in both lists counts only as
            // shared. Types in neither list are ignored.
            if( sharedEquipmentsList.contains(currentEquipType))                     
            {
                sharedEquipmentsCount++;                
                continue;
            }
            else 
            {                
                if( nonSharedBBEquipmentsList.contains(currentEquipType))
                {
                    nonSharedBBEquipsAtIAList.add((ApItem)itemInAddress);
                    nonSharedBBEquipmentsCount++;
                }                
            }
        }
        // Branch order matters. With 1 shared and 1 non-shared item the first branch gives
        // "Generic". The "Popup" branch is reached only when nothing is shared and exactly one
        // non-shared item exists.
        if(sharedEquipmentsCount > 0 && nonSharedBBEquipmentsCount > 0)
        {
            m_sharedEquipmentDetails.setMessageTypeX11("Generic");
        }
        else if(nonSharedBBEquipmentsCount ==  1) 
        {
            m_sharedEquipmentDetails.setMessageTypeX11("Popup");
            // Only the single-item "Popup" case records decline eligibility and the item's
            // assigned product reference.
            checkEligibilityForDecliningSharedEquip();
            setAssignedProductRefsOnSDO(nonSharedBBEquipsAtIAList);
        }
        else if(nonSharedBBEquipmentsCount > 1)
        {
            m_sharedEquipmentDetails.setMessageTypeX11("Generic");
        }        
    }

    /**
     * Builds one reference per item, in list order, converting each item's main item AP ID into a
     * service-layer assigned product ID, and stores the array on the shared-equipment details.
     */
    private void setAssignedProductRefsOnSDO ( List<ApItem> nonSharedBBEquipsAtIAList)
    {
        AssignedProductID asProductId = null;
        AssignedProductRef[] assignedProductRefArray = new AssignedProductRef[nonSharedBBEquipsAtIAList.size()];
        int i = 0;       
        for (ApItem apItem : nonSharedBBEquipsAtIAList)
        {
            assignedProductRefArray[i] = new AssignedProductRef();
            asProductId = CihAssignedProductFilter.apid2AssignedProductID(apItem.getMAIN_ITEM().getAPIdVal());
            assignedProductRefArray[i].setAssignedProductID(asProductId);           
            i ++;
        }
        m_sharedEquipmentDetails.setAssignedProductsX11(assignedProductRefArray);
    }
    /**
     * Returns true only when the switch value is exactly "ON" (case-sensitive). Any other value,
     * including null, disables the feature.
     */
    private boolean checkIfSharedEquipFunctionalityisEnabled()
    {
        if("ON".equals(ConfigItemServices.getConfigValueByName("Switch_F701")))
            return true;
        else            
            return false;
    }
    /**
     * Writes the eligibility flag in both directions, so the details object always carries an
     * explicit true or false after a "Popup" result.
     */
    private void checkEligibilityForDecliningSharedEquip()
    {
        HrmUserImpl user = (HrmUserImpl)(Object)IlSession.getSession().getUser();
        if(RoleOperations.isOperationAllowed(user.getmUserRolesVal(), "IsEligibleForDecliningSharedEquip"))
        {
            m_sharedEquipmentDetails.setIsEligibleForDecliningSharedEquipX11(true);
        }
        else
            m_sharedEquipmentDetails.setIsEligibleForDecliningSharedEquipX11(false);
    }

    /**
     * TV and TV-MA are checked before broadband, and other service types get no ID. The new ID is
     * copied to the "Service_ID_WL" attribute, and save later copies it back from the main node.
     */
    private void setServiceIdForWireline()
    {
        if(((OmOrderActionImpl)getOrderAction()).isTVMA() || ((OmOrderActionImpl)getOrderAction()).isTV())
        {

                this.getOrderAction().getAPITEM_RELVal().setServiceIdVal(getServiceIdForTv());
                this.getOrderAction().getAPITEM_RELVal().setAttribute("Service_ID_WL", this.getOrderAction().getAPITEM_RELVal().getserviceId());

        }
        else if(((OmOrderActionImpl)getOrderAction()).isBB())
        {

                this.getOrderAction().getAPITEM_RELVal().setServiceIdVal(getServiceIdForBB());
                this.getOrderAction().getAPITEM_RELVal().setAttribute("Service_ID_WL",this.getOrderAction().getAPITEM_RELVal().getserviceId());

        }
    }
    /**
     * Each call takes the next value from the "ServiceIdForTv" database name service, so every
     * call uses up one ID.
     */
    private String getServiceIdForTv() {
        String ServiceIdForTv = null;
        DatabaseNameService nameService =DatabaseNameService.find("ServiceIdForTv");
        ServiceIdForTv=nameService.getNextId();

    return ServiceIdForTv;

}
    /**
     * Each call takes the next value from the "ServiceIdForBB" database name service, so every
     * call uses up one ID.
     */
    private String getServiceIdForBB() {
        String ServiceIdForBB = null;
        DatabaseNameService nameService =DatabaseNameService.find("ServiceIdForBB");
        ServiceIdForBB=nameService.getNextId();

    return ServiceIdForBB;

}
    @Override
    public void updateWaiveChargeAllowedForUser()
    {
        HrmUserImpl user = (HrmUserImpl)(Object)IlSession.getSession().getUser();
        boolean isUserAllowedWaiveCharge = RoleOperations.isOperationAllowed(user.getmUserRolesVal(), "EnableWaiveCharge");
        if(isUserAllowedWaiveCharge)
        {
            this.setIsWaiveChargeAllowedForUser(true);
        }
    }

  
    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
    {
        OmOrderActionImpl oa = (OmOrderActionImpl) getOrderAction();
        ActionTypeTP.ActionType orderType = oa.getOrderTypeNameVal();
        ErrorCode status = ErrorCode.successCN;
        if(ActionTypeTPImpl.PI == orderType ){
            // These PI steps run before the resume check, so they are written even when the resume
            // branch skips everything else.
            setDynIndicatorifInternalCrossPortInFlow();
            //For New order Portability Flow, populate donor customer type, validation type and traceability code in dynamic attributes
            populatePortabilityDynamicAttributes(oa);
        }
         if(OaNameGroup.getInstance().isResumeOA(orderType))
        {
            
       // Resume order actions are marked successful without calling the base save and without any
       // of the attribute updates below.
       oCompletionStatus.value = ActivityCompletionStatusTP.Success;
       status = ErrorCode.successCN;  
        }

        else

            {
                status = super.save(oCompletionStatus);
                
            List<RuleAuxMethodsInterface>  allEqComps = null;
            final ApTechImpl apItem = (ApTechImpl)(oa.getAPITEM_RELVal());
            // The two leasing checks are independent. If both are true, the second writes last,
            // leaving ACTIVATION_FEE_ACC_IND true, LEASING_ACC_IND false and
            // LEASING_DISCOUNTS_REMOVAL_IND false.
            if(isLeasingEquipmentRemoved())
            {
                setLeasingIndicatorsIfLeasingEquipmentIsRemoved();
            }
            if(isAcquistionTypeChangesFromLeasingToPurchase())
            {
                setLeasingIndicatorsIfAcquistionTypeIsChangedFromLeasingToPurchase();
            }
            String reasonCode=oa.getReasonIdVal();
            // The reason code is matched against the refund reason list for this order action. A
            // null list or a null reason code counts as no match.
            String[] validReasonCodes=UtilsImpl.getReasonCodesForRefundCharges(oa);
            Boolean isValidReasonCode= false;
            if ( null != validReasonCodes)
            {
                for( String validReasonCode : validReasonCodes)
                {
                    if ( null != reasonCode && reasonCode.equals(validReasonCode))
                    { 
                        isValidReasonCode=true;
                    }
                }
            }
            // The IMEI update evaluation runs only for CH or CE order actions whose reason code is
            // on the refund list.
            if (isValidReasonCode && (ActionTypeTP.CH == orderType || ActionTypeTP.CE == orderType))
            {
                setIMEIUpdate(oa);
            }

            //default the SKU of new SIM components for change and swap order actions
            if( ActionTypeTP.CH == orderType || ActionTypeTP.CW == orderType || ActionTypeTP.ES == orderType  )
            {
                String currPlanType =null;
                String Default_SKU = null;
                // The plan type comes from the "Plan Type" dynamic billing property of the offer's
                // catalog item, and stays null when any link in that chain is missing.
                if(null != apItem && null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM())
                {
                    currPlanType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
                }

                // A prepaid offer or a PrePaid plan type takes the prepaid SKU. Otherwise only
                // PostPaid or Hybrid plan types get a SKU. For example, a non-prepaid offer with a
                // null plan type leaves the SKU null.
                if(!isOfferPrepaid() && ((null == currPlanType) || !AbsHybridTypeTP.PrePaid.getCode().equals(currPlanType)))
                {
                    //The logic should be driven by "Post paid" dyn billing prop or "hybrid"
                    if(null != currPlanType && AbsHybridTypeTP.PostPaid.getCode().equals(currPlanType))
                    {
                        Default_SKU = ConfigItemServicesAffiliate.getConfigValueByName("DefaultSimSkuPostPaid");
                    }
                    else if(null != currPlanType && AbsHybridTypeTP.Hybrid.getCode().equals(currPlanType))
                    {
                        Default_SKU = ConfigItemServicesAffiliate.getConfigValueByName("DefaultSimSkuHybrid")  ;    
                    }
                }
                else
                {
                    Default_SKU =  ConfigItemServicesAffiliate.getConfigValueByName("DefaultSimSkuPrePaid");

                }

                // An empty configured SKU is turned into null, so new SIM components get null
                // rather than an empty string.
                if(StringUtil.isEmptyOrNull(Default_SKU))
                {
                    Default_SKU = null;
                }

                List<RuleAuxMethodsInterface> allSimComps = EPCDependentServices.getInstance().retrieveSimComponents(apItem);

                if(!(UtilsPHD.getInstance().isEmpty(allSimComps)))
                {
                    for(RuleAuxMethodsInterface curItem : allSimComps)
                    {
                        curItem = ((ApTechImpl)curItem);
                        // Only SIM components new in this configuration get the default SKU.
                        // Existing SIMs keep their SKU.
                        if(curItem.isNewItem())
                        {
                            curItem.setAttribute("SKU", Default_SKU);
                        }
                    }
                }
            }
            // Equipment handling runs for every non-resume order type, not just change and swap.
            allEqComps = EPCDependentServices.getInstance().retrieveEquipmentComponents(apItem);
            if(!(UtilsPHD.getInstance().isEmpty(allEqComps)))
            {
                boolean isAllowanceWritten = false;
                for(RuleAuxMethodsInterface curItem : allEqComps)
                {
                    curItem = ((ApTechImpl)curItem);

                    //set Original date

                     if(curItem.isNewItem())
                      {
                         // A new equipment item records the order's service required date as the
                         // original activity date. For existing items this happens only on CW
                         // order actions.
                         setOriginalActivityDate(oa);
                                         
                       }
                     else if (ActionTypeTP.CW == orderType) {
                         // For a CW existing item, the service required date is used when an order
                         // action is available, and the main item's provisioning date otherwise.
                         // Both are formatted as "yyyy-MM-dd HH:mm:ss" in the JVM default time
                         // zone.
                         Date originalActivityDate;
                         OmOrderAction orderAction = getOrderAction();
                         if (null != orderAction) {
                           originalActivityDate = getOrderAction().getorder().getServiceRequiredDateVal();
                         } else {
                           originalActivityDate = apItem.getProvisioningDateVal();
                         } 
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String originalActivityDate_string = dateFormat.format(originalActivityDate);                             
                        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE, originalActivityDate_string);
                      }
                     //Set 'Order Action ID' and 'Equipment Delivery Date' for privately owned equipment items

                    if(AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(curItem.getAttribute("Acquisition_Type")))
                    {
                        // Privately owned equipment is stamped with the main item's order action
                        // ID and the service required date. The delivery date is written with
                        // Date.toString(), not in the pattern used for the activity date.
                        String orderActionId = apItem.getOrderActionIdVal();
                        curItem.setAttribute("OrderActionID",orderActionId);
                        java.util.Date srd = apItem.getOrderAction().getorder().getServiceRequiredDateVal();
                        curItem.setAttribute("EquipmentDeliveryDate",srd.toString());
                        // On a CH order action, a replacement with the same make and model as the
                        // removed equipment keeps the removed item's order action ID. That ID
                        // comes from its "OrderActionID" attribute, or from its own order action
                        // ID when the attribute is empty. A different model keeps the current ID.
                        if((ActionTypeTPImpl.CH.getCode())
                           .equals(oa.getOrderTypeNameVal().getCode()))
                        {
                            RuleAuxMethodsInterface removedEquipment = UtilsImpl.getInstance().getRemovedEquipment(apItem);
                            if(null!=removedEquipment)
                            {
                                String oldMake = removedEquipment.getAttribute("Make");
                                String newMake = curItem.getAttribute("Make");
                                String oldModel = removedEquipment.getAttribute("Model");
                                String newModel = curItem.getAttribute("Model");

                                if(oldMake.equals(newMake)&&oldModel.equals(newModel))
                                {
                                    orderActionId = removedEquipment.getAttribute("OrderActionID");
                                    if (StringUtil.isEmptyOrNull(orderActionId))
                                    {
                                        orderActionId = ((ApTechImpl)(removedEquipment)).getOrderActionIdVal();
                                    }
                                    curItem.setAttribute("OrderActionID", orderActionId);
                                }
                            }
                        }
                    }

                    // This runs once per equipment component. Once a component writes the allowance
                    // attributes, a later component does not clear them.
                    // "15:Basic:Desc" gives id, name and description. "15:Basic" gives id and name
                    // and clears any old description. Any other part count, including a
                    // description that itself contains ':', is only logged.
                    if (isToUpdateDynAttrs(curItem) && !Utils.isNullOrEmpty(getSelectedAllowance())) {
                        // The flag is set before the split, so even a value that is only logged
                        // stops later components from clearing the allowance.
                        isAllowanceWritten = true;
                        String[] allowance = this.getSelectedAllowance().split(":");
                        if(allowance.length==3) {
                            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID, allowance[0]);
                            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME, allowance[1]);
                            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_DESCRIPTION, allowance[2]);
                        }
                        else if(allowance.length==2) {
                            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID, allowance[0]);
                            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME, allowance[1]);
                            if(null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_DESCRIPTION)) {
                                oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_DESCRIPTION).setAtrValue(null);
                            }
                         }
                         else {
                             _log.error("Mandatory Fields ALLOWANCE_ID or ALLOWANCE_NAME are missing for OA:" +  oa.getOrderUnitIdVal());
                        }
                    }
                    else if (!isAllowanceWritten) {
                        if(null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_DESCRIPTION)
                            || null !=oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME)
                            || null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID) ) {
                            if(null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_DESCRIPTION)) {
                                oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_DESCRIPTION).setAtrValue(null);
                            }
                            if(null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID)) {
                                oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID).setAtrValue(null);
                            }
                            if(null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME)) {
                                oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME).setAtrValue(null);
                            }
                        }
                    }
                }
            }

            // Copies the "Service_ID_WL" attribute from the main node back to the main item's
            // service ID, which reverses what setServiceIdForWireline wrote during load. The TV
            // and broadband checks are independent.
            if(((OmOrderActionImpl) this.getOrderAction()).isTVMA() || ((OmOrderActionImpl) this.getOrderAction()).isTV())
            {
                this.getOrderAction().getAPITEM_RELVal().setServiceIdVal(getMainNode().getAttribute("Service_ID_WL"));
            }
            if(((OmOrderActionImpl) this.getOrderAction()).isBB())
            {

                this.getOrderAction().getAPITEM_RELVal().setServiceIdVal(getMainNode().getAttribute("Service_ID_WL"));

            }

        //set Total RC Amount on the Main Item
        ChargeInfo ci = null;
        // The total recurring charge is 0 for cease or suspend order actions. Otherwise it is the
        // sum of recurring charges from price plans that are not promoted, not of type DS and not
        // removed. For example, two kept plans charging 10.0 and 5.5 plus a removed plan charging
        // 3.0 give 15.5.
        double totalRCAmount = 0;
        List<PricePlanIfc> allPPs = getMainNode().getAllPricePlans();
        ApTechImpl mainItem = (ApTechImpl) getMainNode().getApItem();
        boolean isCeaseOrderAction=OaNameGroup.getInstance().isCeaseOA(mainNode.getCurrentOAType());
        boolean isuspendOrderAction=OaNameGroup.getInstance().isSuspendOA(mainNode.getCurrentOAType());
        if((isCeaseOrderAction || isuspendOrderAction))
        {
            mainItem.setmTotalRCAmount(0);
        }
        else
        {
        for(PricePlanIfc pp : allPPs)
        {
            NPCPricePlanNodeImpl pricePlan = (NPCPricePlanNodeImpl)pp;
            PcPricePlan pcPricePlan = ((PcPricePlan)(pricePlan).getCatalogItem());
            boolean isPricePlanRemoved = pricePlan.isRemoved();
            if(!pcPricePlan.getisPromote() && pcPricePlan.getPricePlanTypeVal() != PlanTypeTP.DS && !isPricePlanRemoved)
            {
                Iterator it = pricePlan.getChargeInfos().iterator();
                while (it.hasNext())
                {
                    ci = (ChargeInfo)it.next();
                    // A recurring charge counts when its actual price is positive. A non-positive
                    // price is added only when the plan's parent item has catalog ID "199893".
                    if(ci.getchargeCodeType().equals( ChargeCodeTypeTP.Recurring.getCode()) && (ci.getactualPriceAsDouble() > 0  || "199893".equals(pp.getParentItem().getCatalogID())))
                    {
                        totalRCAmount = totalRCAmount + ci.getactualPriceAsDouble();
                    }
                }
            }
        }
            mainItem.setmTotalRCAmount(totalRCAmount);
        }

        //set the billing cycle start and end dates on the order action
        oa.setm_BillCycleStartDate(((NPCMainNodeImpl)mainNode).getBillingCycleStartDate());
        // The billing cycle start and end dates are taken from the main node and stored on the
        // order action.
        oa.setm_BillCycleEndDate(((NPCMainNodeImpl)mainNode).getBillingCycleEndDate());
        // Port-in attributes are written last, and only in the non-resume branch.
        populatePortInComponentAttributes(mainItem);
            }
        return status;
    }

    /**
     * Looks up the port-in child of the main item by catalog name, using a different name for
     * wireless items. When that child is missing nothing is written. Otherwise it writes the
     * selected cease service code (which may be null) and the load-time validation type and
     * traceability code.
     */
    private void populatePortInComponentAttributes(final ApTechImpl mainItem)
    {
        String portInCID = "23177901";
        if(mainItem.isWireless()){
        	portInCID = "258123";
        }
        final ApTechImpl portInComponent = (ApTechImpl) mainItem.getChildByName(portInCID);// PortIn Service Component 
        if(null != portInComponent )
		{
        String selectedCeaseServiceCode = getSelectedCeaseServiceCode();
        _log.info("NegotiateProductConfigurationSyncAffiliate::populateSelectedCeaseServiceCodeOnApItem - CeaseServiceCode selected on NPC fetched from TP Class is"+selectedCeaseServiceCode);
        portInComponent.setAttribute("Cease_Service_Code", selectedCeaseServiceCode);
        portInComponent.setAttribute("Validation_Type", getValidationType());
        portInComponent.setAttribute("Traceability_Code", getTraceabilityCode());
		}
    }

    /**
     * True only when the component's acquisition type is PURCHASE or PRIVATE_OWN, the order action
     * is PI or PR (compared by code), and the offer is prepaid. For example, a PURCHASE item on a
     * PR order action for a postpaid offer returns false.
     */
    private boolean isToUpdateDynAttrs (RuleAuxMethodsInterface curItem) {
        OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
        boolean isAcquisitionTypeValid = AcquisitionTypeTP.PURCHASE.getCode()
                                               .equals(curItem.getAttribute("Acquisition_Type")) ||
                                         AcquisitionTypeTP.PRIVATE_OWN.getCode()
                                                 .equals(curItem.getAttribute("Acquisition_Type"));
        boolean isActionTypeValid =
            ActionTypeTPImpl.PI.getCode().equals(oa.getOrderTypeNameVal().getCode()) ||
            ActionTypeTPImpl.PR.getCode().equals(oa.getOrderTypeNameVal().getCode());
        return isAcquisitionTypeValid && isActionTypeValid && isOfferPrepaid();
    }
    /**
     * Checks each newly added equipment item against the equipment it replaced. A replacement with
     * the same make and model that is inside the grace period, or still under warranty, sets
     * IMEI_UPADTE to "Y" and writes the replacement leasing indicators. Once "Y" is set it stays
     * "Y" for later items.
     */
    public void setIMEIUpdate(OmOrderActionImpl oa) {
        String imeiUpdate="N";
        String immediateReturn="false";
        ApTechImpl previousItem=(ApTechImpl)(oa.getAPITEM_RELVal().getPreviousItem());
        ApTechImpl currItem=(ApTechImpl)(oa.getAPITEM_RELVal());
        List<RuleAuxMethodsInterface> equipmentComp= EPCDependentServices.getInstance().retrieveEquipmentComponents(currItem);
        for(RuleAuxMethodsInterface newEquip : equipmentComp){
            if(((ApTechImpl)newEquip).isNewItemInOA()){

                //set Original date
                setOriginalActivityDate(oa);    

                                       
                RuleAuxMethodsInterface oldEquip = UtilsImpl.getInstance().getRemovedEquipment((ApTechImpl)newEquip);
                if (null == oldEquip)
                {
                    // New equipment with no removed counterpart is skipped after its original
                    // activity date is set.
                    continue;
                }
                Boolean withinGracePeriod = false;
                String oldMake = oldEquip.getAttribute("Make");
                String newMake = newEquip.getAttribute("Make");
                String oldModel = oldEquip.getAttribute("Model");
                String newModel = newEquip.getAttribute("Model");
                java.util.Date deliveryDate = oldEquip.getDateAttribute("EquipmentDeliveryDate");
                int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
                java.util.Date date = getOrderAction().getorder().getServiceRequiredDateVal();
                // Grace status stays false when either the old delivery date or the service
                // required date is missing. Otherwise ActivityServicesImpl decides it using the
                // "EquipmentGracePeriod" configuration value.
                if(null != deliveryDate && null != date)
                {
                    withinGracePeriod = ActivityServicesImpl.getInst().isDateWithinPeriod(date, deliveryDate, gracePeriod)  ;
                }

                Boolean isProductNotInWarranty = true;
                String iServiceId = oldEquip.getAttribute("IMEI");
                String iApId = ((ApItem)oldEquip).getAPId();
                ErrorCodeHolder oErrorCodeH = new ErrorCodeHolder();
                oErrorCodeH.value = ErrorCode.errorCN;
                isProductNotInWarranty = ActivityServicesImpl.isEquipmentWarrantyExpired(previousItem,iServiceId,iApId,oErrorCodeH);

                // A different make or model, or expiry outside grace, makes the item ineligible. A
                // different make or model inside grace also flags the refund API, unless the old
                // equipment was privately owned.
                if(!oldMake.equals(newMake) || !oldModel.equals(newModel) || (!withinGracePeriod && isProductNotInWarranty))
                {
                    if(withinGracePeriod && (!oldMake.equals(newMake) || !oldModel.equals(newModel)) && (!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(oldEquip.getAttribute("Acquisition_Type"))))
                    {
                        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API, "true");

                    }
                    continue;
                }                
                imeiUpdate ="Y";    
                setLeasingIndicatorsForReplaceEquipment(oa);
                // Immediate return is set only when the warranty is still valid. For example, the
                // same model outside grace but under warranty gives "Y" and "true", while the same
                // model inside grace with an expired warranty gives "Y" and "false".
                if(!isProductNotInWarranty)
                {
                    immediateReturn = "true";
                }
            }

        } 
        // Both attributes are always written, so an order action with no eligible replacement
        // records "N" and "false" explicitly.
        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.IMEI_UPADTE, imeiUpdate);
        oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IMMEDIATE_RETURN, immediateReturn);
    }
    /**
     * Formats the order's service required date as "yyyy-MM-dd HH:mm:ss" and overwrites
     * ORIGINAL_ACTIVITY_DATE on each call.
     */
    public void setOriginalActivityDate(OmOrderActionImpl oa) {
         Date originalActivityDate = getOrderAction().getorder().getServiceRequiredDateVal();                         
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String originalActivityDate_string = dateFormat.format(originalActivityDate);                           
         oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE, originalActivityDate_string); 
    }  
    /**
     * Replacement equipment turns off the activation-fee and leasing indicators and turns on
     * removal of leasing discounts.
     */
    public  void setLeasingIndicatorsForReplaceEquipment(OmOrderActionImpl oa)
    {
        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND, Boolean.valueOf(false));
        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND, Boolean.valueOf(false));
        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND, Boolean.valueOf(true));
    }
    /**
     * Only the first equipment component of the previous item version is examined. It counts as
     * removed leasing equipment when its previous version's acquisition type is LEASING and its
     * last version has status CE and is writable.
     */
    public boolean isLeasingEquipmentRemoved()
    {
        boolean isLeasingEquipmentRemoved = false;
        OmOrderActionImpl oa = (OmOrderActionImpl) getOrderAction();
        ApTechImpl previousItem = (ApTechImpl) oa.getAPITEM_RELVal()
                                                 .getPreviousItem();
        if (previousItem != null)
        {
            List<RuleAuxMethodsInterface> prevEquipmentComp =
                EPCDependentServices.getInstance()
                                    .retrieveEquipmentComponents(previousItem);
            if (null != prevEquipmentComp && prevEquipmentComp.size() > 0 )
            {
                RuleAuxMethodsInterfaceImpl oldEquipPreviousVersion =
                    (RuleAuxMethodsInterfaceImpl) prevEquipmentComp.get(0);
                ApTechImpl oldEquipmentItem =
                    (ApTechImpl) ((ApTechImpl) oldEquipPreviousVersion).getLastVersion();
                boolean isAcquisitionTypeLeasing =
                    AcquisitionTypeTP.LEASING.getCode()
                                             .equals(EPCDependentServices.getInstance()
                                                                         .getAtr_AcquisitionType(oldEquipPreviousVersion));
                boolean isEquipmentRemovedInCurrentOrderAction =
                    oldEquipmentItem.getItemStatusVal() == APStatusTP.CE &&
                    oldEquipmentItem.isWritable();
                if (isAcquisitionTypeLeasing && isEquipmentRemovedInCurrentOrderAction)
                {
                    isLeasingEquipmentRemoved = true;
                }
            }
        }
        return isLeasingEquipmentRemoved;
    }
    @Override
    protected boolean shouldCallConsultasWSService()
    {
        return super.shouldCallConsultasWSService() || isPrivatelyOwnedTelEqpAdded();
    }
    /**
     * Looks only at the first telephone equipment component of the main node. It must be new in
     * this order action, have an IMEI, and have a wireline acquisition type of exactly "OWN".
     */
    protected boolean isPrivatelyOwnedTelEqpAdded(){

        boolean status = false;
        List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveTelEquipmentComponents((RuleAuxMethodsInterfaceImpl)getMainNode());

        if(!listRuleAuxMethodsInterface.isEmpty()){

            NPCComponentNodeImpl equipNode = (NPCComponentNodeImpl)listRuleAuxMethodsInterface.get(0);
            EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
            if( equipmentServices.getAtr_IMEI(equipNode) != null && equipmentServices.getAtr_AcquisitionType_WRLN(equipNode) != null &&
                equipNode.isNewItemInOA() && "OWN".equals(equipmentServices.getAtr_AcquisitionType_WRLN(equipNode))) {

                    status =true;
                   }
        }
        return status;
       }

       /**
        * Prompts for suspend, IA, change-ownership and resume order actions. IA is compared
        * through Object.equals.
        */
       protected boolean isToPromptScreenByActionType(final ActionTypeTP.ActionType actionType)
       {
           return (OaNameGroupPHDImpl.getInst().isSuspendOA(actionType) || ((Object) ActionTypeTPImpl.IA).equals(actionType) || OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(actionType) || OaNameGroupPHDImpl.getInst().isResumeOA(actionType));
       }
       /**
        * Only the first equipment component of the current main item is checked for a change from
        * leasing to purchase.
        */
       public boolean isAcquistionTypeChangesFromLeasingToPurchase()
       {
           boolean isAcquistionTypeChangesFromLeasingToPurchase = false;
           OmOrderActionImpl oa = (OmOrderActionImpl) getOrderAction();
           ApTechImpl mainItem = (ApTechImpl) oa.getAPITEM_RELVal();
           List<RuleAuxMethodsInterface> equipmentComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents(mainItem);
          if (null != equipmentComponents && equipmentComponents.size() > 0 )
          {
              RuleAuxMethodsInterfaceImpl equipmentComponent = (RuleAuxMethodsInterfaceImpl)equipmentComponents.get(0);
              if(EPCDependentServices.getInstance().isAcqusitionTypeChangesFromLeasingToPurchase(equipmentComponent))
              {
                  isAcquistionTypeChangesFromLeasingToPurchase= true;
              }
          }
          return isAcquistionTypeChangesFromLeasingToPurchase;

       }
       /**
        * Removed leasing equipment turns on the activation-fee and leasing indicators and turns
        * off removal of leasing discounts.
        */
       public void setLeasingIndicatorsIfLeasingEquipmentIsRemoved()
       {
           OmOrderActionImpl oa = (OmOrderActionImpl) getOrderAction();
           oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND,Boolean.valueOf(true));
           oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND, Boolean.valueOf(true));
           oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND, Boolean.valueOf(false));
       }

       /**
        * A change from leasing to purchase turns on only the activation-fee indicator. The other
        * two are set false.
        */
       public void setLeasingIndicatorsIfAcquistionTypeIsChangedFromLeasingToPurchase()
       {
           OmOrderActionImpl oa = (OmOrderActionImpl) getOrderAction();
           oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND, Boolean.valueOf(true));
           oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND, Boolean.valueOf(false));
           oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND, Boolean.valueOf(false));
       }

     

    
     /**
       * Method to set Internal cross Portability specific dynamic attributes
       */
      public void setDynIndicatorifInternalCrossPortInFlow()
      {
          // Does nothing when there is no port-in component, including the on-behalf attributes.
          // The ported number counts as internal when it resolves to an AP ID. A SQL failure
          // pushes message 3009 onto the session stack and the number is then treated as not
          // internal.
          boolean isMSISDNClaroInternal = false;
          ObjectHolder portInCompHolder = new ObjectHolder();
          this.retrievePortInComponent(portInCompHolder);
          if(portInCompHolder.value!=null && portInCompHolder.value instanceof RuleAuxMethodsInterface) {
              RuleAuxMethodsInterface portInComponent = (RuleAuxMethodsInterface) portInCompHolder.value;
              String externalCategory = portInComponent.getAttribute("PIN_PROVIDER_CAT");
              String Ported_MSISDN = portInComponent.getAttribute("Ported_Number");
              try {
                  String apID = UtilsImpl.fetchApIDAccordingToServiceID(Ported_MSISDN);
                  if (!StringUtil.isEmptyOrNull(apID)) {
                         isMSISDNClaroInternal = true;
                      }
              } catch (SQLException e) {
                  final IlMessage msg = new IlMessage(3009, e);
                  IlSession.getSession().getMessageStack().push(msg);
                  
              }    
              OmOrderActionImpl oa = (OmOrderActionImpl) getorderActionRef();

              /*
               * Populating dynamic attributes On Behalf of type and value
               */
              OnBehalfDetails[] onBehalfDetails = this.getOnBehalfDetails();
              // Only the first on-behalf entry is recorded.
              if(onBehalfDetails != null && onBehalfDetails.length>0)
              {
                  oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ON_BEHALF_TYPE,onBehalfDetails[0].getTypeX11());
                  oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ON_BEHALF_VALUE,onBehalfDetails[0].getValueX11());
              }
              boolean isWirelineOfferSelected=oa.isWirelineServiceType();
              // The cross-portability flag needs a non-empty provider category, an internal ported
              // number, and category "0" for a wireline offer or "1" for a non-wireline offer.
              if(!Utils.isNullOrEmpty(externalCategory ) && isMSISDNClaroInternal && ((isWirelineOfferSelected && externalCategory.equals("0")) || (!isWirelineOfferSelected && externalCategory.equals("1") ))){ 
                 oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.INTERNAL_CROSS_PORTABILITY_FLOW,"Y");                      
          }  
      }
      
           }
      /**
       * Method to set Donor Customer Type and Validation Type specific Dynamic Atributes
       * @param oa
       */
      protected void populatePortabilityDynamicAttributes(OmOrderActionImpl oa){
        //Populate Donor Customer Type
        if(!StringUtil.isEmptyOrNull(getDonorCustomerType())){
            // The stored display decode is converted to its code in the session locale before it
            // is written. An empty donor type writes nothing.
            EncodedStringType.EncodedString donorCustomerTypeDecode = DonorCustomerTypeTP.def.findByDecode(IlSession.getSession().getLocale(),getDonorCustomerType());
            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.Donor_Customer_Type, donorCustomerTypeDecode.getCode());
        }

        //Populate Traceability_Code & Validation_Type
        oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.VALIDATION_TYPE, getValidationType());
        oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.TRACEABILITY_CODE, getTraceabilityCode());
    }

      @Override
      protected ErrorCode checkSimForAgedOut()
      {
          ErrorCode status = ErrorCode.successCN;
          ApTechAffiliate apItem = (ApTechAffiliate) getOrderAction().getAPITEM_RELVal();
          if(apItem.isWireless()){
              status = super.checkSimForAgedOut();
          }
          return status;
      }
      @Override
      public void setNumberAllocationEnabled() {
        super.setNumberAllocationEnabled();
        ApTechAffiliate apItem = (ApTechAffiliate) getOrderAction().getAPITEM_RELVal();
        ActionTypeTP.ActionType actionType = getOrderAction().getOrderTypeNameVal();
        if(!apItem.isWireless() && ActionTypeTPImpl.ES == actionType) {
            setIsAllocateNumberTabEnabled(false);
        }
    }
  }
