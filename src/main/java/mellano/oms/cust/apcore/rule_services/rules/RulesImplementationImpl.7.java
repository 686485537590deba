package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.cust.apcore.ApItemImpl;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RulesImplementationImpl extends RulesImplementationPHD
{

	private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);

	/**
	 * Returns null when the rule node has no order action.
	 */
	public String getOrderActionId(RuleMethodsInterfaceImpl node)
	{
		String orderActionId = null;
		OmOrderActionImpl mOrderAction = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionForRuleExp();
		if (null != mOrderAction)
		{
			orderActionId = mOrderAction.getOrderUnitIdVal();
		}

		return orderActionId;
	}

	/**
	 * Returns the name unchanged when it already fits one of these shapes: three characters
	 * Upper-lower-Upper ("AbC"); longer names starting Upper-lower-Upper-lower, or with a lower
	 * then an upper at positions 2 and 3, and with no uppercase from position 4 on. An empty name
	 * comes back as "". Any other name gets a leading capital and the rest in lowercase, so
	 * "PHONE" becomes "Phone".
	 */
	public String getCorrectName(String attribute)
	{

		boolean isValid = false;
		int atrLength = attribute.length();
		char[] charArray = attribute.toCharArray();

		if (StringUtil.isEmptyOrNull(attribute) || atrLength == 0)
			isValid = true;
		else if (atrLength == 3 && Character.isUpperCase(charArray[0]) && Character.isLowerCase(charArray[1])
			&& Character.isUpperCase(charArray[2]))
			isValid = true;
		else if (atrLength > 3
			&& ((Character.isUpperCase(charArray[0]) && Character.isLowerCase(charArray[1])&& Character
				.isUpperCase(charArray[2])
			&& Character.isLowerCase(charArray[3])) || (Character.isLowerCase(charArray[2])&& Character
				.isUpperCase(charArray[3]))))
		{
			// A four-character match needs no tail scan, because there is nothing past position 3.
			if (atrLength != 4)
			{
				isValid = true;
				for (int i = 4; i < charArray.length; i++)
					if (Character.isUpperCase(charArray[i]))
					{
						isValid = false;
						break;
					}
			}
			else
				isValid = true;
		}

		if (!isValid)
		{
			char ch = Character.toUpperCase(charArray[0]);
			charArray[0] = ch;
			if (atrLength > 1)
			{
				for (int i = 1; i < charArray.length; i++)
				{
					ch = Character.toLowerCase(charArray[i]);
					charArray[i] = ch;
				}
			}
		}

		return new String(charArray);

	}

	public Date getProvisioningDate(RuleMethodsInterfaceImpl node)
	{
		Date provDate = null;

		provDate = ( (ApTechImpl) node.getItemVal().getMainItem() ).getProvisioningDateVal();

		return provDate;
	}

	/**
	 * Returns true only when both the given value and the stored value are non-null and differ. A
	 * null on either side counts as unchanged.
	 */
	public boolean isValueChanged(RuleMethodsInterfaceImpl node, String iAttributeName, String iAttrValue)
	{
		String currentNodeOrderActionId = null;
		ApTechImpl currentItem = (ApTechImpl) node.getItemVal();

		if (currentItem != null)
		{
			String currentItemOrderActionId = currentItem.getOrderActionId();
			ApItem previousItem = null;

			OmOrderActionImpl mOrderAction = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionForRuleExp();
			if (null != mOrderAction)
			{
				currentNodeOrderActionId = mOrderAction.getOrderUnitIdVal();
			}

			// When the item belongs to the order action the rule runs in, the value is compared
			// with the item's previous version. Otherwise it is compared with the item itself.
			if (Utils.isNotEmpty(currentItemOrderActionId) && currentItemOrderActionId.equals(currentNodeOrderActionId))
			{
				previousItem = (ApItem) currentItem.getPreviousVersion();
				if (previousItem != null)
				{
					String oldPhoneNumber = previousItem.getAttribute(iAttributeName);
					if (iAttrValue != null && oldPhoneNumber != null && !iAttrValue.equals(oldPhoneNumber))
					{
						return true;
					}
				}
			}
			else
			{
				previousItem = currentItem;
				String previousAttrib = previousItem.getAttribute(iAttributeName);
				if (iAttrValue != null && previousAttrib != null && !iAttrValue.equals(previousAttrib))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the requested date attribute of the equipment's grouping component, but only when
	 * Warranty_End_Date is not before the service required date of the order action. The result is
	 * null when either date is missing, when a lookup finds nothing, or when an exception occurs;
	 * an exception also pushes message 3009.
	 */
	public Date getRecientEquipmentWarranty(RuleMethodsInterfaceImpl iNode, String serialNumber, String sku, String attr)
	{
		try
		{
			// get Object by Serial Number & SKU
			EquipmentTracker trackerObj = EquipmentHelper.getObjectWithLatestTransferDate(serialNumber, sku);

			//if No object present with this Serial number/SKU
			if (trackerObj == null)
			{
				_log.info("No object present in the table X_TBEQUIPMENTTRACKER with Serial number: " + serialNumber
					+ " and SKU:" + sku);
				return null;
			}
			ApItem equipment = ApItemImpl.getLastVersionByApIdInOAContext(trackerObj.getComponentIdVal(), trackerObj
				.getOrderActionIdVal());
			if (equipment == null)
			{
				_log.info("the component with apid " + trackerObj.getComponentIdVal() + " was not found, "
					+ "the warenty end/start date won't be copied");
				return null;
			}
			ApItem groupingEquip = EquipmentHelper.getGroupingComponentForEquipment(equipment);
			if (groupingEquip == null)
			{
				_log.info("No grouping Component found for equipment with apID " + equipment.getAPIdVal());
				return null;
			}
			Date warrantyEndDate = groupingEquip.getDateAttribute("Warranty_End_Date");
			Date SRD = null;
			OmOrderAction oa = equipment.getMainItem().getOrderActionVal();
			if (oa != null)
                SRD = oa.getServiceRequiredDateVal();
			if (warrantyEndDate == null||SRD == null||warrantyEndDate.before(SRD))
				return null;
			return groupingEquip.getDateAttribute(attr);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	public String getApId(RuleMethodsInterfaceImpl iNode)
    {

        // Returns null with an info log when the node has no item.
        if (iNode.getItemVal() != null)
        {
            return iNode.getItemVal().getMainItem().getAPIdVal();
        }

        else
        {
            _log.info("there is no such an apItem");
            return null;
        }
    }

	public void alignDefaultTier(RuleMethodsInterfaceImpl iMainNode) {
		// A failed alignment is only logged at debug level and is not passed back to the caller.
		ErrorCode status = AlignmentCriteraForSTB.alignDefaultTier(iMainNode);
		if (status != ErrorCode.successCN) {
			_log.debug(" [ AlignDefaultTier rule ended unsuccessfully. ]");
		}
		
	}

	public boolean isSameAssignedOffer(RuleMethodsInterfaceImpl iMainNode) 
	{
		ApTechImpl mainItem = getMainItemForRuleExp(iMainNode);
		return AlignmentCriteraForSTB.isSameAssignedOffer(mainItem);
	}

	public boolean isCeaseOfTVAvailable(RuleMethodsInterfaceImpl iMainNode) 
	{
		ApTechImpl mainItem = getMainItemForRuleExp(iMainNode);
		return AlignmentCriteraForSTB.isCeaseOfTVAvailable(mainItem);				
	}

	/**
	 * Counts special-discount price plans for the customer under keys made of the price plan CID
	 * followed by the line of business. For example, CID "PP1" with LOB "Mobile" gives the key
	 * "PP1Mobile". TV products always return false without counting.
	 */
	public boolean isMaxQualifiedDiscountsExceed(RuleMethodsInterfaceImpl iNode) 
	{
		Map<String, Integer> msQuantityPPs = new Hashtable<String, Integer>();
		try
		{
			NPCComponentNode specialDiscount = (NPCComponentNode)iNode;		
			NPCMainNode mainNode = specialDiscount.getMainNode();
			String serviceType = ((PcComponentDefinition) mainNode.getCatalogItem()).getServiceType().getCode();
			if ("TV".equals(serviceType)) //TV -> no need to run the rule
				return false;
			String mLOB = mainNode.getAttribute("Line_of_Business");
			
			//run over the ApSite 
			populatemsQuantityPPsForASAndOR(mainNode, msQuantityPPs, mLOB);
			
			//run over the current OA
			populatemsQuantityPPsForCurrent(msQuantityPPs, mLOB);			
			
			return DiscountServices.isMaxQualifiedDiscountsExceed(msQuantityPPs);
		}
		finally
		{
			// The map is local and is cleared on every exit path, including exceptions.
			msQuantityPPs.clear();
		}
	}

	/**
	 * Adds counts only when the session activity is a synchronized product negotiation. Only main
	 * nodes with the same line of business contribute, and only the first SDIS component of each
	 * one, and only the children of that component that are price plans.
	 */
	private void populatemsQuantityPPsForCurrent(Map<String, Integer> msQuantityPPs, String mLOB) {
		IlSession session = (IlSession) IlSession.getCurrentSession();
		NegotiableActivity activity = (NegotiableActivity) session.getActivityVal();
		
		if(activity instanceof NegotiateProductConfigurationSyncImpl)
		{
			NegotiateProductConfigurationSyncImpl syncActivity = null;
			Iterator it = activity.getSynchronizedActivities().iterator();

			while (it.hasNext())
			{
				 syncActivity = (NegotiateProductConfigurationSyncImpl)it.next();						
				 NPCMainNode nodeMainNegotiated = syncActivity.getMainNode();
				 String negotiatedLOB = nodeMainNegotiated.getAttribute("Line_of_Business");
				 if(negotiatedLOB.equals(mLOB))
				 {
					 NPCNode specialDiscountNegotiated = null;
					 List<NPCNode> children = nodeMainNegotiated.getChildren();					
					 for (NPCNode child : children) 
					 {
						 PcCatalogItem catalogItem = child.getCatalogItem();
						 if (CatalogItemTypeTP.CO.equals(catalogItem.getItemTypeVal()) 
								 && "SDIS".equals(((PcComponentDefinition) catalogItem).getServiceType().getCode())) 
						 {
							 specialDiscountNegotiated = (NPCComponentNode) child;
							 break;
						 }
					 }
					 
					 if(specialDiscountNegotiated != null)
					 {
						 List<NPCNode> mPPs = specialDiscountNegotiated.getChildren();
						 
						 if ((mPPs != null) && (!mPPs.isEmpty()))
							{
								for (NPCNode pricePlan : mPPs)
								{
									if (!(pricePlan.isPricePlan()))
										continue;

									String pricePlanCidPlusnegotiatedLOB = pricePlan.getCatalogItem().getCIdVal()
												+ mLOB;
										// update pricePlan map
									addToQuantityPPsMap(msQuantityPPs, pricePlanCidPlusnegotiatedLOB);
								}
							}					
					 }
				 }
			}
		}		
	}

	private void populatemsQuantityPPsForASAndOR(NPCMainNode mainNode, Map<String, Integer> msQuantityPPs, String mLOB) {
		List<ApTechImpl> allProducts = getAllCustomerProduct(mainNode);
		String currenApId = mainNode.getAPId();
		String pricePlanCidPlusLOB = null;
		ApItem specialDiscountAs = null;
		for (ApTechImpl product : allProducts) 
		{
			// The product being negotiated is skipped here. Its price plans are counted from the
			// synchronized activities in the second pass.
			if(currenApId.equals(product.getApId()))
				continue;
			
			specialDiscountAs =  getSpecialDiscountComponent(product);
			if(specialDiscountAs == null)
				continue;
			List<ApPricePlan> mPPs = specialDiscountAs.getPricePlans();
			
			if (!mPPs.isEmpty())
			{
				for (ApPricePlan pricePlan : mPPs)
				{
					pricePlanCidPlusLOB = pricePlan.getCatalogItem().getCIdVal() + mLOB;
					addToQuantityPPsMap(msQuantityPPs, pricePlanCidPlusLOB);
				}
			}
		}
	}

	/**
	 * The first time a key appears it is stored with 1, and later occurrences increment it. Keys
	 * A, A, B give {A=2, B=1}.
	 */
	private void addToQuantityPPsMap(Map<String, Integer> msQuantityPPs, String key) 
	{
		if (msQuantityPPs.isEmpty() || !msQuantityPPs.containsKey(key))
			msQuantityPPs.put(key, 1);
		else
			msQuantityPPs.put(key, new Integer(msQuantityPPs.get(key).intValue() + 1));
	}
	
	/**
	 * Returns the first CO-type subordinate whose service type is SDIS, or null when there is none
	 * or when mainItem is null.
	 */
	public ApItem getSpecialDiscountComponent(ApItem mainItem) {
		if (mainItem == null)
			return null;
		List<ApItem> prodCompList = mainItem.getContainedSubordinateItems();
		for (ApItem currItem : prodCompList) {
			PcCatalogItem catalogItem = currItem.getCatalogItem();
			if (!(CatalogItemTypeTP.CO.equals(catalogItem.getItemTypeVal())))
				continue;
			if ("SDIS".equals(currItem.getserviceType().getCode())) {
				return currItem;
				}
		}
		return null;
	}

	/**
	 * Returns the products the customer holds in the OW role as of DateTime.getMaxTime(), read
	 * from the partition derived from the customer ID.
	 */
	public List<ApTechImpl> getAllCustomerProduct(NPCMainNode mainNode) {
		ErrorCode oStatus = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
		String customerId = mainNode.getCustomer().getCustomerId();
		int partitionKey = mellano.oms.oshooks.ApPartitionHooks.generatePartitionKey(customerId);
		List<ApTechImpl> allProducts = ApController.getProductsByCustomer(mainNode.getCustomer().getCustomerId(),
				CustomerRoleTP.OW , DateTime.getMaxTime(), false, partitionKey, oStatusH);
		return allProducts;
	}
	
    /**
     * A BCB_index that is missing or equal to "unknown" is taken from the BCBIndexService sequence
     * and written back to the main item, so later calls reuse it.
     */
    public Integer getBCBIndex(RuleMethodsInterfaceImpl node) {
		ApTechImpl mainItem = null;
		Integer intBCBIndex = null;
		String strBCBIndex = null;
		try 
		{
			// get the main item			 
			mainItem = getMainItemForRuleExp(node);
			//get the BCB value
			strBCBIndex = mainItem.getAttribute("BCB_index");
			_log.info("getBCBIndex: BCB Index from Item: " + strBCBIndex);
			// if none, generate one from Sequence
			if (null == strBCBIndex || strBCBIndex.equals("unknown")) 
			{
				DatabaseNameService nameService = DatabaseNameService.find("BCBIndexService");
				// The result is null when the sequence service is not found or yields no ID.
				if (nameService == null)
					return null;
				strBCBIndex = nameService.getNextId();
				_log.info("getBCBIndex: BCB Index from Sequence: " + strBCBIndex);
				if (strBCBIndex != null) 
				{
					intBCBIndex = Integer.parseInt(strBCBIndex);
					mainItem.setAttribute("BCB_index", intBCBIndex.toString());
					return intBCBIndex;
				}
				return null;
			}
			intBCBIndex = Integer.parseInt(strBCBIndex);
			return intBCBIndex;
		}
		catch (Exception ex) 
		{
			// A non-numeric index ends up here: message 3009 is pushed and any value parsed before
			// the failure is returned.
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return intBCBIndex;
	}

	public void updateAttributeAsDate(RuleMethodsInterfaceImpl node, String attr, Date dateValue)
	{
		String dateFormat = "DD/MM/yyyy";
		try {
			// A null attribute name or date leaves the node untouched.
			if (attr == null || dateValue == null)
				return;
			String dateValueString = DateTime.dateTimeToFormat(dateValue, dateFormat, null, LanguageCodeTP.EN);
			if (dateValueString == null || dateValueString.equals(""))
				dateValueString = "01/01/1950";
			node.setAttribute(attr, dateValueString);
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push (msg);
		}
	}
	 /**
	  * The lowest numeric Priority among active TIER components wins, and only priorities up to 8
	  * are considered. Because the comparison is <=, a tie goes to the later component. Priorities
	  * 5, 3 and 3 select the second component with 3. The result is "" when nothing qualifies.
	  */
	 public String getHighestTierPriority(RuleMethodsInterfaceImpl node)
	    {
		 String highetsTierComponentCode = "";
		 String strPriorityValue = null;
		 int priorityValue = 8;
	    	ApTechImpl mainItem = getMainItemForRuleExp(node);
	        List componentList = mainItem.getAllComponents(APStatusTP.AC);
	        if (componentList != null && !componentList.isEmpty())
	        {
	        	Iterator itrComp = componentList.iterator();
	        	while(itrComp.hasNext())
	        	{	        		
	        		ApItem comp = (ApItem)itrComp.next();
	        		if ("TIER".equals(comp.getServiceTypeVal().getCode()))
	        		{
	        			strPriorityValue = comp.getAttribute("Priority");
	        			if (strPriorityValue != null)
	        			{
	        				// A non-numeric Priority throws NumberFormatException out of this
	        				// method.
	        				int intPriorityValue = Integer.parseInt(strPriorityValue);
	        				if (intPriorityValue <= priorityValue)
	        				{
	        					highetsTierComponentCode = comp.getObjName();
	        					priorityValue = intPriorityValue;
	        				}
	        			}
	        		}
	        	}	        	
	        	return highetsTierComponentCode;
	        }	        
	        else
	        	return "";
	    }
	 
	  /**
	   * Runs the compatibility rules for every order action except the current one. The returned
	   * status is the one with the highest value, starting from successCN. On an exception the
	   * status of the last rule run is returned, or errorCN if no rule ran.
	   */
	  public static ErrorCode runEPCRules (List orderActions, String currentOrderActionId,
		      List itemTypes, List relationRoles,
		      List associationTypes, ValidationStageTP.ValidationStage validationStage)
		{
			ErrorCode status = ErrorCode.errorCN;
			ErrorCode statusToBeReturned = ErrorCode.successCN;
			try
			{
				ApItem mainItem = null;
				if(orderActions != null)
				{
					for(int i =0; i < orderActions.size(); i++)
					{
						OmOrderAction orderAction = (OmOrderAction) orderActions.get(i);
						if(orderAction == null || !orderAction.getorderUnitId().equals(currentOrderActionId))
						{
							if(orderAction != null)
							{
								mainItem = orderAction.getAPITEM_RELVal();
							}
							RulesParameters rulesParam = RulesParameters.createRulesParameters (IlSession.getSession().getActivityVal().getLogicalName(), validationStage);
							if (null != mainItem)
							{
								status = mainItem.activateCompatibilityRulesRecursivelyFilterByGUIFormName (
									itemTypes, relationRoles, associationTypes, true,  	rulesParam);
							}
							// A higher value ranks as worse, so a single failing order action
							// outweighs the successes of the rest.
							if(statusToBeReturned.value < status.value)
								statusToBeReturned = status;
						}
							
					}
					
				}
				
			
				return statusToBeReturned;
			}catch(Exception ex)
			{	if (_log.canLogError())
					_log.error("Exception caught ", ex);
				return status;
			}
			
		}
	  /**
	   * The active components of the node's main item are checked first. After that, the active
	   * components of every owned product from another order action are checked, or of every owned
	   * product when the current order action ID is empty. The match is on the catalog caption.
	   */
	  public boolean isComponentExists(RuleMethodsInterfaceImpl iNode,String compName)
		{
			
			ApTechImpl mainItem = getMainItemForRuleExp(iNode);
			// All componets in current OA
			ListSet allCompInCurrOA = mainItem.getAllComponents(APStatusTP.AC);
			if ( allCompInCurrOA != null) {
				Iterator itr = allCompInCurrOA.iterator();
				while (itr.hasNext()) {					
					ApItem apItem = (ApItem) itr.next();
					if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(compName)) {
						return true;
					}
				}
			}

			String currOAId = iNode.getItemVal().getOrderActionIdVal();
			String customerId = null;
			// The customer ID comes from the order action when there is one, and from the item
			// otherwise.
			if (iNode.getItemVal().getOrderActionVal() != null) {
				customerId = iNode.getItemVal().getOrderActionVal().getcustomerId();
			} else {
				customerId = iNode.getItemVal().getCustomerIdVal();
			}
			// getProductsByCustomer
			ErrorCode oStatus = null;
			ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
			int partitionKey = mellano.oms.oshooks.ApPartitionHooks.generatePartitionKey(customerId);
			
			ListSet assignedProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW,
					DateTime.getMaxTime(), false, partitionKey, oStatusH);
			if (assignedProducts != null) {
				Iterator itr = assignedProducts.iterator();
				while (itr.hasNext()) {
					ApTechImpl iterAP = (ApTechImpl) itr.next();
					String iterOAId = iterAP.getOrderActionIdVal();
					if ((Utils.isNullOrEmpty(currOAId) || !currOAId.equals(iterOAId))) {
						List<ApTechImpl> allCompsWithinAP = iterAP.getAllComponents(APStatusTP.AC);
						if (allCompsWithinAP != null) {
							Iterator itr1 = allCompsWithinAP.iterator();
							while (itr1.hasNext()) {					
								ApItem apItem = (ApItem) itr1.next();
								if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(compName)) {
									return true;
								}
							}
						}

					}
				}
			}			
			return false;

		}
		
	  /**
	   * Looks only at components with CE status. Node types not listed below leave mainItem null,
	   * and the method returns false.
	   */
	  public boolean isComponentRemoved(RuleMethodsInterfaceImpl iNode,String compName)
		{
			ApTechImpl mainItem = null;
			
			if (iNode instanceof ApTechImpl) {
				mainItem = (ApTechImpl) iNode.getItemVal();
			} else if (iNode instanceof NPCComponentNodeImpl || iNode instanceof NPCMainNodeImpl) {
				mainItem = (ApTechImpl) ((NPCNode) iNode).getItemVal();
			} else if (iNode instanceof RuleTreeNode) {
				mainItem = (ApTechImpl) ((RuleTreeNode) iNode).getItemVal();
			}
			if (null != mainItem) {
				// All removed componets in current OA
				ListSet allCompInCurrOA = mainItem.getAllComponents(APStatusTP.CE);
				if ( allCompInCurrOA != null) {
					Iterator itr = allCompInCurrOA.iterator();
					while (itr.hasNext()) {					
						ApItem apItem = (ApItem) itr.next();
						if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(compName)) {
							return true;
						}
					}
				}				
			}
			return false;

		}
		
		
}
