package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.MDUIncludedServices;
import mellano.oms.cust.infra.domains.AbsTVAccountTypeImplTP;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.cust.nform.ChargePriorityInfo;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.alerts.ActivityAlert;
import mellano.oms.cust.osact.porting.PortInValidationInfoImpl;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.VersionManager;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RulesImplementationImpl extends RulesImplementationPHD
{
  /**
   * Creating Alerts
   *
   * @param node
   * @param alertCode
   * @param alertParameter
   */
  public void createAlert(RuleMethodsInterfaceImpl node, String alertCode, String alertParameter)
  {
    OmOrderActionImpl lOrdAct = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionForRuleExp();

    if (lOrdAct != null)
    {
      // The alert map is created and attached when the order action has none. With no order
      // action, nothing is recorded.
      Map<String, ActivityAlert> lAlerts = lOrdAct.getActivityAlertsVal();
      if (lAlerts == null)
      {
        lAlerts = new HashMap<String, ActivityAlert>();
        lOrdAct.setAlerts(lAlerts);
      }

      String[] lParamsList = { alertParameter };

      ActivityAlert lAlert = new ActivityAlert(alertCode, "ON", lParamsList);

      // Alerts are keyed by code, so a second alert with the same code replaces the earlier one
      // and its parameter.
      lAlerts.put(alertCode, lAlert);

    }
  }

  /**
   * Disables the price plans of the item when a product of the same customer at the installation
   * address has a Prime or Dependant TV account type.
   *
   * @param node
   */
  public void BTV_Analog_Original_Tier_1(RuleMethodsInterfaceImpl node)
  {
    ApItem lItem = node.getItemVal();

    List apItems = ApControllerImpl
        .getAssignProductsByAddress(lItem.getInstallationAddressIdVal(), null, lItem.getServiceTypeVal());

    for (Object abpItem : apItems)
    {
      // Only products of the same customer count. Every matching Prime or Dependant product
      // disables all price plans of the current item, so the result is the same for one match or
      // several.
      if (((ApItem) abpItem).getCustomerIdVal().equals(lItem.getCustomerIdVal()))
      {
        String valueOfTVAccountType = ((ApItem) abpItem).getAttribute("TV_Account_Type");

        // Any other TV_Account_Type value, including null, is skipped.
        if (!(AbsTVAccountTypeImplTP.Prime.toString().equals(valueOfTVAccountType)
            || AbsTVAccountTypeImplTP.Dependant.toString().equals(valueOfTVAccountType)))
        {
          continue;
        }

        List billingOffer = lItem.getAllPricePlans(null);
        if (billingOffer != null && !billingOffer.isEmpty())
        {
          Iterator itr = billingOffer.iterator();
          while (itr.hasNext())
          {
            ApItem comp = (ApItem) itr.next();
            comp.makeComponentDisabled();
          }
        }
      }
    }
  }

  /**
   * @param iComponentCaption
   * @param itemType
   * @return
   */
  public String getCidPerCaptionFromDB(String iComponentCaption, CatalogItemTypeTP.CatalogItemType itemType)
  {
    int i = 0;
    PcCatalogItem maxVerPCI = null;
    int maxVer = 0;

    try
    {
      List<PcCatalogItem> lObjList = new ArrayList<PcCatalogItem>();
      Iterator itr = null;
      PcCatalogItem pci = null;
      int currentVersionId = VersionManager.getPCVersionManager().getCurrentVersionIdVal();

      pci = (PcCatalogItem) DataManagerFactory.get().createTemporary(PcCatalogItem.class);
      pci.setcaption(iComponentCaption);
      // A null itemType leaves the type out of the example, so items of any type with this caption
      // match.
      if (itemType != null)
      {
        pci.setitemType(itemType);
      }

      i = DataManagerFactory.get().queryByExample(pci, lObjList);
      if (i <= 0)
      {
        return null;
      }

      itr = lObjList.iterator();

      while (itr.hasNext())
      {
        pci = (PcCatalogItem) itr.next();
        // Keeps the highest version that does not exceed the current catalog version. For example,
        // versions 3, 5 and 8 with current version 6 give version 5. Versions of 0 or below are
        // never chosen, because maxVer starts at 0.
        if (pci.getVersionIdVal() > maxVer && pci.getVersionIdVal() <= currentVersionId)
        {
          maxVer = pci.getVersionIdVal();
          maxVerPCI = pci;
        }
      }
      if (maxVerPCI == null)
      {
        return null;
      }

    }
    catch (DataManagerException e)
    {
      // A data manager failure is reported as message 3009 and the method returns null, the same
      // result as when nothing matches.
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return null;
    }

    return maxVerPCI.getcId();
  }

  /**
   * Increments the last part of the registration key when the main item version differs.
   *
   * @param node
   * @return
   */
  public String changeRegistrationKey(RuleMethodsInterfaceImpl node)
  {
    String newKey = null;
    String registrationKey;
    String[] parts;
    // The context user is switched only for this rule and restored before returning.
    ApContext.setUser("CK");
    ApItem camItem = node.getItemVal();

    camItem.setContext(node.getItemVal().getOrderActionVal(), null, false);

    // The key changes only when this item's main item version differs from the node's main item
    // version. The method returns the node's key either way.
    if (!camItem.getMainItemVal().getVersionIdVal().equals(((NPCComponentNode) node).getMainItemVal().getVersionIdVal()))
    {
      registrationKey = node.getAttribute("Registration_Key");
      parts = registrationKey.split("-");
      parts[parts.length - 1] = String.valueOf(1 + Integer.parseInt(parts[parts.length - 1]));
      StringBuffer buffer = new StringBuffer();
      if (parts.length > 0)
      {
        buffer.append(parts[0]);
        for (int i = 1; i < parts.length; i++)
        {
          buffer.append("-");
          buffer.append(parts[i]);
        }
      }
      newKey = buffer.toString();
      node.setAttribute("Registration_Key", newKey);
    }
    ApContext.resetUser();
    return node.getAttribute("Registration_Key");
  }

  /**
   * 
   * @param node
   */
  public void fixMACAddress(RuleMethodsInterfaceImpl node)
  {
    // Equipment_Status is never copied. Each branch also drops its MAC address attributes and then
    // re-enables them on the new node, so they start blank and editable. Service types other than
    // the ones listed leave the node unchanged.
    HashSet<String> attr = new HashSet<String>();
    attr.add("Equipment_Status");
    String equipmentServiceType = ((PcComponentDefinition) (Object) node.getPreviousItem().getCatalogItem()).getServiceType().getCode();
    if ("EMTA".equals(equipmentServiceType))
    {
      attr.add("Data_MAC_Address");
      attr.add("Voice_MAC_Address");
      fixAttributes(node, attr, false);
      NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Data_MAC_Address");
      newNode.makeAttributeEnabled("Voice_MAC_Address");
    }
    else if ("CMDC".equals(equipmentServiceType) || "PMDC".equals(equipmentServiceType))
    {
      attr.add("Data_MAC_Address");
      fixAttributes(node, attr, false);
      NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Data_MAC_Address");
    }
    else if ("STB".equals(equipmentServiceType))
    {
      attr.add("Cable_MAC_Address");
      fixAttributes(node, attr, false);
      NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Cable_MAC_Address");
    }
  }
  
  public void fixPortNumber(RuleMethodsInterfaceImpl node)
  {
  }

  /**
   * 
   * @param node
   */
  public void fixSerialNumber(RuleMethodsInterfaceImpl node)
  {

    RuleAuxMethodsInterfaceImpl mainItem = node.getMainItemForNode();
    // A missing main item gives a null action type, which falls into the else branch.
    ActionTypeTP.ActionType actionType = (mainItem == null) ? null : mainItem.getOrderActionType();
    String acquisitionType = node.getAttribute("Acquisition_Type");
    NPCComponentNodeImpl newNode = null;

    //if action is SE and acquisition type is PF
    if (actionType != null && acquisitionType != null && ActionTypeTPImpl.SE.getCode().equals(actionType.getCode()) && AcquisitionTypeTP.PF.getCode().equals(acquisitionType))
    {
      replaceNodeWithNewAndCopyAttrs(node, getCopyAttrSetForSE());
      newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeDisabled("Acquisition_Type");
    }
    else
    {
      HashSet<String> aqType = new HashSet<String>();
      aqType.add("Acquisition_Type");
      fixAttributes(node, aqType, true);
      newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Serial_Number");
    }

  }

  /**
   * Replaces the node with a fresh child of the same CId under the same parent. With isToCopy
   * true, only the listed attributes are copied; with false, every attribute except the listed
   * ones is copied. Every attribute of the new node ends up disabled, copied or not, so callers
   * must re-enable the ones that should stay editable.
   */
  protected void fixAttributes(RuleMethodsInterfaceImpl node, Set<String> excludedAttributes, boolean isToCopy)
  {
    node.setSelectedVal(false);
    node.removeItem();
    node.getParentVal().addChildByName(node.getCatalogItem().getCIdVal());
    // The new node is found again by CId, because the removed node still holds the attribute
    // values read in the loop below.
    NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));

    final Set<String> keys = ((NPCComponentNodeImpl) node).getAttributesMap().keySet();
    for (String key : keys)
    {
      if (isToCopy)
      {
        if (excludedAttributes.contains(key))
        {
          newNode.copyAttribute(key, node.getAttribute(key));
        }
      }
      else
      {
        if (!excludedAttributes.contains(key))
        {
          newNode.copyAttribute(key, node.getAttribute(key));
        }
      }
      // Runs for every key, including those not copied, so uncopied attributes are left blank and
      // disabled.
      newNode.makeAttributeDisabled(key);
    }
  }
  
  public void hideNonServiceableCompnents(RuleMethodsInterfaceImpl node)
  {
  }

  public boolean isProductOfferServiceable(RuleMethodsInterfaceImpl node)
  {
      return true;
  }

  /**
   * This rule evaluates if the ItemVal parameter came from an order whose PreviousMode == PR.
   * 
   * @param node
   * @return boolean
   */
  public boolean isOrderModeChanged(RuleMethodsInterfaceImpl node)
  {
    ApItem apItems = node.getItemVal();
    boolean isOrderMC = false;

    if (apItems != null && apItems.getMainItem() != null && apItems.getMainItem().getOrderActionVal() != null)
    {
      OmOrderImpl order = (OmOrderImpl) apItems.getMainItem().getOrderActionVal().getorder();

      if (order != null)
      {
        if (order.getPreviousModeVal() == null)
        {
          isOrderMC = false;
        }
        else
        {
          // Compared by reference, so the result is true only when the previous mode is the PR
          // domain constant.
          if (order.getPreviousModeVal() == DynOrderModeTP.PR)
          {
            isOrderMC = true;
          }
        }
      }
    }
    else
    {
      isOrderMC = false;
    }

    return isOrderMC;
  }

  public boolean getWirlessIndicator(RuleMethodsInterfaceImpl node)
  {
    final PortInValidationInfoImpl lLPacCallInfo = (PortInValidationInfoImpl) Factory.CreateAnon(PortInValidationInfoImpl.class);

    if (lLPacCallInfo.getm_lineType() == 89)
    {
      // Wireless line
      return true;
    }

    return false;
  }

  public boolean removeExpiredBillingOffers(RuleMethodsInterfaceImpl node, String discountType)
  {
    boolean flag = false;
    ApTechImpl mainItem = getMainItemForRuleExp(node);
    Calendar cal = null;

    cal = Calendar.getInstance();

    if (mainItem == null)
    {
      return false;
    }
    try
    {
      List componentsList = mainItem.getComponents(APStatusTP.AC);
      for (Iterator it = componentsList.iterator(); it.hasNext();)
      {
        ApItem lcamItem = (ApItem) it.next();
        List<ApPricePlanImpl> lAllPricePlans = lcamItem.getAllPricePlans(APStatusTP.AC);
        for (int i = 0; i < lAllPricePlans.size(); i++)
        {

          ApPricePlanImpl ooo = lAllPricePlans.get(i);
          PcPricePlan mO = ooo.getPcPricePlans();
          String str1 = mO.getPricePlanTypeVal().getCode().toString();
          // "ALL" matches every price plan type.
          if (str1.equals(discountType) || "ALL".equals(discountType))
          {
            Date eDate = ooo.getRequestedExpirationDateVal();
            Date today = cal.getTime();
            // A plan with no requested expiration date is never removed. A plan is removed only
            // when its date is strictly before the current time, taken once when the method
            // starts.
            if (eDate != null)
            {
              int results = eDate.compareTo(today);
              if (results < 0)
              {
                ooo.removeItem();
                flag = true;
              }
            }
          }
        }

      }
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
    }
    return flag;
  }

  /**
   * This rule retrieves the "CRM Wireless Eligible Indicator" attribute from the customer and based
   * on its value, it searches for all the other BCB products at this customer and checks their
   * Wireless_Qualified_for_BCB attribute (if a non-cancelled BCB product has it set to "Yes",
   * exclusion will apply and rule must return false). If there is no exclusion and "CRM Wireless
   * Eligible Indicator" is Y, then allow the inclusion, or else it will apply the exclusion
   * 
   * @param iNode
   *          is the Customer Node
   * @return True if BCB wireless service is allowed. False otherwise
   */
  public boolean checkWirelessBCBQualification(RuleMethodsInterfaceImpl iNode)
  {
    boolean crmWirelessEligIndicator = false;
    String strCustomerId = null;
    String strServiceType = null;
    String strWirelessQualification = null;
    Set<ApItem> customerProdSet = null;
    MlCustomerPHDImpl customerInfo = null;
    ErrorCodeHolder oStatusH = new ErrorCodeHolder();

    try
    {
      if ((iNode != null) && (iNode.getCustomer() != null))
      {
        strCustomerId = iNode.getCustomer().getCustomerId();

        //check the CRM Eligible Indicator at the Customer Node level
        customerInfo = (MlCustomerPHDImpl) (Object) MlCustomerPHDImpl.find(strCustomerId);

        crmWirelessEligIndicator = customerInfo.getm_bcbWirelessEligibleX2();

        // If the CRM Wireless Eligibility Indicator is false, no need to check the other
        // BCB products
        if (crmWirelessEligIndicator == false)
        {
          return false;
        }
        else
        {

          // The partition key comes from the customer ID and scopes the product lookup to the
          // customer's partition.
          int partitionKey = ApPartitionHooks.generatePartitionKey(strCustomerId);

          customerProdSet = ApController.getProductsByCustomer(strCustomerId, CustomerRoleTP.OW,
              DateTime.getMaxTime(), false,
              partitionKey, oStatusH);

          for (ApItem product : customerProdSet)
          {
            strServiceType = product.getMainItem().getServiceTypeVal().getCode();
            //the service is BCB and is not cancelled
            if (("BCB".equals(strServiceType)) && (APStatusTP.CE != product.getFinalStatusVal()))
            {
              strWirelessQualification = product.getMainItem().getAttribute("Wireless_Qualified_for_BCB");

              if ("Yes".equals(strWirelessQualification))
              {
                return false;
              }
            }
          }
          return true;
        }
      }
      // There is not a customer associated to the item, so we skip the rule
      else
      {
        return false;
      }
    }
    catch (Exception e)
    {
      // Any exception, including a customer record not being found, is reported as message 3009
      // and the rule returns false.
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
    return false;
  }

  /**
   *
   * @param node
   * @param myKey
   * @return
   */
  public String modifyRegistrationKey(RuleMethodsInterfaceImpl node, String myKey)
  {
    return myKey;
  }

  public void copyEquipmentComponentWithBlankAtt(RuleMethodsInterfaceImpl node)
  {
  }

  public void addInstBO(RuleMethodsInterfaceImpl node)
  {
    String priority = "";
    ApTechImpl mainItem = ((RuleAuxMethodsInterfaceImpl) node).getItemValForRuleExp();

    try
    {

      String mFulfillmentOption = mainItem.getAttribute("Fulfillment_Options");
      Map<String, String> temp = ChargePriorityInfo.msChargePriority.get(mFulfillmentOption);
      // Picks the numerically smallest priority key for the fulfillment option; for example, keys
      // "3", "1" and "2" give "1". Its value is the billing offer ID to add.
      if (temp != null && temp.keySet() != null && (!(temp.keySet().isEmpty())))
      {
        Iterator iterator = temp.keySet().iterator();
        priority = iterator.next().toString();
        while (iterator.hasNext())
        {
          // A non-numeric key throws NumberFormatException, which the catch below turns into
          // message 3009.
          int p1 = Integer.parseInt(priority), p2 = Integer.parseInt(iterator.next().toString());
          if (p1 > p2)
          {
            priority = p2 + "";
          }
        }
      }

      // When the option has no priority map, boID stays empty and an empty name is passed to
      // addChildByName.
      String boID = "";
      if (!priority.isEmpty() && null != temp)
      {
        boID = temp.get(priority);
      }
      node.addChildByName(boID);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
    }
  }

  public ApTechImpl getMainItemForRuleExp(RuleMethodsInterfaceImpl node)
  {
    return ((RuleAuxMethodsInterfaceImpl) node).getItemValForRuleExp();
  }

  public RuleAuxMethodsInterfaceImpl getMainItemForNode(RuleMethodsInterfaceImpl node)
  {
    RuleAuxMethodsInterfaceImpl mainItem = ((RuleAuxMethodsInterfaceImpl) node).getItemValForRuleExp();
    return mainItem;

  }

  public boolean isEligibilityCodeNotNull(RuleMethodsInterfaceImpl node)
  {
    String eligibilityCode = getMDUEligibilityCode(node);
    return null != eligibilityCode;
  }

  public void mduAddRemoveBOForIncludedDiscounted(RuleMethodsInterfaceImpl node)
  {
    ProcessMDUIncludedServicesOnNPCService service = (ProcessMDUIncludedServicesOnNPCService) Factory.CreateAnon(ProcessMDUIncludedServicesOnNPCService.class);
    service.setProduct(node.getItemVal());
    // The cross products are passed along so the service also sees the other products of the
    // order.
    service.setProductsFromOrder(getCrossProducts());
    service.execute();
  }

  public void mduAddRemoveBOForIncrementalUpgraded(RuleMethodsInterfaceImpl node)
  {
    ProcessMDUIncrementalUpgradeService service = (ProcessMDUIncrementalUpgradeService) Factory.CreateAnon(ProcessMDUIncrementalUpgradeService.class);
    service.setProduct(node.getItemVal());
    service.execute();

  }

  public void mduReverseCharges(RuleMethodsInterfaceImpl node)
  {
    String addressId = ((NPCNode) node).getItemVal().getAddress().getAddressIdVal();
    ApTechImpl mainItem = getMainItemForRuleExp(node);
    MduContract contract = null;
    // The effective contract is resolved from the order action when there is one, otherwise from
    // the item's time zone.
    if (mainItem.getOrderActionVal() == null)
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressId, mainItem.getTimeZoneIdVal());
    }
    else
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressId, mainItem.getOrderActionVal());
    }
    // Charges are reversed only when no MDU contract is in effect at the address.
    if (contract == null)
    {
      ProcessMDUReversalService service = (ProcessMDUReversalService) Factory.CreateAnon(ProcessMDUReversalService.class);
      service.setProduct(node.getItemVal());
      service.execute();
    }
  }

  /**
   * Removes all occurrences of the children with given name in all the levels inside the current
   * node.
   * 
   * @param node
   *          parent
   * @param captionCid
   *          caption or Cid of the children OR component
   **/
  public void removeAllChildrenByName(RuleMethodsInterfaceImpl node, String captionCid)
  {
    if (captionCid == null)
    {
      return;
    }
    List<RuleAuxMethodsInterface> allChildren = getAllChildrens(node);
    for (RuleAuxMethodsInterface child : allChildren)
    {
      PcCatalogItem catalogItem = child.getCatalogItem();
      // A child matches by caption or by CId, and it must also pass isValidForRemoveRule. A null
      // name removes nothing.
      if (null != catalogItem && (captionCid.equals(catalogItem.getCaptionVal()) || captionCid.equals(catalogItem.getCIdVal())) && isValidForRemoveRule(child))
      {
        child.removeItem();
      }
    }
  }

  /**
   * @param node
   * @param captionCid
   **/
  protected RuleAuxMethodsInterface getChildByNameRecursive(RuleMethodsInterfaceImpl node, String captionCid)
  {
    List<RuleAuxMethodsInterface> allChildren = getAllChildrens(node);
    for (RuleAuxMethodsInterface child : allChildren)
    {
      PcCatalogItem catalogItem = child.getCatalogItem();
      if (null != catalogItem && isCaptionOrCIdChecked(catalogItem, captionCid))
      {
        return child;
      }
    }
    return null;
  }

  /**
   * Returns the eligibility attribute of the MDU contract in effect at the installation address,
   * or null when there is none.
   */
  protected String getMDUEligibilityCode(RuleMethodsInterfaceImpl node)
  {
    ApTechImpl mainItem = getMainItemForRuleExp(node);
    String addressID = mainItem.getInstallationAddressIdVal();
    MduContract contract = null;
    if (mainItem.getOrderActionVal() == null)
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressID, mainItem.getTimeZoneIdVal());
    }
    else
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressID, mainItem.getOrderActionVal());
    }
    if (null == contract)
    {
      return null;
    }
    String eligibilityCode = contract.getEligibilityAttribute();
    return eligibilityCode;
  }

  /**
   * Checks whether another service of the group (other than the priority one) is present under the
   * node with a parent component whose bulk offer is Discounted or Included.
   */
  protected boolean groupHasOtherIncludedDiscounted(RuleMethodsInterfaceImpl node, MDUIncludedServices mduIncServ)
  {
    List<MDUIncludedServices> mduIncServFromGroup = mduIncServ.getIncludedServicesFromGroup();
    for (MDUIncludedServices mduInc : mduIncServFromGroup)
    {
      // The priority-one service of the group is excluded, so only the other members can make this
      // true.
      if (mduInc.isPriorityOneFromGroup())
      {
        continue;
      }
      RuleAuxMethodsInterface pp = getChildByNameRecursive(node, mduInc.getBillingOfferIdVal());
      if (null != pp)
      {
        RuleAuxMethodsInterface parentComponent = getParent(pp);
        if (null != parentComponent)
        {
          String bulkOfferValue = parentComponent.getAttribute("Bulk_Offer");
          // Bulk_Offer is read from the parent component of the billing offer, not from the offer
          // itself.
          if (null != bulkOfferValue && (BulkOfferTP.Discounted.getCode().equals(bulkOfferValue)
              || BulkOfferTP.Included.getCode().equals(bulkOfferValue)))
          {
            return true;
          }
        }
      }
    }
    return false;
  }
  
  public String getArmServiceType(RuleMethodsInterfaceImpl iNode)
  {
      return "" ;
  }

}
