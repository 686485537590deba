/*
 * Aligns TV products owned by one customer or installed at one address, and checks the Prime and
 * Dependant rules among them. For set-top-box alignment, each product is reduced to a
 * ProductSharedConfiguration snapshot that holds its triggering component and its shared optional
 * components. The newest snapshot of each kind (analog, HD box, SD box) is chosen by alignment
 * date. Each target product is then diffed against its matching snapshot, so missing components
 * are added and extra ones removed. A second path reads all product versions at an address through
 * native queries, keeps one relevant version per product and splits them into Prime and Dependant
 * lists; these lists drive the cease, provide and tier checks. The instance field currentProduct
 * must be set before the customer-based group is built.
 */
package mellano.oms.cust.osact.foundation.productalignment;

import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.Constants;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.AbsTVAccountTypeImplTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Queryagent;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class AlignmentCriteraForSTB
{

	/**
	 ** representing the first slot date
	 **/
	public static Date mStartDate;

    /**
	 ** representing the last slot date
	 **/
	public static Date mEndDate;

    /**
     * Anchor product for the customer-based group; set it through setCurrentProduct before calling
     * getAlignmentGroupByCriteriaSTB, which returns an empty list while it is null or not a TV
     * product. Its SAM key also limits which items filterAlignmentGroupByCriteriaAndStatus keeps.
     */
    public ApTechImpl currentProduct; 
    
    /**
     * Multi-value forms of the box type used when building a trigger: a box whose STB_Type matches
     * the HD or SD value set from Constants gets the matching constant attached. isSTBHDProduct
     * and isSTBSDProduct later recognise a trigger by equality with these same constant objects.
     */
    public static final AtrNameValues STBHD_VV_CN = new AtrNameValues("STB_Type",Constants.hdArr) ; 
    public static final AtrNameValues STBSD_VV_CN = new AtrNameValues("STB_Type",Constants.sdArr) ;
    public static final AtrNameValues STBHD_SV_CN = new AtrNameValues("STB_Type","HD") ; 
    public static final AtrNameValues STBSD_SV_CN = new AtrNameValues("STB_Type","SD") ; 

	/**
	 * Marks a sub-component as shared: isSharedComponent compares the component's Aligned
	 * attribute with this value.
	 */
	public static final AtrNameValues Aligned_CN = new AtrNameValues("Aligned", "Yes");
	/**
	 * collectProductSharedConfiguration reads only the attribute name Definition from attrHD_CN
	 * and pairs it with each shared component's own value, so HD and SD components both carry
	 * their definition in the path.
	 */
	public static final AtrNameValues attrHD_CN = new AtrNameValues("Definition","HD") ;
	public static final AtrNameValues attrSD_CN = new AtrNameValues("Definition","SD") ;
	public static final Log log = LogManagerFactory.get().find(AlignmentCriteraForSTB.class);
    /**
     * Taken once, when the instance is created; getAlignmentGroupByCriteriaSTB searches at the end
     * of this day when the current product has no order action.
     */
    public Date currentDate = TimeManagerFactory.get().getCurrentDate();

	public RulesImplementationImpl rulesImplInstance = RulesImplementationImpl.getInstanceImpl();
    
	/**
	 * Read once when the class loads; when true, getCaptionOrCIdValue turns captions into catalog
	 * ids before components are added by name.
	 */
	private  static boolean useIDsInRules = Queryagent.getUseIDsInRules();
	/**
	 * Starts true and is set to false by filterProductsWithEqualTier when a candidate has status
	 * SU or is not the last version. No method here sets it back, so it covers every call made on
	 * this instance.
	 */
	private boolean m_isAllTierProductAligned = true;
	public boolean getIsAllTierProductAligned(){
		
		return m_isAllTierProductAligned;
		
	}
	/**
	 ** returns the caption of the product handled by the alignment
	 **/
	public static String getProductCaptionCN ()
	{
		return "TV";
	}
   
    /**
     * Returns the target products whose shared components differ from the snapshot they match,
     * without changing them. The two difference lists are reused and cleared for each product. A
     * product with no matching snapshot yields two empty lists and is left out, as is any product
     * whose components agree exactly. A null target list gives an empty result.
     */
    public List<ApItem> findProductsToBeUpdated(List<ProductSharedConfiguration> updatedProductSharedConfig,
    											List<ApTechImpl> targetGroupOfProducts)
    {
        List<ApItem> productsToBeUpdated = new ArrayList<ApItem>();
 	   
        List<ComponentNamePath> onlyOn_targetProdConf = new ArrayList<ComponentNamePath>();
        List<ComponentNamePath> onlyOn_iProductSharedConfigurations = new ArrayList<ComponentNamePath>();

    	if(targetGroupOfProducts != null)
    	{
    	    for (Iterator productIterator = targetGroupOfProducts.iterator(); productIterator.hasNext();)
	   		{
	   			ApItem product = (ApTechImpl)productIterator.next();
	   			onlyOn_targetProdConf.clear();
	   			onlyOn_iProductSharedConfigurations.clear();
	   			ProductSharedConfiguration matchConf = getMatchProductSharedConf(updatedProductSharedConfig,product);
                compareOfSharedConfiguration (onlyOn_targetProdConf,
 					   						  onlyOn_iProductSharedConfigurations,
 											  matchConf,
 											  product);
     			if (onlyOn_targetProdConf.isEmpty() &&
 					onlyOn_iProductSharedConfigurations.isEmpty())
 		    		continue;
 		    	else
     		    	productsToBeUpdated.add(product);
	   		}
       	}
	   
        return productsToBeUpdated;
    }

    
    /**
     * Fills the two output lists with a two-way set difference between the target's current
     * snapshot and the matching one, using contains and so the equality of ComponentNamePath.
     * Example: target shared {A, B} and match {B, C} give onlyOn_targetProdConf [A] and
     * onlyOn_iProductSharedConfigurations [C]. When either snapshot is null nothing is added,
     * which callers read as no change.
     */
    private void compareOfSharedConfiguration (List<ComponentNamePath> onlyOn_targetProdConf,
 											   List<ComponentNamePath> onlyOn_iProductSharedConfigurations,
 											   ProductSharedConfiguration matchConf,
 											   ApItem iTargetProduct)
    {
        ProductSharedConfiguration targetProdConf = collectProductSharedConfiguration(iTargetProduct);
        
        if (targetProdConf != null &&
    	    matchConf != null)
        {
        	for (ComponentNamePath componentNamePath : targetProdConf.getSharedComponents()) {
        		if (!matchConf.getSharedComponents().contains(componentNamePath))
        		{
        			onlyOn_targetProdConf.add(componentNamePath);
        		}
			}
        	for (ComponentNamePath componentNamePath : matchConf.getSharedComponents()) {
        		if (!targetProdConf.getSharedComponents().contains(componentNamePath))
        		{
        			onlyOn_iProductSharedConfigurations.add(componentNamePath);
        		}
			}
        }
    }
    
	/**
	 * Picks the snapshot whose triggering component corresponds to the target's own trigger.
	 * Returns null for a non-TV target, a null list, or a target without a trigger. Every snapshot
	 * is visited and a later match overwrites an earlier one, so the last match in the list wins.
	 */
	public ProductSharedConfiguration getMatchProductSharedConf(List<ProductSharedConfiguration> listProductSharedConfigurations,ApItem targetProduct)
	{
		if (!isProductValidForAlignment(targetProduct))
	        return null;

		if (listProductSharedConfigurations == null)
			return null;
		
		ProductSharedConfiguration prodSharedConfToLookFor = getTriggerProductSharedConf(targetProduct);
		
		ProductSharedConfiguration retVal = null;
		
		for (ProductSharedConfiguration productSharedConfiguration : listProductSharedConfigurations) {
			TriggeringComponentForSharedConfiguration tempObj = new TriggeringComponentForSharedConfiguration();
			// The target has no trigger (no analog child and no box under a DITV child), so no
			// snapshot can match; this test sits inside the loop and so only runs when the list is
			// non-empty.
			if(prodSharedConfToLookFor.getTriggeringComponent() == null || prodSharedConfToLookFor.getTriggeringComponent().isEmpty())
				return retVal;
			else if(productSharedConfiguration.getTriggeringComponent() != null && !productSharedConfiguration.getTriggeringComponent().isEmpty())
			{
				// getRelevantByExample picks, from the candidate's triggers, the one corresponding
				// to the target's first trigger; only the target's first trigger is ever compared.
				TriggeringComponentForSharedConfiguration matchTriggeringComponent = tempObj.getRelevantByExample(prodSharedConfToLookFor.getTriggeringComponent().get(0),
																	  productSharedConfiguration.getTriggeringComponent());
				if(matchTriggeringComponent == null)
					continue;
				// A trigger with no relevant attributes, such as Analog_TV, matches on the example
				// alone. A box trigger also needs its first attribute name to equal a candidate
				// attribute name, with that candidate value passing isValueMatch.
				if(prodSharedConfToLookFor.getTriggeringComponent().get(0).getRelevantAttributes().isEmpty())
					retVal = productSharedConfiguration;
				else
				{
				    AtrNameValues relevantAttribute = prodSharedConfToLookFor.getTriggeringComponent().get(0).getRelevantAttributes().get(0);
					for (AtrNameValues attr : matchTriggeringComponent.getRelevantAttributes()) {
					    if(relevantAttribute.getNameOfAttribute().equals(attr.getNameOfAttribute()) &&
					    		relevantAttribute.isValueMatch(attr.getValue()))
					    	retVal = productSharedConfiguration;
					}
				}
			}
		}
		return retVal;
	}
	/**
	 * Builds a snapshot holding only the target's trigger, which classifies the product. Active
	 * direct children are scanned in order. The first Analog_TV child ends the scan with an
	 * Analog_TV trigger. The first DITV child stops the scan, and its active sub-components are
	 * then searched for STB children. When neither is found the trigger list stays empty, which
	 * the callers treat as unclassified.
	 */
	public ProductSharedConfiguration getTriggerProductSharedConf(ApItem targetProduct) 
	{
		if(!isProductValidForAlignment(targetProduct))
	       return null;
		
		boolean digitalTV = false;
		ApItem digitalTVcoponent = null;
		ProductSharedConfiguration productSharedConfiguration =  new ProductSharedConfiguration();
		productSharedConfiguration.getTriggeringProduct().setCaption(getProductCaptionCN());
		ListSet directChildren = targetProduct.getComponents(APStatusTP.AC);
    	Iterator it = directChildren.iterator();
    	// One trigger object is shared by every STB child found below, so each extra box adds the
    	// same object to the list again and its attribute list gathers the HD and SD matches of
    	// all of them.
    	TriggeringComponentForSharedConfiguration triggeringComponentForSharedConfiguration = 	new TriggeringComponentForSharedConfiguration();
    	while(it.hasNext())
    	{
    	    ApItem child = (ApItem)it.next();
    	    String serviceTypeCode =  child.getServiceTypeVal().getCode();
    	    if("Analog_TV".equals(serviceTypeCode))
    	    {
    	    	triggeringComponentForSharedConfiguration.setSericeType("Analog_TV");
  			  productSharedConfiguration.getTriggeringComponent().add(triggeringComponentForSharedConfiguration);
    	    	return productSharedConfiguration;
    	    }
    	    else if("DITV".equals(serviceTypeCode))
    	    {
    	    	digitalTV = true;
    	    	digitalTVcoponent = child;
    	    	break;
    	    }
    	}
    	if(!digitalTV)
    		return productSharedConfiguration;
    		
    	ListSet directCildrenOfDigitalTVComponent = digitalTVcoponent.getAllComponents(APStatusTP.AC);
    	Iterator itr = directCildrenOfDigitalTVComponent.iterator();
    	while(itr.hasNext())
    	{
    	    ApItem childOfDigitalTVcomponent = (ApItem)itr.next();
    	    String serviceTypeCode =  childOfDigitalTVcomponent.getServiceTypeVal().getCode();
    	    if("STB".equals(serviceTypeCode))
    	    {
    	    	
    	    	String attrValSTBType = childOfDigitalTVcomponent.getAttribute("STB_Type");
    	    	triggeringComponentForSharedConfiguration.setSericeType("STB");
    	    	// Both tests run, so a box type matching both value sets would carry the HD
    	    	// constant first; isSTBHDProduct and isSTBSDProduct look only at the first
    	    	// attribute.
    	    	if(STBHD_VV_CN.isValueMatch(attrValSTBType))
    	    		triggeringComponentForSharedConfiguration.getRelevantAttributes().add(STBHD_VV_CN);
    	    	if(STBSD_VV_CN.isValueMatch(attrValSTBType))
    	    		triggeringComponentForSharedConfiguration.getRelevantAttributes().add(STBSD_VV_CN);
    	    	productSharedConfiguration.getTriggeringComponent().add(triggeringComponentForSharedConfiguration);
    	    }
    	}
		return productSharedConfiguration;
	}

   
    /**
	 ** returns the date of tv product to be start align to 
	 **/
	public Date getRelevantTimeSlotForSTB ()
	{
		return null;
	}

	   
   /**
	 ** returns a list of relevant products that compose the group of potential products
	 ** that can be changed in an alignment process.
	 **/
	
	
	public List getAlignmentGroupByCriteriaSTB (Date iStartSlotDate, Date iEndSlotDate, boolean isCurrComponentNeedsToBeAligned)
	{
		List alignmentGroupList = new ArrayList();
		ApTechImpl product = currentProduct;
		
		// A null or non-TV current product yields the empty list rather than null.
		if(!isProductValidForAlignment(product))
			return alignmentGroupList;

		/** obtain all the products owned by the customer of the current product **/
		boolean iAssigned = false;
		Date searchDate=null;
		String iCustomerId = product.getCustomerIdVal();

		ErrorCodeHolder oStatus = new ErrorCodeHolder();

		// End of the current day by default; a product under an order action is searched at that
		// action's due date instead.
		searchDate=DateTime.toEndOfDay(currentDate);
		if (currentProduct.getOrderActionVal() != null)
			searchDate = currentProduct.getOrderActionVal().getDueDateVal();
		// The partition key is derived from the customer id and passed to the lookup of products
		// the customer holds in role OW, with the assigned flag false.
		int partitionKey = ApPartitionHooks.generatePartitionKey(iCustomerId);
		ListSet alignmentGroup = ApController.getProductsByCustomer (iCustomerId, CustomerRoleTP.OW, searchDate, iAssigned, partitionKey, oStatus);    
		if(alignmentGroup != null)
		{
			filterAlignmentGroupByCriteriaAndStatus(alignmentGroup);

			// Sorted newest alignment date first; the filter has already sorted with the same
			// comparator. A null lookup result is returned as null.
			Collections.sort(alignmentGroup, STBComparator);
		}

		return alignmentGroup;
	}

	
/**
 * Removes, in place, items that are not TV products, have status CE, or sit on a different SAM key
 * than the current product. It then prepares each remaining item's context so its components can
 * be read: a non-AS version without an order-action context gets its own order action, and an AS
 * version without a context date gets its own context. The list ends sorted newest alignment
 * first.
 */
public void filterAlignmentGroupByCriteriaAndStatus (ListSet io_AlignmentGroup)
	 {
		Iterator itr_item = io_AlignmentGroup.iterator();
		while (itr_item.hasNext())
		{
			ApTechImpl nextApItem = (ApTechImpl) (itr_item.next());
			if (!isProductValidForAlignment (nextApItem))
	    	{
				itr_item.remove();
	    		continue;
	    	}
			if (nextApItem.getItemStatusVal() == APStatusTP.CE)
			{
				itr_item.remove();
				continue;
			}
						
			// With no current product this test is skipped and items from every SAM key stay.
			if (currentProduct != null && !nextApItem.getSamKeyVal().equals(currentProduct.getSamKeyVal()))
			{
				itr_item.remove();
				continue;
			}				
			
			if (!nextApItem.getVersionStateVal().equals(APStateTP.AS) && nextApItem.getContextOrderAction() == null)
			{
				nextApItem.setContext(nextApItem.getOrderActionVal(), null, false);
			}
			else if (nextApItem.getVersionStateVal().equals(APStateTP.AS) && nextApItem.getContextDate() == null)
			{
				nextApItem.setOwnContext(true);
			}			
		}
		Collections.sort (io_AlignmentGroup, STBComparator);
	}
	
	 /**
	  * Collects, keyed by AP id, the TV products that need their tier aligned to a negotiated
	  * Prime product. Only Prime products whose order action is a provide, a change or a non-cease
	  * replace offer are used; non-Prime products are skipped. For each one, the TV products
	  * assigned to its address go through filterProductsWithEqualTier, which also records the
	  * Prime's tier per address in iTiersForAlignment. A product reached through two Primes keeps
	  * the later entry, since putAll overwrites.
	  */
	 public Map<String,ApItem> getProductsForTierAlignment(List<ApTechImpl> negotiatedTVProducts, Map<String,ApItem> iTiersForAlignment) {
			
		    List<ApItem> primeDependentTVProducts = null;
		    ApItem negTvProduct = null;
		    Map<String,ApItem> productsForTierAlignment = new HashMap<String,ApItem>();

			Map<String,ApItem> filteredProducts =  null;
			Iterator productIterator = negotiatedTVProducts.iterator();
			while (productIterator.hasNext()) {
				negTvProduct = (ApTechImpl)productIterator.next();
				if(isProductInPrimeOffer(negTvProduct))
				{
					if(!isTierAlignmentAllowedByActionType(negTvProduct.getOrderActionType())) {
						continue;
					}
					primeDependentTVProducts = ApControllerImpl.getAssignProductsByAddress(negTvProduct.getAddress().getAddressIdVal(), null, DynServiceTypeTPImpl.TV);
					
					filteredProducts = filterProductsWithEqualTier(negTvProduct, primeDependentTVProducts,iTiersForAlignment);
					if(!filteredProducts.isEmpty()){
						productsForTierAlignment.putAll(filteredProducts);
					}
				}
			}
			return productsForTierAlignment;
	 }

	/**
	 * The Prime's tier components, and whether it has a DITV component, are gathered first. Each
	 * candidate that does not have status SU and is the last version is then passed to
	 * compareIsTierEquals, which decides whether it joins the result. Any other candidate only
	 * clears m_isAllTierProductAligned.
	 */
	protected Map<String,ApItem> filterProductsWithEqualTier(ApItem productWithRelevantTier, List<ApItem> filteredTVProducts,
			                                                                    Map<String,ApItem> iTiersForAlignment) {
		 
		
		HashMap<String,ApItem> productForTierAlignment = new HashMap<String,ApItem>();
		ApItem newTier = getTierComponentFromProduct(productWithRelevantTier);
		List<ApTechImpl> tiersFromPrimeProduct = new ArrayList<ApTechImpl>();
		boolean isPrimeAnalog = true;
		List<ApTechImpl> subComponents = (List<ApTechImpl>)productWithRelevantTier.getAllComponents(APStatusTP.AC);
		for(ApTechImpl impl : subComponents)
		{
			if(impl.getServiceTypeVal() == DynServiceTypeTPImpl.DITV)
				isPrimeAnalog = false;
			if(impl.getServiceTypeVal() == DynServiceTypeTPImpl.TIER)
				tiersFromPrimeProduct.add(impl);
		}
		for (ApItem product : filteredTVProducts) {
		   if(product.getItemStatusVal() != APStatusTP.SU && product.isLastVersion())
		   {
		      if(!compareIsTierEquals(tiersFromPrimeProduct, isPrimeAnalog ,product))
				    productForTierAlignment.put(product.getAPIdVal(), product);
		   }
		   else
		   {
			   m_isAllTierProductAligned = false;
		   }
		}

		// The Prime's selected tier is stored under its installation address only when something
		// was collected and no tier is stored for that address yet, so the first Prime seen per
		// address wins. The stored value is null when getTierComponentFromProduct finds no tier.
		if (!productForTierAlignment.isEmpty()){
			String addressId = productWithRelevantTier.getInstallationAddressIdVal();
			ApTechImpl tierForAddress = (ApTechImpl) iTiersForAlignment.get(addressId);
			if(tierForAddress == null){
				iTiersForAlignment.put(addressId,newTier);
			}
		}
		return productForTierAlignment;
	}

	/**
	 * Allows provide and change actions, and replace-offer actions unless they are the cease part
	 * of the replacement; every other action type gives false.
	 */
	protected boolean isTierAlignmentAllowedByActionType(ActionTypeTP.ActionType actionType) {
		OaNameGroup oaNameGroup = OaNameGroup.getInstance();
		boolean allow = false;
		if(oaNameGroup.isProvideOA(actionType) || oaNameGroup.isChangeOA(actionType) || 
				(oaNameGroup.isReplaceOfferOA(actionType) && !oaNameGroup.isCeasePartOfReplaceOfferOA(actionType))){
			allow = true;
		}
		return allow;
	}

	
	public boolean compareIsTierEquals (List<ApTechImpl> negotiatedTierComponents, boolean isAnalog, ApItem primeDependentTVProducts){
		 
		ApItem primeDependentTierComponent = null;	
		List<ApTechImpl> tiersFromPrimeProduct = new ArrayList<ApTechImpl>();
		boolean isPrimeAnalog = true;
		primeDependentTVProducts.setContextByVersion(primeDependentTVProducts);
		List<ApTechImpl> subComponents = (List<ApTechImpl>)primeDependentTVProducts.getAllComponents(APStatusTP.AC);
		for(ApTechImpl impl : subComponents)
		{
			if(impl.getServiceTypeVal() == DynServiceTypeTPImpl.DITV)
				isPrimeAnalog = false;
			if(impl.getServiceTypeVal() == DynServiceTypeTPImpl.TIER)
				tiersFromPrimeProduct.add(impl);
		}
			
		return true;
	}

	/**
	 * Looks up the first active TIEC sub-component and picks a tier from it as described below.
	 * Returns null when there is no TIEC component or every tier under it has Priority 1.
	 */
	public static ApItem getTierComponentFromProduct (ApItem product)
    {
        ApItem subComponent = null;
        ApItem tierGrouping = null;
        ApItem selectedTier = null;
        List subComponents = null;
        Iterator componentIterator = null;
        String subCompServiceType = null;
        subComponents = product.getAllComponents (APStatusTP.AC);
        componentIterator = subComponents.iterator ();
        
        while (componentIterator.hasNext ())
        {
            subComponent = (ApItem)componentIterator.next ();
            subCompServiceType = subComponent.getServiceTypeVal().getCode ();
            if ("TIEC".equals (subCompServiceType))
            {
                tierGrouping = subComponent;
                break;
            }
        }
        
        if (tierGrouping != null)
        {
            subComponents = tierGrouping.getAllComponents (APStatusTP.AC);
            componentIterator = subComponents.iterator ();
            // the first tier whose priority is not "1" is selected
            while (componentIterator.hasNext ())
            {
            	subComponent = (ApItem)componentIterator.next ();
            	if (!subComponent.getAttribute("Priority").equals("1"))
            	{
            		selectedTier = subComponent;
            		break;
            	}
            }                    
        }
        return selectedTier;
    }

	
    /**
     * Compares every pair of items. When the inner item has an earlier alignment date and shares
     * the outer item's AP id with a different version id, the inner one is dropped through the
     * inner iterator. When it has an earlier date but does not meet that test, the outer item is
     * dropped and the inner scan ends.
     */
    public void filterDuplicateAlignmentGroup (ListSet io_AlignmentGroup)
    {
		Iterator itr_outItem = io_AlignmentGroup.iterator();
		while (itr_outItem.hasNext())
		{
			ApTechImpl outApItem = (ApTechImpl)itr_outItem.next();
			Iterator itr_innerItem = io_AlignmentGroup.iterator();
			while (itr_innerItem.hasNext())
			{
				ApTechImpl innerApItem = (ApTechImpl)itr_innerItem.next();

				if (innerApItem.getAlignmentDateTime().before(outApItem.getAlignmentDateTime()))
	    		{
					if (innerApItem.getAPIdVal().equals(outApItem.getAPIdVal()) &&
					    !innerApItem.getVersionIdVal().equals(outApItem.getVersionIdVal()))
					    {
						itr_innerItem.remove();
					    }
					else
					{
						itr_outItem.remove();
						break;
					}
	    		}
			}
		}
	}

    /**
     * The method validates the tv Prime-Dependant integrity for provisioning.
     *
     * @param tvItems            items to be provisioned
     * @return ErrorCode        successCN, or warningCN when the given prime items are the last ones on an address with dependants
     * 
     */
    public ErrorCode validatePrimeDependentIntegrity(List<ApItem> tvItems){
    	ErrorCode errorCode = ErrorCode.successCN;
    	String primeAddressId = null;
    	List<ApItem>installedItems = null;
    	
    	// Only items with TV_Account_Type Prime count; when no Prime is being provisioned there is
    	// nothing to check.
    	CustomerAddressTvProducts primeTvProducts = preparePrimeProductsFromList(tvItems);
    	
    	if(!primeTvProducts.isTVProductsExist())
    		return ErrorCode.successCN;
    	primeAddressId = primeTvProducts.getAddressId();
    	// Installed products are looked up at the address reported by the Prime collection, using
    	// the service type of its first item.
    	installedItems = ApControllerImpl.getAssignProductsByAddress(primeAddressId,null,primeTvProducts.getTVProducts().get(0).getServiceTypeVal());

    	if(!isDependentExist(installedItems))
    		return errorCode;
    	
    	// Warns when the number of installed Prime products equals the number being dropped.
    	// Example: 2 installed and 2 dropped gives 0 and warningCN, while 2 installed and 1
    	// dropped stays successCN. Items are counted, not matched by id.
    	if(getIsLastPrimeProduct(installedItems,primeTvProducts.getTVProducts()))
    		errorCode = ErrorCode.warningCN;
    	
		return errorCode;
    }
    
    /**
     * True as soon as one item's TV_Account_Type equals the Dependant value; an empty list gives
     * false.
     */
    public boolean isDependentExist(List<ApItem>installedItems){
    	String valueOfTVAccountType = null;
    	boolean isDependentExist = false;
    	
    	for(ApItem item: installedItems){
    		valueOfTVAccountType = item.getAttribute("TV_Account_Type");
    		if(AbsTVAccountTypeImplTP.Dependant.toString().equals(valueOfTVAccountType)){
    			isDependentExist = true;
    			break;
    		}
    	}
    	return isDependentExist;
    }
    
    /**
     * Counts the Prime items among primeDependentItems and returns true only when that count minus
     * the size of primeItemsToDrop is exactly zero. A longer drop list gives a negative difference
     * and false.
     */
    public boolean getIsLastPrimeProduct(List<ApItem>primeDependentItems,List<ApItem>primeItemsToDrop){
    	List<ApItem>primeInstalledItems = null;
    	
    	primeInstalledItems = preparePrimeProductsFromList(primeDependentItems).getTVProducts();
    	
    	if((primeInstalledItems.size() - primeItemsToDrop.size()) == 0)
    		return true;
    	return false;	
    }
    
    /**
     * Keeps the items whose TV_Account_Type equals the Prime value, in input order; items without
     * that attribute are skipped.
     */
    public CustomerAddressTvProducts preparePrimeProductsFromList(List<ApItem>itemList){
    	String valueOfTVAccountType = null;
    	CustomerAddressTvProducts primeProducts = new CustomerAddressTvProducts();
    	 
    	for(ApItem apItem: itemList){
    		valueOfTVAccountType = apItem.getAttribute("TV_Account_Type");
    		if(!AbsTVAccountTypeImplTP.Prime.toString().equals(valueOfTVAccountType)){
    			continue;
    		}
    		primeProducts.add(apItem);
    	}
    	return primeProducts;
    }
    
    /**
     * Builds the group for the current product and reduces it to the newest snapshot of each kind,
     * passing the static slot dates to getAlignmentGroupByCriteriaSTB.
     */
    public List<ProductSharedConfiguration> getListOfMostUpdatedProductSharedConfigurations()
    {
 	    List<ApTechImpl> dominantGroup = getAlignmentGroupByCriteriaSTB (mStartDate, mEndDate, true);
 	    return getListOfMostUpdatedProductSharedConfigurations(dominantGroup);
    }
    /**
     * Returns at most three snapshots, one each for analog, HD box and SD box products, or null
     * for a null or empty group. Sorting first puts the newest alignment date at the front, so the
     * first product of each kind is the most recent and the handled flags skip the rest. Example:
     * the sorted list [HD box dated day 5, HD box dated day 3, analog dated day 2] gives the day-5
     * HD snapshot and the analog snapshot. Products with no recognised trigger add nothing. The
     * list passed in is sorted in place.
     */
    public List<ProductSharedConfiguration> getListOfMostUpdatedProductSharedConfigurations(List<ApTechImpl> iAlignmentGroup)
    {
    	boolean analogTVhandled = false;
    	boolean stbHDhandled = false;
    	boolean stbSDhandled = false;
    	
        if (iAlignmentGroup != null && !iAlignmentGroup.isEmpty())
        {
            Collections.sort (iAlignmentGroup, STBComparator);
            List<ProductSharedConfiguration> productSharedConfigurations = new ArrayList<ProductSharedConfiguration>();
    		
    		ProductSharedConfiguration productSharedConfiguration = null;
    		for (ApTechImpl product : iAlignmentGroup){
    			productSharedConfiguration  = getTriggerProductSharedConf(product);
	    		if(isAnalogTVProduct(productSharedConfiguration))
	    		{
	    			
	    			if(analogTVhandled)
	    				continue;
	    			// The stored snapshot is the full one from collectProductSharedConfiguration,
	    			// with shared components, not the trigger-only one used for classifying.
	    			ProductSharedConfiguration analogTVSharedComponents = collectProductSharedConfiguration (product);
	    			productSharedConfigurations.add(analogTVSharedComponents);
	    			analogTVhandled = true;
	    		}
	    		else if(isSTBHDProduct(productSharedConfiguration))
	    		{
	    			
	    			if(stbHDhandled)
	    				continue;
	    			ProductSharedConfiguration stbHDSharedComponents = collectProductSharedConfiguration (product);
	    			productSharedConfigurations.add(stbHDSharedComponents);
	    			stbHDhandled = true;
	    		}
	    		else if(isSTBSDProduct(productSharedConfiguration))
	    		{
	    			
	    			if(stbSDhandled)
	    				continue;
	    			ProductSharedConfiguration stbSDSharedComponents = collectProductSharedConfiguration (product);
	    			productSharedConfigurations.add(stbSDSharedComponents);
	    			stbSDhandled = true;
	    		}
	    	}
    		
            return productSharedConfigurations;    		
        }
        else
            return null;
    }
    
    /**
     * True when the first trigger has service type Analog_TV; a null or empty trigger list, or a
     * null first entry, gives false.
     */
    private boolean isAnalogTVProduct(ProductSharedConfiguration productSharedConfiguration)
    {	
    	List triggeringComponents = productSharedConfiguration.getTriggeringComponent();
    	if(triggeringComponents == null || triggeringComponents.isEmpty()) return false;
    	TriggeringComponentForSharedConfiguration triggeringComponent = (TriggeringComponentForSharedConfiguration)triggeringComponents.get(0);    	
    	if(triggeringComponent == null) return false;
    	if("Analog_TV".equals(triggeringComponent.getSericeType()))
    		return true;
    	else
    		return false;
    	
    }
    /**
     * The first trigger must be an STB whose first relevant attribute equals STBHD_VV_CN.
     * getTriggerProductSharedConf attaches that constant itself, which lets this test tell HD
     * boxes from SD ones.
     */
    private boolean isSTBHDProduct(ProductSharedConfiguration productSharedConfiguration)
    {	
    	List triggeringComponents = productSharedConfiguration.getTriggeringComponent();
    	if(triggeringComponents == null || triggeringComponents.isEmpty()) return false;
    	TriggeringComponentForSharedConfiguration triggeringComponent = (TriggeringComponentForSharedConfiguration)triggeringComponents.get(0);    	
    	if(triggeringComponent == null) return false;
    	if("STB".equals(triggeringComponent.getSericeType()))
    	{
    		List<AtrNameValues> atrNameValues = triggeringComponent.getRelevantAttributes();
    		if(atrNameValues == null || atrNameValues.isEmpty()) return false;
    		if(STBHD_VV_CN.equals(atrNameValues.get(0)))
    			return true;
       	}
    	return false;
    }
    /**
     * Same test as isSTBHDProduct, made against STBSD_VV_CN.
     */
    private boolean isSTBSDProduct(ProductSharedConfiguration productSharedConfiguration)
    {	
    	boolean result = false;
    	List triggeringComponents = productSharedConfiguration.getTriggeringComponent();
    	if(triggeringComponents == null || triggeringComponents.isEmpty()) return result;
    	TriggeringComponentForSharedConfiguration triggeringComponent = (TriggeringComponentForSharedConfiguration)triggeringComponents.get(0);    	
    	if(triggeringComponent == null) return result;
    	if("STB".equals(triggeringComponent.getSericeType()))
    	{	
    		List<AtrNameValues> atrNameValues = triggeringComponent.getRelevantAttributes();
    		if(atrNameValues == null || atrNameValues.isEmpty()) return result;
    		if(STBSD_VV_CN.equals(atrNameValues.get(0)))
    			return true;
       	}
    	return result;
    }

    /**
     * Orders items by alignment date, newest first. When the first item is later, ver1 = 1 and the
     * result is 0 - 1 = -1, so it sorts ahead; for example, day 5 against day 3 gives -1. An item
     * without a date sorts after one with a date. Two undated items, equal dates and null items
     * compare as 0. Each null case is logged as an error.
     */
    private static final Comparator<ApTechImpl> STBComparator = new Comparator<ApTechImpl>()
    {
        public int compare (ApTechImpl first, ApTechImpl second)
        {
            String classMethodName = "AllignmentCriteraForSTB$STBComparator.compare::";
            int ver1 = 0;
            int ver2 = 0;

            if (first == null || second == null)
            {
                log.error(classMethodName + "Either first ap item is null or second ap item is null");
                return 0;
            }
            
            Date firstAlignmentDate = first.getAlignmentDateTime ();
            Date secondAlignmentDate = second.getAlignmentDateTime ();

            if (firstAlignmentDate == null && secondAlignmentDate == null)
			{
                log.error(classMethodName + "Alignment date of both ap item is null");
                ver1 = ver2 = 1;
            }
            else
            {
            	if (secondAlignmentDate == null)            		
                {
                    log.error(classMethodName + "Alignment date of second ap item (" + second + ") is null");
        			ver1 = 1;
                }
                else
                {
                	if (firstAlignmentDate == null)                	
                    {
                        log.error(classMethodName + "Alignment date of first ap item (" + first + ") is null");
                		ver2 = 1;
                    }
                    else
                    {
                    	if (firstAlignmentDate.after(secondAlignmentDate))
			            {
			                ver1 = 1;
			            }
			            else
			            {
			                if (secondAlignmentDate.after(firstAlignmentDate))
			                {
			                    ver2 = 1;
			                }
			            }
                    }
                }
            }
            return ver2 - ver1;
        }
    };
	
    public List<ApItem> getTargetGroupForAlignment(){
    	return null;
    }
	/**
	 * True only when the Aligned attribute equals Yes; a missing attribute gives false.
	 */
	public boolean isSharedComponent(ApItem input) {
		
		   String alignedValue = input.getAttribute(Aligned_CN.getNameOfAttribute());
		   if(Aligned_CN.getValue().equals(alignedValue))
		   {
		     return true;
		   }
		   return false;
	}
	
	public void removeComponent() {
	}
	
	public void setCurrentProduct(ApTechImpl iCurrentProduct) {
		currentProduct = iCurrentProduct;
	}

	/**
	 ** general method which desides whether or not the passed component needs to be aligned.
	 **/


	public boolean isProductValidForAlignment (ApItem input)
	{
        // Gate used by the snapshot, matching and grouping methods: only a non-null item whose
        // service type code is TV qualifies.
        boolean isAligned = false;
        
        if (input != null && "TV".equals(input.getServiceTypeVal().getCode()))
            isAligned = true;
        
        return isAligned;
	}

	
   /**
    * Builds a full snapshot of a TV product, or returns null for a non-TV product. The snapshot
    * holds the trigger product: caption, SAM key as address id, service type, and an activation
    * date taken from the provisioning date, or else from the order action's due date. It also
    * holds every active shared optional component with its Definition value, plus a trigger entry
    * for each Analog_TV or STB sub-component; STB entries carry their STB_Type.
    */
   public ProductSharedConfiguration collectProductSharedConfiguration(ApItem iProduct)
	    {
       if (!isProductValidForAlignment(iProduct))
            return null;

        ListSet allSubComponents = null;
        Iterator it = null;
      
		allSubComponents = iProduct.getAllComponents (APStatusTP.AC);
	    
	    
	    ProductSharedConfiguration productSharedConfiguration = new ProductSharedConfiguration();

	    productSharedConfiguration.getTriggeringProduct().setCaption(getProductCaptionCN()); 
	    
    	Date activationDate = null;
    	
    	activationDate = iProduct.getProvisioningDateVal();
    	
   	    if (activationDate == null && iProduct.getOrderActionVal() != null)
   	    	activationDate = iProduct.getOrderActionVal().getDueDateVal();

    	if(iProduct instanceof ApTechImpl)
   	    {
		   productSharedConfiguration.getTriggeringProduct().setAddressID(((ApTechImpl)iProduct).getSamKeyVal());
		   productSharedConfiguration.getTriggeringProduct().setSericeType(((ApTechImpl)iProduct).getServiceType());
   	    }
    	   	    
	    productSharedConfiguration.getTriggeringProduct().setActivationDate(activationDate);

   	    it = allSubComponents.iterator(); 

	    // Any active transaction is suspended while components are read and resumed in the finally
	    // block, even when the loop stops part way; in that case the partly filled snapshot is
	    // returned.
	    Transaction currentTransaction = IlSession.getCurrentTransaction(); //make sure no transaction is active
	    if (currentTransaction != null)
	    {
	       Transaction.suspend();
	    }
	    ApItem subComponent = null;
	        
	    try
	    {
	        while (it.hasNext())
	        {
	        	subComponent = (ApItem)it.next();
	        	
	        	// Only shared components that are not mandatory enter the shared list that the
	        	// diff later adds and removes.
	        	if (isSharedComponent(subComponent) && !subComponent.isMandatoryComponent())
	        	{
	               	   ComponentNamePath componentNamePath = new ComponentNamePath(subComponent);
	               	   String attrDefinitionVal = subComponent.getAttribute(attrHD_CN.getNameOfAttribute());
	               	   AtrNameValues relevantAttr = new AtrNameValues(attrHD_CN.getNameOfAttribute(),attrDefinitionVal);
	               	   componentNamePath.getRelevantAttributes().add(relevantAttr);
	               	   productSharedConfiguration.getSharedComponents().add(componentNamePath);
	        	}
	        	TriggeringComponentForSharedConfiguration triggeringComponent = null;
        	    String subCompServiceType = subComponent.getServiceTypeVal().getCode();
        	    // A component can be both shared and a trigger, in which case both blocks run for
        	    // it.
        	    if("Analog_TV".equals(subCompServiceType) || "STB".equals(subCompServiceType))
        	    {
        	    		triggeringComponent = new TriggeringComponentForSharedConfiguration();
    	    			triggeringComponent.setSericeType(subCompServiceType);
    	    			productSharedConfiguration.getTriggeringComponent().add(triggeringComponent);
        	    }
        	    if("STB".equals(subCompServiceType))
        	    {
        	    	String attrSTBType = subComponent.getAttribute("STB_Type");
        	    	AtrNameValues relevantAttr = new AtrNameValues("STB_Type",attrSTBType);
        	    	triggeringComponent.getRelevantAttributes().add(relevantAttr);
        	    }
	        }
	    }
	    catch(Exception e)
	    {
	        // we should avoid further processing
	    	
	    }
	    finally
	    {
	        if( currentTransaction != null)
	        {
	            Transaction.resume();
	        }
	    }
        return productSharedConfiguration;
    }


		
/*this method add the given component to the relevant component in product*/

	public void addComponent(ComponentNamePath compToAdd, ApItem product)
	{
		       

		// Nothing is added when the product's order action type is PR or when no parent is found
		// along the component's path. Otherwise a child with the component's caption is added to
		// that parent by name.
		ActionTypeTP.ActionType oaType = product.getOrderActionType();
		if (oaType == ActionTypeTP.PR)
			return;
		
		ApItem parent = findParentOfComponent(compToAdd, product);
		if (parent == null)
			return;
		
		String caption = compToAdd.getComponentCaption();
		
		parent.addChildByName(caption);

			
		}

	/*This method returns the parent of given component */	
    public ApItem findParentOfComponent(ComponentNamePath comp, ApItem product)
    {

    // The first path entry stands for the product itself and is skipped. Each later caption moves
    // one level down through getChildByName, and the node reached last is returned. Any exception
    // on the way is pushed to the session message stack as message 3009 and yields null.
    List<String> path = comp.getMComponentPathInProductTreeAsList();

    Iterator pathIterator = path.iterator();
    
    pathIterator.next(); 
    
    ApItem parent = product;
    try
    {
    while(pathIterator.hasNext())
   	{
    	
   		String caption = (String)pathIterator.next();
    	ApItem child = (ApItem) parent.getChildByName(caption);
    	parent = child;
   	}
    }
    
    catch(Exception e){
    	
        IlMessage msg = new IlMessage(3009 /* Exception message. */, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return null;	
    }
    
    	 return parent;
    }
      
	/**
	 * Aligns the target product with the matching shared configuration from the list.
	 * 
	 * @param  listProductSharedConfigurations
	 * @param  targetProduct
	 * @return    the matching configuration, or null if none matches
	 */

	public ProductSharedConfiguration updateProductSharedConf(List<ProductSharedConfiguration> listProductSharedConfigurations, ApItem targetProduct) {
		
		// Returns the matched snapshot after aligning the target to it, or null when none matches,
		// in which case the target is untouched.
		ProductSharedConfiguration matchConf = getMatchProductSharedConf(listProductSharedConfigurations,targetProduct);
		
		if (matchConf == null)
			return matchConf;
		
		updateProductSharedConf (matchConf, targetProduct);
		
		return matchConf;
	}
	

	/**
	 * Aligns the target to the given snapshot: components found only in the snapshot are added
	 * first, then components found only on the target are removed. Identical sets, or a null on
	 * either side, leave the product as it is. Always returns successCN.
	 */
	public ErrorCode updateProductSharedConf (ProductSharedConfiguration iProductSharedConfigurations, ApItem iTargetProduct) 
	{

		
		List<ComponentNamePath> onlyOn_targetProdConf = new ArrayList<ComponentNamePath>();
        List<ComponentNamePath> onlyOn_iProductSharedConfigurations = new ArrayList<ComponentNamePath>();
        
        compareOfSharedConfiguration (onlyOn_targetProdConf,
									  onlyOn_iProductSharedConfigurations,
									  iProductSharedConfigurations,
									  iTargetProduct);
		
		
		if (onlyOn_targetProdConf.isEmpty() &&
			onlyOn_iProductSharedConfigurations.isEmpty())
    		return ErrorCode.successCN;

		if (!onlyOn_iProductSharedConfigurations.isEmpty())
		{
			addProductAlignment(iTargetProduct, onlyOn_iProductSharedConfigurations);
		}
		if (!onlyOn_targetProdConf.isEmpty())
		{
			removeProductAlignment(iTargetProduct, onlyOn_targetProdConf);
		}
	
		return ErrorCode.successCN;
	}
	
	/**
	 * Removes each component found only on the target by walking its "~~"-separated path from the
	 * product, skipping "mainComp" entries. The walk stops at the first caption that is not found,
	 * logging it. When a caption equals the component's own caption, that node is removed from its
	 * parent. Example: path "mainComp~~A~~B" with caption B descends to A, finds B and removes it
	 * from A. Targets that are not ApTechImpl are left untouched.
	 */
	private ErrorCode removeProductAlignment (ApItem ioTargetProduct, List<ComponentNamePath> iOnlyOn_targetProdConf)
	{
		
		if (ioTargetProduct instanceof ApTechImpl)
		{
			ApTechImpl parentComponent = (ApTechImpl)ioTargetProduct;
			ApTechImpl childComponent = (ApTechImpl)ioTargetProduct;
			int index = 0;

			for (ComponentNamePath compToRemove : iOnlyOn_targetProdConf)
			{
				String componentCaption = compToRemove.getComponentCaption();

				String componentPathInProductTree = compToRemove.getPathIncludeComponentName();
				String[] componentsPathList = componentPathInProductTree.split("~~");
				childComponent = (ApTechImpl)ioTargetProduct;
				for (String compCaption : componentsPathList)
				{
					index = index + 1;
					if ("mainComp".equals(compCaption))
						continue;

					parentComponent = childComponent;
					childComponent = parentComponent.getComponentByCaption(compCaption);

					if (childComponent == null)
					{
						log.info("component not found");
						break;
					}
					if (compCaption.equals(componentCaption))
					{
						parentComponent.removeAssociatedItem(childComponent);
						break;
					}
				}
			}
		}

		return ErrorCode.successCN;
	}
	
	/**
	 * Walks the same "~~" paths as removeProductAlignment but creates each missing level. A
	 * missing caption is added to its parent by name, translated to a catalog id when
	 * useIDsInRules is set, then looked up again by caption so the walk can go deeper. Levels that
	 * already exist are reused, so a path prefix shared by several components is created once.
	 */
	private ErrorCode addProductAlignment (ApItem ioTargetProduct, List<ComponentNamePath> iOnlyOn_iProductSharedConfigurations)
	{

    	if(ioTargetProduct instanceof ApTechImpl)
   	    {
			ApTechImpl parentComponent = (ApTechImpl)ioTargetProduct;
			ApTechImpl childComponent = (ApTechImpl)ioTargetProduct;
			int index = 0;

			for (ComponentNamePath compToAdded : iOnlyOn_iProductSharedConfigurations)
			{
				String componentPathInProductTree = compToAdded.getPathIncludeComponentName();
				String[] componentsPathList = componentPathInProductTree.split("~~");
				childComponent = (ApTechImpl)ioTargetProduct;
				for (String compCaption : componentsPathList)
				{
					index = index + 1;
					if ("mainComp".equals(compCaption))
						continue;

					parentComponent = childComponent;
					childComponent = parentComponent.getComponentByCaption(compCaption);

					if (childComponent == null)
					{
						parentComponent.addChildByName(getCaptionOrCIdValue(compCaption));
						childComponent = parentComponent.getComponentByCaption(compCaption);
					}
				}
			}
   	    }
    	return ErrorCode.successCN;
	}
	

	/**
	 * Sorts in place, newest alignment date first; null or empty lists are left alone.
	 */
	public void sortProductByAlignmentDate(List<ApTechImpl> iProductList)
	{

		if(iProductList != null && !iProductList.isEmpty())
		{
			Collections.sort(iProductList, STBComparator);
		}
		else 
			return;
	}

	/**
	 * True at the first active sub-component of type Analog_TV or STB, the same types that become
	 * triggers in collectProductSharedConfiguration.
	 */
	public boolean isSTBorAnalogComponentExist(ApItem iProduct)
	{
		ListSet allSubComponents = null;
		Iterator it = null;
		
		allSubComponents = iProduct.getAllComponents (APStatusTP.AC);
	    it = allSubComponents.iterator();
        
		while (it.hasNext())
        {
        	ApItem subComponent = (ApItem)it.next();
        	String subCompServiceType = subComponent.getServiceTypeVal().getCode();
       	
        	if("Analog_TV".equals(subCompServiceType) || "STB".equals(subCompServiceType))
        	    return true;
        }
        return false;
	}
	
	/**
	 * With IDs in rules, the caption is looked up in the database and its catalog id returned;
	 * otherwise the caption is used unchanged.
	 */
	public String getCaptionOrCIdValue(String iCaption)
	{	
		if (useIDsInRules == true)
			return rulesImplInstance.getCidPerCaptionFromDB(iCaption, null);
		else
			return iCaption;
	}

	/**
	 * Decides whether a TV cease may go ahead. Anything other than a Prime TV main item under a
	 * cease action is allowed at once. For such a cease, the address's submitted products are
	 * fetched as of the end of today in the address's time zone, counting future ceases. The cease
	 * is allowed when more than one Prime exists or no Dependant exists. Example: one Prime and
	 * two Dependants give false.
	 */
	public static boolean isCeaseOfTVAvailable(ApTechImpl mainItem)
	{
        if (!mainItem.isMain())
        	return true;
        
        if (mainItem.getserviceType() != DynServiceTypeTPImpl.TV)
        	return true;

        if (!isProductInPrimeOffer(mainItem))
        	return true;
        
        ActionTypeTP.ActionType oaType = mainItem.getOrderActionType();

		if (!OaNameGroup.getInstance().isCeaseOA(oaType))
			return true;
		
		String addressId = mainItem.getinstallationAddressId ();
		String timeZoneId = mainItem.getTimeZoneIdVal();
		// The end of the current day in the address's time zone is the cut-off for the query and
		// for the start-date filters.
		Date addressDate = DateTimeImpl.getEndOfCurrentDayAlignedByTimeZoneId(timeZoneId);
		List<ApTechImpl> primeProducts = new ArrayList<ApTechImpl>();
		List<ApTechImpl> dependentProducts = new ArrayList<ApTechImpl>();

		getPrimeDependentProducts(addressId, addressDate,true,primeProducts,dependentProducts,true);

		if (primeProducts.size() > 1)
			return true;
		
		if (dependentProducts.isEmpty())
			return true;
		
		return false;
	}
	
	/**
	 * Returns an error text for a TV order action, or null when it may go ahead; action types
	 * other than cease, provide and replace offer return null at once. A provide of a Prime fails
	 * only when a Prime at the address belongs to another customer. A provide of a Dependant fails
	 * when no Prime is at the address. A cease of a Prime never fails here, but pushes the
	 * notification message when it is the only Prime and Dependants of other customers remain.
	 */
	public static String validatePrimeDependentCompatibility(OmOrderAction iOrderAction)
	{

		ApTechImpl mainItem = (ApTechImpl)iOrderAction.getAPITEM_RELVal();
		
        if (mainItem.getserviceType() != DynServiceTypeTPImpl.TV)
        	return null;
        
        ActionTypeTP.ActionType oaType = iOrderAction.getOrderTypeNameVal();

		if( !OaNameGroup.getInstance().isCeaseOA(oaType) && !OaNameGroup.getInstance().isProvideOA(oaType) && !OaNameGroup.getInstance().isReplaceOfferOA(oaType) )
			return null;
		
		String addressId = iOrderAction.getAPITEM_RELVal().getinstallationAddressId();
		
		String timeZoneId = ((ApTechImpl)iOrderAction.getAPITEM_RELVal()).getTimeZoneIdVal();
		Date addressDate = DateTimeImpl.getEndOfCurrentDayAlignedByTimeZoneId(timeZoneId);
		List<ApTechImpl> primeProducts = new ArrayList<ApTechImpl>();
		List<ApTechImpl> dependentProducts = new ArrayList<ApTechImpl>();

		getPrimeDependentProducts(addressId, addressDate,true,primeProducts,dependentProducts,true);

		if (OaNameGroup.getInstance().isProvideOA(oaType))
		{
			if (isProductInPrimeOffer(mainItem))
			{
				if (primeProducts.size() == 0)
					return null;
				
				String currentCustomer = iOrderAction.getCustomerIdVal();
				
				for(ApTechImpl product: primeProducts)
				{
					if (!product.getCustomerIdVal().equals(currentCustomer))
					{
						return "There is already Prime TV product that belongs to another customer";
					}
				}
				return null;
			}
			if (primeProducts.size() == 0)
				return "There is no any Prime TV product installed on current address";
		}

		if (OaNameGroup.getInstance().isCeaseOA(oaType) && isProductInPrimeOffer(mainItem))
		{
		      // The lists are refilled from the cease query, in which Dependants owned by the
		      // ceasing product's customer are left out.
		      primeProducts.clear();
		      dependentProducts.clear();

		      getPrimeDependentProductsForCeaseChecks(addressId, addressDate,true,primeProducts,dependentProducts,mainItem.getCustomerIdVal());

		      if (primeProducts.size() == 1 && !dependentProducts.isEmpty())
		      {
				  IlMessage msg = new IlMessage(MsgImpl.SEND_CRM_NOTIFICATION_MESSAGE);
				  IlSession.getSession().getMessageStack().push(msg);
		/* the message is: 2000283 - There are dependant Tv products which are relevant for TV cease !*/
		      }
		}
		return null;
	}

	/**
	 * Tells whether a Prime TV offer may be placed at the address for the customer. Submitted
	 * Primes are read without future ceases. The excluded product itself is skipped. The first
	 * other Prime for which checkForPendingOAonProduct returns true at the excluded product's
	 * start date decides: eligible only if that Prime belongs to the same customer. No Prime, or
	 * none passing that check, gives true.
	 */
	public static boolean isPrimeTVOfferEligible (String iAddressId, String iCustomerId, ApTechImpl excludeProductId)
	{
		String timeZoneId = excludeProductId.getTimeZoneIdVal();
		Date addressDate = DateTimeImpl.getEndOfCurrentDayAlignedByTimeZoneId(timeZoneId);
		List<ApTechImpl> primeProducts = new ArrayList<ApTechImpl>();
		List<ApTechImpl> dependentProducts = new ArrayList<ApTechImpl>();

		getPrimeDependentProducts(iAddressId, addressDate,false,primeProducts,dependentProducts,true);

		if (primeProducts.isEmpty())
			return true;
		
		for(ApTechImpl product: primeProducts)
		{
			if (product.getAPIdVal().equals(excludeProductId.getAPIdVal()))
				continue;
			if (MoveAddressValidationService.getInstance().checkForPendingOAonProduct(product, excludeProductId.getStartDateVal(), true))
			{
				if (product.getCustomerIdVal().equals(iCustomerId))
					return true;
				else
					return false;
			}
		}
		return true;
	}

	
	/**
	 * Appends to the caller's lists without clearing them, so callers that reuse lists clear them
	 * first, as validatePrimeDependentCompatibility does. Each product at the address is reduced
	 * to one relevant version and filed as Prime or, for any other TV_Account_Type, as Dependant.
	 * A failed or empty query adds nothing.
	 */
	public static void getPrimeDependentProducts(String iAddressId, Date iCurrentDate, boolean iCheckFutureCease,
			                         List<ApTechImpl> ioPrimeProducts, List<ApTechImpl> ioDependentProducts, boolean submitedOnly)
	{
		List<ApTechImpl> allVersions = getAllVersionsOfProductsByAddressForPrimeDependentValidations( iAddressId, iCurrentDate, null, submitedOnly);
		
		if ((allVersions == null) || allVersions.isEmpty())
		{
			return;
		}
		
		List<ApTechImpl> allProducts = getProductVersionsForPrimeDependentAlgorithm(allVersions, iCurrentDate, iCheckFutureCease);
		
		for (ApTechImpl product: allProducts)
		{
			if (isProductInPrimeOffer(product))
			{
				ioPrimeProducts.add(product);
			}
			else
			{
				ioDependentProducts.add(product);
			}
		}
	}

	/**
	 * Runs a named native query with the address id and the date as positional parameters, in that
	 * order; onlySubmited selects the submitted-only query. A customer id adds a CUSTOMER_ID
	 * condition on the IT alias. A null address or date returns null. A query that cannot be
	 * created or run pushes message 3100 or 180 and returns null, so callers must test for null.
	 */
	public static List<ApTechImpl> getAllVersionsOfProductsByAddressForPrimeDependentValidations(
			                                                     String iAddresId, Date iDate, String iCustomerID, boolean onlySubmited)
	{
		if (iAddresId == null || iDate == null)
		{
			return null;
		}
		
		IlQueryHolder queryH = new IlQueryHolder();
		
		String qName = onlySubmited ? "getSubmitedProductByInstallationAddressForPrimeDependentValidations" : "getProductByInstallationAddressForPrimeDependentValidations";
		ErrorCode oStatus = IlQuery.getTheQuery(qName,queryH);
		
		if(oStatus != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(3100 /*Can't instantiate query */, "getProductByInstallationAddressForPrimeDependentValidations");
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
		
		NativeQuery query = (NativeQuery) queryH.value;
		query.addParameter(iAddresId);
		query.addParameter(iDate);
		
		if (iCustomerID != null)
		{
			// quotes are doubled so the id stays inside the SQL literal
			query.addCondition("IT.CUSTOMER_ID = '" + iCustomerID.replace("'", "''") + "'");
		}
				
		List<ApTechImpl> resultList = new ArrayList<ApTechImpl>();
		
		oStatus = query.executeQuery(resultList);
		if(oStatus != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(180/*Can't execute query.*/, "getProductByInstallationAddressForPrimeDependentValidations");
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}

		return resultList;
	}
		
	/**
	 * Reduces all versions to one per AP id, then drops ceased products. A version competes for
	 * its product when it is AS, when its order action is a provide, when it is a cease (skipped
	 * if it starts after iDate, unless iCheckFutureCease), or when it has any other action
	 * starting on or before iDate. Versions without an order action are skipped. Example: a
	 * product whose only versions are an OR provide (2) and an OR cease (1) keeps the provide and
	 * is returned; with the cease alone it would be dropped.
	 */
	public static List<ApTechImpl> getProductVersionsForPrimeDependentAlgorithm(List<ApTechImpl> iVersions, Date iDate, boolean iCheckFutureCease)
	{
		Map<String, ApTechImpl> productVersionsMap = new HashMap<String, ApTechImpl>();

		Iterator iter = iVersions.iterator();
		
		while (iter.hasNext())
		{
			ApTechImpl version = (ApTechImpl)iter.next();
			
			if (version.getVersionStateVal() == APStateTP.AS)
			{
				// process without checking OA
				updateProductVersionsMap(productVersionsMap, version);
				
				continue;
			}
			
			OmOrderAction orderAction = version.getOrderActionVal();
			
			if (orderAction == null)
			{
				continue;
			}
			
			ActionTypeTP.ActionType oaType = orderAction.getOrderTypeNameVal();
			
			if(OaNameGroup.getInstance().isProvideOA(oaType))
			{
				updateProductVersionsMap(productVersionsMap, version);
			}
			else if(OaNameGroup.getInstance().isCeaseOA(oaType))
			{
				if (!iCheckFutureCease)
				{
					if (version.getStartDateVal().compareTo(iDate) > 0)
						continue;
				}						
				updateProductVersionsMap(productVersionsMap, version);
			}
			else
			{
				if (version.getStartDateVal().compareTo(iDate) <= 0)
					updateProductVersionsMap(productVersionsMap, version);
			}
		}

		List<ApTechImpl> returnList = new ArrayList<ApTechImpl>();
		
		//take only not cease oa products
		Iterator iter1 = productVersionsMap.values().iterator();
		
		while (iter1.hasNext())
		{
			ApTechImpl element = (ApTechImpl)iter1.next();
			
			// Only OR versions are checked for a cease; versions in any other state pass straight
			// through.
			if (element.getVersionStateVal() != APStateTP.OR)
			{
				returnList.add(element);
				continue;
			}
			
			OmOrderAction orderAction = element.getOrderActionVal();
			
			if (orderAction == null)
			{
				continue;
			}
			
			ActionTypeTP.ActionType oaType = orderAction.getOrderTypeNameVal();
			
			if( !OaNameGroup.getInstance().isCeaseOA(oaType) )
			{
				returnList.add(element);
			}
		}
		
		return returnList;
	}
	
	/**
	 * Keeps one version per AP id. The first version seen is stored, and a later one replaces it
	 * only when it is strictly more relevant, so ties keep the earlier version in iteration order.
	 */
	public static void updateProductVersionsMap(Map<String, ApTechImpl> iProductVersionsMap, ApTechImpl iVersion)
	{
		ApTechImpl existingVersion = iProductVersionsMap.get(iVersion.getAPIdVal());
		
		if (existingVersion == null)
		{
			iProductVersionsMap.put(iVersion.getAPIdVal(), iVersion);
			return;
		}
		
		int comparisonResult = compareVersionsForPrimeDependentAlgorithm(existingVersion, iVersion);
		
		if (comparisonResult == 2)         //iVersion is more relevant
		{
			iProductVersionsMap.put(iVersion.getAPIdVal(), iVersion);
		}
	}
	
	/**
	 * Returns 2 when the new version scores higher, else 1; equal scores return 1.
	 */
	public static int compareVersionsForPrimeDependentAlgorithm(ApTechImpl existingVersion, ApTechImpl newVersion)
	{
		int existingVersionRelevancy = getVersionRelevancyForPrimeDependentAlgorithm(existingVersion);
		int newVersionRelevancy = getVersionRelevancyForPrimeDependentAlgorithm(newVersion);
		
		if (existingVersionRelevancy >= newVersionRelevancy)
		{
			return 1;
		}
		else
		{
			return 2;
		}
	}

	/**
	 * Scores a version: AS gets 3, a version whose order action type is a cease gets 1, and any
	 * other gets 2. Example: an OR cease (1) is replaced by an OR change (2), and nothing replaces
	 * an AS version (3).
	 */
	public static int getVersionRelevancyForPrimeDependentAlgorithm(ApTechImpl iVersion)
	{
		if (iVersion.getVersionStateVal() == APStateTP.AS)
		{
			return 3;
		}
		
		ActionTypeTP.ActionType oaType  = iVersion.getOrderActionType();
		
		if(OaNameGroup.getInstance().isCeaseOA(oaType))
		{
			return 1;
		}
		
		return 2;
	}

	/**
	 * Prime when TV_Account_Type equals the string form of the Prime value; a missing attribute
	 * gives false. The NPCMainNode overload below applies the same rule to a negotiation node.
	 */
	public static boolean isProductInPrimeOffer(ApItem iProduct)
	{
		String valueOfTVAccountType = iProduct.getAttribute("TV_Account_Type");
		if(AbsTVAccountTypeImplTP.Prime.toString().equals(valueOfTVAccountType))
			return true;
		return false;
	}

	public static boolean isProductInPrimeOffer(NPCMainNode iMainNode)
	{
		String valueOfTVAccountType = iMainNode.getAttribute("TV_Account_Type");
		if(AbsTVAccountTypeImplTP.Prime.toString().equals(valueOfTVAccountType))
			return true;
		return false;
	}

	/**
	 * Rule that aligns the TIER components of the product under negotiation with the tiers of the
	 * most recent other Prime at its address. Returns errorCN when the address has no other Prime
	 * or the node has no TIEC component, and successCN after aligning. Tiers are matched by
	 * Priority: unmatched ones are removed, missing ones are added under the first TIEC, and every
	 * TIER left is then made mandatory and disabled.
	 */
	public static ErrorCode alignDefaultTier(RuleMethodsInterfaceImpl iMainNode){
		
		log.debug(" [ AlignDefaultTier rule started. ]");
		
		ApTechImpl currentMainItem = RulesImplementationImpl.getInstanceImpl().getMainItemForRuleExp(iMainNode);
	    String addressId = currentMainItem.getinstallationAddressId();
	    String timeZoneId = currentMainItem.getTimeZoneIdVal();
	    Date addressDate = DateTimeImpl.getEndOfCurrentDayAlignedByTimeZoneId(timeZoneId);
	    
		List<ApTechImpl> primeProducts = new ArrayList<ApTechImpl>();
		List<ApTechImpl> dependentProducts = new ArrayList<ApTechImpl>();
	
		getPrimeDependentProducts(addressId, addressDate, false, primeProducts, dependentProducts,true);
		
		// The item under negotiation is removed so it is never its own source of tiers; contains
		// and remove rely on the equality of ApTechImpl.
		if (primeProducts.contains(currentMainItem)){
		     primeProducts.remove(currentMainItem);
		}
		if (primeProducts.isEmpty()){
			return ErrorCode.errorCN;
		}
		
		ApTechImpl mostRelevantPrimeProduct = null;
		// The Prime with the latest last scheduling date wins; on equal dates the earlier one in
		// the list stays.
		for (ApTechImpl primeProduct : primeProducts) {
			
			if(mostRelevantPrimeProduct == null)
				mostRelevantPrimeProduct = primeProduct;
			
			if(primeProduct.getLastSchedulingDateVal().after(mostRelevantPrimeProduct.getLastSchedulingDateVal()))
				mostRelevantPrimeProduct = primeProduct;
		}
				
		List<ApTechImpl> tiersFromPrimeProduct = new ArrayList<ApTechImpl>();
		boolean isPrimeAnalog = true;
		// The context is set before components are read: from the version itself when there is no
		// order action, otherwise from that order action.
		if(mostRelevantPrimeProduct.getOrderActionVal() == null){
			mostRelevantPrimeProduct.setContextByVersion(mostRelevantPrimeProduct);	
		}else{
			mostRelevantPrimeProduct.setOrderActionContext(mostRelevantPrimeProduct.getOrderActionVal());
		}
		List<ApTechImpl> subComponents = (List<ApTechImpl>)mostRelevantPrimeProduct.getAllComponents(APStatusTP.AC);
		for(ApTechImpl impl : subComponents)
		{
			if(impl.getServiceTypeVal() == DynServiceTypeTPImpl.DITV)
				isPrimeAnalog = false;
			if(impl.getServiceTypeVal() == DynServiceTypeTPImpl.TIER)
				tiersFromPrimeProduct.add(impl);
		}
		
		List<NPCNode> tierForDependentProduct = getAllChildrenByServiceType((NPCNode)iMainNode, DynServiceTypeTPImpl.TIER);
		List<NPCNode> tiecComponents = getAllChildrenByServiceType((NPCNode)iMainNode, DynServiceTypeTPImpl.TIEC);
		if(tiecComponents != null && tiecComponents.size() > 0){
		   NPCNode tiecComponent = tiecComponents.get(0);
		   List<NPCNode> tierComponentsToStay = new ArrayList<NPCNode>();
		   // A Dependant tier stays when some Prime tier has the same Priority, and is removed
		   // from the TIEC otherwise. Example: Dependant tiers with priorities 1 and 3 and Prime
		   // tiers with 1 and 2 remove priority 3 and keep priority 1.
		   for (NPCNode node : tierForDependentProduct) {
			boolean isRequiredToRemove = true;
			
			String existingTierPriority = node.getAttribute("Priority");
			for (ApTechImpl tier : tiersFromPrimeProduct) {

				String requiredTierPriority = tier.getAttribute("Priority");
				if(existingTierPriority.equals(requiredTierPriority)){
					isRequiredToRemove = false;
					break;
				}
			}
			if(isRequiredToRemove != true)
				tierComponentsToStay.add(node);
			else
				tiecComponent.removeChild(node);
		}
		
		   // The Dependant counts as analog when it has an ANTV child; the Prime counts as analog
		   // when it has no DITV component. When both agree, the Prime's tier catalog ids are
		   // copied directly. Otherwise each Prime tier's Priority is mapped to the TIEC catalog
		   // children that carry that default Priority.
		   boolean isDependentAnalog = true;
		   if(getAllChildrenByServiceType((NPCNode)iMainNode, DynServiceTypeTPImpl.ANTV).isEmpty())
			   isDependentAnalog = false; 
		   
		   if(isPrimeAnalog == isDependentAnalog){
		   for (ApTechImpl tier : tiersFromPrimeProduct) {
			   	// A Prime tier is added by catalog id only when no kept Dependant tier has the
			   	// same catalog id.
			   	String requiredTierCID = tier.getCatalogItem().getCIdVal();
				boolean isRequaredToAdd = true;
				for (NPCNode node : tierComponentsToStay) {
					String exisitngTierCID = node.getCatalogItem().getCIdVal();
					if (exisitngTierCID.equals(requiredTierCID))
					{
						isRequaredToAdd = false;
						break;
					}
				}
				if(isRequaredToAdd)
				{
					tiecComponent.addChildByName(requiredTierCID);					
				}			
			}
		  }else {
			  
				// Relations of catalog item type CO under the TIEC are searched for children whose
				// Priority default value equals the Prime tier's Priority; each such child not
				// already kept is added by catalog id. Example: a Prime tier with Priority 2 adds
				// every such TIEC child whose default Priority is 2.
				List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
				itemTypes.add(CatalogItemTypeTP.CO);
				List<Relation> relationsToChildren = tiecComponent.getRelevantRelations(null, itemTypes);	
		
				for (ApTechImpl tier : tiersFromPrimeProduct){
					String existingTierPriority = tier.getAttribute("Priority"); 
					for (Object object : relationsToChildren) {
						Relation relation = (Relation)object;
						PcCatalogItem child = (PcCatalogItem)relation.getCHILDVal();
						
						String availableTierPriority = child.getPropertyByName("Priority").getdefaultValue();
						if (existingTierPriority.equals(availableTierPriority)){
							boolean isRequaredToAdd = true;
							String requiredTierCID = child.getCIdVal();
							for (NPCNode node :tierComponentsToStay) {
								String existingTierCID = node.getCatalogItem().getCIdVal();
								if(existingTierCID.equals(requiredTierCID)){
									isRequaredToAdd = false;
									break;
								}
							}
							if(isRequaredToAdd)
								tiecComponent.addChildByName(requiredTierCID);
						}					
					}
				}			  
		  }
		// Re-read after the adds and removals, so newly added tiers are also made mandatory and
		// disabled.
		List<NPCNode> dependentTiers = getAllChildrenByServiceType((NPCNode)iMainNode, DynServiceTypeTPImpl.TIER);
		for (NPCNode node : dependentTiers){
			((NPCComponentNodeImpl)node).getDisplayView().setMandatory(true);
			node.makeComponentDisabled();
			log.debug(" See all tiers(Mandatory & non-mandatory) on NPC & remove button is disabled for non-mandatory tiers");
		}
			log.debug(" [ AlignDefaultTier rule ended. ]");
		return ErrorCode.successCN;
	 }
		 // Reached when the negotiated product has no TIEC component.
		 return ErrorCode.errorCN;
       }
	
	/**
	 * Depth-first search of negotiation nodes, with results in tree order. A node whose catalog
	 * item is a component definition of the wanted service type is collected, and its subtree is
	 * not searched. A component definition of another type is searched below. A node whose catalog
	 * item is not a component definition is skipped together with its subtree.
	 */
	public static List<NPCNode> getAllChildrenByServiceType(NPCNode iNode, DynServiceTypeTP.DynServiceType iServiceType)
	{
		List<NPCNode> foundChildren = new ArrayList<NPCNode>();
		List<NPCNode> children = iNode.getChildren();		
		if (children != null)
		{
			for (NPCNode node : children)
			{
				if (node.getCatalogItem() instanceof PcComponentDefinition)
				{
					if (((PcComponentDefinition)node.getCatalogItem()).getServiceType() == iServiceType)
						foundChildren.add(node);
					else
					{
						List<NPCNode> subChildren = getAllChildrenByServiceType(node, iServiceType);
						foundChildren.addAll(subChildren);
					}
				}
			}
		}
		return foundChildren;
	}
		
	/**
	 * True unless another product of the same customer at the installation address, as of the end
	 * of today in its time zone, has a different offer catalog id. Non-TV items and ceases return
	 * true at once. The main item itself is skipped by AP id, and a failed or empty query gives
	 * true.
	 */
	public static boolean isSameAssignedOffer(ApTechImpl iMainItem)
	{
		if(iMainItem.getserviceType() != DynServiceTypeTPImpl.TV)
			return true;
		
        ActionTypeTP.ActionType actionType = iMainItem.getOrderActionType();
		OaNameGroup oaNameGroup = OaNameGroup.getInstance();
		if(oaNameGroup.isCeaseOA(actionType))
			return true;
		
		String timeZoneId = iMainItem.getTimeZoneIdVal();
		Date addressDate = DateTimeImpl.getEndOfCurrentDayAlignedByTimeZoneId(timeZoneId);
		List<ApTechImpl> allVersions = getAllVersionsOfProductsByAddressForPrimeDependentValidations(iMainItem.getInstallationAddressIdVal(), addressDate, iMainItem.getCustomerIdVal(),false);
		
		if ((allVersions == null) || allVersions.isEmpty())
			return true;

		List<ApTechImpl> allProducts = getProductVersionsForPrimeDependentAlgorithm(allVersions, addressDate,false);
		
		Iterator productIterator = allProducts.iterator();
		
		while (productIterator.hasNext()) 
		{
			ApItem itemInAddress = (ApTechImpl) productIterator.next();
		    log.debug("_Current offering service type is = "+ itemInAddress.getServiceTypeVal() + ", assigned Offers service type = "+ iMainItem.getServiceTypeVal() + "/n/n");
			log.debug("_Current Offering CatalogItem Id = "+itemInAddress.getPcOffer().getCIdVal()+", assigned offers catalog Item Id = "+ iMainItem.getPcOffer().getCIdVal() + " /n/n");
			if(!(iMainItem.getAPId().equals(itemInAddress.getAPId()))&&
					!(iMainItem.getPcOffer().getCIdVal().equals(itemInAddress.getPcOffer().getCIdVal())))
						return false;
		}	
		return true;
	}

	/**
	 * Same classification as getPrimeDependentProducts but from the cease query, and a Dependant
	 * is kept only when its customer differs from customerID, so only other customers' Dependants
	 * are counted. The lists are appended to, not cleared.
	 */
	public static void getPrimeDependentProductsForCeaseChecks(String iAddressId, Date iCurrentDate, 
				                                                                 boolean iCheckFutureCease,
			                                     List<ApTechImpl> ioPrimeProducts, List<ApTechImpl> ioDependentProducts, String customerID)
	{
		List<ApTechImpl> allVersions = getAllVersionsOfProductsByAddressForPrimeDependentCeaseValidations( iAddressId, iCurrentDate, null);
		
		if ((allVersions == null) || allVersions.isEmpty())
		{
			return;
		}
		
		List<ApTechImpl> allProducts = getProductVersionsForPrimeDependentAlgorithm(allVersions, iCurrentDate, iCheckFutureCease);
		
		for (ApTechImpl product: allProducts)
		{
			if (isProductInPrimeOffer(product))
			{
				ioPrimeProducts.add(product);
			}
			else
			{
				if( !product.getCustomerIdVal().equals(customerID))
					ioDependentProducts.add(product);
			}
		}
	}

	/**
	 * Same parameters and failure handling as
	 * getAllVersionsOfProductsByAddressForPrimeDependentValidations, but always uses the
	 * cease-validation query. getPrimeDependentProductsForCeaseChecks passes a null customer id,
	 * so no customer condition is added there.
	 */
	public static List<ApTechImpl> getAllVersionsOfProductsByAddressForPrimeDependentCeaseValidations(
	                                                                        String iAddresId, Date iDate, String iCustomerID)
	{
		if (iAddresId == null || iDate == null)
		{
			return null;
		}
		
		IlQueryHolder queryH = new IlQueryHolder();
		
		String qName = "getProductsForPrimeDependentCeaseValidations";
		ErrorCode oStatus = IlQuery.getTheQuery(qName,queryH);
		
		if(oStatus != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(3100 /*Can't instantiate query */, "getProductsForPrimeDependentCeaseValidations");
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
		
		NativeQuery query = (NativeQuery) queryH.value;
		query.addParameter(iAddresId);
		query.addParameter(iDate);
		
		if (iCustomerID != null)
		{
			// quotes are doubled so the id stays inside the SQL literal
			query.addCondition("IT.CUSTOMER_ID = '" + iCustomerID.replace("'", "''") + "'");
		}
				
		List<ApTechImpl> resultList = new ArrayList<ApTechImpl>();
		
		oStatus = query.executeQuery(resultList);
		if(oStatus != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(180/*Can't execute query.*/, "getProductsForPrimeDependentCeaseValidations");
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}

		return resultList;
	}
	
}
