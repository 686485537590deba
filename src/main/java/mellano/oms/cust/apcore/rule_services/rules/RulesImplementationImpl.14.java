package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.oem.DynOrderingAtr;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RulesImplementationImpl extends RulesImplementationPHD {

    private static Log _log = LogManagerFactory.get().find( RulesImplementation.class );


    /**
     * Method to check whether child component having CId/ Caption given in input is removed
     * returns True if child component is found and which is removed (also in activity) otherwise returns False.
     *
     */
    public boolean isChildRemovedRecursive(RuleAuxMethodsInterface node, String caption) {
        boolean isChildRemoved = false;
        RuleAuxMethodsInterface component = null;
        Iterator<RuleAuxMethodsInterface> itr = null;
        List<RuleAuxMethodsInterface> associations = getAllActiveAndCeasedChildren(node);
        itr = associations.iterator();
        while (itr.hasNext()) {
            component = itr.next();
            // Children with no item behind them cannot be version-checked and are skipped.
            if (null == component.getItemVal()) {
                continue;
            }
            // Children whose change version id is "0" are skipped, so only items with another
            // change version are checked for removal.
            if ("0".equals(component.getItemVal().getVersionForChange().getVersionIdVal())) {
                continue;
            }
            PcCatalogItem catalogItem = component.getCatalogItem();

            if (catalogItem != null && isCaptionOrCIdChecked(catalogItem, caption)) {
                if (component.isRemoved() || component.isRemovedInActivity()) {
                    isChildRemoved = true;
                    break;
                }
            }
        }
        return isChildRemoved;
    }

    /**
     * Returns true when some active or ceased child matching the caption or CId is a new item.
     * Null children are skipped, and the search stops at the first match.
     */
    public boolean isChildAddedRecursive(RuleAuxMethodsInterface node, String caption) {
        boolean isChildAdded = false;
        RuleAuxMethodsInterface component = null;
        Iterator<RuleAuxMethodsInterface> itr = null;
        List<RuleAuxMethodsInterface> associations = getAllActiveAndCeasedChildren(node);
        itr = associations.iterator();
        while (itr.hasNext()) {
            component = itr.next();
            if (null == component) {
                continue;
            }
            PcCatalogItem catalogItem = component.getCatalogItem();

            if (catalogItem != null && isCaptionOrCIdChecked(catalogItem, caption)) {
                if (component.isNewItem()) {
                    isChildAdded = true;
                    break;
                }
            }
        }
        return isChildAdded;
    }

    public ApTechImpl getRemovedSeguroClaroUPComponent(RuleAuxMethodsInterface iNode) {
        ApTechImpl component = null;


        // Only the removed children of the main node's child named "201543" are searched. If that
        // child is absent, null is returned.
        NPCComponentNode equpSim = (NPCComponentNode) ((NPCComponentNodeImpl) iNode).getMainNode().getChildByName("201543");
        if (equpSim != null) {
            List removeCompList = equpSim.getRemovedChildren();
            Object itr = null;
            Iterator componentItr = removeCompList.iterator();

            while (componentItr.hasNext()) {
                itr = componentItr.next();
                if (itr instanceof NPCComponentNodeAffiliate) {
                    // The cast requires the item of each removed NPC affiliate child to be an
                    // ApTechImpl.
                    component = (ApTechImpl) ((NPCComponentNodeAffiliate) itr).getItemVal();

                    // Returns the first removed Seguro_Claro_UP component that is not a new item.
                    // New ones are skipped.
                    if (component.getCatalogItem().getCaptionVal().equals("Seguro_Claro_UP")) {
                        if (!component.isNewItem()) {
                            return component;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Defaults considerOnlyCurrentOAComponents to true.
     */
    public List<RuleAuxMethodsInterface> getAllChildByNameRecursive(RuleMethodsInterfaceImpl node,
                                                                    List<String> componentIds, boolean checkForCaption) {
        return getAllChildByNameRecursive(node, componentIds, checkForCaption, true);
    }


    public List<RuleAuxMethodsInterface> getAllChildByNameRecursive(RuleMethodsInterfaceImpl node,
                                                                    List<String> componentIds, boolean checkForCaption, boolean considerOnlyCurrentOAComponents) {
        // Defaults isToConsiderRemovedEquipments to false, so ceased children are left out.
        return getAllChildByNameRecursive(node, componentIds, checkForCaption, considerOnlyCurrentOAComponents, false);
    }


    public List<RuleAuxMethodsInterface> getAllChildByNameRecursive(RuleMethodsInterfaceImpl node,
                                                                    List<String> componentIds, boolean checkForCaption, boolean considerOnlyCurrentOAComponents,
                                                                    boolean isToConsiderRemovedEquipments) {
        List<RuleAuxMethodsInterface> childsWithRequiredCID = new ArrayList<RuleAuxMethodsInterface>();
        ApTechImpl child = null;
        ApTechImpl mainItem = (ApTechImpl) node;
        List<ApTechImpl> allChildren = mainItem.getAllComponents(null);
        Iterator<ApTechImpl> itr = null;
        itr = allChildren.iterator();
        while (itr.hasNext()) {
            child = itr.next();
            PcCatalogItem catalogItem = child.getCatalogItem();
            // When limited to the current order action, a child passes only if its order action
            // matches the main item's. It must also be new, or, with
            // isToConsiderRemovedEquipments, have its status changed to CE. All other children are
            // skipped before the CID or caption test.
            if (considerOnlyCurrentOAComponents) {
                if (child.isCurrentOAEqualsMainItemOA()
                        && (child.isNewItem()
                        || (isToConsiderRemovedEquipments && child.isStatusChangedTo(APStatusTP.CE.getCode())))
                ) {
                } else {
                    continue;
                }
            }

            if (isCidOrCaptionPresent(componentIds, catalogItem, checkForCaption)) {
                childsWithRequiredCID.add(child);
            }
        }
        return childsWithRequiredCID;
    }


    public List<RuleAuxMethodsInterface> getAllChildInCurrentOA(RuleMethodsInterfaceImpl node) {
        List<RuleAuxMethodsInterface> childs = new ArrayList<RuleAuxMethodsInterface>();
        ApTechImpl child = null;
        ApTechImpl mainItem = (ApTechImpl) node;
        List<ApTechImpl> allChildren = mainItem.getAllComponents(null);
        Iterator<ApTechImpl> itr = null;
        itr = allChildren.iterator();
        while (itr.hasNext()) {
            child = itr.next();
            // A child is kept if it belongs to the main item's current order action, or if its
            // status is AC whatever its order action.
            if ((child.isCurrentOAEqualsMainItemOA() || APStatusTP.AC.getCode().equals(child.getStatus()))) {
                childs.add(child);
            }
        }
        return childs;
    }


    private boolean isCidOrCaptionPresent(List<String> componentIds, PcCatalogItem catalogItem, boolean checkForCaption) {
        if (checkForCaption) {
            // Matching is exact and case-sensitive through List.contains, against either the
            // caption or the CId, never both.
            return (componentIds.contains(catalogItem.getCaptionVal()));
        } else {
            return (componentIds.contains(catalogItem.getCIdVal()));
        }
    }


    public int CountBoByProp(RuleMethodsInterfaceImpl node, String propertyName, String attributeValue, String isNewItem) {
        List<RuleAuxMethodsInterface> allPricePlans = new ArrayList<RuleAuxMethodsInterface>();
        List<RuleAuxMethodsInterface> allSubcomponents = null;
        int returnCount = 0;
        // Only the exact string "Y" turns on new-item filtering. Null or any other value counts
        // every price plan.
        boolean isNewItemCalc = "Y".equals(isNewItem);
        try {


            allSubcomponents = ((RuleAuxMethodsInterfaceImpl) node).getAllChildrens();
            String orderActionId = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionId();

            for (RuleAuxMethodsInterface childNode : allSubcomponents) {


                // Only price-plan children (item type PP) are collected. Null children are
                // skipped.
                if (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP) {
                    if (isNewItemCalc) {
                        // ApPricePlanImpl children count as new only when their item's order
                        // action id equals the node's order action id. NPCPricePlanNodeImpl
                        // children rely on isNewItem instead.
                        if (childNode instanceof ApPricePlanImpl) {
                            if ((null != orderActionId && null != childNode.getItemVal()) &&
                                    (orderActionId.equals(childNode.getItemVal().getOrderActionIdVal()))) {
                                allPricePlans.add(childNode);
                            }
                        } else if ((childNode instanceof NPCPricePlanNodeImpl) && (childNode.isNewItem())) {
                            allPricePlans.add(childNode);
                        }
                    } else {
                        allPricePlans.add(childNode);
                    }
                }
            }
            returnCount = getInstanceImpl().countBOByDynamicProp(allPricePlans, propertyName, attributeValue);

        } catch (Exception e) {
            // On any failure, message 3009 is pushed and -1 is returned, so callers can tell an
            // error apart from a count of 0.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return -1;
        } finally {
            // The finally block runs on success and on failure alike, and it records returnCount
            // as it stands at that point.
            if (isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(node);
                inpArg.add(propertyName);
                inpArg.add(attributeValue);
                inpArg.add(isNewItem);
                inpArg.add("isNewItemCalc Value: " + isNewItemCalc);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("CountBoByProp", Integer.toString(returnCount), inpArg);
            }
        }

        return returnCount;
    }



    /**
     * This method will provide the provisioning date of the item behind <code>node</code>.
     *
     * @param node <code>RuleMethodsInterfaceImpl</code>
     * @return <code>Date</code> - provisioning date of the item of <code>node</code>;
     * <code>null</code> if the node has no item.
     */
    public Date getComponentProvisioningDate(RuleMethodsInterfaceImpl node) {
        Date provDate = null;
        if (node.getItemVal() != null) {
            provDate = ((ApTechImpl) node.getItemVal()).getProvisioningDateVal();
        }
        return provDate;
    }

    /**
     * Takes the first child whose equipment type resolves and checks it against the
     * comma-separated "Supported Types" value of the main item's offer. The result is true as soon
     * as one entry passes isValidValue.
     */
    public boolean isEquipmentCompatible(RuleMethodsInterfaceImpl node) {

        boolean isEquipmentCompatible = false;
        RuleAuxMethodsInterface component;
        List<String> componentAttributes = new ArrayList();
        String equipmentType = null;

        List<RuleAuxMethodsInterface> componentList = getInstanceImpl().getAllChildrens(node);

        Iterator<RuleAuxMethodsInterface> componentItr = componentList.iterator();

        while (componentItr.hasNext()) {

            component = (RuleAuxMethodsInterface) componentItr.next();

            if (component instanceof ApTechImpl) {
                equipmentType = getEquipmentType((ApItem) component);
                if (null == equipmentType) {
                    continue;
                }
            } else {
                equipmentType = getEquipmentType((NPCComponentNodeAffiliate) component);
                if (null == equipmentType) {
                    continue;
                }
            }
            // Stops at the first child with a non-null equipment type, so later children are never
            // examined.
            break;
        }

        _log.info("isEquipmentCompatible" + isEquipmentCompatible);

        String equipmentDomainvalue = node.getMainItemForNode().getPcOffer().getDynBillPropValueByName("Supported Types");
        // Example: "A,B" splits into "A" and "B". Entries are not trimmed, so "A, B" yields " B".
        String[] equipmentDomainSinglevalue = equipmentDomainvalue.split(",");

        for (int i = 0; i < equipmentDomainSinglevalue.length; i++) {
            isEquipmentCompatible = isValidValue(equipmentDomainSinglevalue[i], equipmentType);
            if (isEquipmentCompatible) {
                break;
            }
        }
        _log.info("isEquipmentCompatible MEC rule ==>type" + equipmentType + "Domain" + equipmentDomainvalue + "returnValue" + isEquipmentCompatible);
        if (isDisplayRuleMessages()) {
            List inpArg = new ArrayList();
            inpArg.add(equipmentType);
            inpArg.add(equipmentDomainvalue);
            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isEquipmentCompatible", isEquipmentCompatible, inpArg);
        }

        return isEquipmentCompatible;

    }

    private String getEquipmentType(NPCComponentNodeAffiliate equipmentcomponent) {
        String equipmentType = null;
        // The service type code selects the attribute: TEEQP and TELHFCAdditionalEquipment read
        // Equipment_Type_TEL, HFEQP and BBADE read Equipment_Type_Shared, and TVSTB reads
        // Equipment_Type_TV. Any other code gives null.
        String serviceType = ((PcComponentDefinition) (Object) equipmentcomponent.getCatalogItem()).getServiceType().getCode();
        if (DynServiceTypeTPImpl.TEEQP.getCode().equals(serviceType)) {

            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");
        } else if (DynServiceTypeTPImpl.HFEQP.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");

        } else if (DynServiceTypeTPImpl.TELHFCAdditionalEquipment.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");

        } else if (DynServiceTypeTPImpl.TVSTB.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TV");

        } else if (DynServiceTypeTPImpl.BBADE.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");

        }
        return equipmentType;
    }

    private String getEquipmentType(ApItem equipmentcomponent) {
        String equipmentType = null;
        ApTechImpl equipmentCmp = (ApTechImpl) equipmentcomponent;
        // Uses the same attribute mapping as the NPC overload, driven by the item's own flags and
        // checked in this order. The first matching flag wins.
        if (equipmentCmp.isTEEQP()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");
        } else if (equipmentCmp.isHFC()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");
        } else if (equipmentCmp.isTELHFCADDEQUIP()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");
        } else if (equipmentCmp.isTVSTB()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TV");
        } else if (equipmentCmp.isBBADE()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");
        }
        return equipmentType;
    }


    /**
     * Counts CO-type NPC component children of the main item per non-empty Package_ID. Returns
     * true when any package exceeds allowedDuplicateCount. ComponentCID is only recorded in rule
     * info. Example: with allowed "1" and two children with Package_ID "P1", the count is 2 > 1,
     * so the result is true.
     */
    public boolean isDuplicateComponentValid(RuleMethodsInterfaceImpl node, String ComponentCID, String allowedDuplicateCount) {
        boolean isDuplicateComponentExist = false;
        Map<String, Integer> counts = new HashMap<String, Integer>();
        _log.info(" isDuplicateComponentValid::Package ID ");
        try {
            // Get all children of the main item of the node passed
            List<RuleAuxMethodsInterface> allChildrens = ((RuleAuxMethodsInterfaceImpl) node).getMainItemForNode().getAllChildrens();
            for (RuleAuxMethodsInterface child : allChildrens) {
                if (child != null && child instanceof NPCComponentNodeImpl) {
                    CatalogItemTypeTP.CatalogItemType itemType = child.getItemType();
                    if (itemType == CatalogItemTypeTP.CO) {
                        String packageID = child.getAttribute("Package_ID");
                        // Children with a null or empty Package_ID are not counted.
                        if (packageID != null && !packageID.isEmpty()) {
                            if (counts.containsKey(packageID)) {
                                counts.put(packageID, counts.get(packageID) + 1);
                            } else {
                                counts.put(packageID, 1);
                            }
                        }
                    }
                }
            }
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                _log.info("Count of Package ID " + entry.getKey() + " = " + entry.getValue());
                // allowedDuplicateCount is parsed only when at least one Package_ID was counted. A
                // non-numeric value throws, is pushed as message 3009, and false is returned.
                if (entry.getValue() > Integer.parseInt(allowedDuplicateCount)) {
                    isDuplicateComponentExist = true;
                    break;
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return isDuplicateComponentExist;
        } finally {
            if (isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(node);
                inpArg.add(ComponentCID);
                inpArg.add(allowedDuplicateCount);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isDuplicateComponentValid", isDuplicateComponentExist, inpArg);
            }
        }
        return isDuplicateComponentExist;
    }


    /**
     * This method will verify whether the order is First bill or not. For this method '<code>RuleMethodsInterfaceImpl</code>' node will be taken as input.
     * If <code>node.getItemVal()</code> is not <code>null</code>, then <code>node.getItemVal().getMainItemVal().getOrderActionVal()</code>
     * will be used for the check; otherwise, or if that order action is <code>null</code>, <code>true</code> is returned.
     *
     * @param node <code>RuleMethodsInterfaceImpl</code>
     * @return <code>true</code> if order is first bill; <code>false</code> otherwise.
     */
    public boolean isFirstBill(RuleMethodsInterfaceImpl node) {
        // Defaults to true. With no item, or no order action on the main item, the order is
        // treated as a first bill.
        boolean isFirstBill = true;
        OmOrderAction oa = null;
        if (node.getItemVal() != null) {
            oa = node.getItemVal().getMainItemVal().getOrderActionVal();
        }
        if (oa != null) {
            OmOrderActionImpl oaImpl = (OmOrderActionImpl) oa;
            AnyObjectHolder inputArgsHolder = new AnyObjectHolder();
            isFirstBill = UtilsImpl.isFirstBill(oaImpl, inputArgsHolder);
            if (isDisplayRuleMessages()) {
                List inpArgsToPrintInLogs = new ArrayList();
                // The holder's value is read as a ';'-separated string after
                // UtilsImpl.isFirstBill. Each part is stored as a separate rule-info argument.
                String inputArgsValue = (String) inputArgsHolder.value;
                String[] inputArgList = inputArgsValue.split(";");
                for (String inputArg : inputArgList) {
                    inpArgsToPrintInLogs.add(inputArg);
                }

                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isFirstBill", isFirstBill, inpArgsToPrintInLogs);
            }
        }
        return isFirstBill;
    }


    /**
     * Takes the customer id from the main item for the rule expression first. If that is null, it
     * falls back to the customer of the NPC main node. On failure, message 3009 is pushed and the
     * id found so far is returned.
     */
    private String getCustomerID(RuleAuxMethodsInterfaceImpl iNode) {
        String customerId = null;

        try {
            if ((null != this.getMainItemForRuleExp(iNode))) {
                customerId = this.getMainItemForRuleExp(iNode).getCustomerIdVal();
            }
            if (null == customerId) {
                // The cast requires the main item to be an NPCMainNodeAffiliate. Any other type
                // throws, and that lands in the catch below.
                NPCMainNodeAffiliate mainITem = (NPCMainNodeAffiliate) (NPCMainNodeAffiliate) iNode.getMainItemForNode();
                if (null != mainITem) {
                    customerId = mainITem.getCustomer().getCustomerId();
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return customerId;
        } finally {
            if (RulesImplementation.isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(iNode);
                inpArg.add("Customer: " + customerId);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCustomerID", iNode, inpArg);
            }
        }
        return customerId;
    }


    /**
     * Resolves the cycle end date in up to three steps, each tried only while the date is still
     * null: the order action's bill cycle end date, then the order's CYCLE_END_DATE dynamic
     * attribute, then the customer's cycle info fetched through callInterfaceGetCycleInfo.
     */
    public Date getBillCycleEndDate(RuleAuxMethodsInterfaceImpl iNode) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        String customerId = null;
        String defaultEndDate = "2013-01-01 00:00:00";
        try {

            if ((null != iNode.getOrderActionForRuleExp())) {
                endDate = iNode.getOrderActionForRuleExp().getm_BillCycleEndDate();
            }

            if (null == endDate) {

                if ((null != iNode.getOrderActionForRuleExp())) {
                    OmOrderImpl order = (OmOrderImpl) iNode.getOrderActionForRuleExp().getorder();

                    //Changes to retrieve cycle End date
                    DynOrderingAtr cycleEndDate = order.getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_END_DATE);
                    if (null != cycleEndDate) {
                        try {
                            // An attribute value equal to defaultEndDate is treated as unset, so
                            // the lookup falls through to the customer step instead of returning
                            // that value.
                            if (!defaultEndDate.equals(cycleEndDate.getDynAtrValAsString())) {
                                // The attribute must match "yyyy-MM-dd HH:mm:ss". A parse failure
                                // is pushed as message 3009 and leaves endDate null, so the
                                // customer step is still tried.
                                endDate = format.parse(cycleEndDate.getDynAtrValAsString());
                            }
                        } catch (ParseException e) {
                            IlMessage msg = new IlMessage(3009, e, true);
                            IlSession.getSession().getMessageStack().push(msg);
                            endDate = null;
                        }
                    }
                }
            }

            if (null == endDate) {
                // Status starts as successCN even when no customer is found. The customer null
                // check below keeps that default from being taken as a retrieved date.
                ErrorCode status = ErrorCode.successCN;
                customerId = getCustomerID(iNode);
                MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
                if (null != customer) {
                    status = this.callInterfaceGetCycleInfo(customer);
                }
                if ((ErrorCode.successCN == status) && (null != customer) && (null != customer.getCycleEndDate())) {
                    endDate = customer.getCycleEndDate();
                }

                // A missing date is only logged here, and null is returned to the caller.
                if ((null == customerId) || (null == customer) || (null == endDate)) {
                    _log.error("RulesImplementationImpl.getBillCycleEndDate(RuleAuxMethodsInterfaceImpl) - Unable to retrieve cycle End date for customer" + customerId);
                }


            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            // Any other failure is pushed as message 3009, and the date found so far, possibly
            // null, is returned.
            return endDate;
        } finally {
            if (RulesImplementation.isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(iNode);
                inpArg.add("Customer: " + customerId);
                inpArg.add("EndDate: " + endDate);

                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getBillCycleEndDate", iNode, inpArg);
            }
        }
        return endDate;
    }

    /**
     * Returns the end date of the current cycle of the customer, set to 23:59:59,
     * in the format "dd/MM/yyyy HH:mm:ss".
     * @return String - end date of the current cycle; <code>null</code> if it could not be retrieved
     */
    public String getCurrentCycleEndDateAsStr(RuleAuxMethodsInterfaceImpl iNode) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date cycleDate = getBillCycleEndDate(iNode);
        if (cycleDate == null) {
            return null;
        }
        // Forces the time to 23:59:59 through the deprecated Date setters, which use the default
        // time zone. For example, a cycle end of 00:00:00 is printed as the same day with
        // 23:59:59. The setters change the Date object returned by getBillCycleEndDate in place.
        cycleDate.setHours(23);
        cycleDate.setMinutes(59);
        cycleDate.setSeconds(59);
        String cycleEndDate = dateFormat.format(cycleDate);
        return cycleEndDate;
    }




}
