package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.Base;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.bcb.BCBQual;
import mellano.oms.cust.infra.domains.AbsTVAccountTypeImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.porting.PortInValidationInfoImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCChargeCodeNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.osact.porting.PortInAdditionalInfo;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Rule-service helpers that count, look up and filter products, TV accounts and
// listing text for the rules engine.
// Members used here but declared elsewhere in the class:
//   public List<RuleAuxMethodsInterface> getAllChildrens(RuleAuxMethodsInterface iNode)
//   private List getRefProducts(boolean iDoSearchChild, ApItem iProduct, APStatusTP.APStatus iApStatus)
//   private List getChildRefProducts(ApItem iParentProduct)
//   public ApTechImpl getMainItemForRuleExp(RuleMethodsInterfaceImpl node)
//   public List<RuleAuxMethodsInterface> getCrossProductsByCaption(String aCaption)
//   public List<RuleAuxMethodsInterface> getCrossProductsByAttrVal(String attrName, String attrValue, String productCode)
//   private String addListing(String listing, String listAddition)
public abstract class RulesImplementationImpl extends RulesImplementationPHD {

	private static Log _log = LogManagerFactory.get().find(
			RulesImplementation.class);

	public void setAttrCaption(RuleMethodsInterfaceImpl node, String attribute,
			String property) {

		// The main item's property is used first; the catalog item's properties are searched only
		// when the main item has none with this name.
		if (StringUtil.isEmptyOrNull(attribute)) {
			return;
		}

		ApItem apItem = this.getMainItemForRuleExp(node);
		PcItemProperty pcProperty = apItem.getPCProperty(attribute);
		if (pcProperty == null) {
			PcCatalogItem currentNode = node.getCatalogItem();
			ListSet attrListItem = currentNode.getAllItemPropertys();
			Iterator itr = attrListItem.iterator();
			while (itr.hasNext()) {
				pcProperty = (PcItemProperty) itr.next();
				if (pcProperty != null) {
					if (attribute.equals(pcProperty.getPROPERTY()
							.getPropertyNameVal())) {
						_log.debug("setAttrCaption:node:" + property);
						// The caption is set for the session's current language only; the first
						// matching property wins.
						pcProperty.getPROPERTY()
								.getLocalizedPropByLanguage(
										IlSession.getCorrectLanguage())
								.setNameValueVal(property);
						break;
					}
				}
			}
			return;
		}
		_log.info("setAttrCaption:Main:" + property);
		pcProperty.getPROPERTY()
				.getLocalizedPropByLanguage(IlSession.getCorrectLanguage())
				.setNameValueVal(property);

	}
	
	public String returnConcatenateAttribute(RuleMethodsInterfaceImpl node, String attr1, String attr2){

		// An empty string is not treated as absent: "" and "B" give " B".
		if ( ( attr1 == null) &&  (attr2 == null ) ){
			return "";
		}
		
		if ( ( attr1 != null) &&  (attr2 == null ) ){
			return attr1;
		}
		
		if ( attr1 == null ) { 
			return attr2;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(attr1);
		sb.append(" ");
		sb.append(attr2);
		return sb.toString();
	}
	public void setComponentCaption(RuleMethodsInterfaceImpl node,
			String component, String property) {
		_log.debug("setComponentCaption:component" + component);
		_log.debug("setComponentCaption:property" + property);
		// Captions are keyed by the node's relation id to its parent, so a later call for the same
		// relation overwrites the earlier one.
		if (StringUtil.isEmptyOrNull(property)) {
			return;
		}

		NPCMainNodeImpl mNPCMainNode = (NPCMainNodeImpl) (((NPCNode) node)
				.getMainNode());
		String relationID = ((NPCNode) node).getRelationToParent()
				.getRelationIdVal();
		mNPCMainNode.getComponentCaptionMap().put(relationID, property);

	}

	public void removeAllItemsByTypeinput(RuleMethodsInterfaceImpl node,
			String type) {
	}

	public void setVisibilityFalse(RuleMethodsInterfaceImpl node) {
	}

	public String set411ListingPreview(RuleMethodsInterfaceImpl node,
			String sortWord, String subsequentSortWord, String unitNo,
			String streetNumber, String streetAddress, String phoneNumber,
			String subListPhone, String subListText, String subListFreeText) {

		// An empty or null sort word leaves the preview starting as "".
		String listingPreview = "";

		if (!StringUtil.isEmptyOrNull(sortWord)) {
			listingPreview = sortWord;
		}

		listingPreview = addListing(listingPreview, subsequentSortWord);
		listingPreview = addListing(listingPreview, unitNo);
		listingPreview = addListing(listingPreview, streetNumber);
		listingPreview = addListing(listingPreview, streetAddress);
		listingPreview = addListing(listingPreview, phoneNumber);

		// The sub-listing phone starts a new line instead of going through addListing.
		if (!StringUtil.isEmptyOrNull(subListPhone)) {
			listingPreview += "\n" + subListPhone;
		}

		listingPreview = addListing(listingPreview, subListText);

		return listingPreview;
	}

	/**
	 * Checks whether the TV account is the "primary" one in this installation address.
	 * 
	 * @param iNode TV account
	 * @return TRUE - there is no TV account in the address yet, or this customer's
	 *         account there has primary type; FALSE otherwise
	 */
	public boolean isPrimaryTV(RuleAuxMethodsInterface iNode) {
		// Products of this service type at the installation address are checked; with none there
		// the account counts as primary.
		ApItem item = iNode.getItemVal();
		List apItems = ApControllerImpl.getAssignProductsByAddress(item
				.getInstallationAddressIdVal(), null, item.getServiceTypeVal());

		if (apItems == null || apItems.isEmpty()) {
			return true;
		}

		// Only the first product owned by this customer decides the result; later ones are not
		// looked at.
		for (Object itemInAddress : apItems) {
			if (((ApItem) itemInAddress).getCustomerIdVal().equals(
					item.getCustomerIdVal())) {

				String valueOfTVAccountType = ((ApItem) itemInAddress)
						.getAttribute("TV_Account_Type");

				return AbsTVAccountTypeImplTP.Prime.toString().equals(
						valueOfTVAccountType);
			}
		}

		// Reached when every product at the address belongs to other customers.
		return false;
	}

	/**
	 * Checks whether this primary TV is the last one in the installation address.
	 * Returns FALSE as soon as another Prime account is found; otherwise returns
	 * TRUE only if a dependant account exists.
	 * 
	 * @param iNode TV account
	 * @return TRUE - no other primary account and there is a dependant account in this address
	 */
	public boolean isLastPrimaryTV(RuleAuxMethodsInterface iNode) {
		ApItem item = iNode.getItemVal();
		List apItems = ApControllerImpl.getAssignProductsByAddress(item
				.getInstallationAddressIdVal(), null, item.getServiceTypeVal());
		boolean isDependantExist = false;

		// Any product whose type is not Prime, including a missing attribute, counts as a
		// dependant. Example: this Prime plus one Dependant gives TRUE; this Prime alone gives
		// FALSE.
		for (Object itemInAddress : apItems) {
			String valueOfTVAccountType = ((ApItem) itemInAddress)
					.getAttribute("TV_Account_Type");

			if (AbsTVAccountTypeImplTP.Prime.toString().equals(
					valueOfTVAccountType)) {
				// Products are matched by AP id, so another Prime of the same customer also
				// returns FALSE.
				if (!((ApItem) itemInAddress).getAPIdVal().equals(
						item.getAPIdVal())) {
					return false;
				}
			} else {
				isDependantExist = true;
			}
		}

		return isDependantExist;
	}

	/**
	 * Checks if there is another customer's TV account at the installation address
	 * that is "primary" (prime).
	 * 
	 * @param iNode TV account
	 * @return TRUE - there is; FALSE otherwise
	 */
	public boolean isThereAnotherPrimaryTV(RuleAuxMethodsInterface iNode) {
		ApItem item = iNode.getItemVal();
		List apItems = ApControllerImpl.getAssignProductsByAddress(item
				.getInstallationAddressIdVal(), null, item.getServiceTypeVal());

		for (Object itemInAddress : apItems) {
			String valueOfTVAccountType = ((ApItem) itemInAddress)
					.getAttribute("TV_Account_Type");

			if (AbsTVAccountTypeImplTP.Prime.toString().equals(
					valueOfTVAccountType)) {
				// Prime products owned by this customer are ignored; only another customer's Prime
				// counts.
				if (!((ApItem) itemInAddress).getCustomerIdVal().equals(
						item.getCustomerIdVal())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Enables or disables a component in the product tree
	 * 
	 * @param node component node
	 * @param value to enable - TRUE; disable - FALSE
	 */
	public void setEnabledRuleMethod(RuleAuxMethodsInterface node, boolean value) {
		((NPCComponentNodeImpl) node).setEnabled(value);
	}

	/**
	 * Forcefully hides or unhides a component in the product tree
	 * 
	 * @param node component node
	 * @param value to hide - TRUE; unhide - FALSE
	 */
	public void setForceHideRuleMethod(RuleAuxMethodsInterface node,
			boolean value) {
		((NPCComponentNodeImpl) node).setForceHide(value);
	}

	/**
	 * Makes the specified child component hidden.
	 * 
	 * @param node component whose children are searched
	 * @param strComponentCode caption of the component to hide
	 */
	public void makeAvailableComponentHidden(RuleAuxMethodsInterface node,
			String strComponentCode) {
		// Every child with a matching caption is hidden, not only the first.
		List childs = this.getAllChildrens(node);
		Iterator itr = childs.iterator();
		while (itr.hasNext()) {
			NPCNode childNode = (NPCNode) itr.next();
			if (childNode.getCatalogItem().getCaptionVal().equals(
					strComponentCode)) {
				childNode.makeComponentHidden();
			}
		}
	}

	/**
	 * Searches reference products with child search first; the second search, with child search
	 * off, runs only when the first finds no caption match.
	 */
	public RuleAuxMethodsInterfaceImpl getReferenceProductByName(
			RuleMethodsInterfaceImpl node, String productName) {
		ApItem product = null;
		List<ApTechImpl> referencedProductList = null;
		RuleAuxMethodsInterfaceImpl refProducts = null;

		product = (ApItem) node.getItemVal();
		APStatusTP.APStatus apStatus = APStatusTP.AC;
		try {
			if (product == null) {
				return null;
			}
			// For catalog id 55573 no status filter is applied; all other nodes search only status
			// AC.
			if (node.getCatalogItem().getcId().equals("55573")) {
				apStatus = null;
			}
			
			referencedProductList = getRefProducts(true, product, apStatus);

			if (referencedProductList != null
					&& !referencedProductList.isEmpty()) {
				refProducts = filterProductListByProductName(
						referencedProductList, productName);
			}

			if ( null != refProducts ) {
				return refProducts;
			}
			
			referencedProductList = getRefProducts(false, product, apStatus);

			if (referencedProductList != null
					&& !referencedProductList.isEmpty()) {
				refProducts = filterProductListByProductName(
						referencedProductList, productName);
			}
			return refProducts;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Returns the first product in list order whose caption equals the name, or null.
	 */
	private RuleAuxMethodsInterfaceImpl filterProductListByProductName(
			List<ApTechImpl> productList, String productName) {
		ApTechImpl matchedProductInstance = null;
		for (ApTechImpl productInstance : productList) {
			if (productInstance.getCatalogItem().getcaption().equals(
					productName)) {
				matchedProductInstance = productInstance;
				break;
			}
		}
		return matchedProductInstance;
	}

	/**
	 * Counts all child reference products of the node's item; 0 for a null item or on an
	 * exception.
	 */
	public int countReferenceProductByName(RuleMethodsInterfaceImpl node, String productName) {
		ApItem product = null;
		List tmpList = null;
		List refProducts = new ArrayList();

		product = (ApItem) node.getItemVal();

		try {
			if (product == null) {
				return 0;
			}

			tmpList = getChildRefProducts(product);

			if (tmpList != null && !tmpList.isEmpty()) {
				refProducts.addAll(tmpList);
			}

			return refProducts.size();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return 0;
	}

	public boolean isProvisioned(RuleMethodsInterfaceImpl node, String strCompCode) {
		Date currDate = new Date();
		Date provDate;

		provDate = node.getItemVal().getProvisioningDateVal();

		// A provisioning date equal to now counts as not provisioned.
		return provDate.before(currDate);
	}

	public boolean isMovingInWithExistingCustomer(RuleAuxMethodsInterface iNode) {
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) iNode
				.getItemVal().getMainItemVal().getOrderActionVal();
		if (orderActionImpl != null) {
			String ismovingwithcustomer = ((OmOrderActionImpl) orderActionImpl)
					.getm_MoveInWithExistCust();
			if (ismovingwithcustomer != null) {
				// Only the exact value "1" means moving in with an existing customer.
				return ismovingwithcustomer.equals("1");
			}
		}
		return false;
	}

	/**
	 * Looks up the required service count for the line of business and pushes one of three
	 * messages. Returns TRUE only when the threshold is reached and the node is a main NPC node,
	 * or a later ApTechImpl version whose previous main item was not qualified. Example: threshold
	 * 3, count 3, NPC main node gives TRUE with 2000113.
	 */
	public boolean isProductBCBQualified(RuleAuxMethodsInterface iNode) {
		Integer qualServices = 0;
		ApItem mPrevVersion = null;
		DataManager dm = null;
		IlMessage msg = null;
		Boolean result = Boolean.FALSE;
		String strBCBQual = null;
		String strLOB = null;
		int iNumberOfServices = 0;

		try {
			// Orders of action type CE return FALSE without pushing any message.
			if (ActionTypeTP.CE == getOrderActionType(iNode)) {
				return result;
			}
			strLOB = iNode.getAttribute("Line_of_Business");
			// If no line of business is set there is nothing for us to do here
			if (strLOB == null) {
				return result;
			}

			qualServices = countBCBQulified(iNode, qualServices);

			dm = DataManagerFactory.get();
			BCBQual bCBQual = (BCBQual) dm.queryByPrimaryKey(BCBQual.class,
					strLOB);

			// In case no number of qualified services is defined for the line of business
			if (bCBQual == null) {
				return result;
			}

			// Only ApTechImpl has a previous version; otherwise strBCBQual stays null, which reads
			// as not qualified.
			if (iNode instanceof ApTechImpl) {
				mPrevVersion = (ApTechImpl) ((ApTechImpl) iNode)
						.getPreviousVersion();
			}

			if (mPrevVersion != null) {
				strBCBQual = mPrevVersion.getMainItem().getAttribute(
						"BCB_Qualification");
			}
			iNumberOfServices = bCBQual.getm_NumberOfServices();

			if (qualServices >= iNumberOfServices) {
				if (((iNode instanceof ApTechImpl) && (!((ApTechImpl) iNode)
						.isFirstVersion())
						&& (!(new Boolean(strBCBQual)).booleanValue()))
						|| (iNode instanceof NPCMainNodeImpl)) {
					msg = new IlMessage(2000113);
					IlSession.getSession().getMessageStack().push(msg);
					result = Boolean.TRUE;
				} else {
					msg = new IlMessage(2000114);
					IlSession.getSession().getMessageStack().push(msg);
					result = Boolean.FALSE;
				}
			} else {

				// Below the threshold, 2000115 is pushed only when a later version was previously
				// qualified; the result is FALSE either way.
				if (((iNode instanceof ApTechImpl) && (!((ApTechImpl) iNode)
						.isFirstVersion())
						&& ((new Boolean(strBCBQual)).booleanValue()))) {
					msg = new IlMessage(2000115);
					IlSession.getSession().getMessageStack().push(msg);
				}

				result = Boolean.FALSE;

			}

		} catch (Exception e) {
			msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return result;
	}

	public Integer countBCBQulified(RuleAuxMethodsInterface iNode,
			Integer iBCBServicesNum) {
		ListSet associations = EpiCollections.EMPTY_LISTSET;
		// Children are read from the rule cache, not the database, so items added in this session
		// are included.
		associations = this.getSubAssociationsFromCache(iNode);
		RuleInterface association = null;
		RuleAuxMethodsInterface subordinate = null;
		String strItemType = null;
		String strBCBQual = null;

		for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
			association = (RuleInterface) iteratorA.next();
			if (association instanceof RuleAuxMethodsInterface) {
				subordinate = (RuleAuxMethodsInterface) ((RuleInterface) association)
						.getSubordinateItemExt();

				// Price plans and charge codes are skipped without descending, so components under
				// them are never counted.
				if (subordinate instanceof NPCPricePlanNode
						|| subordinate instanceof ApPricePlan
						|| subordinate instanceof NPCChargeCodeNode) {
					continue;

				}

				// Each remaining subordinate's catalog item must be a PcComponentDefinition; any
				// other type makes this cast throw.
				strItemType = ((PcComponentDefinition) ((Object) subordinate
						.getCatalogItem())).getitemType().getCode();

				// Only component (CO) items are counted and recursed into; a CO nested under a
				// non-CO item is never reached.
				if (CatalogItemTypeTP.CO.getCode().equals(strItemType)) {
					strBCBQual = subordinate.getAttribute("BCB_Qualification");

					// A null or non-"true" value parses as false; the check ignores case, so
					// "TRUE" counts.
					if ((new Boolean(strBCBQual)).booleanValue()) {
						iBCBServicesNum++;
					}

					// Integer is immutable, so the running total must be reassigned from the
					// return value. Example: two CO children, one qualified with one qualified CO
					// grandchild, gives 2.
					iBCBServicesNum = countBCBQulified(subordinate,
							iBCBServicesNum);
				}
			}
		}

		return iBCBServicesNum;

	}

	/**
	 * Checks if there is a main product of service type LD with the specified TN.
	 * 
	 * @param mTn  - the telephone number to look up
	 * 
	 * @return true if there is, false otherwise
	 */
	public boolean isSaLdExistsForTn(RuleMethodsInterfaceImpl node, String mTn) {
		Date todayDate = TimeManagerFactory.get().getCurrentDate();
		ListHolder oObjList = new ListHolder();
		// Main items valid today for the number are collected into oObjList; any with service type
		// LD is enough.
		mellano.oms.osproduct.ApTech.getMainAPITEMbyServiceId(mTn, todayDate,
				oObjList);

		ApItem mainItem = null;
		for (Iterator iteratorA = oObjList.value.iterator(); iteratorA
				.hasNext();) {
			mainItem = (ApItem) iteratorA.next();
			if ("LD".equals(mainItem.getServiceTypeVal().getCode())) {
				return true;
			}
		}

		return false;
	}

	public String getTnCurrentProvider(RuleMethodsInterfaceImpl node, String mTn) {

		DispResourceImpl dispResource = (DispResourceImpl) Factory
				.CreateAnon(DispResourceImpl.class);
		PortInAdditionalInfo additionalInfo = (PortInAdditionalInfo) Factory
				.CreateAnon(PortInAdditionalInfo.class);
		PortInValidationInfoImpl portInResponse = (PortInValidationInfoImpl) Factory
				.CreateAnon(PortInValidationInfoImpl.class);

		// The number is placed on a fresh resource and sent through port-in validation; the
		// carrier is read from the filled response.
		dispResource.setvalueVal(mTn);
		OssInterfaceImpl.getOssImplInstance().validateNumberPortIn(
				dispResource, additionalInfo, portInResponse);

		return ((PortInValidationInfoImpl) portInResponse).getm_currentCarrier();
	}
	
	
	//counts the distinct products with the given caption at the service address
	//(each product instance counted once), plus those selected in this order
    public int countProductInServiceAddress( RuleMethodsInterfaceImpl node, String aProductName ){
    	int count = 0;
    	
        Activity activity = IlSession.getSession().getActivityVal();
        String activityName = activity.getLogicalName();
        OmOrderActionImpl orderAction = (OmOrderActionImpl)((Base)activity).getOrderAction();
        OmOrderImpl order = (OmOrderImpl)orderAction.getorder();
        // With differing addresses across order actions during product selection, a fixed 9999 is
        // returned without counting.
        if(!order.getIsAddressSameForAllOAsIndicatorVal() &&
           activityName.equals("SelectOffersAndProducts"))
        	return 9999;

    	List<ApItem> apItems = listProductsAtServiceAddress(aProductName);
    	if(apItems != null && !apItems.isEmpty()){
    		//count each product instance only once, by its AP id
    		HashSet<String> uniqueApItems = new HashSet<String>();
    		for(Iterator iteratorA = apItems.iterator(); iteratorA.hasNext();)
    		{
    			ApItem apItem = (ApItem)iteratorA.next();
    			uniqueApItems.add(apItem.getAPIdVal());
    		}
    		count = uniqueApItems.size();
    	}

        if(activityName != null &&
              (activityName.equals("SelectOffersAndProducts") || 
               activityName.equals("NegotiateInstallationAddressNegotiation") ))
        {
        	List<RuleAuxMethodsInterface> aList = getCrossProductsByCaption( aProductName );
        	// During address negotiation only products in this order whose installation address
        	// matches the order action's are added.
        	if(activityName.equals("NegotiateInstallationAddressNegotiation"))
        	{
        		String address = orderAction.getAPITEM_REL().getinstallationAddressId();
                for(RuleAuxMethodsInterface product: aList)
                    if(address.equals(product.getInstallationAddress().getAddressIdVal()))
                        count++;
            }
        	//in product selection add all products selected in this order
        	else if(aList != null)
        		count += aList.size();
        }
        
    	return count;
    }
    
    /**
     * Returns null for a null name and an empty list with no activity; callers must handle both.
     */
    public List listProductsAtServiceAddress(String aProductName)
    {
        if( aProductName == null )
            return null;
        
        Activity activity = IlSession.getSession().getActivityVal();
        if(activity == null)
            return new ArrayList();
        
        String customerId = null,
               instalAddrId = null;
        
        try {
            ApItem apItem = ((Base)IlSession.getSession().getActivityVal()).
                getOrderAction().getAPITEM_REL();
            customerId = apItem.getCustomerIdVal();
            instalAddrId = apItem.getinstallationAddressId();         
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }        

        return ApControllerImpl.getOrderedOrAssignedProductsByCaption( instalAddrId, 
                                                                customerId, aProductName );
    }


	@Override
	public RuleAuxMethodsInterfaceImpl getParent(RuleAuxMethodsInterface node)
	{
		return ((RuleAuxMethodsInterfaceImpl)super.getParent(node));
	}

	//counts the products with the given code whose attribute has the given value,
	//both selected in this order and at the service address
	public int countProductsByAttrVal(RuleMethodsInterfaceImpl node,
			String attrName, String attrValue, String productCode) {
		
        int count = 0;

    	Activity activity = IlSession.getSession().getActivityVal();
        if (activity != null)
        {
            String activityName = activity.getLogicalName();
            OmOrderImpl order = (OmOrderImpl)((Base)activity).getOrderAction().getorder();
            if ((!order.getIsAddressSameForAllOAsIndicatorVal()) && 
            		(activityName.equals("SelectOffersAndProducts")))
            {
            	return 9999;
            }

            if ((activityName != null) && ((activityName.equals("SelectOffersAndProducts")) || 
            		(activityName.equals("NegotiateInstallationAddressNegotiation"))))
            {
            	List<RuleAuxMethodsInterface> aList = getCrossProductsByAttrVal(attrName, attrValue, productCode);
            	if (activityName.equals("NegotiateInstallationAddressNegotiation"))
            	{
            		String address = ((Base)activity).getOrderAction().getAPITEM_REL().getinstallationAddressId();
            		for (RuleAuxMethodsInterface product : aList)
            			if (address.equals(product.getInstallationAddress().getAddressIdVal()))
            				count += 1;
            	}
            	else if (aList != null) {
            		count += aList.size();
            		_log.info("Counted products that selected at SOAP in this order." + count);
            	}
            }
        }

		// The product code is passed as the caption to the address lookup.
		List<ApItem> apItems = listProductsAtServiceAddress(productCode);
		if (apItems != null) 
		{
			Iterator itr = apItems.iterator();
			while (itr.hasNext())
			{
				ApItem product = (ApItem) itr.next();
				String productAttrVal = product.getAttribute(attrName);
				// Products without the attribute never match, even when attrValue is null.
				if ((productAttrVal != null) && (productAttrVal.equals(attrValue)))
					count += 1;
			}
		}
        return count;		
	}
}
