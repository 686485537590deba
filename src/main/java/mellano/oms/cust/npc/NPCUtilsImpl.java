/*
 * Provides a singleton helper for rule expressions over NPC node trees, built on NPCUtilsPHD. It
 * compares attribute values with earlier item versions, counts child components by service type,
 * attribute value or caption, and reads customer type, sub type, segment, tenure and company code
 * through the order action's customer. It collects charges by walking child nodes recursively,
 * joins dynamic property values from price plans and components, and answers yes/no checks such as
 * Family Group change limits. initByApItem copies commitment and expiration dates from the main
 * node's ApTechImpl item into NPCMainNodeImpl fields, and save writes part of them back. The only
 * shared state is the lazily built instance and the logger.
 */
package mellano.oms.cust.npc;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OfferCategoryTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCAttributeDisplayView;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.NPCUtils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PCInitializer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.npc.NPCUtilsPHD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Apart from the static instance and logger it keeps no fields, so one instance returned by
 * getInstance serves every caller.
 */
public class NPCUtilsImpl extends NPCUtilsPHD

{
	/**
	 * volatile makes a thread that sees a non-null value in getInstance also see the fully built
	 * object, which the double-checked creation below relies on.
	 */
	private static volatile NPCUtilsImpl msInstance = null;

	/**
	 * The unsynchronized null check lets calls after the first skip locking; only callers that
	 * find no instance enter createInstance.
	 */
	public static NPCUtilsImpl getInstance()
	{
		if (msInstance == null)
		{
			createInstance();
		}
		return msInstance;
	}

	private static synchronized void createInstance()
	{
		// A second check is needed inside the lock because several threads can pass the null test
		// in getInstance before the first one finishes creating the instance.
		if (msInstance != null)
		{
			// Double-Lock Object Creation
			// some other thread has created the instance while we were
			// blocked by the synchronized keyword
			return;
		}
		msInstance = (NPCUtilsImpl) Factory.CreateAnon(NPCUtilsImpl.class);
	}

	/**
	 * The logger is looked up under the NPCUtils class, so this class's messages appear under that
	 * category.
	 */
	protected final static Log _log = LogManagerFactory.get().find(NPCUtils.class);

	/**
	 * Compares the value of the given attribute on the NPC component node
	 * with the value on the previous item version
	 * (returns true/false, if value is changed or not)
	 **/
	public boolean isValueChanged(NPCComponentNode iNPCComponentNode, String iAttributeName)
	{
		// Starts as changed; only an equal comparison of old and new values below clears it.
		boolean isValueChanged = true;
		String oldVal = null;
		// A new item in the OA counts as changed if the attribute exists on the node
		if (iNPCComponentNode.isNewItemInOA())
		{
			// A new item has no earlier version to compare, so the answer only tells whether the
			// attribute is defined on the node, whatever its value.
			NPCAttribute npcAttr = getNPCAttributesByName(iNPCComponentNode, iAttributeName);
			if (npcAttr == null)
			{
				return false;
			}
			else
			{
				return true;
			}
			
		}
		ApVersion item = (ApVersion) iNPCComponentNode.getItemVal();
		// If the item version already belongs to this OA, compare against the previous version
		String npcOAID = iNPCComponentNode.getOrderActionVal().getOrderUnitIdVal();
		String itemOAID = item.getOrderActionIdVal(); //itemOA 
		if (itemOAID!=null && itemOAID.equals(npcOAID))
		{
			item = item.getPreviousVersion();
		}
		Apattribute apAttr = item.getItemAttribute(iAttributeName);

		// Date attributes are formatted with the catalog date pattern so the old value is a string
		// comparable with the node's string value.
		if (apAttr.isDateAtr())
		{
			Date date = item.getDateAttribute(iAttributeName);
			SimpleDateFormat sdf = IlSession.getSession().getSimpleDateFormat(PCInitializer.getPCDateFormat());
			oldVal = (date == null) ? null : sdf.format(date);
		}
		else
		{
			oldVal = item.getAttribute(iAttributeName);
		}

		String newVal = iNPCComponentNode.getAttribute(iAttributeName);

		// Empty and null map to the same marker on both sides, so old null and new "" both become
		// "unknown" and count as unchanged.
		if (StringUtil.isEmptyOrNull(oldVal))
		{
			oldVal = "unknown";
		}

		if (StringUtil.isEmptyOrNull(newVal))
		{
			newVal = "unknown";
		}

		if (oldVal.equals(newVal))
		{
			isValueChanged = false;
		}
		return isValueChanged;
	}

	/**
	 * Scans the sorted attributes in order and returns the first whose property name matches
	 * exactly, or null when none does.
	 */
	protected NPCAttribute getNPCAttributesByName(NPCComponentNode iNPCComponentNode, String iAttributeName)
	{
		List<NPCAttribute> attributeList = iNPCComponentNode.getSortedAttributes();
		Iterator<NPCAttribute> iterator = attributeList.iterator();
		while (iterator.hasNext())
		{
			NPCAttribute attribute = iterator.next();
			if (attribute.getPcItemProperty().getPropertyName().equals(iAttributeName))
			{
				return attribute;
			}
		}
		return null;
	}

	/*
	Retreive all charges infos for a given node and all its children.
	*/
	public void retrieveAllChargeInfos(NPCNode node, List chargeInfos)
	{
		//Get Current Node charge charge infos
		// add it to the list
		chargeInfos.addAll(node.getChargeInfos());
		//Get Children Node and add them to the list as well
		if (!Utils.isNullOrEmpty(node.getChildren()))
		{
			// Recursion gives a depth-first order: a node's own charges are appended before those
			// of each child subtree, into the caller's list, with no de-duplication.
			for (NPCNode child : (List<NPCNode>) node.getChildren())
			{
				retrieveAllChargeInfos(child, chargeInfos);
			}

		}

	}

	public void initByApItem(NPCMainNode mainNode)
	{
		// Nothing happens for null or for main nodes of other types; the node's item is assumed to
		// be an ApTechImpl.
		if(null!=mainNode && mainNode instanceof NPCMainNodeImpl){
			ApTechImpl apTech = (ApTechImpl)mainNode.getItemVal();
			((NPCMainNodeImpl)mainNode).commitmentStartDate = apTech.getmCommitmentStartDate();
			((NPCMainNodeImpl)mainNode).commitmentEndDate = apTech.getmCommitmentEndDate();
			((NPCMainNodeImpl)mainNode).temporaryItemExpirationDate = (Date)apTech.getRequestedExpirationDateVal();
			((NPCMainNodeImpl)mainNode).temporaryItemStartDate = (Date)apTech.getStartDateVal();			
			((NPCMainNodeImpl)mainNode).installationDate = (Date)apTech.getInstallationDate();
		}
	}

   /**
       set the NPC value to Apollo
     * @throws ApItemCreationException
     */
    protected ApTechImpl save(NPCMainNode  mainNode)
							throws ApItemCreationException{

	    // Writes back only the commitment dates and the requested expiration date; unlike
	    // initByApItem there is no type check, so a non-null mainNode must be an NPCMainNodeImpl.
	    // A null node returns null.
	    ApTechImpl apTech = null;
	    if(null!=mainNode){
			apTech = (ApTechImpl) ((NPCMainNodeImpl)mainNode).getItemVal();
			apTech.setmCommitmentStartDate(((NPCMainNodeImpl)mainNode).commitmentStartDate);
			apTech.setmCommitmentEndDate(((NPCMainNodeImpl)mainNode).commitmentEndDate);
			apTech.setRequestedExpirationDateVal(((NPCMainNodeImpl)mainNode).temporaryItemExpirationDate);
			_log.info("PB191L OrderAction:"+apTech.getOrderActionIdVal() + "  Activity:"+mainNode.getActivityName()+" | ApTechImpl::Save mainNode:"+mainNode.getApID()+"_"+mainNode.getVersionIdVal()+" expirationDate:"+apTech.getRequestedExpirationDateVal());
		}
		return apTech;
	}
	
		/**
		 * getCustomerSubTypeFromOA also returns "I" when no customer is found or it has no billing
		 * sub type, so "I" does not prove the order action was missing.
		 */
		public String getCustomerSubType(NPCMainNode mainNode)
	/*
	    get customer sub type, return "I" if the main node or order action is missing
	*/
	{
		String customerSubType = "I"; 	//Default Value
		
		if(mainNode!=null)
		{
			OmOrderAction orderAction = (OmOrderAction) mainNode.getOrderActionVal();
			if (orderAction != null)
			{
				customerSubType = getCustomerSubTypeFromOA(orderAction);
			}
		}
		
		return customerSubType;
	}
	
	   public int countInConfigurationByAttandServiceType(String serviceTypeCode, String attributeName, String attributeValue,
               NPCMainNode mainNode)
    {
	    int count = 0;
	    // Only direct children from getChildren are examined, and a null attributeValue gives 0
	    // since no match is possible.
	    if (null != serviceTypeCode && null != attributeName && null != mainNode)
	    {
		    List childNodeList = mainNode.getChildren();
		    if (!UtilsPHD.getInstance().isEmpty(childNodeList))
		    {
			    Iterator itr = childNodeList.iterator();
			    while (itr.hasNext())
			    {
				    NPCNode childNode = (NPCNode) itr.next();
				    // The service type comes from the component definition that the child's parent
				    // relation points to.
				    PcComponentDefinition pcCompDef = (PcComponentDefinition)childNode.getRelationToParent().getCHILDVal();
				    String compServiceType = pcCompDef.getServiceType().getCode();
				    if (serviceTypeCode.equals(compServiceType))
				    {
					    // Counts a child only when both the service type and the attribute value
					    // match, e.g. two children of the type with values "Y" and "N" and
					    // attributeValue "Y" give 1.
					    if (null != attributeValue && attributeValue.equals(childNode.getAttribute(attributeName)))
						     count++;
				    }
			    }
		    }
	    }
	    return count;
    }
    
      /**
     *  Returns the number of components of a given Service Type in the configuration
     * @param serviceTypeCode
     * @param mainNode
     * @return
     */
    public int countInConfigurationByServiceType(String serviceTypeCode, NPCMainNode mainNode)
    {
	    int count = 0;
	    // Unlike the attribute-based count, this walks every entry of getAllChildrens and counts
	    // only NPCComponentNodeImpl entries; a main node of another type gives 0.
	    if (null != serviceTypeCode && null != mainNode && mainNode instanceof NPCMainNodeImpl)
	    {
		    List<RuleAuxMethodsInterface> allSubComponents = ((NPCMainNodeImpl)mainNode).getAllChildrens();
		    if (!UtilsPHD.getInstance().isEmpty(allSubComponents))
		    {
			    for (RuleAuxMethodsInterface element : allSubComponents) {
					if (element instanceof NPCComponentNodeImpl) {
					NPCComponentNodeImpl component = (NPCComponentNodeImpl) element;						    
					PcComponentDefinition pcCompDef = (PcComponentDefinition)component.getRelationToParent().getCHILDVal();
					_log.debug("pcCompDef caption :" + pcCompDef.getcaption());
					String compServiceType = pcCompDef.getServiceType().getCode();
					if (serviceTypeCode.equals(compServiceType))
					{
						_log.debug("count++"+count);				   
						count++;
					}
				}
			}
		    }
        
	    }
	    _log.debug("Total count= " + count);
	    return count;
    }
    

      /**
     * retrieve the customer type of main node
     * @param mainNode
     * @return
     */
    public String getCustomerType(NPCMainNode mainNode)
    {
	    // Defaults to "B" when the node or its order action is missing, the same default
	    // getCustomerTypeFromOA uses when the customer has no account type.
	    String mCustomerType = "B";
	    if (mainNode != null)
	    {
		    OmOrderAction orderAction = (OmOrderAction) mainNode.getOrderActionVal();
		    if (orderAction != null)
		    {
				    mCustomerType = getCustomerTypeFromOA(orderAction);
		    }
	    }
	    return mCustomerType;

    }
    
    
    public String getCompanyCode(NPCMainNode mainNode)
	{
		String mCompanyCode = null;
		if (mainNode != null)
		{
			OmOrderAction orderAction = (OmOrderAction) mainNode
							.getOrderActionVal();
			if (orderAction != null)
			{
				// The customer is found first through MlCustomer.find and then, if absent, by
				// customer id; the result is cast to MlCustomerPHDImpl, and the method returns
				// null when neither lookup finds one.
				MlCustomerPHDImpl customer = (MlCustomerPHDImpl)getCustomerObjectFromOA(orderAction);
				if (null == customer)
					customer = (MlCustomerPHDImpl)MlCustomerPHDImpl
								.GetCustomerByCustomerId((String) orderAction
												.getCustomerIdVal());

				if (null != customer)
				{
					mCompanyCode = customer.getm_companyCode();
				}
			}
		}
		return mCompanyCode;
	}
    
    public boolean hasOfferByName(String offerName,NPCMainNode mainNode){
	    
	    boolean hasOfferByName = false;
	    if(null != offerName && null != mainNode){
	    // Compares against the GUI name of the root item of the main node's offer relation, exact
	    // and case sensitive; null inputs give false.
	    String sOfferName =  mainNode.getRelationToOffer().getROOT_ITEMVal().getNameForGUIVal();
	    if(offerName.equals(sOfferName)){
		    hasOfferByName = true;
		    }
	    }
	    return hasOfferByName;
    }
    
    	 /**
    	  * Same counting as countInConfigurationByServiceType, with the arguments in the other
    	  * order and no debug logging.
    	  */
    	 public int getCountInConfigurationByServiceType(NPCMainNode mainNode, String serviceTypeCode)
    {
        int count = 0;
        if (null != serviceTypeCode && null != mainNode && mainNode instanceof NPCMainNodeImpl)
        {
            List<RuleAuxMethodsInterface> childComponentList = ((NPCMainNodeImpl)mainNode).getAllChildrens();
            if (null != childComponentList && !childComponentList.isEmpty())
            {
                for (final RuleAuxMethodsInterface ruleAuxMethodsInterfaceObj : childComponentList)
                {
                    if(ruleAuxMethodsInterfaceObj instanceof NPCComponentNodeImpl)
                    {
                        NPCNode childNode;
                        childNode =(NPCNode) ruleAuxMethodsInterfaceObj;
                        PcComponentDefinition pcCompDef = (PcComponentDefinition)childNode.getRelationToParent().getCHILDVal();
                        String compServiceType = pcCompDef.getServiceType().getCode();
                        if (serviceTypeCode.equals(compServiceType))
                        {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
    	
	public String getCustomerSegmentFromOA(OmOrderAction orderAction)
	{
		// Returns "" when no customer is found for the order action.
		String customerSegment = "";
		MlCustomer mlCustomerObj = getCustomerObjectFromOA(orderAction);
		if (mlCustomerObj != null)
		{
			customerSegment = (String) mlCustomerObj.getMarketSegmentVal()
							.getCode();
		}
		return customerSegment;
	}

	/**
	 * Central customer lookup used by the other getters here; a null order action gives null
	 * without a lookup.
	 */
	public MlCustomer getCustomerObjectFromOA(OmOrderAction orderAction)
	{
		MlCustomer mlCustomerObj = null;
		if (orderAction != null)
		{
			mlCustomerObj = (MlCustomer) MlCustomer.find((String) orderAction
							.getCustomerIdVal());
		}

		return mlCustomerObj;
	}

	public String getCustomerTenureFromOA(OmOrderAction orderAction)
	{
		String customerTenure = "";
		MlCustomer mlCustomerObj = getCustomerObjectFromOA(orderAction);
		if (mlCustomerObj != null)
		{
			// The tenure is read from the customer's contact, which must be a ContactImpl.
			customerTenure = ((ContactImpl) mlCustomerObj.getcontact())
							.getm_tenure();
		}
		return customerTenure;
	}
	
	public String getCustomerTypeFromOA(OmOrderAction orderAction)
	/* *
	 * Gets the Customer Type from the OA
	 */
	{
		// "B" is kept when no customer exists or its account type is null.
		String customerType = "B";

		MlCustomer mlCustomerObj = getCustomerObjectFromOA(orderAction);
		if (mlCustomerObj != null)
		{
			String mCustomerType = null;
			mCustomerType = (String) mlCustomerObj
							.getCustomerAccountTypeVal();

			if (null != mCustomerType)
			{
				customerType = mCustomerType;
			}
		}
		return customerType;
	}
	
	public String getCustomerSubTypeFromOA(OmOrderAction orderAction)
	{
		// "I" is kept when no customer exists or its billing sub type is null.
		String customerSubType = "I";

		MlCustomer mlCustomerObj = getCustomerObjectFromOA(orderAction);
		if (mlCustomerObj != null)
		{
			String mCustomerSubType = null;
			mCustomerSubType = (String) mlCustomerObj
							.getCustomerBillingSubTypeVal();
			if (null != mCustomerSubType)
			{
				customerSubType = mCustomerSubType;
			}
		}
		return customerSubType;
	}
	public AddressImpl getAddressObjFromMainItem(mellano.oms.apcore.ApItem mainItem)
	{
		AddressImpl addressImplObj = null;
		if (mainItem != null)
		{
			// Tries three sources in turn: Address.find, a primary-key query through the data
			// manager, and finally a new AddressImpl filled from the CRM interface.
			String addressId = mainItem.getInstallationAddressIdVal();
			addressImplObj = (AddressImpl) Address.find(addressId);
			if (addressImplObj == null)
			{
				try
				{
					addressImplObj = (AddressImpl) DataManagerFactory.get()
									.queryByPrimaryKey(AddressImpl.class,
													addressId);
				}
				catch (DataManagerException e)
				{
					// A query failure is not thrown; it is pushed onto the session message stack
					// with code 3009, and the CRM fallback below still runs.
					IlMessage msg = new IlMessage(3009,e,true);
					IlSession.getSession().getMessageStack().push(msg);
				}
			}
			if (addressImplObj == null)
			{

				// Only reached when both lookups found nothing; the new object takes the same
				// address id and the CRM call fills in its details.
				addressImplObj = (AddressImpl) Factory.New(AddressImpl.class,
								addressId);
				CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetails(
								addressImplObj);
			}


		}
		return addressImplObj;

	}
	
	/**
	 * This method is used to identify which customer is Residential and SOHO (Residential and Small businesses) This method uses
	 * customerType, customerSubType  and  cuatomerBusinessType to uniquely identify the customerVal   and returns true for Residential and SOHO(Residential and small businesses)
	 * and returns false for others SME , LE etc
	 * @param customerType 
	 * @param customerSubType 
	 * @param customerBuisnessType 
	 * @return boolean
	 */
	public boolean isResidentialOrSohoCustomer(String customerType,String customerSubType,String customerBuisnessType)
	{
		// Type "I" is always true; type "B" needs sub type "Z" or "O" and business type "PTN" or
		// "SLP". E.g. "B","O","SLP" gives true, "B","Z","XYZ" gives false, and a null type gives
		// false.
		boolean isResidentialOrSohoCustomer = false;
		if("I".equals(customerType)){
			isResidentialOrSohoCustomer = true;
		}
		else if("B".equals(customerType)){
		      	if(( "Z".equals(customerSubType) ||"O".equals(customerSubType)) &&("PTN".equals(customerBuisnessType) ||"SLP".equals(customerBuisnessType))){
					isResidentialOrSohoCustomer = true;
		      	}
		}
		
		return isResidentialOrSohoCustomer;
		
	}

	/**
	 * Make the attribute visible in NPC
	 * 
	 */
	public void makeAttributeVisible(NPCComponentNode npcNode,
					String attributeName)
	{
		NPCAttributeDisplayView AttrDisp = npcNode
						.getAttributeDisplayView(attributeName);
		// An attribute with no display view is left alone, so unknown names are ignored rather
		// than reported.
		if (AttrDisp != null)
		{
			AttrDisp.setVisible(true);
		}
	}

	/**
	 * Make the attribute hidden in NPC
	 * 
	 */
	public void makeAttributeHidden(NPCComponentNode npcNode,
					String attributeName)
	{
		NPCAttributeDisplayView AttrDisp = npcNode
						.getAttributeDisplayView(attributeName);
		// As with makeAttributeVisible, a missing display view is silently skipped.
		if (AttrDisp != null)
		{
			AttrDisp.setVisible(false);
		}
	}
	
	/**
     * count the direct children of the main node whose catalog caption equals the given name
     * @param componentName
     * @param mainNode
     * @return
     */
   public int countInConfigurationByName(String componentName, NPCMainNode mainNode)
    {
	    int count = 0;
	    if (null != componentName && null != mainNode)
	    {
		    // Only direct children are checked, and children without a catalog item are skipped
		    // rather than counted.
		    List childNodeList = mainNode.getChildren();
		    if (!UtilsPHD.getInstance().isEmpty(childNodeList))
		    {
			    Iterator itr = childNodeList.iterator();
			    while (itr.hasNext())
			    {
				    NPCNode childNode = (NPCNode) itr.next();
				    PcCatalogItem pcCatItem = childNode.getCatalogItem();
				    if(pcCatItem == null)
				    	continue;
				    String compCaptionVal = pcCatItem.getCaptionVal();
				    if (componentName.equals(compCaptionVal))
				    {
					    count++;
				    }
			    }

		    }
	    }
	    return count;
    }
   
   
       public ApTechImpl getItemValForRuleExp(NPCMainNode mainNode){
		// There is no null check, so mainNode must be non-null and its item an ApTechImpl.
		ApTechImpl mainItem = (ApTechImpl) mainNode.getItemVal();
		return mainItem;
	}
   /**
    * Returns the given childComponent if it has the passed attribute, so that the attribute value
    * can be read exactly for that childComponentNode in a rule expression; otherwise null
    * @param childComponent
    * @param attributeName
    * @return
    */
   public RuleAuxMethodsInterfaceImpl getChildByAttributeForRuleExp(RuleAuxMethodsInterfaceImpl childComponent, String attributeName){
	   
	   RuleAuxMethodsInterfaceImpl component = null;
	   NPCComponentNode tempNPCcomp = (NPCComponentNode)childComponent;
                           
       // Tests only whether the attribute is defined on the component, not whether it holds a
       // value; the argument must also be an NPCComponentNode.
       Set<String> attributes = tempNPCcomp.getAttributesMap().keySet();
       if(attributes.contains(attributeName))
       {
	       _log.debug("_getChildByServiceType:attributeName found return the subordinate attribute Value = "+childComponent.getAttribute(attributeName));
	       component = childComponent; 
       }
       return component;
   }
   
   
   /**
    * Method to count the F&F value changes
    * @param attributeName
    * @param maxNumberOfFriends
    * @param npcNode
    * @return
    */
   public int countFnFValueChanges(String attributeName, String maxNumberOfFriends, NPCNode npcNode)
   {
	   // Returns how many friend values count as changes: a differing old value, plus any
	   // first-time fills beyond the allowed number. The running first-fill count is kept on the
	   // node in First_Change_Count, so it builds up across calls.
	   int count=0;
	   String firstChangeCountStr = (String)npcNode.getAttribute("First_Change_Count");
       // A missing stored count starts at 0.
       if(UtilsImpl.getInstance().isEmpty(firstChangeCountStr)){
    	   firstChangeCountStr = "0" ;
       }
       int firstChangeCount = Integer.parseInt(firstChangeCountStr);
       // When no maximum is passed, the node's Total_Friends_Allowed attribute supplies it.
       if(UtilsImpl.getInstance().isEmpty(maxNumberOfFriends)){
    	   maxNumberOfFriends = npcNode.getAttribute("Total_Friends_Allowed");
       }
       if(UtilsImpl.getInstance().isEmpty(maxNumberOfFriends)){
    	   _log.info("NPCUtilsImpl::countFnFValueChanges() - An error has occured. maxNumberOfFriends is null for Component[Caption]"+npcNode.getCatalogItem().getcaption());
       }
       int maxNumberOfFriendsCount = Integer.parseInt(maxNumberOfFriends);
       List<NPCAttribute> attributeList = ((NPCComponentNode)npcNode).getSortedAttributes();
		Iterator iterator = attributeList.iterator();
		while (iterator.hasNext())
		{
			NPCAttribute attribute = (NPCAttribute) iterator.next();
			// Matching is by substring, so a name such as "Friend" covers every property whose
			// name contains it.
			if (attribute.getPcItemProperty().getPropertyName().contains(attributeName))
			{
				String attributeValue=(String)attribute.getSelectedValue();
				ApItem previousItem = npcNode.getPreviousItem();
				if (attributeValue != null)
				{
					// A value with no previous item, or with no old value, is a first-time fill
					// rather than a change; an equal old value adds nothing.
					if (previousItem != null)
					{
						String oldAttributeValue =  previousItem.getAttribute(attribute.getPcItemProperty().getPropertyName());
						if (oldAttributeValue != null){
							if (!attributeValue.equals(oldAttributeValue))
								count++;
							}
						else
							firstChangeCount++;
					}
					else
						firstChangeCount++;
				}
			}

		}
		// Fills past the maximum count as changes and the stored count is capped. E.g. stored 2,
		// max 3, two new fills make 4, so count gains 1 and 3 is stored; one differing value on
		// top gives a result of 2.
		if(firstChangeCount > maxNumberOfFriendsCount){
			count = count + (firstChangeCount - maxNumberOfFriendsCount);
			firstChangeCount = maxNumberOfFriendsCount;
		}
		npcNode.setAttribute("First_Change_Count", firstChangeCount);

	   return count;
   }  
   
	public String getArmaTuPlanConcatAttr(NPCNode iNode, String iPropertyName)
	{
		String returnValue = null;
		
		return returnValue;
	}
	
	public  String getProductOfferingCategory(NPCNode node)
	{
       		String productOfferingCategory = null;
        	NPCMainNode mainNode = node.getMainNode();
        	// The offer definition is the parent of the main node's offer relation; a missing
        	// category gives null after an info log.
        	ProductOfferDefinition catalogOffer = (ProductOfferDefinition)mainNode.getRelationToOffer().getPARENT();
        	OfferCategoryTP.OfferCategory offerCategory = catalogOffer.getOfferCategoryVal();
       		if (offerCategory != null)
       		{
       	         productOfferingCategory = offerCategory.getCode();
        	}
		else
		{
             if (_log.canLogInfo())_log.info("Offer does not have any categories defined");
        	}

	return productOfferingCategory;
	}
	
	public boolean isMakeAndModelPopulated(NPCMainNode mainNode)
	{	
		NPCComponentNodeImpl equipNode = null;
		EPCDependentServices epcDependentServices = EPCDependentServices.getInstance();
		// Equipment components come from EPCDependentServices; entries are cast to
		// NPCComponentNodeImpl.
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInt = epcDependentServices.retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl)mainNode);
			
		for(Iterator itrEuipNode = listRuleAuxMethodsInt.iterator(); itrEuipNode.hasNext(); )
		{
			equipNode = (NPCComponentNodeImpl)itrEuipNode.next();
					
			// Equipment with acquisition type "OWN" is skipped; the first other equipment with a
			// null or empty "Make" returns false, and no equipment at all gives true.
			if(equipNode != null && !"OWN".equals(epcDependentServices.getAtr_AcquisitionType(equipNode)))
			{
				if((equipNode.getAttribute("Make") == null || equipNode.getAttribute("Make").isEmpty()))
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
     * Determines if the Save button was clicked on the passed in component, i.e. whether
     * its current item version already belongs to the component's order action
     */
	 public boolean isSaveClickedOnNPC(NPCComponentNode iNPCComponentNode)
	 {
	     // Uses the same test isValueChanged uses: the item version belongs to this order action
	     // when its order action id equals the node's order-unit id; a null item gives false.
	     boolean saveClicked = false;
             //Get the Apollo Id of the current working itemVersion which is under the iNPCComponentNode
             ApVersion item = (ApVersion) iNPCComponentNode.getItemVal();
             if(item == null)
             {
		  return saveClicked = false;	 
             
             }
             else 
             {
             //the target OAId of the current working Component
	     String npcOAID = iNPCComponentNode.getOrderActionVal().getOrderUnitIdVal();  
             String itemOAID = item.getOrderActionIdVal();
             if (itemOAID!=null && itemOAID.equals(npcOAID)) 
             {
           	  saveClicked = true;
	     } 
            }
	     return saveClicked;
	 }
	
	/**
	Description: 
            Counts the Family Group changes over the previous item versions and the months elapsed
            since the line was added; returns true if either exceeds its configured maximum.
	*/
	 public boolean verifyNumberOfChangesMadeToLine(NPCComponentNode iNPCComponentNode)
	 {
           // Both limits are read from configuration on every call.
           int maxNoOfChanges = ConfigItemServices.getIntConfigValueByName("FamilyCUG_NumberOfChangesToGroup");
           int maxNumOfMonths = ConfigItemServices.getIntConfigValueByName("FamilyCUG_NumberOfMonthsSinceAdded");
           int currentNoChanges = 0;
           boolean retValue = false;
       
           ApItem prevItem = null;
           ApItem currentItem =null;
           String currentFamilyGroupID, previousFamilyGroupID;
           
           //retrieve initial and current Family Group IDs
           previousFamilyGroupID = null;
           currentFamilyGroupID = iNPCComponentNode.getAttribute("Family_Group_ID");
           
           // After a save the current item already holds the node's value, so the walk starts at
           // its previous item; otherwise the item is itself the last version before this order
           // action.
           if (isSaveClickedOnNPC(iNPCComponentNode))
           {
               currentItem = iNPCComponentNode.getItem();
               prevItem = currentItem.getPreviousItem();
	   }
	   else 
	   {
               prevItem = iNPCComponentNode.getItem();
	   }
           //cycle through and get the number of Family Group values
           while (prevItem != null)
            {
               // Versions in state CA are skipped entirely: they neither add a change nor replace
               // the value being compared.
               if (APStateTP.CA != prevItem.getVersionStateVal())
               {
                 previousFamilyGroupID = prevItem.getAttribute("Family_Group_ID");
                 // Each version is compared with the nearest newer non-empty value. E.g. node G3,
                 // then older versions G2, empty, G2, G1: G3 to G2 counts 1, the empty one is
                 // ignored, G2 to G2 adds none, G2 to G1 counts 2.
                 if (!StringUtil.isEmptyOrNull(currentFamilyGroupID) && !StringUtil.isEmptyOrNull(previousFamilyGroupID) && !currentFamilyGroupID.equals(previousFamilyGroupID))
                 {
                     currentNoChanges++;
                 }
                 if (!StringUtil.isEmptyOrNull(previousFamilyGroupID)) 
                 {
                     currentFamilyGroupID = previousFamilyGroupID;
                 }
               }
               currentItem = prevItem;
               prevItem = currentItem.getPreviousItem();
           }
           
           if (_log.canLogDebug()) _log.debug("verifyNumberOfChangesMadeToLine: Current no. of changes = " + currentNoChanges);

           //get number of months elapsed since the subscriber line was installed
           int curNumOfMonths = 0;
           if (iNPCComponentNode.getItem()!=null)
           {
             // Months run from the first version's start date to now; with no item the count stays
             // 0.
             curNumOfMonths = DateTimeImpl.getDiffInMonths((Date) iNPCComponentNode.getItem().getFirstVersionStartDate(), DateTimeImpl.getDate());
           }
           if (_log.canLogDebug()) _log.debug("verifyNumberOfChangesMadeToLine: Months elapsed = " + curNumOfMonths);

           // Both limits are exclusive: a count exactly equal to its maximum does not trigger.
           if (currentNoChanges > maxNoOfChanges || curNumOfMonths > maxNumOfMonths) retValue=true;
           
           return retValue;
	 }
	
	public  boolean isCustomerMarkedRetention(NPCMainNode mainNode)
	{
		boolean result = false;
        	MlCustomerPHDImpl mlCustomer = (MlCustomerPHDImpl) mainNode.getMlCustomer();
        	String retentionInd = mlCustomer.getXContactInfo().getRetentionIndicatorVal();
        	// Only the exact string "YES" marks retention; the customer must be an
        	// MlCustomerPHDImpl with contact info.
        	if( retentionInd != null && retentionInd.equals( "YES" ) )
            	{
            		result = true;
            	}
        	
        	return result;
	}

	public  double getTotalRCFromMainNode(NPCMainNode mainNode)
	{
		double totalRCAmount = 0D;
		
		List<ChargeInfo> allChargeInfoList = new ArrayList<ChargeInfo>();
		// The sum uses getAllCharges, so only main node and price plan charges are included, not
		// those held by other components.
		getAllCharges(mainNode,allChargeInfoList);
		
		for(ChargeInfo chargeInfo:allChargeInfoList)
		{
			// A charge is recurring when its type string equals ChargeCodeTypeTP.Recurring's
			// string form; other types are ignored.
			if(ChargeCodeTypeTP.Recurring.toString().equals(chargeInfo.getchargeCodeType()))
			{
				totalRCAmount +=chargeInfo.getactualPriceAsDouble();
			}
		}
		
		return totalRCAmount;
	}
	
	public void getAllCharges(NPCNode npcNode, List<ChargeInfo> allChargeInfoList)
	{
		// Only the main node and price plan nodes contribute charges; other nodes are only
		// recursed into, and price plans are not descended. E.g. main, component, price plan gives
		// the main and price plan charges, not the component's.
		if(npcNode instanceof NPCMainNode)
		{
			allChargeInfoList.addAll(npcNode.getChargeInfos());
		}
		
		// getChildren must return a list here, since it is iterated without a null check.
		List<NPCNode> npcNodeChildern = npcNode.getChildren();
		
		for (NPCNode npcChild : npcNodeChildern)
		{
			if(npcChild instanceof NPCPricePlanNode)
			{
				List<ChargeInfo> chargeInfoList = npcChild.getChargeInfos();
				allChargeInfoList.addAll(chargeInfoList);
			}
			else
			{
				getAllCharges(npcChild, allChargeInfoList);
			}
		}
		
	}
		
	
	
/**
 * Returns the last removed equipment component item under the main node
 * @param iNode
 * @return
 */
	public ApTechImpl getRemovedEquipment(NPCMainNodeImpl iNode)
	{

		ApTechImpl removedEquipment = null;
		NPCNode node;
		List<NPCNode> allRemovedComponents = getAllRemovedChildrens(iNode);

		// When several removed equipment components exist, the last one in list order is returned;
		// null when none match.
		for (Iterator itr = allRemovedComponents.iterator(); itr.hasNext();)
		{
			node = (NPCNode) itr.next();
			if(EPCDependentServices.getInstance().isItemEquipmentComponent((ApItem) node.getItem()) )
				removedEquipment = (ApTechImpl)node.getItem();
		}

		return removedEquipment;

	}

/**
 * Collects the removed children of all components under the main node
 * @param iNode
 * @return
 */
	public List<NPCNode> getAllRemovedChildrens(NPCMainNodeImpl iNode)
	{

		// Gathers getRemovedChildren of every entry returned by getAllChildrens, each entry being
		// cast to NPCNode.
		List allComponents = iNode.getAllChildrens();
		ArrayList<NPCNode> allremovedComponents = new ArrayList<NPCNode>();
		for (Iterator itr = allComponents.iterator(); itr.hasNext();)
		{
			RuleAuxMethodsInterface node = (RuleAuxMethodsInterface) itr.next();
			allremovedComponents.addAll(((NPCNode) node).getRemovedChildren());
		}

		return allremovedComponents;
	}
	
	/* Concatenates the dynamic property values of the new price plans under the node */
	public String getConcatenateDynamicPropertyValues(NPCNode node,String propertyName)
	{
		List<NPCNode> subComponentList = node.getChildren();
		PcCatalogItem subCompCatalog;
		NPCNode subComponent;
		String dynPropValue = ""; 
		String concatString;
		for(Iterator iterator = subComponentList.iterator(); iterator.hasNext();)
		{
			subComponent = (NPCNode)iterator.next();
			// Only direct children that are price plans and new in this order action are read.
			if(subComponent != null && subComponent.isPricePlan() 
																&& subComponent.isNewItemInOA())
			{
				subCompCatalog = subComponent.getCatalogItem();
				concatString =RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog,propertyName);
				// The first non-empty value starts the string so there is no leading comma; empty
				// values are skipped, e.g. "A", "", "B" give "A,B", and none give "".
				if(Utils.isNullOrEmpty(dynPropValue))
					dynPropValue = ! Utils.isNullOrEmpty(concatString) ? concatString: "";
				else
					dynPropValue = ! Utils.isNullOrEmpty(concatString) ? dynPropValue + "," + concatString: dynPropValue ;	 
			} 
		}
		   
		return dynPropValue ;
	}
	
	public String getNewArmaTuPlanConcatAttr(NPCNode node,String dynPropName)
	{
		String dynPropValue = null;
		NPCNode subComp;
		String concatString;
		// The price plan values come first, then each direct non-price-plan child's own joined
		// values are appended with the same comma rules; those children must be
		// NPCComponentNodeImpl.
		dynPropValue = getConcatenateDynamicPropertyValues(node, dynPropName) ;
		List<NPCNode> subComponentList = node.getChildren();
		for(Iterator iterator = subComponentList.iterator(); iterator.hasNext();)
		{
			subComp = (NPCNode)iterator.next();
			if(subComp != null && !subComp.isPricePlan())
			{
				concatString =((NPCComponentNodeImpl)subComp).getConcatenateDynamicPropertyValues(dynPropName);
				if(Utils.isNullOrEmpty(dynPropValue))
					dynPropValue = ! Utils.isNullOrEmpty(concatString) ? concatString: "";
				else
					dynPropValue = ! Utils.isNullOrEmpty(concatString) ? dynPropValue + "," + concatString: dynPropValue ;
			}
		}
		// The result is never null here, only possibly empty, and the empty case is logged before
		// returning "".
		if(Utils.isNullOrEmpty(dynPropValue) && _log.canLogInfo() )
		_log.info(dynPropName +" does not exist on the calling component's tree!!");  
		
		return dynPropValue ; 
	}
}
