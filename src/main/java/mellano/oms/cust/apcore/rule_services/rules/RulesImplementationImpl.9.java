package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.SpsToEquipmentAttributeMapping;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.osmediation.Address;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.Relation;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class RulesImplementationImpl extends RulesImplementationPHD {

    
    /**
     * The log for the class.
     */
    private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
   
   public OmOrderActionImpl getOrderAction(RuleAuxMethodsInterfaceImpl node) {
        return node.getOrderActionForRuleExp();	  				
   }
	  
   public String getParentOrderActionType(RuleAuxMethodsInterfaceImpl node) {
       
       RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
       
       OmOrderActionImpl  orderAction = getOrderAction(mainNode); 
       if(orderAction==null) return "";
       
       OmOrderActionHolder parentOAH = new OmOrderActionHolder();
       
       // An empty string is returned when there is no parent order action or the parent has no
       // order type.
       if(orderAction.getParentOrderAction(parentOAH) && parentOAH.value!=null){
           OmOrderAction parentOA = parentOAH.value;
           if(parentOA.getOrderTypeNameVal() == null) 
               return "";
           return parentOA.getOrderTypeNameVal().getCode();
       }
       return "";
    }
    
   
   public String getTopLevelParentOrderActionType(RuleAuxMethodsInterfaceImpl node) {
       
       RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
	       
       OmOrderActionImpl orderAction = getOrderAction(mainNode); 
       if(orderAction==null) return "";
	       
       OmOrderActionHolder parentOAH = new OmOrderActionHolder();		   
       // The boolean result is not checked; an empty holder is handled by the null check below.
       orderAction.getTopParentOA(parentOAH);
       OmOrderAction parentOA = parentOAH.value;
       if(parentOA==null || parentOA.getOrderTypeNameVal()==null)
           return "";
       else
           return parentOA.getOrderTypeNameVal().getCode();
   }
    
    /**
     * Performs the string comparison and checks if two strings
     * are equal or not. Null strings are treated as empty.
     */
    public boolean isStringEqual(RuleMethodsInterfaceImpl node,String str1,String str2){
    	 boolean isEqual = false;
    	if (str1 == null)
    		str1 = "";
    	if (str2 == null)
    		str2 = "";
    	
    	if (_log.canLogInfo()) {
			_log.info("isStringEqual(str1,str2) - First string value: "+str1 + " Second String value: "+str2);
		}
    	
        // compareTo equal to 0 means exact, case-sensitive equality, and null is treated as "".
        isEqual = (str1.compareTo(str2)==0);
        
        return isEqual;
    }
    
    public String getOrderActionStatus(RuleAuxMethodsInterfaceImpl node) {
        
        RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
	       
        OmOrderActionImpl orderAction = getOrderAction(mainNode);
	    if(orderAction==null) return "";
		   
	    // The status code is read from the main item's order action, not from the node's own.
	    return orderAction.getorderActionStatus().getCode();
    }
    
    public boolean isAttrEmpty(RuleMethodsInterfaceImpl node,String iAttributeName){
    	String attrValue = node.getAttribute(iAttributeName);
    	// "unknown" in any letter case counts as empty, the same as null or "".
    	if ((attrValue == null)||(attrValue.equals(""))||(attrValue.equalsIgnoreCase("unknown")))
			return true;
		else
			return false;
    }
    
    /**
     * Returns true only when a Directory_Listing is referenced, this TN is its Main_TN, the
     * listing has more than one association, and no CE, CM or CH action is pending on it.
     */
    public boolean isUpdateDirectoryListingRequired(RuleMethodsInterfaceImpl node){
    	
			ApTechImpl mainItem = getMainItemForRuleExp(node);
	
			// Fetch the DL referred by the TN
			RuleAuxMethodsInterfaceImpl refDL = null;
			List mTNrefProducts = getRefProducts(true, mainItem, null);
	
			if (mTNrefProducts != null && !mTNrefProducts.isEmpty()) {
				refDL = filterProductListByProductName(mTNrefProducts,
						"Directory_Listing");
			}
	
			if (refDL == null) {
				_log.info("RulesImplementationImpl::isUpdateDirectoryListingRequired - No referenced DL was found for TN with ID: " + node.getApId());
				return false;
			}
	
			// check if the TN is listed on the same DL
			boolean isTNListedOnDL = node.getAttribute("Phone_Number").equals(
					refDL.getAttribute("Main_TN"));
			if (!isTNListedOnDL)
				return false;
	
			// check if it is the only associated product on the DL
			if (((ApTechImpl) refDL).getDomAssociations().size() == 1)
				return false;
	
			// check if a new order action has been requested for the DL
			ActionTypeTP.ActionType mDLActionType = refDL.getOrderActionType();
			// A DL that already has one of these actions is treated as needing no further update.
			if ((mDLActionType == ActionTypeTP.CE)|| 
					(mDLActionType == ActionTypeTP.CM)|| 
			     (mDLActionType == ActionTypeTP.CH)) {
				return false;
			} 
    		return true;
    }
    
    
    public void setDefaultValueForAttribute(RuleMethodsInterfaceImpl node, String attributeName) {

		// set the default value on the attribute
		PcCatalogItem nodeCatalogItem = node.getCatalogItem();
		PcItemProperty compAttribute = nodeCatalogItem
				.getPropertyByName(attributeName);
		

		String attrDefaultValue = compAttribute.getdefaultValue();
		node.setAttribute(attributeName, attrDefaultValue);

	}
    
    public void addActivityChargeByEvent(RuleMethodsInterfaceImpl node, String chargeEventStr) {
		
		ApItem apItem = node.getItemVal();
		if(apItem  != null) {
		    // An unrecognised charge event code is ignored and no charge is initialised.
		    ChargeEventTP.ChargeEvent chargeEvent = (ChargeEventTP.ChargeEvent)ChargeEventTP.findByCode(ChargeEventTP.ChargeEvent.class, chargeEventStr);
		    if(chargeEvent != null) {
		        ErrorCodeHolder oStatus = new ErrorCodeHolder();
		        // oStatus is not inspected afterwards, so any status reported here is dropped.
		        apItem.doInitCharges(chargeEvent, apItem.getContextOrderAction(), 
							null, oStatus);		        
		    }
		}
	}
    
    private List<ApItem> getSubordinates(ApItem apItem){
        List<ApItem> subordinates = EpiCollections.EMPTY_LISTSET;
        // Only active subordinates joined by a CN association and of item type CC are returned.
        subordinates = apItem.getSubordinates(EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.CN),
                new TypedList(RoleTP.Role.class), 
                EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, CatalogItemTypeTP.CC),
                null, APStatusTP.AC);
        return subordinates;
    }
    
    		
public List<RuleAuxMethodsInterface> getComponentByCaptionOrCID(RuleAuxMethodsInterfaceImpl node, String iCaptionOrCID) {
        
        List<RuleAuxMethodsInterface> returnList = new ArrayList<RuleAuxMethodsInterface>();

        try {
            PcCatalogItem catalogItem = null;
            ListSet associations = ((RuleAuxMethodsInterface) node).getSubAssociationsForRules();
            Iterator iteratorA = associations.iterator();
            while (iteratorA.hasNext()) {
                // Non-constant components count only when they are selected and not temporary.
                // Constant components always count.
                RuleAuxMethodsInterface subNode = (RuleAuxMethodsInterface) ((RuleInterface) iteratorA
                        .next()).getSubordinateItemExt();
                // non-constant components are considered only when selected and not temporary
                if (!subNode.isConstant()
                        && (!subNode.getSelectedVal() || subNode
                                .isTemporaryComponent())) {
                    continue;
                }
               
                catalogItem = subNode.getCatalogItem();
                if (catalogItem != null) {
                    // A component matches on either its CID or its caption, and every match is
                    // returned.
                    if (catalogItem.getCIdVal().equals(iCaptionOrCID)
                            || catalogItem.getCaptionVal().equals(iCaptionOrCID)) {
                        returnList
                                .add(subNode);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is pushed onto the session message stack as 3009. The matches
            // collected so far are still returned.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return returnList;
}   
public String getSalesChannel(RuleAuxMethodsInterfaceImpl iNode) {
    String salesChannel = null;

//  Fetch the Sales Channel value from IlSession
    salesChannel = IlSession.getSession().getSalesChannel();
    
    return salesChannel;
}

/**
 * Gets the value of the given dynamic property of a catalog item.
 * Returns null when the property name is null or the property is not found.
 * @param catalogItem catalog item holding the dynamic properties
 * @param propertyName name of the dynamic property
 * @return value of the dynamic property
 */
public String getDynamicPropertyValue(PcCatalogItem catalogItem, String propertyName){
	
	// A null name returns null before catalogItem is touched.
	if (propertyName == null)
		return null;
	
    String dynamicPropertyValue = null;
    String dynamicPropertyName = null;
    PcDynBillProp dynamicProperty = null;

    List<PcDynBillProp> dynamicPropertylist = catalogItem.getDynBillPropsVal();
    
    Iterator iteratorA = dynamicPropertylist.iterator();

    while (iteratorA.hasNext()) {

        dynamicProperty = (PcDynBillProp)iteratorA.next();
        
        if (dynamicProperty == null)
        	continue;
        
        dynamicPropertyName = dynamicProperty.getPropertyNameVal();
        // The first entry whose name matches wins, and later duplicates are ignored.
        if (propertyName.equals(dynamicPropertyName)) {
             dynamicPropertyValue = dynamicProperty.getValueVal();
             break;
     
        }
    }
    
    // After the loop, dynamicProperty holds the last entry visited. It is null only when the list
    // is empty or its last entry is null. A name that matches nothing returns null without this
    // message.
    if(dynamicProperty == null)
    	{
		if (_log.canLogInfo()) {
	    	  _log.info("Dynamic Property Name does not exist on the component");
   
		}
		}

    return dynamicPropertyValue;
}

public String getComunaAddressValue(RuleAuxMethodsInterfaceImpl iNode) {
    
	String comunaAddressValue = null;
    // Fetch the Customer Address of the Account
    Address customerAddress = iNode.getCustomerAddress();
    if(customerAddress != null){
	    // Fetch the Address ID
	    String addressID = customerAddress.getAddressIdVal();
	    // Get the value for comuna from AddressImpl
	    AddressImpl custAddImpl = (AddressImpl)AddressImpl.find(addressID);
	    // The address is looked up again by its ID so that the comuna field can be read. A null
	    // comuna is logged and returned as null.
	    comunaAddressValue =  custAddImpl.getcomuna();
	    if(comunaAddressValue == null){
		    
			if (_log.canLogInfo()) {
				_log.info("Comuna address value does not exist for the Address id :" +addressID);
			}
		    
	    }
    } else{
		if (_log.canLogInfo()) {
	
			_log.info("Customer Address is not available");
	
		}
    }
   
    return comunaAddressValue;
}

public String getProductOfferingID(RuleAuxMethodsInterfaceImpl iNode) {
    
	String productOfferingID = null;
    // Fetch the Product Offering ID from the root relation
    Relation rootRelation = iNode.getRootRelationVal();
    productOfferingID = rootRelation.getparentId();
   
    return productOfferingID;
}

public String getOldProductOfferingID(RuleAuxMethodsInterfaceImpl iNode) {
    
	String oldProductOfferingID = null;
    // Fetch previous version of the node
    RuleAuxMethodsInterface previousComponentVersion = iNode.getPrevComponentVersion();
    if(previousComponentVersion != null){
	    // Fetch the old Product Offering ID from the root relation
	    Relation rootRelation = previousComponentVersion.getRootRelationVal();
	    oldProductOfferingID = rootRelation.getparentId();
	    
    } else {
    
		if (_log.canLogInfo()) {
	
			_log.info("Previous Version of selected item does not exist");
	
		}
    }
  
    return oldProductOfferingID;
}

public String getBOAttributeValue(PcCatalogItem billingItem, String billingOfferName, String attributeName){
	
	String attributeValue = null;
	
    String billingOfferNameValue = billingItem.getCaptionVal();
    // The caption must equal billingOfferName exactly. Otherwise null is returned without reading
    // the property.
    if(billingOfferName == null || !billingOfferName.equals(billingOfferNameValue))
    	return attributeValue;
    
    attributeValue = getDynamicPropertyValue(billingItem,attributeName);
    
    return attributeValue;

}

public int calculateDuration(Date attributeDate, String durationType)
 {
    
    int difference = 0;
    
try{
	    
	    if (durationType == null || attributeDate == null)
	    	return difference;
	    
	    
	    // current system date
	    Date sysDate = DateTime.getDate();
	    UtilsImpl utility = UtilsImpl.getInstance();
		//convert current system date and attribute date to Gregorian calendar type
	    Calendar sysDateCal = utility.dateToCalendarObject(sysDate);
	    Calendar attributeDateCal = utility.dateToCalendarObject(attributeDate);
	
	    // checking if parameter value is year (y)
	    if(("y").equalsIgnoreCase(durationType))
	     {
	        difference = utility.yearDifference(sysDate,attributeDate);
	        
	     }
	    //checking if parameter value is month (m)
	    else if(("m").equalsIgnoreCase(durationType))
	     {
	        difference = utility.monthDifference(sysDate,attributeDate);
	     }
	    //checking if parameter value is day (d)
	    else if(("d").equalsIgnoreCase(durationType))
	    {
	        difference = utility.dayDifference(sysDateCal,attributeDateCal);
	    }
	    else{
	    
			if (_log.canLogInfo()) {
		
				_log.info("Duration type is not valid");
		
			}
    }
}
finally{
   
	    // This runs on every exit, including the early return for null arguments. In that case 0
	    // is recorded as the result.
	    if(RulesImplementation.isDisplayRuleMessages())
	    {
	        
	        List inpArg = new ArrayList();
	        inpArg.add(attributeDate);
	        inpArg.add(durationType);
	        
	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("RulesImplementationImpl.calculateDuration", (Object)difference, inpArg);
	        
	    }
	    
}
return difference;
    
}  
   
   public RuleAuxMethodsInterface getLatestChildByName(RuleAuxMethodsInterfaceImpl iNode, String componentName) {
   	   
	   RuleAuxMethodsInterface returnChild = iNode.getChildByName(componentName);
   	   
   	   return returnChild;
   }



/**
 * Expects allAttributeValues to iterate in ascending order from 1 and returns the first gap in
 * that run. For {1,2,4} with count 4 and nullValue 1, size is 4, the array is [1,2,4,null], and
 * the scan stops at 4 with result "3". When nullValue equals count the result is always "1".
 */
public String getMinAvailableAttributeValue (Set<Integer> allAttributeValues,  int count , int nullValue){

	String minAvailableValue = null;
	int size = count - nullValue + 1;

	
	if(nullValue != count){

        // If the set has fewer elements than size, the trailing slots stay null, so a run with no
        // gap ends at the first null. For {1,2} with size 3 the result is "3".
        Integer[] attrValues = allAttributeValues.toArray(new Integer[size]);
        int sequence = 0;
        int iterator = 0;
        sequence=1;
        for ( iterator =0; iterator < size ; iterator++){
                if(attrValues[iterator] == null){
                	attrValues[iterator] = sequence;
                   break;
               }
               else if(attrValues[iterator].intValue() != sequence){
                   break;
               }
               else {
                   sequence++;
               }
        }
        minAvailableValue =  "" + sequence ;

        
}
	else{
		minAvailableValue = "1";
	}
	

	
    return minAvailableValue;
    	
}



/**
 * Returns "0" when either argument is null or either one is not an int. "3" and "4" give "7". A
 * sum past Integer.MAX_VALUE wraps negative.
 */
public String getCalculateTwoValues (String attributeName1 , String attributeName2){

	
	int sum = 0;
	if((null != attributeName1) && (null != attributeName2)){
		try{
			sum = Integer.parseInt(attributeName1)+Integer.parseInt(attributeName2);
		}
		catch(NumberFormatException exc){

			_log.error("Attribute value is not valid " + exc);
		}
	}
	return  "" + sum;
}


/**
 * True when the list has no duplicates, which includes an empty list. The comparison is
 * case-sensitive, and one null entry is allowed.
 */
public boolean verifyNumberUniqueness (List<String> attributeValues){

	boolean check;
	Set<String> set = new HashSet<String>( attributeValues );

	ArrayList<String> uniqueList = new ArrayList<String>( set );
	
	if(attributeValues.size() == uniqueList.size()){
	check = true;
	}
	else{
		check = false;
	}

	return check;
}

public boolean isOAReasonCodeIn(RuleAuxMethodsInterfaceImpl iNode, String reasonCodesWithDelimeter) {
    
	    boolean result=false;
		// Codes are separated by '-', so "A-B" matches reason "A" or "B". Matching is exact and
		// case-sensitive.
		String[] reasonCodes = reasonCodesWithDelimeter.split("-");
                OmOrderAction oa = getOrderAction(iNode);
                String reasonCode = "";
		// Without an order action, the reason is read from the main node, which must then be an
		// NPCMainNodeAffiliate or the cast throws.
		if(null!=oa)
                    reasonCode = oa.getreasonId(); 
                else
                   reasonCode = ((NPCMainNodeAffiliate)iNode.getMainItemForNode()).getReasonId();
				for(int iterator=0; iterator < reasonCodes.length; iterator++){
		 			if(reasonCodes[iterator].equals(reasonCode)){
		  				result=true;
		  				break;
		 			}
				}
             if(!result){   
                if(_log.canLogInfo()){
                    _log.info("Reason Code does not exist");

                }
            }
   
    return result;
}

public boolean startsWith (String attributeValue , String attributeValueIndex){

	boolean value = false;
	
	
	// A null value yields false; the prefix itself is passed to String.startsWith unchecked.
	if(null != attributeValue){
 	   if (((attributeValue).startsWith(attributeValueIndex))){
	   value = true;
    }
    	
	 else if(_log.canLogInfo()) {
	     _log.info("attribute value does not starts with input argument " + attributeValueIndex);
	  }
	}
	else if(_log.canLogInfo()) {
		
		_log.info("Attribute does not exist or value is not populated");
		
	}
	
	return value;
}

  public TypedList getFNFNumbers(RuleMethodsInterfaceImpl node) {
	  TypedList returnValue = ((RuleAuxMethodsInterfaceImpl)node).getFNFNumbersForRuleExp();
      return returnValue;
  }
  
  /**
   * Only the previous value is compared, against oldAttributeValue. newAttributeValue appears only
   * in the log. The result is false when there is no item, no previous version, or no previous
   * value.
   */
  public boolean isValueChangedFromTo(RuleMethodsInterfaceImpl iNode, String iAttributeName, String oldAttributeValue, String newAttributeValue) {
	    
	    ApTechImpl currentItem = (ApTechImpl)iNode.getItemVal();
	    boolean result = false;
		if (currentItem != null){
		    ApItem previousItem = (ApItem)currentItem.getPreviousVersion();
		    
			if (previousItem != null) {
				String previousAttributeValue = previousItem.getAttribute(iAttributeName);
				if(previousAttributeValue != null && oldAttributeValue.equals(previousAttributeValue)){
				    result = true;
				}
				else if(_log.canLogInfo()){
					_log.info(iAttributeName + "'s value in previous order action : " + previousAttributeValue + " and in current order action : " + newAttributeValue);
				}
			}  
		}
		return result;
	}

  public boolean shouldMsisdnBeEditable(RuleMethodsInterfaceImpl node){
  	ApTechImpl mainItem=((RuleAuxMethodsInterfaceImpl)node).getItemValForRuleExp();
  	String resId = null;
  	if(null!=mainItem){
  		OmOrderAction oa = mainItem.getOrderActionVal();
  		if(oa!=null){
  			resId=oa.getReasonIdVal();
  		}
  	}
  	// True only when the order action's reason id is exactly "PR2PS"; a missing item or order
  	// action gives false.
  	return "PR2PS".equals(resId);
  }
  
  /**
   * Adds duration as whole months, which may be negative. A non-numeric duration throws
   * NumberFormatException. GregorianCalendar clamps the day, so Jan 31 plus "1" gives the last day
   * of February.
   */
  public Date calculateDateWithString(Date attrDate, String duration) {
      Calendar attrDateCal = new GregorianCalendar();
      attrDateCal.setTime(attrDate);
      attrDateCal.add(Calendar.MONTH, Integer.parseInt(duration));
      return attrDateCal.getTime();
      
  }
  
  public String getPreviousAttributeValue(RuleMethodsInterfaceImpl iNode, String iAttributeName) {
      
      String previousAttrValue = null;
      
      // Returns null both when there is no previous version and when the previous version has no
      // value.
      ApItem previousVersion = iNode.getPreviousItem();
      
      if(previousVersion != null){
          previousAttrValue = previousVersion.getAttribute(iAttributeName);
          
          if(previousAttrValue == null) {
              
              if(_log.canLogInfo()){
                  _log.info("Value has not been assigned in a previous order action");
              }
              
          }
      } else {
          
          if(_log.canLogInfo()){
              _log.info("Previous version is not existing");
          }
      }
      return previousAttrValue;
  }

  /**
   * No main component: true unless the node's action is PI. Main component in PI: false. First
   * version in PI: the isValueChanged result for MSISDN when it is populated, otherwise true.
   * Every other case gives true.
   */
  public boolean isAMXNumber(RuleAuxMethodsInterfaceImpl iNode) {
      
      boolean verify = true;
      ApTechImpl mainComponent = iNode.getMainItemForRuleExp();
      if(mainComponent == null)
          return (iNode.getOrderActionType() != ActionTypeTPImpl.PI);
      
      ApItem firstVersion = (ApItem) mainComponent.getFirstVersion();
      if(ActionTypeTPImpl.PI == mainComponent.getOrderActionType()){
              verify = false;
      }
      else if(firstVersion!=null && ActionTypeTPImpl.PI == firstVersion.getOrderActionType()){
              String phoneNumber = mainComponent.getAttribute("MSISDN");
              if(phoneNumber != null)
                    verify = isValueChanged(mainComponent, "MSISDN", phoneNumber);
              else
                    if(_log.canLogInfo()){
                  			    _log.info("Value is not populated on attribute MSISDN");
                  		    }
      			
      }
     return verify;
      
  }

	/**
	 * Copies the attributes of the simple product specification to the equipment.
	 */
	public void copySPSToEquipment(RuleMethodsInterfaceImpl iNode, String spsId, String iEquipmentType){
		if(Utils.isNullOrEmpty(spsId)){
			if(_log.canLogInfo()){
				_log.info("SPS_ID attribute is not populated - Skipping updation of SPS attributes");
			}
			return;
		}
		// for self service, use the first CO child of the given item instead
		boolean isNDP = false;
		// For the self-service channel, spsId is replaced by the CID of the first child relation
		// of type CO. If there is none, the given spsId is kept.
		if(SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(iNode.getSalesChannel())){
			ListSet rel = PcServicesImpl.getPcItemDefinitionByCid(spsId).getRelationsByNativeQuery(isNDP);
	        if(rel!=null && rel.size()!=0){
	            Relation relation = null;
	            for(Iterator itr = rel.iterator();itr.hasNext();){
	                relation = (Relation)itr.next();
	                if(CatalogItemTypeTP.CO == relation.getCHILDVal().getItemTypeVal()){
	                    spsId = relation.getCHILDVal().getCIdVal();
	                    break;
	                }
	            }
	        }
		}
		List<SpsToEquipmentAttributeMapping> attrDetails = AmxInitializer
				.getEquipAndSpsAttrList();
		for (SpsToEquipmentAttributeMapping attrRow : attrDetails) {
			// Null mapping rows are logged and skipped, and the remaining rows are still
			// processed.
			if (attrRow != null) {
				if (iEquipmentType.equals(attrRow.getEquipmentType())) {

					String spsAttrName = attrRow.getSPSAttributeName();
					
					// The catalog item is looked up again for every mapping row that matches the
					// equipment type.
					PcCatalogItem simpleProductSpec = PcCatalogItem.getCatalogItemByKey(spsId);
			    	// Special attributes skip the generic copy, so each row is handled by exactly
			    	// one of the two paths.
			    	if(shouldBeHandledAsSplAttribute(spsAttrName)){
			    		handleSplAttributes(iNode, spsAttrName, attrRow.getEquipmentAttributeName(), simpleProductSpec);
			    		continue;
			    	} 
					handleSPSAttributeCopy(iNode, attrRow, simpleProductSpec);
				}
			} else {
				if (_log.canLogInfo()) {
					_log.info("Record is null in the table X_TBSPS_EQP_ATR_MAP");
				}
			}
		}
	}
     
}
