package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.ProvisionParametersBO;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.omsinterface.Payer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * These are rule helper methods built on RulesImplementationPHD. The map arguments collect service
 * flags that later form the X_PROVISION_PARAMETERS key.
 */
public abstract class RulesImplementationImpl extends RulesImplementationPHD {
    /**
     * The logger is looked up under RulesImplementation, so this class logs in that category.
     */
    private static Log                       _log = LogManagerFactory.get().find(RulesImplementation.class);

    
    /**
     * Marks the given service with "Y" if the incoming message component is in Suspended state
     * 
     * @param mainNode
     * @param serviceType
     * @param service
     */
    protected void checkForIncomingMessageSuspended(RuleAuxMethodsInterface mainNode, HashMap<String, Object> serviceType, String service) {
        // The caption is searched recursively under the node, and the service is marked only when
        // the first match found is suspended.
        if (isCompSuspendedByCaption(mainNode, "Incoming_Message")) {
            serviceType.put(service, "Y");
        }
    }

    /**
     * Marks the given service with "Y" if the value of MVPN Prepaid Support Switch is "Moved to Prepaid" under MVPN component
     * 
     * @param mainNode
     * @param serviceType
     * @param service
     */
    protected void checkForMVPNPrepaidSupport(RuleAuxMethodsInterface mainNode, HashMap<String, Object> serviceType, String service) {
        // The main node must be a RuleMethodsInterfaceImpl, and MVPN is looked up only among the
        // children of its main item.
        RuleAuxMethodsInterface mvpnComponent = ((RuleMethodsInterfaceImpl) mainNode).getMainItemForNode().getChildByServiceType("MVPN");
        // The value must equal "Moved to Prepaid" exactly, including case, for the service to be
        // marked.
        if (null != mvpnComponent && !UtilsImpl.getInstance().isEmpty(mvpnComponent.getAttribute("MVPN_PP_SPRT")) && mvpnComponent.getAttribute("MVPN_PP_SPRT").equals("Moved to Prepaid")) {
            serviceType.put(service, "Y");
        }
    }

    /**
     * This method returns the parameter values stored in X_PROVISION_PARAMETERS for the key built from the given service types, or null if there is no such row.
     * 
     * @param serviceType
     * @param mainNode
     * @return parameterValues
     */
    public String getProvisioningParameterValue(HashMap<String, Object> serviceType, RuleAuxMethodsInterface mainNode) {
        String parametervalues = null;
        String pk = createPkForprovisionParameters(mainNode, serviceType);
        _log.error("The combination of service types for X_PROVISION_PARAMETERS is: " + pk);
        ProvisionParametersBO provisionParametersObj = ProvisionParametersBO.searchByKey(pk);
        // A null business object means the key has no row, and the method then returns null.
        if (!UtilsImpl.getInstance().isNullObject(provisionParametersObj)) {
            parametervalues = provisionParametersObj.getParameterValues();
        }
        return parametervalues;
    }

    /**
     * This method appends LOB(line of business) and plan type dynamic property value with services and their value to create PK of X_PROVISION_PARAMETERS table.
     * 
     * @param mainNode
     * @param serviceType
     * @return pk
     */
    protected String createPkForprovisionParameters(RuleAuxMethodsInterface mainNode, HashMap<String, Object> serviceType) {
        String serviceTypeForProvParam = UtilsImpl.getInstance().convertMapToString(serviceType, "+", ",");
        // The map must hold at least one service: this cuts the last character, which the code
        // takes to be a trailing comma, and on an empty string substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        serviceTypeForProvParam = serviceTypeForProvParam.substring(0, serviceTypeForProvParam.length() - 1);// Omitting last comma
        String lineOfBusiness = "W";
        String planType = ((RuleMethodsInterfaceImpl) mainNode).getMainItemForNode().getPcOffer().getDynBillPropValueByName("Plan Type");
        // The key has the form W__<plan type>__<service part>, so plan type "Postpaid" gives
        // "W__Postpaid__" followed by the service pairs. The lookup in
        // getProvisioningParameterValue must build exactly this string or no row is found.
        return lineOfBusiness + "__" + planType + "__" + serviceTypeForProvParam;
    }

    /**
     * This method will receive provParameterValue which would contain parameterName and parameterValue,
     * and sets them as attributes on the provisioning component (AAMWL for wireline offers, AAMP otherwise).
     * 
     * @param provParameterValue
     * @param mainNode
     */
    protected void populateProvisioningAttributes(String provParameterValue, RuleAuxMethodsInterface mainNode) {
        Boolean SendRSAAttribute = false;
        // The stored value has the form name+value;name+value. The plus is escaped because the
        // converter is given it as a regular expression, where a bare + is a quantifier.
        HashMap<String, Object> parameterValue = (HashMap<String, Object>) UtilsImpl.getInstance().convertStringToMap(provParameterValue, ";", "\\+");
        RuleAuxMethodsInterfaceImpl provisioningComponent = null;
        
        String offerCID = null;
        // Only these two node kinds yield an offer catalog ID. For any other node, the empty check
        // below returns before anything is set.
        if (mainNode instanceof NPCComponentNodeAffiliate) {
            offerCID = ((NPCComponentNodeImpl) mainNode).getMainNode().getOfferCatalogID();
        } 
        else if (mainNode instanceof ApTechAffiliate){
        	offerCID= ((ApTechAffiliate)mainNode).getOffer().getCatalogItemIdVal();
        }
        
        if (Utils.isNullOrEmpty(offerCID)) {
            return;
        }
        
        String lob = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "LOB");
        // Only an exact "WRLN" LOB selects AAMWL. A missing or different LOB falls back to AAMP.
        if (Utils.isNotEmpty(lob) && lob.equals("WRLN")) {
            provisioningComponent = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getChildByServiceType("AAMWL");
        } else {
            provisioningComponent = ((RuleMethodsInterfaceImpl) mainNode).getMainItemForNode().getChildByServiceType("AAMP");
        }
        
        Iterator<Map.Entry<String, Object>> it = parameterValue.entrySet().iterator();
        
        // If the offer has no provisioning component of that type, no attribute is set.
        if (null != provisioningComponent) {
            if (checkIfRSASwitchEnable())
                SendRSAAttribute = true;

            while (it.hasNext()) {
                Map.Entry<String, Object> pair = it.next();
                // AAM_RSA is copied only while the switch reads "ON", and the switch is read again
                // for that entry. Every other pair is always copied onto the component.
                if ("AAM_RSA".equals(pair.getKey())) {
                    if (checkIfRSASwitchEnable()) {
                        String attributeName = pair.getKey().toString();
                        String attributeValue = pair.getValue().toString();
                        provisioningComponent.setAttribute(attributeName, attributeValue);
                    }
                    continue;
                } else {
                    String attributeName = pair.getKey().toString();
                    String attributeValue = pair.getValue().toString();
                    provisioningComponent.setAttribute(attributeName, attributeValue);
                }
            }
        }
    }

    /**
     * Function to verify RSA Switch is enabled or not
     * 
     * @return isRSASwitchEnable
     */
    public boolean checkIfRSASwitchEnable() {
        boolean isRSASwitchEnable = false;
        String ifRSASwitchEnable = ConfigItemServices.getConfigValueByName("Switch_F714_CR666");
        // Only the exact value "ON" enables the switch. A missing, lower case or other value
        // counts as off.
        if ("ON".equals(ifRSASwitchEnable))
            isRSASwitchEnable = true;
        return isRSASwitchEnable;
    }

    /**
     * This method finds the component with the given caption under the node and returns true if its status is suspended.
     * 
     * @param mainNode
     * @param compCaption
     * @return
     */
    public boolean isCompSuspendedByCaption(RuleAuxMethodsInterface mainNode, String compCaption) {
        boolean isCompSuspendedByCaption = false;
        RuleAuxMethodsInterface component = getInstanceImpl().findChildByCaptionRecursivelyOnNode(mainNode, compCaption);
        // Only the SU status code counts as suspended. If no component has the caption, the result
        // is false.
        if (null != component && APStatusTP.SU.getCode().equals(component.getStatus())) {
            isCompSuspendedByCaption = true;
        }
        return isCompSuspendedByCaption;
    }

    /**
     * This method will get the combination of services and check if that combination exists in the X_PROVISION_PARAMETERS DB table or not.
     * 
     * @param mainNode
     * @return the combination key if it does not exist in the table, otherwise null
     */
    public String getCombinationIfNotExisting(RuleAuxMethodsInterface mainNode) 
    {
        String combination = null;
        String servicesToBeValidated = null;
        String planType = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getPODynProp("Plan Type");
        // A BAFI plan type validates the list from ServicetobeValidatedBAFI; every other or empty
        // plan type uses ServicetobeValidated.
        if(Utils.isNotEmpty(planType) && planType.equals(AbsHybridTypeTP.BAFI.getCode()))
        	servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
        else
        	servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
        HashMap<String,Object> serviceType =  createMapForComponents(servicesToBeValidated,mainNode);
        String provParameterValue = getProvisioningParameterValue(serviceType,mainNode);
        // A null result means no row matched. The key is then rebuilt from the same map and
        // returned, so null from this method means the combination exists.
        if(UtilsImpl.getInstance().isNullObject(provParameterValue)) {
            combination = createPkForprovisionParameters(mainNode,serviceType) ;
        }
        return combination;
    }
    /**
     * This method is user to get the difference between the marketing equipment price of ceased and the active equipment price.
     *
     * @param node
     * @return diff between newEquipValue and oldEquipValue
     */
    public Double getPriceDiffFromEquipment(RuleMethodsInterfaceImpl node) {
        Double diff = 0.00;
        Double oldEquipValue = 0.00;
        Double newEquipValue = 0.00;
        List<RuleAuxMethodsInterface> allChildren = node.getMainItemForRuleExp().getAllChildrens();
        List<RuleAuxMethodsInterface> childrenNode = node.getMainItemForNode().getAllChildrens();
        List<ApItem> listOldEquip = new ArrayList<ApItem>();
        List<NPCComponentNode> listNewEquip = new ArrayList<NPCComponentNode>();
        createListOldEquip(allChildren, listOldEquip);
        createListNewEquip(childrenNode, listNewEquip);
        ApItem oldEquip = retrieveCeasedEquipments(node);
        ApItem newEquip = retrieveActiveEquipments(node);
        if(null!=oldEquip && null!=newEquip ){
            oldEquipValue = oldEquip.getAttributeAsDouble("Equipment_Marketing_Price");
            newEquipValue = newEquip.getAttributeAsDouble("Equipment_Marketing_Price");
        }
        else{
            // This branch runs when either OA lookup returns null. It then needs at least one old
            // and one new GEN_EQUIPMENT, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            oldEquipValue = listOldEquip.get(0).getAttributeAsDouble("Equipment_Marketing_Price");
            newEquipValue = listNewEquip.get(0).getAttributeAsDouble("Equipment_Marketing_Price");
        }
        // A drop in price is reported as 0.00, never as a negative. For example, old 100.00 and
        // new 149.50 gives 49.50, while old 149.50 and new 100.00 gives 0.00.
        diff = newEquipValue - oldEquipValue;
        if (diff > 0)
            return UtilsImpl.getInstance().roundTwoDecimals(diff);
        return UtilsImpl.getInstance().roundTwoDecimals(0.00);
    }

    /**
     * This method is for storing all existing GEN_EQUIPMENT items of equipment service type in oldEquip list.
     *
     * @param children
     * @param oldEquip
     */
    public void createListOldEquip(List<RuleAuxMethodsInterface> children, List<ApItem> oldEquip) {
        for (RuleAuxMethodsInterface node : children) {
            // Every child must be an ApItem, or the cast throws ClassCastException. Items with a
            // null service type or a different service type are skipped.
            if (((ApItem) node).getItemVal() != null) {
                if (((ApItem) node).getItemVal().getServiceTypeVal() != null && ((ApItem) node).getItemVal().getServiceTypeVal().equals(DynServiceTypeTPImpl.EQIP)) {
                    if (((ApItem) node).getItemVal().getCatalogItem().getcaption().equals("GEN_EQUIPMENT")) {
                        oldEquip.add(((ApItem) node).getItemVal());
                    }
                }
            }
        }
    }

    /**
     * This method is for storing all new GEN_EQUIPMENT components in newEquip list.
     *
     * @param children
     * @param newEquip
     */
    public void createListNewEquip(List<RuleAuxMethodsInterface> children, List<NPCComponentNode> newEquip) {
        for (RuleAuxMethodsInterface node : children) {
            // Only items new in this order count; existing GEN_EQUIPMENT is gathered separately by
            // createListOldEquip.
            if (node instanceof NPCComponentNode && ((NPCComponentNode) node).isNewItem())
                if (((NPCComponentNode) node).getCatalogItem().getcaption().equals("GEN_EQUIPMENT"))
                    newEquip.add((NPCComponentNode) node);
        }
    }

    /*
     * Installments are shown only for a customer that is not prepaid anonymous and whose offer
     * is not prepaid, or whose offer is prepaid but who has an active FA.
     */
    public boolean isToHideInstallments(RuleMethodsInterfaceImpl iNode) {
        // Installments are hidden by default, so a missing main item or customer keeps them
        // hidden.
        boolean isToHidden = true;
        ApTechImpl mainItem = iNode.getMainItemForNode().getItemValForRuleExp();
        if (mainItem != null) {
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
            if (customer != null && !customer.isPrepaidAnonymousVal()) {
                if (!mainItem.isOfferPrepaid()) {
                    isToHidden = false;
                } else {
                    // A prepaid offer shows installments only when the customer has at least one
                    // account that is only open.
                    List<String> accountIDList = getActiveFAs(customer);
                    if (!Utils.isNullOrEmpty(accountIDList)) {
                        isToHidden = false;
                    }
                }
            }
        }
        return isToHidden;
    }

    /**
     * This method retrieves the ceased equipment from OA.
     * 
     * @param node
     * @return equip
     */
    public ApItem retrieveCeasedEquipments(RuleMethodsInterfaceImpl node) {
        // When several equipment components are ceased, the first one in the OA list wins.
        List<RuleAuxMethodsInterface> equipList = EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(node.getMainItemForNode().getOrderActionForRuleExp()); 
                for (RuleAuxMethodsInterface item : equipList) {
            if (APStatusTP.CE.getCode().equals(item.getStatus())) {
                return (ApItem) item;
            }
        }
        return null;
    }
  
    /**
     * This method retrieves the active equipment from OA.
     * 
     * @param node
     * @return equip
     */
 
    public ApItem retrieveActiveEquipments(RuleMethodsInterfaceImpl node) {
        // When several equipment components are active, the first one in the OA list wins.
        List<RuleAuxMethodsInterface> equipList = EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(node.getMainItemForNode().getOrderActionForRuleExp()); 
                for (RuleAuxMethodsInterface item : equipList) {
            if (APStatusTP.AC.getCode().equals(item.getStatus())) {
                return (ApItem) item;
            }
        }
        return null;
    }


    /**
     * This method fetches the account IDs of the customer's FAs that are only in open CM state.
     * 
     * @param customer
     * @return accountIDList
     */
    public List<String> getActiveFAs(MlCustomerPHDImpl customer) {
        Set<String> AccountIDSetNotOpen = new HashSet<String>();
        Set<String> AccountIDSetOpen = new HashSet<String>();
        List<String> AccountIDList = new ArrayList<String>();
        if (customer != null) {
            List<FAState> FAListState = customer.getFAStateList();
            if (!Utils.isNullOrEmpty(FAListState)) {
                for (FAState faState : FAListState) {
                    if (faState.getCMState() != null) {
                        if (faState.getCMState().equals("O")) {
                            AccountIDSetOpen.add(faState.getAccountID());
                        }
                        else {
                            AccountIDSetNotOpen.add(faState.getAccountID());
                        }
                    }
                }
            }
        }
        // An account is returned only if it has an "O" row and no row in any other CM state. With
        // rows A1=O, A1=C and A2=O, only A2 is returned. States with a null CM state are ignored,
        // and the list order is not defined.
        for (String s : AccountIDSetOpen) {
            if (AccountIDSetNotOpen.contains(s)) {
            } else {
                AccountIDList.add(s);
            }
        }
        return AccountIDList;
    }

    /**
     * This method checks whether the offer can be subscribed by FA.
     * Returns false if the customer has a WLS payer whose FA is in one of the given comma separated CM states.
     * 
     * @param node
     * @param state
     * @return boolean
     */
    public boolean isToBlockPrepaidProvideForPostpaidCustomer(RuleMethodsInterfaceImpl node,String state){
    	// The states are split on bare commas with no trimming, so "T, O" yields " O", which
    	// matches no CM state. The state argument must not be null.
    	String[] stateArray = state.split(","); 
        ArrayList<String> stateList = new ArrayList<String>(Arrays.asList(stateArray));
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(node.getCustomer().getCustomerId());
        if (customer != null) {
			List<Payer> payers = customer.getPayerList();
			List<String> FAListWithCMStateAsTOrO = new ArrayList<String>();
			List<FAState> FAListState = customer.getFAStateList();
			if (!Utils.isNullOrEmpty(FAListState)) {
	            for (FAState faState : FAListState) {
	                if(stateList.contains(faState.getCMState())){
	                    FAListWithCMStateAsTOrO.add(faState.getAccountID());
	                }
	            }
	        }	    
	        return checkForWLSWithCMStateAsTOrO(payers,FAListWithCMStateAsTOrO);
		}
    	// With no customer found, the provide is not blocked.
    	return true;
    }
    
    private boolean checkForWLSWithCMStateAsTOrO(List<Payer> payers, List<String> FAListWithCMStateAsTOrO){
        for (Payer payer : payers) {
            if (!StringUtil.isEmptyOrNull(payer.getexternalID()) && null != FAListWithCMStateAsTOrO && FAListWithCMStateAsTOrO.contains(payer.getexternalID())){
            	// A payer blocks the provide only if its external ID is one of the matched FA
            	// account IDs and its LOB is WLS, compared without regard to case.
            	if(("WLS").equalsIgnoreCase(payer.getpayerLOB())){
            		return false;
            	}
            }
        }
        return true;
    }
    /**
     * This method is used to concatenate Dynamic Property value of the price plans of a BO. The values will be separated by iDelimeter and the BO can be recursive or not based on the isRecursive
     * 
     * @param node
     * @param iDynPropName
     * @param iDelimeter
     * @param isRecursive
     * @return String
     */
    public String concatBODynPropVal(RuleAuxMethodsInterfaceImpl node, String iDynPropName, String iDelimeter, boolean isRecursive) {
        List<RuleAuxMethodsInterface> allPricePlans = new ArrayList<>();
        List<RuleAuxMethodsInterface> allSubcomponents = null;
        String dynPropValue = null;
        String concatDynPropValue = "";
        if (isRecursive) {
            allSubcomponents = node.getAllChildrens();
        } else {
            allSubcomponents = node.getSubAssociationsForRules();
        }
        for (RuleAuxMethodsInterface childNode : allSubcomponents) {
            // Only price plan children contribute. isRecursive chooses between the whole subtree
            // and the direct sub associations.
            if (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP) {
                allPricePlans.add(childNode);
                PcCatalogItem subCompCatalog = childNode.getCatalogItem();

                dynPropValue = getDynamicPropertyValue(subCompCatalog, iDynPropName);
                // Null or empty values are skipped, so no delimiter is doubled. With values "A",
                // "" and "B" and delimiter "|", the result is "A|B".
                if (!Utils.isNullOrEmpty(dynPropValue)) {
                    if (concatDynPropValue.isEmpty()) {
                        concatDynPropValue = dynPropValue;
                    } else {
                        concatDynPropValue = concatDynPropValue + iDelimeter + dynPropValue;
                    }
                }
            }
        }
        return concatDynPropValue;
    }

    /**
     * This method is used to concatenate values of a particular attribute of components of a particular type (service type). The values will be comma separated.
     * 
     * @param node
     *            - RuleAuxMethodsInterfaceImpl
     * @param iCompServiceType
     * @param iAttributeCode
     * @return String
     */
    public String concatAttribute(RuleAuxMethodsInterfaceImpl node, String iCompServiceType, String iAttributeCode) {
        String concatValue = "";
        String iDelimeter = ",";
        try {
            List<RuleAuxMethodsInterface> allSubcomponents = node.getAllChildrens();
            for (RuleAuxMethodsInterface childNode : allSubcomponents) {
                // Each matching component child must be a RuleMethodsInterfaceImpl for the
                // getServiceType cast. The service type argument must not be null.
                if (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO && iCompServiceType.equals(getServiceType((RuleMethodsInterfaceImpl) childNode))) {
                    String attrValue = childNode.getAttribute(iAttributeCode);
                    if (!Utils.isNullOrEmpty(attrValue)) {
                        if (concatValue.isEmpty()) {
                            concatValue = attrValue;
                        } else {
                            concatValue = concatValue + iDelimeter + attrValue;
                        }
                    }
                }
            }
        } finally {
            if (RulesImplementation.isDisplayRuleMessages()) {
                List inpArg = new ArrayList<>();
                inpArg.add(iCompServiceType);
                inpArg.add(iAttributeCode);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("concatAttribute", concatValue, inpArg);
            }
        }
        return concatValue;
    }

    /**
     * This function will retrieve active &amp; ceased components based on attribute name in ToC Saved tree
     * 
     * @param iNode
     * @param iAttributeName
     * @return allActiveAndCeaseComponentsByAttributeName
     */
    public List<RuleAuxMethodsInterface> getAllActiveAndCeaseChildrenByAttributeName(RuleAuxMethodsInterface iNode, String iAttributeName) {
        List<RuleAuxMethodsInterface> allActiveAndCeaseComponentsByAttributeName = new ArrayList<RuleAuxMethodsInterface>();
        List<RuleAuxMethodsInterface> allComponents = getAllActiveAndCeasedChildren(iNode);
        for (RuleAuxMethodsInterface component : allComponents) {
            if (!StringUtil.isEmptyOrNull(component.getAttribute(iAttributeName)))
                allActiveAndCeaseComponentsByAttributeName.add(component);
        }
        return allActiveAndCeaseComponentsByAttributeName;
    }

    /**
     * This function will retrieve active &amp; ceased components in ToC Saved tree
     * 
     * @param iNode
     * @return allComponents
     */
    public List<RuleAuxMethodsInterface> getAllActiveAndCeasedChildren(RuleAuxMethodsInterface iNode) {
        List<RuleAuxMethodsInterface> allComponents = getAllChildrens(iNode);
        allComponents.addAll(getAllCeasedChildren(iNode));
        return allComponents;
    }

    /**
     * This function will retrieve ceased components in ToC Saved tree recursively
     * 
     * @param iNode
     * @return allComponents
     */
    public List<RuleAuxMethodsInterface> getAllCeasedChildren(RuleAuxMethodsInterface iNode) {
        List<RuleAuxMethodsInterface> allComponents = new java.util.ArrayList<RuleAuxMethodsInterface>();
        try {
            // The start node is included only when it is selected; its descendants are collected
            // whatever their selection.
            if (iNode.getSelectedVal()) {
                allComponents.add(iNode);
            }
            getAllCeasedChildrenRecur(iNode, allComponents);
            return allComponents;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * This function will recursively retrieve ceased components in ToC Saved tree
     * 
     * @param iNode
     * @param iAllComponents
     */
    @SuppressWarnings("unchecked")
    public void getAllCeasedChildrenRecur(RuleAuxMethodsInterface iNode, List<RuleAuxMethodsInterface> iAllComponents) {
        ListSet associations = getSubAssociationsFromCache(iNode);
        // Ceased associations are merged into the cached active ones, so the walk covers both
        // kinds at every level.
        associations.addAll(iNode.getCeasedSubAssociatoinsForRules());
        Iterator iteratorA = associations.iterator();
        RuleAuxMethodsInterface subordinate;
        while (iteratorA.hasNext()) {
            RuleInterface association = (RuleInterface) iteratorA.next();
            // The walk is depth first: each subordinate is added before its own subtree. Only
            // associations that are also RuleAuxMethodsInterface are followed.
            if (association instanceof RuleAuxMethodsInterface) {
                subordinate = (RuleAuxMethodsInterface) association.getSubordinateItemExt();
                iAllComponents.add(subordinate);
                getAllCeasedChildrenRecur(subordinate, iAllComponents);
            }
        }
    }

    /***
     * This method is used for installments in case of SA item sale. Installments are shown only for a standalone LOB item
     * whose customer has an active FA. If the customer has a single FA, the customer info is refreshed first.
     *
     * @param iNode
     * @return isToHidden
     */
    public boolean isToHideInstallmentsForSASale(RuleMethodsInterfaceImpl iNode) {
        boolean isToHidden = true;
        ApTechImpl mainItem = iNode.getMainItemForNode().getItemValForRuleExp();
        if (mainItem != null) {
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
            HashSet<String> accountIdSet = new HashSet<>();
            if (customer != null) {
                List<FAState> FAListState = customer.getFAStateList();
                if (!Utils.isNullOrEmpty(FAListState)) {
                    for (FAState faState : FAListState) {
                        if (null != faState.getAccountID()) {
                            accountIdSet.add(faState.getAccountID());
                        }
                    }
                }
                // The customer info is refreshed only when exactly one distinct non-null FA
                // account ID is present. This runs before getActiveFAs reads the FA states.
                if (accountIdSet.size() == 1) {
                    MlCustomerPHD.callGetCustomerInfoInterface(customer);
                }
                // Installments stay hidden unless the item is a standalone LOB item and the
                // customer has at least one account that is only open.
                if (customer != null && mainItem.isStandaloneLOB()) {
                    List<String> accountIDList = getActiveFAs(customer);
                    if (!Utils.isNullOrEmpty(accountIDList)) {
                        isToHidden = false;
                    }
                }
            }
        }
        return isToHidden;
    }

    /**
     * Returns true only when a child with this caption was both removed and added somewhere under
     * the node. Both checks always run.
     */
    public boolean isChildRemovedAndAddedByName(RuleAuxMethodsInterface node, String caption) {

        boolean isChildRemoved = isChildRemovedRecursive(node, caption);
        boolean isChildAdded = isChildAddedRecursive(node, caption);
        return isChildRemoved && isChildAdded;
    }
   
}
