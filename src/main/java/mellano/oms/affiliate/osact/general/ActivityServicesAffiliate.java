/*
 * Supplies order-action helpers and validations on top of ActivityServicesImpl, used through
 * getInst or as static methods. Several checks read configuration values, either
 * semicolon-separated lists or key-to-value maps with a "*" wildcard, to decide whether a case, a
 * prepaid-balance update or an external API call applies. Other methods narrow a caller's list of
 * allowed action-type codes in place, read dynamic attributes from orders and order actions, and
 * build a port-in validation request. The HFC-limit and pending-on-pending validations count or
 * scan the products found at an installation address. They report failure either by pushing an
 * IlMessage onto the session message stack and returning ErrorCode.errorCN, or by throwing
 * InvalidUsageException.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.oms.affiliate.aif.consumer.OnBehalfDetails;
import mellano.oms.affiliate.aif.consumer.PortInInformationAffiliate;
import mellano.oms.affiliate.cih.services.order.StartOrderServiceAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.DocumentTypeDetails;
import mellano.oms.affiliate.osmediation.SapApiCallDefBO;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.NumberOriginalTypeImplTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oem.OmReasonCodeFilter;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.infra.exceptions.OmsInvalidUsageException;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

abstract public class ActivityServicesAffiliate extends ActivityServicesImpl
{

    /**
     * Shared by the static and instance methods; the debug and info calls are guarded by
     * canLogDebug and canLogInfo, so their message strings are only built when that level is
     * enabled.
     */
    private static Log _log = LogManagerFactory.get().find(ActivityServicesAffiliate.class);

    /**
     * Casts the shared ActivityServices instance to this type. Any exception, including a
     * ClassCastException when the instance is of another type, is pushed as message 3009 with the
     * exception attached, and null is returned, so callers must check for null.
     */
    public static ActivityServicesAffiliate getInst()
    {
        ActivityServicesAffiliate aaf = null;
        try
        {
            aaf = (ActivityServicesAffiliate) ActivityServices.getInstance();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return aaf;
    }

    /**
     * The map keys are offer types and the values are action-type codes or "*". The result is true
     * as soon as any entry matches, so HashMap iteration order does not change it, and an empty
     * map gives false. Example with {"X"->"PR", "Y"->"*"}: ("X","PR") gives true, ("X","CH") gives
     * false, ("Y","CH") gives true, and ("Y","ND") gives false.
     */
    public boolean isCaseCreationRequired(HashMap<String, String> mapForAllowedActionTypes, String offerType, String orderActionType)
    {
        boolean isToCreateCase = false;
        for(Map.Entry entry : mapForAllowedActionTypes.entrySet()) 
        {
            
            // A concrete value needs both inputs to be non-empty and to equal the key and the
            // value exactly; the comparison is case-sensitive.
            if (!"*".equals(entry.getValue()))
            {
                if(Utils.isNullOrEmpty(offerType) || Utils.isNullOrEmpty(orderActionType)
                  ||!offerType.equals(entry.getKey()) || !orderActionType.equals(entry.getValue())){
                   continue;
                }
                isToCreateCase = true;
                break;
                
            } else {
                // A wildcard value only needs the offer type to match the key. Any action type
                // passes except "ND", including a null or empty one, because "ND".equals(null) is
                // false.
                if(Utils.isNullOrEmpty(offerType) || !offerType.equals(entry.getKey())|| "ND".equals(orderActionType)){
                    continue;
                }
                isToCreateCase = true;
                break;
            } 
            
        }
        
        return isToCreateCase;
    }
    /**
     * Method to fetch the list of documents for an order action type and customer type.
     * @param orderActionType order action type code
     * @param customerType customer type code
     * @param documentlistHolder receives the list of documents
     * @return error code of the lookup
     */
    public static ErrorCode getDocumentListforOAType(String orderActionType, String customerType,
            ListHolder documentlistHolder)
    {
        if (_log.canLogDebug())
            _log.debug("==> Enter ActivityServicesAffiliate.getDocumentListforOAType()");
        ErrorCode errorCode = ErrorCode.successCN;
        DocumentTypeDetails documentTypeDetails = null;
        List<String> documentList = null;
        @SuppressWarnings("unchecked")
        List<DocumentTypeDetails> documentTypeDetailsList = new TypedList(DocumentTypeDetails.class);
        try
        {
            // The query runs only when both codes are non-null. Otherwise the typed list stays
            // empty, and the not-found branch logs and still returns success.
            if (null != orderActionType && null != customerType)
            {
                // The temporary object serves only as a query-by-example template: its two set
                // fields become the criteria, and every matching DocumentTypeDetails row is
                // appended to the typed list.
                documentTypeDetails = (DocumentTypeDetails) DataManagerFactory.get().createTemporary(
                                                                                                     DocumentTypeDetails.class);
                documentTypeDetails.setmOrderActionType(orderActionType);
                documentTypeDetails.setmCustomerType(customerType);
                DataManagerFactory.get().queryByExample(documentTypeDetails, documentTypeDetailsList);
            }
            // The holder is written only when at least one row matched. With no rows it keeps
            // whatever the caller put in it while the method still returns success, so the caller
            // must use the holder value to tell "none found" apart.
            if (0 != documentTypeDetailsList.size())
            {
                documentList = new ArrayList<String>();
                // Each matching row adds its own documents string in query order. Duplicate
                // strings are kept, and no splitting or merging takes place.
                for (DocumentTypeDetails documentType : documentTypeDetailsList)
                {
                    documentList.add(documentType.getmDocuments());
                }
                documentlistHolder.setValue(documentList);
            }
            else
            {
                if (_log.canLogInfo())
                    _log
                            .info("==> ActivityServicesAffiliate.getDocumentListforOAType():Could not find any documents for OAType"
                                          + orderActionType + " && CustomerType " + customerType + "in x_tbdocuments_type");
                documentTypeDetailsList = null;
            }
        }
        catch (DataManagerException dataManagerException)
        {
            // A data-layer failure is pushed as message 3009 with the exception attached, and
            // errorCN is returned; the holder is then left unchanged.
            IlMessage msg = new IlMessage(3009, dataManagerException, true);
            IlSession.getSession().getMessageStack().push(msg);
            errorCode = ErrorCode.errorCN;
        }
        if (_log.canLogDebug())
            _log.debug("<== End ActivityServicesAffiliate.getDocumentListforOAType()");
        return errorCode;
    }

    /***
     * 
     * @param order
     * @return CreditApprovalID from order
     */
    public static String fetchCreditApprovalIDForOrder(OmOrder order)
    {
        // The order must be an OmOrderImpl or the cast throws. A missing CREDITAPPROVALID
        // attribute gives an empty string, never null.
        DynOrderingAtr creditApprovalID = ((OmOrderImpl) order).getDynAtrByName(OmDYNAtrNameAffiliateTP.CREDITAPPROVALID);
        if (creditApprovalID != null)
        {
            return creditApprovalID.getDynAtrValAsString();
        }
        else
        {
            return "";
        }
    }
    
    /***
    *
    * @param orderAction
    * @return Allowance ID from OrderAction
    */
   public static String fetchAllowanceIdForOrderAction(OmOrderActionImpl orderAction)
   {
           // Reads the ALLOWANCE_ID dynamic attribute of the order action itself, not of its
           // order. When the attribute is absent the result is an empty string rather than null.
           DynOrderingAtr allowanceID = orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID) ;
           if (allowanceID != null)
           {
                   return allowanceID.getDynAtrValAsString();
           }
           else
           {
                   return "";
           }
   }
   /**
    * Same pattern as the allowance ID: reads ALLOWANCE_NAME from the order action and returns an
    * empty string when the attribute is missing.
    */
   public static String fetchAllowanceNameForOrderAction(OmOrderActionImpl orderAction)
   {
           DynOrderingAtr allowanceName = orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_NAME) ;
           if (allowanceName != null)
           {
                   return allowanceName.getDynAtrValAsString();
           }
           else
           {
                   return "";
           }
   }
    /**
     * Adds the value under the given attribute name to the order's dynamic attribute container
     * through OmOrderImpl. A non-OmOrderImpl order makes the cast throw ClassCastException.
     */
    public static void saveDynamicAttributeAtOrder(OmOrder order, OmDYNAtrNameTP.OmDYNAtrName attributeName, Object attributeValue)
    {
        OmOrderImpl orderImpl = (OmOrderImpl) order;
        orderImpl.addDynAtrToContainer(attributeName, attributeValue);
    }

    /***
     * Description: find out if CW RO CE step has to be skipped for a replace offer whose previous plan is prepaid
     *
     */
    public static boolean isCwRoCESkipRequired(OmOrderActionImpl orderActionImpl)
    {
        boolean isCwRoCESkipRequired = false;
        String actionType = orderActionImpl.getOrderTypeNameVal().getCode();
        // isReplaceOfferOA is evaluated for every call, before the action-type test, because it is
        // assigned ahead of the if statement.
        boolean isReplaceOfferOA = ActivityServicesImpl.getInst().isReplaceOfferOA(orderActionImpl);

        // Both conditions are required: the action type code must be CW and the order action must
        // be a replace-offer one. Any other combination returns false without looking at the
        // previous item.
        if (ActionTypeTPImpl.CW.getCode().equals(actionType) && isReplaceOfferOA)
        {
            ApItem prevItem = orderActionImpl.getAPITEM_RELVal().getPreviousItem();
            String prevPlanTypeProp = null;
            // With no previous item, or a previous item with no offer, the plan type stays null. A
            // null plan type can never equal the PrePaid code, so the result is then false.
            if (prevItem != null && prevItem.getOffer() != null)
            {
                // The "Plan Type" billing property is read from the previous offer's catalog item.
                // Only the exact PrePaid code, compared case-sensitively, turns the skip on.
                prevPlanTypeProp = prevItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
            }
            
            boolean isprevPlanTypePrepaid = AbsHybridTypeTP.PrePaid.getCode().equals(prevPlanTypeProp) ;

            if (isprevPlanTypePrepaid)
            {
                isCwRoCESkipRequired = true;
            }
        }
        return isCwRoCESkipRequired;
    }

    /**
     * @return value to determine if the AR Approval (Miscellaneous Credit) two step approval required
     */
    @Override
    public boolean isARBetweenCashierAndDTERequired()
    {
        // Always true here, whatever the parent class returns, so the two-step AR approval is
        // always in force for this affiliate.
        return true;
    }

    /**
     * @return value to determine if the new customer indicator is required
     */
    @Override
    public boolean isNewcustomerIndicatorRequired()
    {
        // Always true in this subclass, so the new-customer indicator is required for every order.
        return true;
    }

    @Override
    protected String _getRegionForSAP(OmOrderAction iOA)
    {
        String regionVal = null;
        // Reads USERREGION from the order of the given action. When the attribute is absent this
        // returns null, whereas _getDealerForSAP returns an empty string in that case.
        DynOrderingAtr attrUserRegion = ((OmOrderImpl) iOA.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.USERREGION);
        if (attrUserRegion != null)
        {
            regionVal = attrUserRegion.getDynAtrValAsString();
        }
        return regionVal;
    }

    @Override
    protected String _getDealerForSAP(OmOrderAction iOA)
    {
        // Starts as an empty string, so a missing order or a missing SITEID attribute yields ""
        // instead of null.
        String siteId = "";
        if (iOA.getorder() != null)
        {
            DynOrderingAtr siteID = ((OmOrderImpl) iOA.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.SITEID);
            if (null != siteID)
                siteId = siteID.getDynAtrValAsString();
        }
        
        return siteId;
    }
    
    
    
    /* SAP is not called when the order action's reason code is a configured repair equipment reason code
     * that is valid for one of the current user's roles.
     */
    public static boolean shouldCallSAPByReasonCode(OmOrderAction orderAction)
    {
        boolean isToCall = true;
        // The config value is a semicolon-separated list of reason codes. When it is null or empty
        // the loop is skipped and the method returns true.
        String configuredReasonCodes = ConfigItemServices.getConfigValueByName("RepairEquipmentReasonCodes");

        if (!StringUtil.isEmptyOrNull(configuredReasonCodes))
        {
            String[] repairEquipmentReasonCodesArray = configuredReasonCodes.split(";");
            // The cast goes through Object so that it compiles whatever the declared user type is.
            // It throws ClassCastException at run time if the session user is not an HrmUserImpl.
            HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
            List<String> roleIdList = user.getmUserRolesVal();

            // Each configured code is paired with each role of the current user. The result
            // becomes false once any pair has a code equal to the order action's reason ID that
            // OmReasonCodeFilter accepts for that role and action type. Example: config "R1;R2",
            // reason "R2", roles [A, B] with R2 valid only for B gives false.
            for (String reasonRepair : repairEquipmentReasonCodesArray)
            {
                for (String role : roleIdList)
                {
                    if (reasonRepair.equals(orderAction.getReasonIdVal()))
                    {
                        if(OmReasonCodeFilter.isReasonRoleValid(orderAction.getReasonIdVal(), role, orderAction.getOrderTypeNameVal().getCode()))
                        {
                        isToCall = false;
                        break;
                        }
                    }
                }
            }
        }
        return isToCall;

    }
    
    /**
     * Same matching scheme as isCaseCreationRequired, with the sales channel as the key and the
     * order type as the value. The wildcard branch here has no "ND" exclusion, so "*" accepts any
     * order type, null included. Example with {"CC"->"*"}: ("CC","ND") gives true.
     */
    public boolean isOrderTypeAndSalesChannelValidForUpdatePrepaidBalance(HashMap<String, String> map, String salesChannel, String orderType)
    {
        boolean isToCallAPI = false;
        for(Map.Entry entry : map.entrySet()){
            
            if (!"*".equals(entry.getValue()))
            {
                if(Utils.isNullOrEmpty(salesChannel) || Utils.isNullOrEmpty(orderType)
                  ||!salesChannel.equals(entry.getKey()) || !orderType.equals(entry.getValue())){
                   continue;
                }
                isToCallAPI = true;
                break;
                
            } else {
                if(Utils.isNullOrEmpty(salesChannel) || !salesChannel.equals(entry.getKey())){
                    continue;
                }
                isToCallAPI = true;
                break;
            } 
            
        }
        
        return isToCallAPI;
    }
    
    
    /**
     * Edits the holder's list in place through its iterator, so the list must be modifiable and
     * contain only String codes. Unless the channel is CC or CAC, every MV, PV and CM code is
     * removed. A null channel counts as invalid and therefore removes them too.
     */
    public void filterMoveOnBasisOfSalesChannel(ListHolder oValidOrderActionsCodes, String salesChannel)
    {
        List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
        if(!isValidSalesChannelForMove(salesChannel) )
        {
            Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
            while(it_actionCode.hasNext())
            {
                String actionTypeCode = (String) it_actionCode.next();
                if(isMoveActionType(actionTypeCode))
                    it_actionCode.remove();
            }
        }
        
    }
    
    private boolean isMoveActionType(String actionTypeCode)
    {
         // Only these three action-type codes are treated as move actions; each comparison is
         // exact and case-sensitive.
         return ActionTypeTPImpl.MV.getCode().equals( actionTypeCode) || ActionTypeTPImpl.PV.getCode().equals( actionTypeCode) || ActionTypeTPImpl.CM.getCode().equals( actionTypeCode); 
    } 
    
    private boolean isValidSalesChannelForMove( String salesChannel)
    { 
        // Only the CC and CAC channel codes keep the move actions available.
        return SalesChannelImplTP.CC.getCode().equals(salesChannel) || SalesChannelImplTP.CAC.getCode().equals(salesChannel) ; 
    }
    
  //to remove OA CW option for wireline main products suspended by collection
    public void filterActionTypesForCW(ListHolder oValidOrderActionsCodes, ApItem mainItem)
    {
        
        // Removes CW codes in place when the main item is wireline and was suspended by
        // collection. Because of short-circuit evaluation, the wireline and suspension checks run
        // only for CW entries, and they run again for each CW entry in the list.
        List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
        Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
        while (it_actionCode.hasNext())
        {
            String actionTypeCode = (String) it_actionCode.next();
            if (ActionTypeTPImpl.CW.getCode().equals(actionTypeCode) && isWireline(mainItem) && OmHooksImpl.wasProductOrComponentSuspendedByCollection(mainItem,null))

            {
                it_actionCode.remove();

            }
        }

    }

    public boolean isWireline(ApItem mainItem) {
        
        // Only service type codes "TV" and "TMTL" count as wireline. A null item or a null service
        // type returns false instead of throwing.
        if (null!= mainItem && null!= mainItem.getServiceTypeVal() && ( mainItem.getServiceTypeVal().getCode().equals("TV")  ||
                                                                         mainItem.getServiceTypeVal().getCode().equals("TMTL") ) )
        {
            return true;    
        } 
         return false;
    }
    
    public void filterROForPendingOA(ListHolder oValidOrderActionsCodes, ApItem iItem)
    {
        List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
        
        // The version state is read before the loop, so the item and its version header must be
        // non-null even when the list holds no ReplaceOfferParent code.
        APStateTP.APState currState = iItem.getVersionHeader().getVersionStateVal();
        Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
        while (it_actionCode.hasNext())
        {
            String actionTypeCode = (String) it_actionCode.next();
            // The state comparison is reached only for ReplaceOfferParent codes, and those codes
            // are removed only while the item's version is in state OR.
            if (ActionTypeTPImpl.ReplaceOfferParent.getCode().equals(actionTypeCode) && currState.equals(APStateTP.OR))
                it_actionCode.remove();
        }
    }
    
    
    public ErrorCode isPlanTypeWireline(OmOrderAction oa,BooleanHolder isServiceWirelineBoolH)
    {
        // Returns success with the holder set from OmOrderActionImpl.isWirelineServiceType. A null
        // order action returns errorCN and leaves the holder's value unchanged.
        ErrorCode status = ErrorCode.successCN;
        
        if(isServiceWirelineBoolH == null )
            isServiceWirelineBoolH = new BooleanHolder();
        if(oa == null){
            status = ErrorCode.errorCN;
        }
        else{   
                boolean isWireline;
                isWireline = ((OmOrderActionImpl)oa).isWirelineServiceType();
                isServiceWirelineBoolH.value = isWireline;
            }
            return status;  
    }
    
    /**
     * This API will check if the SAP interface require to be call or not based on the SAP API call configuration
     * @param orderAction
     * @return true if the SAP API call is required
     */
    public static boolean isToCallSAP(OmOrderActionImpl orderAction)
    {
        boolean isToCallSAP = false;
        String serviceType = null;
        String planType = null;
        String additionalIndicator = null;
        // The main item must be an ApTechImpl. When it is null, all three key parts stay null
        // rather than becoming "*".
        ApTechImpl mainItem  = (ApTechImpl)orderAction.getAPITEM_RELVal();
        if(null != mainItem)
        {
            serviceType = mainItem.getServiceType();
            // Empty or missing values are replaced by "*" so that they match wildcard rows in the
            // definition table. Example: service "TMTL", a blank plan type and indicator "X"
            // produce the key ("TMTL", "*", "X").
            if(Utils.isNullOrEmpty(serviceType))
            {
                serviceType="*";
            }
            // Plan type and additional indicator default to "*" only when the offer and its
            // catalog item exist. Without them both stay null in the key.
            if(null != mainItem.getOffer() && null != mainItem.getOffer().getCATALOG_ITEM())
            {
                planType = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
                additionalIndicator = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Additional Indicator");
                
                if(Utils.isNullOrEmpty(planType)){
                    planType ="*";
                }
                if(Utils.isNullOrEmpty(additionalIndicator)){
                    additionalIndicator="*";
                }
           
            }
        }
        
       // The result is true only when a SapApiCallDefBO row exists for exactly this key and its
       // flag is the string "Y". A missing row or any other flag value gives false.
       String pk = SapApiCallDefBO.createPrimaryKey(serviceType, planType, additionalIndicator);
       SapApiCallDefBO sapApiCallDefBO = SapApiCallDefBO.searchByKey(pk);
       
       if(null != sapApiCallDefBO){
           if("Y".equals(sapApiCallDefBO.getIsApiCallRequired())){
               isToCallSAP = true;
           }
       }
       
        return isToCallSAP;
    }

    
    /* Enforces the limit on HFC telephony connections: throws when the HFC count at the address plus the selected
     * HFC offers exceeds the limit for the customer type.*/
    public static ErrorCode hfcEquipmentCount(ImplementedOffer[] implOffers, OmOrder omOrder,String addressId) throws OmsInvalidUsageException, InvalidUsageException 
     {
           // A local StartOrderServiceAffiliate holds the limit and the violation flag. The limit
           // stored on it is read back as the message parameter just before the throw.
           StartOrderServiceAffiliate sOs = new StartOrderServiceAffiliate();
           sOs.setHfcLimit(0);
           ErrorCode res = ErrorCode.successCN;

           int apHfcCount = Integer.valueOf(0);

           // Both limits are parsed before any counting. A missing or non-numeric configuration
           // value therefore throws NumberFormatException even for orders that have no HFC offers.
           int residentialLimit = Integer.valueOf(ConfigItemServices.getConfigValueByName("HFCTelephonyLimitForResidentialCustomer"));
           int limitSMB = Integer.valueOf(ConfigItemServices.getConfigValueByName("HFCTelephonyLimitForSMBCustomer"));

           int countHFC = Integer.valueOf(0);
           int selectedOfferHFCCount = Integer.valueOf(0);

           boolean isHFCExistOnCurrentOrder = false;

           MlCustomer customer = null;

           // The customer's account type code decides which limit applies further down.
           customer = MlCustomer.GetCustomerByCustomerId(omOrder.getcustomerId());

           // Only offers with a null name are counted. The plan technology is read from the parent
           // of the relation reached through the first child product's available product ID, and
           // each "TEL HFC" match, compared case-insensitively, adds one.
           for (ImplementedOffer impOffer : implOffers) {
                 if (impOffer.getName() == null) {
                       String selectedOfferPlantype = Relation
                                     .getRelationByKey(impOffer.getChildImplementedProducts(0).getAvailableProduct().getAvailableProductID())
                                     .getPARENT().getDynBillPropValueByName("Plan Technology");
                       if ("TEL HFC".equalsIgnoreCase(selectedOfferPlantype)) {
                             selectedOfferHFCCount++;
                             isHFCExistOnCurrentOrder = true;
                       }
                 }
           }
           // The existing products at the address are counted only when an address is given and at
           // least one selected offer is HFC. When no HFC offer is selected the total stays 0.
           if (!Utils.isNullOrEmpty(addressId) && isHFCExistOnCurrentOrder) {
                 apHfcCount =  countAllAssignedOrderedProductsInServiceAddress(addressId,omOrder.getCustomerIdVal());
           }

           // countHFC starts at 0, so the total is the existing count plus the selected count.
           // Example: 2 existing, 1 selected and a residential limit of 2 gives 3 > 2, which
           // throws.
           countHFC = apHfcCount + selectedOfferHFCCount + countHFC;

           // Account types N and PRE use the residential limit, while P, O, E and C use the SMB
           // limit. Any other type is never checked. The strict greater-than lets a total equal to
           // the limit pass.
           if ((customer.getCustomerAccountTypeVal().equalsIgnoreCase("N")
                       || customer.getCustomerAccountTypeVal().equalsIgnoreCase("PRE"))
                       && countHFC > residentialLimit) {
                 sOs.setHfcLimit(residentialLimit);
                 sOs.setHfcLimitVoilate(true);

                 // The message is not pushed onto the session stack; its text becomes the
                 // exception message instead. hfcEquipmentCountOrderSummary, by contrast, pushes
                 // the message and returns errorCN.
                 IlMessage message = new IlMessage(MsgImpl.MAX_HFC_LIMIT_REACHED,Integer.valueOf(sOs.getHfcLimit()));
                 throw new InvalidUsageException(message.getMsgText());

           } else if ((customer.getCustomerAccountTypeVal().equalsIgnoreCase("P")
                       || customer.getCustomerAccountTypeVal().equalsIgnoreCase("O")
                       || customer.getCustomerAccountTypeVal().equalsIgnoreCase("E")|| customer.getCustomerAccountTypeVal().equalsIgnoreCase("C") )
                       && countHFC > limitSMB) {
                 sOs.setHfcLimit(limitSMB);
                 sOs.setHfcLimitVoilate(true);

                 IlMessage message = new IlMessage(MsgImpl.MAX_HFC_LIMIT_REACHED, Integer.valueOf(sOs.getHfcLimit()));
               throw new InvalidUsageException(message.getMsgText());
           }

           // Returns success whenever no limit is exceeded; the failure path leaves only by the
           // exception.
           return res;
    }
    
    public static int countAllAssignedOrderedProductsInServiceAddress(String installationAddressIdVal, String customerID) {
        int count = 0;
        // The product search is restricted to the "TMTL" service type, looked up by code from the
        // dynamic service type domain.
        DynServiceTypeTP.DynServiceType serviceType = (DynServiceTypeTP.DynServiceType) DynServiceTypeTP.def.findByCode("TMTL");
        List apItems = ApControllerImpl.getOrderedOrAssignedProductsByAddress(installationAddressIdVal, customerID, serviceType);
        // A null result from the controller counts as zero products.
        if (apItems != null) {
              Iterator itl = apItems.iterator();
              while (itl.hasNext()) {
                    ApItem apItem = (ApItem) itl.next();
                    // Items whose main item carries a suspend or change order action are not
                    // counted. The rest count once each when the parent offer of their catalog
                    // relation has "Plan Technology" equal to "TEL HFC", compared
                    // case-insensitively.
                    if (!OaNameGroup.getInstance().isSuspendOA(apItem.getMainItem().getOrderActionType()) && !OaNameGroup.getInstance().isChangeOA(apItem.getMainItem().getOrderActionType())){
                          boolean isHFC = "TEL HFC"
                                        .equalsIgnoreCase(((ProductOfferDefinition) ((apItem.getMainItem().getPCRelation()).getPARENTVal()))
                                                      .getDynBillPropValueByName("Plan Technology"));
                        if (isHFC) {
                              count++;
                        }
                    }
              }
        }

        return count;
    }
   
    /**
     Pushes an error message when the HFC telephony count at the address exceeds the limit for the customer type.*/
    public static ErrorCode hfcEquipmentCountOrderSummary(OmOrderImpl omOrder,String addressId)
     {
           ErrorCode res = ErrorCode.successCN;
           // Integer.parseInt throws NumberFormatException on a missing or non-numeric
           // configuration value, so both limits must be configured.
           int residentialLimit = Integer.parseInt(ConfigItemServices.getConfigValueByName("HFCTelephonyLimitForResidentialCustomer"));

           int limitSMB = Integer.parseInt(ConfigItemServices.getConfigValueByName("HFCTelephonyLimitForSMBCustomer"));
           int countHFC = Integer.valueOf(0);
           MlCustomer customer = null;
           int apHfcCount = 0;


           customer = MlCustomer.GetCustomerByCustomerId(omOrder.getcustomerId());
           
                 // Only products that already exist at the address are counted here; there are no
                 // selected offers to add. An empty address gives a count of 0, so no limit can be
                 // exceeded.
                 if (!Utils.isNullOrEmpty(addressId)) {
                       apHfcCount =  countAllAssignedOrderedProductsInServiceAddress(addressId,omOrder.getcustomerId());
           }
                 countHFC = apHfcCount+ countHFC;
           

           // Uses the same account-type groups and strict greater-than test as hfcEquipmentCount.
           // The failure is reported by pushing MAX_HFC_LIMIT_REACHED with the limit and returning
           // errorCN, with no throw.
           if ((customer.getCustomerAccountTypeVal().equalsIgnoreCase("N")
                       || customer.getCustomerAccountTypeVal().equalsIgnoreCase("PRE"))
                       && countHFC > residentialLimit) {
                  IlMessage message = new IlMessage(MsgImpl.MAX_HFC_LIMIT_REACHED, Integer.valueOf(residentialLimit));
                 IlSession.getSession().getMessageStack().push(message);
                 res = ErrorCode.errorCN ;
           } else if ((customer.getCustomerAccountTypeVal().equalsIgnoreCase("P")
                       || customer.getCustomerAccountTypeVal().equalsIgnoreCase("O")
                       || customer.getCustomerAccountTypeVal().equalsIgnoreCase("E") || customer.getCustomerAccountTypeVal().equalsIgnoreCase("C"))
                       && countHFC > limitSMB) {
                 IlMessage message = new IlMessage(MsgImpl.MAX_HFC_LIMIT_REACHED,Integer.valueOf(limitSMB));
                 IlSession.getSession().getMessageStack().push(message);
                 res = ErrorCode.errorCN ;

           }

           return res;
    }
    
    
    public static String getAdditionalIndicator(OrderAction orderAction) 
    {
        String additionalIndicator = null;
        OmOrderActionHolder oaH = new OmOrderActionHolder();
        // The persisted order action is looked up by the unit ID of the interface order action.
        // When none is found the method returns null.
        OmOrderActionPHD.getOrderActionByUnitId(orderAction.getID(), false, oaH);
        OmOrderActionPHD oa = (OmOrderActionPHD) oaH.value;
        if (oa == null)
                return null;
        ApTechImpl mainItem = (ApTechImpl) oa.getAPITEM_RELVal();

        // A missing main item, offer or catalog item leaves the result null.
        if (null != mainItem && null != mainItem.getOffer() && null != mainItem.getOffer().getCATALOG_ITEM()) {
              additionalIndicator = mainItem.getOffer().getCATALOG_ITEM()
                            .getDynBillPropValueByName("Additional Indicator");

              // A blank "Additional Indicator" property is turned into null, so callers see either
              // a non-empty value or null, never an empty string.
              if (Utils.isNullOrEmpty(additionalIndicator)) {
                    additionalIndicator = null;
              }

        }
        return additionalIndicator;
    }
    
 // Validate Port In API call
    public ErrorCode executeValidatePortIn(OmOrderAction orderAction, ObjectHolder out)
    {

        // Starts as errorCN, so a non-PI order action and any exception both return errorCN. Only
        // the external validatePortInData call can produce success.
        ErrorCode status = ErrorCode.errorCN;
        try
        {
            // Compares the action type by reference with the PI constant, so only that exact
            // domain instance passes.
            if (orderAction.getOrderTypeNameVal() != ActionTypeTPImpl.PI)
            {
                return status;
            }

            UtilsImpl utilsImpl = UtilsImpl.getInstance();
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(orderAction.getCustomerIdVal());
            // The port-in data comes from the component captioned "Port_In_F_TEL". If it is
            // absent, the first attribute read throws, and the catch block below turns that into
            // message 3009.
            ApTechImpl portInComp = ((ApTechImpl) orderAction.getAPITEM_RELVal()).getComponentByCaption("Port_In_F_TEL");
            ValidatePortInRequest validatePortInRequest = (ValidatePortInRequest) Factory.CreateAnon(ValidatePortInRequest.class);
            OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) orderAction;

            // MainRequest
            validatePortInRequest.setMAffiliateInfo(AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES, orderActionImpl));

            // PortinInformation Attributes
            PortInInformationAffiliate requestPI = (PortInInformationAffiliate) Factory.CreateAnon(PortInInformationAffiliate.class);
            requestPI.setMExternalProvider(portInComp.getAttribute("PIN_PROVIDER"));
            requestPI.setmExternalProviderCategory(portInComp.getAttribute("PIN_PROVIDER_CAT"));
            // Identification number and ID type are filled only when the customer is found;
            // otherwise those request fields are left unset.
            if (null != customer)
            {
                requestPI.setMIdentificationNumber(customer.getMIdentificationNumber());
                requestPI.setMTypeofID(customer.getMTypeofID());
            }
            requestPI.setMMSISDN(portInComp.getAttribute("Ported_Number"));
            requestPI.setMEquipmentID(UtilsImpl.getInstance().getEquipmentIDForPortIN(orderActionImpl));
            // The NIP attribute passes through checkStringValueAsUnknown before it is set on the
            // request.
            requestPI.setMNIP(utilsImpl.checkStringValueAsUnknown(portInComp.getAttribute("NIP")));

            // Only the PRE and POST number types are mapped to request strings. Any other value,
            // or a missing attribute, leaves the number original type unset.
            String numberOriginalType = portInComp.getAttribute("Number_Original_Type");
            if (NumberOriginalTypeImplTP.PRE.toString().equals(numberOriginalType))
            {
                requestPI.setMNumberOriginalType("Prepago");
            }
            else if (NumberOriginalTypeImplTP.POST.toString().equals(numberOriginalType))
            {
                requestPI.setMNumberOriginalType("Postpago");
            }
            // Sends an empty on-behalf array rather than null; setOnBehalfDetail is not used to
            // fill it here.
            requestPI.setmOnBehalfDetailsArray(new OnBehalfDetails[]{});

            validatePortInRequest.setMPortInInfo(requestPI);
            _log.info(">>>>>>>>>>>>>>>>>>>>>>  Calling  ValidatePortIn  >>>>>>>>>>>>>>>>>>>>>>>>>>");
            // The external interface's error code becomes the result, and out receives whatever
            // response it returns.
            status = ExternalInterface.getExternalInterface().validatePortInData(validatePortInRequest, out);

        }catch(Exception e){
           
            // Any exception, including casts and missing components, is pushed as message 3009,
            // and the initial errorCN is returned.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        
            return status;
        }
    public OnBehalfDetails setOnBehalfDetail(OmOrderAction omOrderAction)
    {
        // Builds a new OnBehalfDetails from the ON_BEHALF_TYPE and ON_BEHALF_VALUE dynamic
        // attributes of the order action and returns it; the order action itself is left
        // unchanged.
        OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) omOrderAction;
        OnBehalfDetails onBehalfDetails = (OnBehalfDetails) Factory.create(OnBehalfDetails.class);
        onBehalfDetails.setmType(omOrderActionImpl.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.ON_BEHALF_TYPE));
        onBehalfDetails.setmValue(omOrderActionImpl.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.ON_BEHALF_VALUE));
        return onBehalfDetails;
    }
    
  //pending on pending logic
    public static ErrorCode callStartOrderValidationForPendingOnPending(ApItem mainItem, String customerID)
    {
       
        // An item without an order action cannot be blocking anything, so the check succeeds at
        // once.
        OmOrderActionImpl orderAction = (OmOrderActionImpl) mainItem.getOrderAction();
        if (null == orderAction)
        {
            return ErrorCode.successCN;
        }
        // The action type is compared by reference with the MV constant. For a move, the currently
        // assigned item found through the implemented items takes the place of the main item.
        if (ActionTypeTPImpl.MV == orderAction.getOrderTypeNameVal())
        {
            //For move flow, its possible current item will be in OO state
            //hence trying to fetch previous item from oa to get installation address id.
            mainItem = getPreviousItemForMove(orderAction);
            if (mainItem == null)
            {
                String errorMessage = "Pending On Pending scenario verification failed. Unable to fetch previous item for Move flow";
                IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN,errorMessage);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }

        // check if only technologies like GPON/TEL HFC should be blocked for pending on pending order.

        String installationAddressId = mainItem.getInstallationAddressIdVal();
        // The offer CID may be null when the item has no offer or catalog item; the "Tech"
        // property is then looked up with a null CID.
        String offerCID = getOfferCIDFromMainItem(mainItem);
        String currentTechnology = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "Tech");

        // Order actions of service type "GLP" and technologies missing from the block list skip
        // the address scan entirely and return success.
        if (!"GLP".equals(orderAction.getServiceType()) && isTechnologyBlockForPendingOnPendingOrder(currentTechnology))
        {
            // Check order action type

            if (!isOrderActionAndReasonCodeAllowedForPendingOnPendingOrder(orderAction.getOrderTypeNameVal().getCode(),
                                                                           orderAction.getReasonIdVal()))
            {
                // Without an address, a non-provide action falls back to the previous item's
                // installation address. A provide action keeps the null address for the product
                // query.
                if (null == installationAddressId && !OaNameGroup.getInstance().isProvideOA(orderAction.getOrderTypeNameVal()))
                {
                    installationAddressId = mainItem.getPreviousItem().getinstallationAddressId();
                }

                // Products of every service type at the address for this customer are examined;
                // the null service type means no service type filter.
                List apItems = ApControllerImpl.getOrderedOrAssignedProductsByAddress(installationAddressId, customerID, null);
                if (apItems != null)
                {
                    StringBuilder orderIdList = new StringBuilder();
                    Iterator it = apItems.iterator();
                    while (it.hasNext())
                    {
                        ApItem apItem = (ApItem) it.next();

                        // skip items without an order action
                        if (apItem.getOrderAction() == null)
                        {
                            continue;
                        }
                        boolean isHFRLoaded = false;
                        String existingofferCID = getOfferCIDFromMainItem(apItem.getOrderAction().getAPITEM_RELVal());
                        String existingOATechnology = EPCDependentServices.getInstance().getDynamicPropOfOffer(existingofferCID, "Tech");
                        // GLP items and order actions in NE or DO status do not block the new order.
                        if (apItem.getserviceType() != DynServiceTypeTP.GLP)
                        {
                            // An existing order action adds to the list only when its technology
                            // is in the block list and its status is neither NE nor DO. Example:
                            // an action with one HandleFulfillmentResponse assignment in state CO
                            // is not listed, while an action with no such assignment is listed
                            // once.
                            if (isTechnologyBlockForPendingOnPendingOrder(existingOATechnology) && !(OrderActionStatusTP.NE
                                    .getCode().equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode()))
                                    && !(OrderActionStatusTP.DO.getCode().equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode())))
                            {

                                // Check if HFR is already fired for OA - if yes allow ; if no then check for assignments in CO state
                                Iterator iter = ((OmOrderActionImpl) apItem.getOrderAction()).getAllOA_Assignments().iterator();
                                while (iter.hasNext())
                                {
                                    // Each HandleFulfillmentResponse or
                                    // HandleFulfillmentResponseFinal assignment that is not in
                                    // state CO appends the unit ID, so the same action can appear
                                    // several times.
                                    Assignment assg = (Assignment) iter.next();
                                    if ("HandleFulfillmentResponse".equalsIgnoreCase(assg.getformId())
                                            || "HandleFulfillmentResponseFinal".equalsIgnoreCase(assg.getformId()))
                                    {
                                        isHFRLoaded = true;
                                        if (!(AssignmentStateTP.CO.getCode().equals(assg.getAssignmentState().getCode())))
                                        {
                                            orderIdList.append(apItem.getOrderAction().getOrderUnitIdVal());
                                            orderIdList.append(" ");
                                        }
                                    }
                                }

                                if (!isHFRLoaded)
                                {
                                    orderIdList.append(apItem.getOrderAction().getOrderUnitIdVal());
                                    orderIdList.append(" ");
                                }
                            }
                        }
                    }
                    // One message carries the current technology and the space-separated unit IDs,
                    // for example "OA1 OA2 ", and errorCN is returned.
                    if (orderIdList.length() > 0)
                    {
                        IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgImpl.VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS,
                                                                                        currentTechnology, orderIdList.toString()));
                        return ErrorCode.errorCN;
                    }
                }

            }
        }

        return ErrorCode.successCN;
    }
    
 // DTH and TFI technology check.
    public static ErrorCode checkForDTHAndTFI(ImplementedOffer[] implOffers, OmOrder omOrder) throws InvalidUsageException
    {

        ErrorCode errorCode = ErrorCode.successCN;
        int countHFC = 0;
        int countDTH = 0;
        MlCustomer.GetCustomerByCustomerId(omOrder.getcustomerId());

        // Existing order actions on this order are counted first, by the catalog "Plan Technology"
        // of their offer: "TEL HFC" adds to countHFC and "TEL TFI" adds to countDTH.
        List<OmOrderActionImpl> orderActions = omOrder.getOMORDER_ACTION_CHILDs();

        // Check if HFC or TFI already exists on the current order.
        for (OmOrderActionImpl orderAction : orderActions)
        {
            ApItem item = orderAction.getAPITEM_REL();

            if (item.getOffer() != null)
            {
                if ("TEL HFC".equalsIgnoreCase(item.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Technology")))
                {
                    countHFC++;
                }
                if ("TEL TFI".equalsIgnoreCase(item.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Technology")))
                {
                    countDTH++;
                }
            }
        }

        // Check if HFC or TFI is being ordered
        for (ImplementedOffer impOffer : implOffers)
        {
            // Selected offers follow the same rule as hfcEquipmentCount: only offers with a null
            // name count, classified by their relation parent's "Plan Technology".
            if (impOffer.getName() == null)
            {
                String selectedOfferPlantype = Relation
                        .getRelationByKey(
                                          impOffer.getChildImplementedProducts(0).getAvailableProduct().getAvailableProductID())
                        .getPARENT().getDynBillPropValueByName("Plan Technology");
                if ("TEL HFC".equalsIgnoreCase(selectedOfferPlantype))
                {
                    countHFC++;
                }
                if ("TEL TFI".equalsIgnoreCase(selectedOfferPlantype))
                {
                    countDTH++;
                }
            }

        }

        // Throw Error message.

        if (countDTH > 0 && countHFC > 0)
        {
            errorCode = ErrorCode.errorCN;
            throw new InvalidUsageException("Only one type of wireline technology can be handled in the same order due to business configuration");
        }

        // Returns success whenever the order holds only one of the two technologies or neither of
        // them.
        return errorCode;
    }
    
    public Set  getAllOrderActionsOfACustomer(String customerId)
    {
        Set orderActionsOfCustomer = new HashSet();
        ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder();
        // The partition key is derived from the customer ID, and products are fetched for the OW
        // role as of DateTime.getMaxTime.
        int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
        ListSet allProductsForCustomer = ApControllerImpl.getProductsByCustomer(customerId, CustomerRoleTP.OW, DateTime.getMaxTime(),         false, partitionKey, errorCodeHolder);
        // If the product lookup reports errorCN, the empty set is returned. Otherwise each
        // ApItem's order action is added, and the HashSet merges repeats.
        if (errorCodeHolder.value != ErrorCode.errorCN)
        {
            for (Object temp : allProductsForCustomer)
            {
                if (temp instanceof ApItem)
                {
                    ApItem product = (ApItem) temp;
                    if (product.getOrderActionVal() != null)
                    {
                     orderActionsOfCustomer.add(product.getOrderActionVal());   
                    }
                }
            }
        }
        return orderActionsOfCustomer;
    }
    
    public static boolean isTechnologyBlockForPendingOnPendingOrder(String currOATechnology)
    {
        // The list is semicolon-separated and is matched by exact, case-sensitive membership.
        // Example: config "A;B" gives true for "A" and false for "a". A null technology gives
        // false because split never yields null elements.
        String blockPendingOnPendingOrderTechnologies = ConfigItemServices
                .getConfigValueByName("BlockPendingOnPendingOrderTechnologyList");
        List<String> blockPendingOnPendingOrderTechnologyList = Arrays.asList(blockPendingOnPendingOrderTechnologies.split(";"));

        return (blockPendingOnPendingOrderTechnologyList.contains(currOATechnology));
    }
    
  //pending on pending logic
    public static boolean isOrderActionAndReasonCodeAllowedForPendingOnPendingOrder(String actionType, String reasonCode)
    {
        // The value is split into action-type:reason-list pairs by ";" and ":", and each reason
        // list is split by ",". Example: "CH:R1,R2;SU:*" allows CH with R1, rejects CH with R3 and
        // allows SU with any reason.
        String blockPendingOnPendingOrderOAAndReason = ConfigItemServices.getConfigValueByName("AllowedPendingOnPendingOrderOAandReason");
        HashMap<String, String> mapForActionTypesAndReasonCode = UtilsImpl.getInstance().string2MapByValueAndPairSeparators(blockPendingOnPendingOrderOAAndReason,":", ";");
        
        boolean isReasonCodeAllowedForPendingOnPendingOrder = false;
        
        for(Map.Entry entry : mapForActionTypesAndReasonCode.entrySet()) 
        {
            List<String> blockReasonCodeList = Arrays.asList(((String) entry.getValue()).split(","));
            
            // A "*" anywhere in an entry's reason list accepts any reason code, including a null
            // or empty one, as long as the action type matches.
            if (!blockReasonCodeList.contains("*"))
            {
                // Without a wildcard, both values must be non-empty; the action type must equal
                // the key and the reason must appear in the list exactly.
                if(Utils.isNullOrEmpty(actionType) || Utils.isNullOrEmpty(reasonCode)
                  ||!actionType.equals(entry.getKey()) || !blockReasonCodeList.contains(reasonCode)){
                   continue;
                }
                isReasonCodeAllowedForPendingOnPendingOrder = true;
                break;
                
            } else {
                if(Utils.isNullOrEmpty(actionType) || !actionType.equals(entry.getKey())){
                    continue;
                }
                isReasonCodeAllowedForPendingOnPendingOrder = true;
                break;
            } 
        }
        return isReasonCodeAllowedForPendingOnPendingOrder;
    }
    
    private static ApItem getPreviousItemForMove(OmOrderActionImpl orderAction)
    {
        // Returns the first implemented item ID that has a currently assigned item, in list order.
        // Lookup errors go into a fresh holder for each ID and are ignored. Returns null when no
        // ID has an assigned item.
        List implList = orderAction.getimplementedItems();
        Iterator itr = implList.iterator();
        while (itr.hasNext())
        {
            ErrorCodeHolder errorCode = new ErrorCodeHolder();
            ApItem apItem = ApController.getCurrentlyAssignedItem((String) itr.next(), errorCode);
            if (null != apItem)
            {
                return apItem;
            }
        }
        return null;
    }
    
 // pending on pending for APIs logic
    public static String getDisplayMessageFromSessionStack(List messages)
    {
        String displayMessage = null;
        String msgParam = null;
        // An empty list gives null. Otherwise only element 0 of the list and its first parameter
        // are used.
        if (!messages.isEmpty())
        {
            IlMessage ilMessage = (IlMessage) messages.get(0);
            msgParam = ilMessage.getMsgParam().get(0).toString();
            displayMessage = ilMessage.getMessageDefinition().getMessageText(IlSession.getSession().getLocale());
            // String.replace replaces every "%s", so every placeholder in the localised text
            // receives that first parameter.
            displayMessage = displayMessage.replace("%s", msgParam);
        }
        return displayMessage;
    }
    
  //pending on pending for APIs logic
    public ErrorCode callBlockingOfOAs(String orderID, String actionType, String reasonCode) throws InvalidUsageException
    {
        ErrorCode status = ErrorCode.successCN;

        // check if corresponding configuration value is present
        String blockPendingOnPendingOrderTechnologies = ConfigItemServices.getConfigValueByName("BlockPendingOnPendingOrderTechnologyList");
        // With no block-technology list configured, no order action is checked and success is
        // returned.
        if (!StringUtil.isEmptyOrNull(blockPendingOnPendingOrderTechnologies))
        {
            OmOrderHolder omOrderHolder = new OmOrderHolder();
            OmOrder.getOrderByUnitId(orderID, false, omOrderHolder);
            List<OmOrderActionImpl> orderActions = omOrderHolder.value.getOMORDER_ACTION_CHILDs();

            // Each order action runs the API variant with the caller's action type and reason
            // code. The first failure throws InvalidUsageException carrying the text of the first
            // message on the session stack, so later order actions are not checked.
            for (OmOrderActionImpl orderAction : orderActions)
            {
                ApItem mainItem = orderAction.getAPITEM_REL();

                status = callStartOrderValidationForPendingOnPendingForAPIs(mainItem, orderAction.getCustomerIdVal(), actionType,
                        reasonCode);
                if (status != ErrorCode.successCN)
                {
                    IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
                    throw new InvalidUsageException(getDisplayMessageFromSessionStack(messageStack.getMessages()));

                }

            }
        }
        return status;
    }
    
    public static boolean isToBlockCollectionFlowsDueToSOMLimitations(ApItem mainItem, String customerID, String actionType, String reasonCode, ResponseFailure responseFailure)
    {
        // A missing item or order action means there is nothing to block, so the method returns
        // false.
        if (mainItem == null || mainItem.getOrderActionVal() == null)
            return false;
        
        
            // An active order action on the product blocks at once with
            // PENDING_ORDER_EXITS_ON_PRODUCT; the address scan runs only when it is not active.
            if (mainItem.getOrderActionVal().isActive())
            {
                IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXITS_ON_PRODUCT, null, responseFailure);
                return true;
            } else {
                
                // A failed pending-on-pending check is logged with the stack message and reported
                // through responseFailure as PENDING_HFC_ORDER_EXISTS_FOR_SAME_IA_AND_CUSTOMER.
                // The result is then true.
                ErrorCode status = callStartOrderValidationForPendingOnPendingForAPIs(mainItem, customerID,
                        actionType, reasonCode);
                
                if (status != ErrorCode.successCN)
                {
                    IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
                    
                   _log.error("ActivityServicesAffiliate::isToBlockCollectionFlowsDueToSOMLimitations ==> "+getDisplayMessageFromSessionStack(messageStack.getMessages()));
                    IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_HFC_ORDER_EXISTS_FOR_SAME_IA_AND_CUSTOMER, null, responseFailure);
                    return true;
                }
            }
            
        return false;
    }
    
  //pending on pending for APIs logic
    public static ErrorCode callStartOrderValidationForPendingOnPendingForAPIs(ApItem mainItem, String customerID, String actionType, String reasonCode)
    {
       
        // Follows the same steps as callStartOrderValidationForPendingOnPending, with two
        // differences. The allow-list uses the caller's action type and reason code instead of the
        // order action's, and the address fallback applies to every action other than PR.
        OmOrderActionImpl orderAction = (OmOrderActionImpl) mainItem.getOrderAction();
        if (null == orderAction)
        {
            return ErrorCode.successCN;
        }
        if (ActionTypeTPImpl.MV == orderAction.getOrderTypeNameVal())
        {
            //For move flow, its possible current item will be in OO state
            //hence trying to fetch previous item from oa to get installation address id.
            mainItem = getPreviousItemForMove(orderAction);
            if (mainItem == null)
            {
                String errorMessage = "Pending On Pending APIs scenario verification failed. Unable to fetch previous item for Move flow";
                IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN,errorMessage);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }

        // check if only technologies like GPON/TEL HFC should be blocked for pending on pending order.

        String installationAddressId = mainItem.getInstallationAddressIdVal();
        String offerCID = getOfferCIDFromMainItem(mainItem);
        String currentTechnology = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "Tech");

        if (!"GLP".equals(orderAction.getServiceType()) && isTechnologyBlockForPendingOnPendingOrder(currentTechnology))
        {
            // Check order action type

            if (!isOrderActionAndReasonCodeAllowedForPendingOnPendingOrder(actionType,reasonCode))
            {
                // The PR test is a reference comparison with the order action's action type. For
                // PR a null address is kept and passed to the product query.
                if (null == installationAddressId && ActionTypeTPImpl.PR != orderAction.getOrderTypeNameVal())
                {
                    installationAddressId = mainItem.getPreviousItem().getinstallationAddressId();
                }

                List apItems = ApControllerImpl.getOrderedOrAssignedProductsByAddress(installationAddressId, customerID, null);
                if (apItems != null)
                {
                    StringBuilder orderIdList = new StringBuilder();
                    Iterator it = apItems.iterator();
                    while (it.hasNext())
                    {
                        ApItem apItem = (ApItem) it.next();

                        // skip items without an order action
                        if (apItem.getOrderAction() == null)
                        {
                            continue;
                        }
                        boolean isHFRLoaded = false;
                        String existingofferCID = getOfferCIDFromMainItem(apItem.getOrderAction().getAPITEM_RELVal());
                        String existingOATechnology = EPCDependentServices.getInstance().getDynamicPropOfOffer(existingofferCID, "Tech");
                        // GLP items and order actions in NE or DO status do not block the new order.
                        if (apItem.getserviceType() != DynServiceTypeTP.GLP)
                        {
                            // The blocking rules are the same as in the non-API variant: blocked
                            // technology, status not NE or DO, and then either no
                            // handle-fulfilment assignment or one that is not in state CO.
                            if (isTechnologyBlockForPendingOnPendingOrder(existingOATechnology) && !(OrderActionStatusTP.NE
                                    .getCode().equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode()))
                                    && !(OrderActionStatusTP.DO.getCode().equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode())))
                            {

                                // Check if HFR is already fired for OA - if yes allow ; if no then check for assignments in CO state
                                Iterator iter = ((OmOrderActionImpl) apItem.getOrderAction()).getAllOA_Assignments().iterator();
                                while (iter.hasNext())
                                {
                                    Assignment assg = (Assignment) iter.next();
                                    if ("HandleFulfillmentResponse".equalsIgnoreCase(assg.getformId())
                                            || "HandleFulfillmentResponseFinal".equalsIgnoreCase(assg.getformId()))
                                    {
                                        isHFRLoaded = true;
                                        if (!(AssignmentStateTP.CO.getCode().equals(assg.getAssignmentState().getCode())))
                                        {
                                            orderIdList.append(apItem.getOrderAction().getOrderUnitIdVal());
                                            orderIdList.append(" ");
                                        }
                                    }
                                }

                                if (!isHFRLoaded)
                                {
                                    orderIdList.append(apItem.getOrderAction().getOrderUnitIdVal());
                                    orderIdList.append(" ");
                                }
                            }
                        }
                    }
                    // All blocking unit IDs are collected before a single message is pushed with
                    // the current technology, and then errorCN is returned.
                    if (orderIdList.length() > 0)
                    {
                        IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgImpl.VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS,
                                                                                        currentTechnology, orderIdList.toString()));
                        return ErrorCode.errorCN;
                    }
                }

            }
        }

        return ErrorCode.successCN;
    }
    
    private static String getOfferCIDFromMainItem(ApItem mainItem)
    {
         
         // Returns null when the item has no offer or the offer has no catalog item; callers pass
         // that null on to the "Tech" lookup.
         if (mainItem.getOffer() != null && mainItem.getOffer().getCATALOG_ITEM() != null)
         {
             return mainItem.getOffer().getCATALOG_ITEM().getCIdVal();
         }
         return null;
    }
    
  //Method check whether validation is allowed or not and then check if that HFC is exists 
    public static ErrorCode callStartOrderValidationForHFCVAlidations(OmOrder omOrder)
    {
        String servicesBlocked = ConfigItemServices.getConfigValueByName("ServiceTypeForHFCValidation");
        String plansBlocked = ConfigItemServices.getConfigValueByName("PlanTypeForHFCValidation");

        // Check if received order has HFC product or not and only if hfc product exist then proceed for validation
        List<OmOrderActionImpl> orderActions = omOrder.getOMORDER_ACTION_CHILDs();
        boolean isHFCProductInOrder = false;
        for (OmOrderActionImpl orderAction : orderActions)
        {

            ApItem mainItem = orderAction.getAPITEM_REL();

            // The plan type is read through the item's own order action main item, and the service
            // type code through the item's service type, so both must be non-null.
            String currOrderPlanType = ((ApTechImpl) mainItem.getOrderAction().getAPITEM_RELVal()).getPODynProp("Plan Type");
            String currentOrderServiceType = mainItem.getServiceTypeVal().getCode();

            // An order action whose service type and plan type are both outside the configured
            // lists is skipped; the check ends with success only when every order action is skipped.
            // An empty config value or an empty plan type never lets an order action be skipped.
            if (!StringUtil.isEmptyOrNull(servicesBlocked) && !servicesBlocked.contains(currentOrderServiceType)
                    && !StringUtil.isEmptyOrNull(plansBlocked) && !StringUtil.isEmptyOrNull(currOrderPlanType)
                    && !plansBlocked.contains(currOrderPlanType))
            {
                continue;
            }
            isHFCProductInOrder = true;
        }
        // An order whose actions were all skipped succeeds without any address lookup. An order
        // with no order actions still goes through the address scan.
        if (!isHFCProductInOrder && !orderActions.isEmpty())
        {
            return ErrorCode.successCN;
        }

        // -------------------------------HFC start-----------------------------------------------------

        List apItems = ApControllerImpl.getOrderedOrAssignedProductsByAddress(omOrder.getAddressIdVal(), omOrder.getcustomerId(), null);
        if (apItems != null)
        {
            Iterator it = apItems.iterator();
            while (it.hasNext())
            {
                ApItem apItem = (ApItem) it.next();
                // skip items without an order action
                if (apItem.getOrderAction() == null)
                {
                    continue;
                }
                boolean isHFRLoaded = false;

                String currPlanType = ((ApTechImpl) apItem.getOrderAction().getAPITEM_RELVal()).getPODynProp("Plan Type");

                // These contains calls match substrings of the raw configuration strings. Example:
                // a config value "TMTL;TV" also matches a service type code "TM".
                if (!StringUtil.isEmptyOrNull(servicesBlocked) && servicesBlocked.contains(apItem.getServiceTypeVal().getCode()))
                {
                    if (!StringUtil.isEmptyOrNull(plansBlocked) && !StringUtil.isEmptyOrNull(currPlanType))
                    {
                        if (plansBlocked.contains(currPlanType))
                        {
                            // Only items whose status is neither NE nor DO can block. The first
                            // blocking item ends the scan, and its service type code is the only
                            // message parameter.
                            if (!(OrderActionStatusTP.NE.getCode().equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode()))
                                    && !(OrderActionStatusTP.DO.getCode()
                                            .equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode())))
                            {
                                // Check if HFR is already fired for OA - if yes allow ; if no then check for assignments in CO state
                                Iterator iter = ((OmOrderActionImpl) apItem.getOrderAction()).getAllOA_Assignments().iterator();
                                while (iter.hasNext())
                                {
                                    Assignment assg = (Assignment) iter.next();
                                    // A handle-fulfilment assignment in a state other than CO
                                    // blocks at once. An action with no such assignment also
                                    // blocks, through the isHFRLoaded check below.
                                    if ("HandleFulfillmentResponse".equalsIgnoreCase(assg.getformId())
                                            || "HandleFulfillmentResponseFinal".equalsIgnoreCase(assg.getformId()))
                                    {
                                        isHFRLoaded = true;
                                        if (!(AssignmentStateTP.CO.getCode().equals(assg.getAssignmentState().getCode())))
                                        {
                                            IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgImpl.VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS, apItem.getServiceTypeVal().getCode()));
                                            return ErrorCode.errorCN;
                                        }
                                    }
                                }
                                if(!isHFRLoaded)
                                {
                                    IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgImpl.VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS, apItem.getServiceTypeVal().getCode()));
                                    return ErrorCode.errorCN;
                                }
                            }

                        }
                    }

                }
            }
        }
        return ErrorCode.successCN;
    }
    
 // Retrieves the feasibility check response from CRM.
    public static XRetrieveFeasibilityCheckEJBResponse getFeasibilityCheckResponseFromCRM(XRetrieveFeasibilityCheckEJBRequest xRetrieveFeasibilityCheckEJBRequest)
    {
        XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse = null;
        AnyObjectHolder objectH = new AnyObjectHolder();
        // The CRM interface fills the holder. Its value is cast to the response type, so it is
        // null when nothing was set and throws ClassCastException for any other type.
        CrmInterfaceImpl.getCrmInstanceImpl().retrieveFeasibilityCheck(xRetrieveFeasibilityCheckEJBRequest,objectH);
        if (objectH != null)
        {
            xRetrieveFeasibilityCheckEJBResponse = (XRetrieveFeasibilityCheckEJBResponse) objectH.value;
        }
        return xRetrieveFeasibilityCheckEJBResponse;
    }
    
  //Offer:23195491:Installation_Fee validation
    /**
     * @param orderActions order actions of the order
     * @return boolean:true if Offer: Installation_Fee is present in an active OA on the order
     */
    public boolean isInstallationFeeOfferPresentInOrder(List<OmOrderActionImpl> orderActions)
    {
        
        // The offering ID is compared as an exact string against each item's product offering ID.
        final String INSTALLATION_FEE_OFFER_ID = "23195491";
        ApTechImpl currItem = null;
        // A null or empty list returns false.
        if (null !=  orderActions && !orderActions.isEmpty() )
        {
         
            for (OmOrderActionImpl orderAction : orderActions)
            {
                currItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
                // Move orders and items without a catalog item or root relation fall back to the
                // implemented item of the fictitious order action.
                if (orderAction.isMoveOrder() || null == currItem.getCATALOG_ITEM()
                                || null == currItem.getRootRelationVal())
                {
                    currItem = (ApTechImpl) orderAction.getImpItemOfFictitiousOA();
                }
                // Returns true on the first order action that is not cancelled, is in neither
                // status CA nor TC, and has an item with the fee offering ID. Later actions are
                // not examined.
                if (null != currItem && orderAction.isCancel()== BooleanValTP.FALSE
                    && OrderActionStatusTP.CA != orderAction.getOrderActionStatusVal()
                    && OrderActionStatusTP.TC != orderAction.getOrderActionStatusVal()
                    && (INSTALLATION_FEE_OFFER_ID.equals(currItem.getProductOfferingID())))
                    return true;
            }
        }
        
        return false;
    }
    
}
