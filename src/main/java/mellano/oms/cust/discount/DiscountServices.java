package mellano.oms.cust.discount;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentService;
import mellano.oms.cust.osmediation.Coupon;
import mellano.oms.cust.osmediation.CouponDiscount;
import mellano.oms.cust.osmediation.Discountable;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DiscountServices {

	public static final String DISCOUNT_DELIMITER = "_";
	/**
	 * These maps are static and shared by all callers. Hashtable synchronizes single operations
	 * only, not a reload together with the lookups that follow it.
	 */
	private static Hashtable<String,Discountable> msDiscountableMap = new Hashtable<String,Discountable>();
	private static Hashtable<String,ArrayList<CouponDiscount>>	msCouponDiscountMap = new Hashtable<String,ArrayList<CouponDiscount>>();
	private static final Log log = LogManagerFactory.get().find(
			DiscountServices.class);

	// Map for offer is eligible special discount
	private static Map<String, SpecialDiscount> msSpecialDiscountMap = new Hashtable<String, SpecialDiscount>();
	
	private static Map<String, Integer> msSpecialDiscountQuantityMap = new Hashtable<String, Integer>();

	static {
		try {
			populateSpecialDiscountMap();
			populateDiscountableMap();
		} catch (ReadOnlyAttributeException e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}

	}

	/**
	 * Returns the shared live map, so any change a caller makes affects every later lookup.
	 */
	public static Map<String, SpecialDiscount> getSpecialDiscountMap() {
		return msSpecialDiscountMap;
	}

	private static void populateSpecialDiscountMap()
			throws ReadOnlyAttributeException {
		String key = null;
		List<SpecialDiscount> resultSet = new ArrayList<SpecialDiscount>();
		StringHolder errorMsgHolder = new StringHolder();
		boolean returnStatus = Utils.loadAllClassForExpr(
				SpecialDiscount.class, null, errorMsgHolder, resultSet);
		if (!returnStatus) {
			log.error(errorMsgHolder.value);
			return;
		}
		for (SpecialDiscount spDiscount : resultSet) {
			// Example key: indicator "Y" and billing offer "1001" give "Y_1001", the same shape
			// getSpecialDiscount builds. A later row with the same key replaces the earlier one.
			key = spDiscount.getspecialDiscountBillingOfferInd()
					+ DISCOUNT_DELIMITER + spDiscount.getbillingOfferId();
			msSpecialDiscountMap.put(key, spDiscount);
			populateDiscountQuantity(spDiscount);
		}
	}

	private static void populateDiscountQuantity(SpecialDiscount spDiscount) {
		DiscountQuantity discountQuantity = null;
		DataManager dataManager = null;

		List<DiscountQuantity> resultSet = new LinkedList<DiscountQuantity>();
		try {
			dataManager = DataManagerFactory.get();
			discountQuantity = (DiscountQuantity) dataManager
					.createTemporary(DiscountQuantity.class);
			discountQuantity.setbillingOfferId(spDiscount.getbillingOfferId());
			if (log.canLogDebug()) {
				log.debug("populateDiscountQuantity:discountQuantity.setbillingOfferId() "
						+ spDiscount.getbillingOfferId());
			}
			dataManager.queryByExample(discountQuantity, resultSet);

			for (DiscountQuantity disQuantity : resultSet) {
				// Key is the billing offer id followed directly by the line of business, with no
				// delimiter: "1001" and "HS" give "1001HS". The price plan keys built in
				// addCurrentProductToMap and populatemsQuantityPPs use the same CID + LOB shape,
				// so they can be looked up against this map.
				String key = spDiscount.getbillingOfferId()
						+ disQuantity.getLOB();
				msSpecialDiscountQuantityMap.put(key,
						disQuantity.getquantity());
			}
		} catch (Exception e) {
			IlMessage m = new IlMessage(391);
			IlSession.getSession().getMessageStack().push(m);
		}
	}

	public static boolean isBillingOfferEligible(String specialDiscountInd,
			String billingOfferId) {
		SpecialDiscount specialDiscount = getSpecialDiscount(specialDiscountInd,
				billingOfferId);
		return specialDiscount != null;
	}

	public static SpecialDiscount getSpecialDiscount(String specialDiscountInd,
			String billingOfferId) {
		String key = specialDiscountInd + DISCOUNT_DELIMITER + billingOfferId;
		return msSpecialDiscountMap.get(key);
	}

	public static void setBillingIdForDiscountGLBO(ApItem item) {
		String billingId = getBillingIdFromGLOSpecialDiscount(item);
		// May store null when no group level offer price plan is found.
		item.setAttribute("Discount_Billing_offer_Instance_ID", billingId);
	}

	private static String getBillingIdFromGLOSpecialDiscount(ApItem item) {
		if (item == null) {
			return null;
		}
		ApItem product = item.getMainItem();
		ApItem specialDiscountComponent = getSpecialDiscountComponent(product);
		// When the product has no special discount component, the referenced product from its
		// first RE association is tried instead.
		if (specialDiscountComponent == null) {
			specialDiscountComponent = getSpecialDiscountComponent(getReferenceProduct(product));
		}
		ApPricePlan specDiscountGLO = getSpecDiscountGLO(specialDiscountComponent);
		return specDiscountGLO == null ? null : specDiscountGLO.getbillingID();

	}

	/**
	 * Return PricePlan with group level offer indicator
	 * 
	 * @param specialDiscount
	 * @return the first active group level price plan, or null
	 */
	private static ApPricePlan getSpecDiscountGLO(ApItem specialDiscount) {
		if (specialDiscount == null) {
			return null;
		}
		List<ApPricePlanImpl> pricePlans = specialDiscount
				.getAllPricePlans(APStatusTP.AC);
		for (ApPricePlanImpl apPricePlan : pricePlans) {
			// The first active group level offer in list order wins.
			if (apPricePlan.isGroupLevelOffer()) {
				return apPricePlan;
			}

		}
		return null;
	}

	private static ApItem getReferenceProduct(ApItem item) {
		if (item == null) {
			return null;
		}
		ListSet assItems = item.getAssociations(
				false,
				EpiCollections
						.singletonTypedList(
								AssociationTypeTP.AssociationType.class,
								AssociationTypeTP.RE),
				new TypedList(RoleTP.Role.class),
				new TypedList(CatalogItemTypeTP.CatalogItemType.class), Boolean.TRUE, null);
		if (assItems.isEmpty()) {
			return null;
		}
		// Only the first RE association is used; its dominant item is the referenced product.
		return ((ApAssociation) assItems.get(0)).getDominantItem();
	}

	public static boolean isSTB(ApItem item) {
		if (item == null) {
			return false;
		}
		// SERVICE TYPE
		String serviceType = ((PcComponentDefinition) item.getCatalogItem())
				.getServiceType().getCode();
		if ("STB".equals(serviceType)) {
			return true;
		}
		return false;
	}

	
	/**
	 * Returns all products owned by the customer of the given main node.
	 * 
	 * @param mainNode
	 */
	private static List<ApTechImpl> getAllCustomerProduct(NPCMainNode mainNode) {
		ErrorCode oStatus = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
		String customerId = mainNode.getCustomer().getCustomerId();
		// The partition key is derived from the customer id. Only products where the customer
		// holds the owner role are fetched, as of the maximum time.
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		List<ApTechImpl> allProducts = ApController.getProductsByCustomer(
				customerId, CustomerRoleTP.OW, DateTime.getMaxTime(),
				false, partitionKey, oStatusH);
		return allProducts;
	}

	/**
	 * Add current product pp to the quantity pp map
	 * 
	 * @param msQuantityPPs
	 * @param mainNode
	 */
	private static void addCurrentProductToMap(Map<String, Integer> msQuantityPPs,
			NPCMainNode mainNode) {
		NPCNode specialDiscount = null;
		String LOB =mainNode.getAttribute("Line_of_Business");
		List<NPCNode> children = mainNode.getChildren();
		for (NPCNode child : children) {
			PcCatalogItem catalogItem = child.getCatalogItem();
			// Only the first SDIS component child is used.
			if (CatalogItemTypeTP.CO.equals(catalogItem.getItemTypeVal())
					&& "SDIS".equals(((PcComponentDefinition) catalogItem)
							.getServiceType().getCode())) {
				specialDiscount = child;
				break;
			}
		}
		if (specialDiscount == null) {
			return;
		}

		List<NPCNode> PPs = specialDiscount.getChildren();
		for (NPCNode pricePlan : PPs) {
			// Children that are not price plans are not counted.
			if (!pricePlan.isPricePlan()) {
				continue;
			}
			String pricePlanCidPlusLOB = pricePlan.getCatalogItem()
					.getCIdVal() + LOB;
			addToQuantityPPsMap(msQuantityPPs,pricePlanCidPlusLOB);
		}
	}

	/**
	 * Populate the quantity map with customer's PPs
	 * 
	 * @param msQuantityPPs
	 * @param mainNode
	 */
	private static void populatemsQuantityPPs(Map<String, Integer> msQuantityPPs,
			NPCMainNode mainNode) {
		List<ApTechImpl> allProducts = getAllCustomerProduct(mainNode);
		// Every key uses the line of business of the current main node, including keys for the
		// customer's other products.
		String LOB = mainNode.getAttribute("Line_of_Business");
		String currenApId = mainNode.getAPId();
		String pricePlanCidPlusLOB = null;
		for (ApTechImpl product : allProducts) {
			// The current product is skipped here because addCurrentProductToMap counts it from
			// its node tree; counting it in both places would add it twice.
			if (currenApId.equals(product.getApId())) {
				continue;
			}
			ApItem specialDiscount = getSpecialDiscountComponent(product);
			if (specialDiscount == null) {
				continue;
			}
			List<ApPricePlan> PPs = specialDiscount.getPricePlans();
			for (ApPricePlan pricePlan : PPs) {
				pricePlanCidPlusLOB = pricePlan
						.getCatalogItem().getCIdVal() + LOB;
				addToQuantityPPsMap(msQuantityPPs,pricePlanCidPlusLOB);
			}
		}
		addCurrentProductToMap(msQuantityPPs,mainNode);
	}

	/**
	 * Helper method for populating quantity PPs Map
	 * 
	 * @param msQuantityPPs
	 * @param key
	 */
	private static void addToQuantityPPsMap(Map<String, Integer> msQuantityPPs,
			String key) {
		// Counts occurrences per key: the first sighting stores 1 and each further one adds 1. For
		// example, the same price plan CID on three products with LOB "HS" leaves "<cid>HS" mapped
		// to 3.
		if (msQuantityPPs.isEmpty() || !msQuantityPPs.containsKey(key)) {
			msQuantityPPs.put(key, 1);
		} else {
			msQuantityPPs.put(key, msQuantityPPs.get(key) + 1);
		}
	}

	public static ApItem getSpecialDiscountComponent(ApItem mainItem) {
		if (mainItem == null) {
			return null;
		}
		List<ApItem> prodCompList = mainItem.getContainedSubordinateItems();
		for (ApItem currItem : prodCompList) {
			PcCatalogItem catalogItem = (PcCatalogItem) currItem
					.getCatalogItem();
			if (CatalogItemTypeTP.CO.equals(catalogItem.getItemTypeVal())
					&& "SDIS".equals(currItem
							.getserviceType().getCode())) {
				return currItem;
			}
		}
		return null;
	}

	/**
	 * Return true if any product exceeds the number qualified for the special
	 * billing offer
	 * 
	 * @return
	 */
	public static boolean isMaxQualifiedDiscountsExceed(
			Map<String, Integer> quantityPPMap) {
		// Only keys that also appear in the configured quantity map are checked, so other keys
		// never count as exceeding. The test is strict, so a count equal to the allowed quantity
		// passes: allowed 2 with 2 counted is fine, while 3 counted returns true.
		for (Map.Entry<String, Integer> entry : quantityPPMap.entrySet()) {
			String key = entry.getKey();
			if (msSpecialDiscountQuantityMap.containsKey(key)) {
				int quantity = msSpecialDiscountQuantityMap.get(key);
				if (quantity < entry.getValue()) {
					return true;
				}
			}
		}
		return false;
	}

	public static void invokeIcsForBillingIdIfNeed(ApItem mainItem)
			throws Exception {
		String serviceType = mainItem.getServiceTypeVal().getCode();
		// Only HS and TN products are handled
		if (!("HS".equals(serviceType) || "TN".equals(serviceType))) {
			return;
		}

		List<ApAssociation> refProducts = mainItem.getAssociations(
				true,
				EpiCollections.singletonTypedList(
						AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE),
				new TypedList(RoleTP.Role.class), new TypedList(
						CatalogItemTypeTP.CatalogItemType.class), Boolean.TRUE,
				APStatusTP.AC);
		// Case: RE prod must exist
		if (refProducts.isEmpty()) {
			return;
		}

		// Resolves the billing id through the main item's special discount component. A null
		// result, meaning no group level offer price plan, ends the method with no action.
		String billingId = Utils
				.strCast(getBillingIdFromGLOSpecialDiscount(getSpecialDiscountComponent(mainItem)));
		if (billingId == null) {
			return;
		}
		for (ApAssociation association : refProducts) {
			ApItem associatedProduct = association.getSubordinateItem();
			// Only referenced products in AS state that carry a Discount_Billing_offer_Instance_ID
			// are compared.
			if (APStateTP.AS != associatedProduct.getVersionStateVal()) {
				continue;
			}
			String attrBillingId = associatedProduct
					.getAttribute("Discount_Billing_offer_Instance_ID");
			if (attrBillingId == null) {
				continue;
			}
			// The first matching id ends the whole method, so ICS records already created for
			// earlier mismatching products in this loop remain.
			if (attrBillingId.equals(billingId)) {
				return;
			}
			AlignmentService.createICS(mainItem, associatedProduct, "");
		}
	}
	
	/**
	 * Collects eligible price plans from the whole node tree under the main node and stores their
	 * CIDs in Discounted_Services. When none qualify, the attribute is left unchanged and false is
	 * returned.
	 */
	public static boolean calculateAndSetDiscountedServices(NPCNode campaignCode) {
		List<NPCPricePlanNode> eligiblePricePlanList = new LinkedList<NPCPricePlanNode>();
		NPCMainNode mainNode = campaignCode.getMainNode();
		PcCatalogItem pcItem = null;
		String pcItemCid = "";
		getEligiblePPsForCampaignCode(mainNode,campaignCode,eligiblePricePlanList);
		if (eligiblePricePlanList.isEmpty()) {
			return false;
		} else {
			StringBuffer participatedServicesBuffer = new StringBuffer("");
			for (NPCPricePlanNode eligiblePP : eligiblePricePlanList) {
				pcItem = eligiblePP.getCatalogItem();
				pcItemCid = pcItem.getcId();
				// Each CID is followed by a comma, so two plans give "PP1,PP2,".
				// isPricePlanNotParticipated splits on the same separator.
				participatedServicesBuffer.append(pcItemCid + ",");
			}
			campaignCode.setAttribute("Discounted_Services",
					participatedServicesBuffer.toString());
			return true;
		}

	}
	
	private static void getEligiblePPsForCampaignCode(
			NPCNode mainNode, NPCNode campaignCode,
			List<NPCPricePlanNode> eligiblePricePlanList) {
		List<NPCNode> childrenList = mainNode.getChildren();
		if (!childrenList.isEmpty()) {
			for (NPCNode child : childrenList) {
				if (child.isPricePlan()) {
					if (isPricePlanEligibleForCampaignCode(child,campaignCode)) {
						eligiblePricePlanList
								.add((NPCPricePlanNode) child);
					}
				} else if (child.isComponent()) {
					// Recurses only into component nodes, so price plans nested at any depth under
					// components are considered.
					getEligiblePPsForCampaignCode(child,campaignCode,eligiblePricePlanList);
				}
			}
		}
	}
	
	private static boolean isPricePlanEligibleForCampaignCode(NPCNode pricePlan,
			NPCNode campaignCode) {
		
		ArrayList<String> listOfDiscountableKeys = null;
		String strCouponDiscountKey = null;
		String strCampaignCode = null;
		
		// A node with no item yet counts as new; otherwise writability stands for newness. This
		// decides whether restricted coupons apply in isPricePlanNotRestricted.
		boolean isNew = (pricePlan.getItem() == null) ? true
				: pricePlan.getItem().isWritable();

		strCampaignCode = campaignCode.getAttribute("Campaign_Code");
		strCouponDiscountKey = createCouponDiscountKey(pricePlan,campaignCode);
		listOfDiscountableKeys = createDiscountableKey(pricePlan,campaignCode);
		if (strCampaignCode == null
				|| Utils.isNullOrEmpty(listOfDiscountableKeys)
				|| strCouponDiscountKey == null) {
			return false;
		}
		// One matching discountable key is enough. The restriction, coupon discount and
		// participation checks do not depend on the key, so they give the same answer on every
		// iteration.
		for (String strDiscountableKey : listOfDiscountableKeys) {
			if ((isPricePlanDiscountable(strDiscountableKey))
					&& (isPricePlanNotRestricted(isNew, strCampaignCode))
					&& (isPricePlanDiscountableForCampaignCode(strCouponDiscountKey))
					&& isPricePlanNotParticipated(pricePlan,campaignCode)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Find if price plan is in discountable table or not
	 * 
	 * @param strKey
	 * @return boolean isPricePlanDiscountable
	 */
	private static boolean isPricePlanDiscountable(String strKey) {
		return getDiscountablePricePlan(strKey) != null;
	}

	/**
	 * Returns Discountable object i.e. price plan from discount table
	 * 
	 * @param strKey
	 *            The key used for find the Discountable object in the
	 *            Hashtable(Map). The key is : CouponBillingOfferId__
	 *            CompBillingOfferId
	 * @return Discountable
	 */
	private static Discountable getDiscountablePricePlan(String strKey) {
		// An empty map is reloaded on lookup, so when the table has no rows or the load fails,
		// every lookup repeats the load.
		if (msDiscountableMap.isEmpty()) {
			populateDiscountableMap();
		}

		return msDiscountableMap.get(strKey);
	}

	/**
	 * Populates the msDiscountableMap Hashtable. It loads rows from Discount
	 * table into the hashtable.
	 */
	private static void populateDiscountableMap() {
		String strCouponBillingOfferId = null;
		String strComponentBillingOfferId = null;
		String strKey = null;
		StringHolder errorMsgHolder = new StringHolder();
		Discountable discountable = null;
		List<Discountable> discountableList = new ArrayList<Discountable>();
		boolean returnStatus = Utils.loadAllClassForExpr(Discountable.class,
				null, errorMsgHolder, discountableList);
		if (!returnStatus) {
			log.error(errorMsgHolder.value);
			return;
		}
		for (Iterator<Discountable> itr = discountableList.iterator(); itr
				.hasNext();) {
			discountable = itr.next();
			strCouponBillingOfferId = discountable.getm_couponBillingOfferId();
			strComponentBillingOfferId = discountable.getm_compBillingOfferId();
			// Example key: coupon billing offer "BO7" and component billing offer "PP12" give
			// "BO7__PP12". A later row with the same pair replaces the earlier one.
			strKey = strCouponBillingOfferId + "__"
					+ strComponentBillingOfferId;
			msDiscountableMap.put(strKey, discountable);
		}
	}

	/**
	 * Find if price plan's Coupon is restricted or not for a new offer
	 * 
	 * @param isPricePlanNewItem
	 * @param strCampaignCode
	 * @return boolean
	 */
	public static boolean isPricePlanNotRestricted(boolean isPricePlanNewItem,
			String strCampaignCode) {
		Coupon coupon = getCampaignCode(strCampaignCode);
		String restriction = null;
		if (coupon == null) {
			return false;
		}
		restriction = coupon.getm_restrictionindicator();

		// "N" allows any price plan and "Y" allows only new ones. Any other value, or an unknown
		// campaign code, rejects the plan.
		if ("N".equals(restriction)) {
			return true;
		} else if ("Y".equals(restriction) && isPricePlanNewItem) {
			return true;
		}
		return false;
	}

	/**
	 * Retrieve Coupon having campaign code as its key from table.
	 * @param strCampaignCode
	 * @return Coupon with campaign code as key.
	 */
	public static Coupon getCampaignCode(String strCampaignCode) {
		// Every lookup builds a new coupon map from all Coupon rows, so results follow the
		// current table content at the cost of a full load per call. If the load fails the map
		// is empty and null is returned.
		return populateCouponMap().get(strCampaignCode);
	}

	/**
	 * Returns a new Hashtable of all Coupon rows, keyed by campaign code (primary key of the
	 * table); empty when the load fails.
	 */
	private static Hashtable<String,Coupon> populateCouponMap() {
		Hashtable<String,Coupon> couponMap = new Hashtable<String,Coupon>();
		StringHolder errorMsgHolder = new StringHolder();
		Coupon coupon = null;
		List<Coupon> couponList = new ArrayList<Coupon>();
		boolean returnStatus = Utils.loadAllClassForExpr(
				Coupon.class, null, errorMsgHolder, couponList);
		if (!returnStatus) {
			log.error(errorMsgHolder.value);
			return couponMap;
		}
		for (Iterator<Coupon> itr = couponList.iterator(); itr
				.hasNext();) {
			coupon = itr.next();
			couponMap.put(coupon.getm_couponCode(), coupon);
		}
		return couponMap;
	}
	
	/**
	 * Verify the coupon using the discounted key that is specified.
	 * @param strCouponDiscountKey
	 * @return boolean isPlanDiscountable
	 */
	private static boolean isPricePlanDiscountableForCampaignCode(String strCouponDiscountKey) {
		return getCampaignCodeDiscount(strCouponDiscountKey) != null;
	}
	
	/**
	 * Check to see if the combination of PP and Campaign Code is available in the CouponDiscount Table
	 * @param strCouponDiscountKey
	 * @return ArrayList couponDiscountList
	 */
	private static ArrayList<CouponDiscount> getCampaignCodeDiscount(String strCouponDiscountKey) {
		// Same lazy reload as the discountable map: an empty map means a full load on each lookup.
		if (msCouponDiscountMap.isEmpty()) {
			populateCouponDiscountMap();
		}
		return msCouponDiscountMap.get(strCouponDiscountKey);
	}
	
	/**
	 * Populates the msCouponDiscountMap Hashtable with CouponDiscount type
	 * of java objects.
	 */
	private static void populateCouponDiscountMap() {
		String strKey = null;
		String strCouponCode = null;
		String strProductSpecCode = null;
		CouponDiscount couponDisc = null;
		ArrayList<CouponDiscount> tempCouponDiscList = null;
		ArrayList<CouponDiscount> couponDiscListPerOneKey = null;
		StringHolder errorMsgHolder = new StringHolder();
		List<CouponDiscount> couponDiscList = new ArrayList<CouponDiscount>();
		boolean returnStatus = Utils.loadAllClassForExpr(CouponDiscount.class,null,
																		errorMsgHolder,couponDiscList);
		if (!returnStatus) {
			log.error(errorMsgHolder.value);
			return;
		}
		for (Iterator<CouponDiscount> itr = couponDiscList.iterator(); itr.hasNext();) {
			couponDisc = itr.next();
			strCouponCode = couponDisc.getm_couponCode();
			strProductSpecCode = couponDisc.getm_productSpecCode();
			strKey = strCouponCode + "__"	+ strProductSpecCode;
			// Rows that share coupon code and product spec code are collected into one list in
			// load order, so one key can yield several coupon billing offer ids.
			tempCouponDiscList =  msCouponDiscountMap.get(strKey);
			if (tempCouponDiscList == null) {
			  tempCouponDiscList = new ArrayList<CouponDiscount>();
			}
			tempCouponDiscList.add(couponDisc);
			couponDiscListPerOneKey = tempCouponDiscList;
			tempCouponDiscList = null;
			msCouponDiscountMap.put(strKey, couponDiscListPerOneKey);
		}
	}
	
	/**
	 * Checks that the price plan is not already listed in the discounted
	 * services of another campaign code under the same parent node.
	 * @param pricePlan
	 * @param campaignCode
	 * @return boolean isPricePlanNotParticipated
	 */
	private static boolean isPricePlanNotParticipated(NPCNode pricePlan,NPCNode campaignCode) {
		String strCurrentCampaignCodeName = null;
		String strDiscounts = null;
		String[] strDiscountsArr = null;
		PcCatalogItem ppCatalogItem = pricePlan.getCatalogItem();
		String pricePlaneCidToCheck = ppCatalogItem.getcId();
		NPCNode mainCouponNode = campaignCode.getParent();
		List<NPCNode> allCoupons = mainCouponNode.getChildren();
		String strCampaignCodeName = campaignCode.getAttribute("Campaign_Code");
		// Siblings with the same campaign code, including campaignCode itself, are skipped, so a
		// plan already listed under this code is not blocked by its own earlier result.
		for (NPCNode currentCoupon  : allCoupons) {
			strCurrentCampaignCodeName = currentCoupon.getAttribute("Campaign_Code");
			if ( strCampaignCodeName.equals(strCurrentCampaignCodeName)) {
				continue;
			} else {
				strDiscounts = currentCoupon.getAttribute("Discounted_Services");
				if ((strDiscounts != null)
					&& ( !"".equals(strDiscounts) )){
					// split drops the trailing empty entry left by the trailing comma that
					// calculateAndSetDiscountedServices writes.
					strDiscountsArr = strDiscounts.split(",");
					for (String currentCouponPricePlanCid : strDiscountsArr) {
						if (pricePlaneCidToCheck.equals(currentCouponPricePlanCid)) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns true and sets the Discounted_Services attribute of 
	 * the given compcom otherwise returns false.
	 * @param fulfillmentCampaignCode fulfillment campaign component
	 * @return boolean
	 */
	private static boolean calculateAndSetDiscountedServices(
			ApItem fulfillmentCampaignCode) {
		if (fulfillmentCampaignCode == null) {
			return false;
		}
		PcCatalogItem pcItem = null;
		String ppCatalogItemCid = "";
		ApItem mainItem = fulfillmentCampaignCode.getMainItem();
		List<ApPricePlan> eligiblePricePlanList = new LinkedList<ApPricePlan>();
		StringBuffer participatedServicesBuffer = new StringBuffer("");
		getEligiblePPsForCampaignCode(mainItem,fulfillmentCampaignCode,eligiblePricePlanList);
		if (eligiblePricePlanList.isEmpty()) {
			return false;
		} else {
			for (ApPricePlan eligiblePP : eligiblePricePlanList) {
				pcItem = eligiblePP.getCatalogItem();
				ppCatalogItemCid = pcItem.getcId();
				// Same trailing-comma format as the node variant, e.g. "PP1,PP2,".
				participatedServicesBuffer.append(ppCatalogItemCid + ",");

			}
			fulfillmentCampaignCode.setAttribute("Discounted_Services", participatedServicesBuffer
					.toString());
			return true;
		}
	}
	
	/**
	 * Collects the eligible price plans of the given component for the given
	 * campaign code.
	 * @param component
	 * @param fulfillmentCampaignCode
	 * @param eligiblePricePlanList
	 */
	private static void getEligiblePPsForCampaignCode(
			ApItem component,
			ApItem fulfillmentCampaignCode,
			List<ApPricePlan> eligiblePricePlanList) {
		// Unlike the node variant, this does not descend into components; only the active price
		// plans returned for this item are checked.
		List componentPPList = component.getAllPricePlans(APStatusTP.AC);
		if (Utils.isNullOrEmpty(componentPPList)) {
			return;
		}
		for (Object componentPP : componentPPList) {
			if (componentPP instanceof ApPricePlan
					&& isPricePlanEligibleForCampaignCode((ApPricePlan) componentPP,
							fulfillmentCampaignCode)) {
				eligiblePricePlanList.add((ApPricePlan) componentPP);
			}
		}
	}
	
	/**
	 * Returns true if the given Price Plan is eligible for the 
	 * Campaign Code specified.
	 * @param pricePlan
	 * @param fulfillmentCampaignCode
	 * @return boolean
	 */
	private static boolean isPricePlanEligibleForCampaignCode(ApPricePlan pricePlan , ApItem fulfillmentCampaignCode) {
		ArrayList<String> listOfDiscountableKeys = null;
		String strCouponDiscountKey = null;
		String strFulfillmentCampaignCode = null;
		boolean isNew = pricePlan.isNewItem();
		listOfDiscountableKeys = createDiscountableKey(pricePlan,fulfillmentCampaignCode);
		strCouponDiscountKey =  createCouponDiscountKey(pricePlan,fulfillmentCampaignCode);
		strFulfillmentCampaignCode = fulfillmentCampaignCode.getAttribute("Campaign_Code");
		
		if (Utils.isNullOrEmpty(listOfDiscountableKeys)
														|| strCouponDiscountKey == null
														|| strFulfillmentCampaignCode == null) {
			return false;
		}
		
		// This variant has no participation check against other campaign codes, unlike the node
		// variant.
		for (String strDiscountableKey  : listOfDiscountableKeys) {
		  if (  (isPricePlanDiscountable(strDiscountableKey)) && 
				(isPricePlanNotRestricted(isNew,strFulfillmentCampaignCode)) && 
				(isPricePlanDiscountableForCampaignCode(strCouponDiscountKey))  
			 ) {
					return true;
		  }
		}
		return false;
	}
	
	/**
	 * will return if the analyzed item is campaign code component or not.
	 * 
	 * @param ApItem
	 *            campaign code item
	 * @return boolean
	 */
	public static boolean isCampaignCodeComponent(ApItem item) {
		if ((item == null) || (item.getServiceTypeVal() == null)) {
			return false;
		}
		String strServiceType = item.getServiceTypeVal().getCode();
		if ("CAMC".equals(strServiceType)) {
			return true;
		}
		return false;
	}

	public static boolean isFulfillmentCampaignComponent(ApItem item) {
		if ((item == null) || (item.getServiceTypeVal() == null)) {
			return false;
		}
		String strServiceType = item.getServiceTypeVal().getCode();
		if ("CAMF".equals(strServiceType)) {
			return true;
		}
		return false;
	}

	/**
	 * will return if the analyzed item is discounts component or not.
	 * 
	 * @param ApItem
	 *            discounts item
	 * @return boolean
	 */
	public static boolean isDiscountsComponent(ApItem item) {
		if ((item == null) || (item.getServiceTypeVal() == null)) {
			return false;
		}
		String strServiceType = item.getServiceTypeVal().getCode();
		if ("CAMP".equals(strServiceType)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Will return the discounts compcom item from the given product.
	 * The product can be a main compcom item or component.
	 * 
	 * @param ApItem
	 *            product item
	 * @return ApItem
	 *            Discounts compcom or null.
	 */
	public static ApItem getDiscountsComponent(ApItem item) {
		ListSet		componentListSet = null;
		if (item == null) {
			return null;
		}
		// Searches from the main item, so the product or any of its components may be passed.
		componentListSet = item.getMainItem().getAllComponents(
				APStatusTP.AC);
		for (Object component : componentListSet) {
			if ((component instanceof ApItem)
					&& isDiscountsComponent((ApItem) component)) {
				return (ApItem) component;
			}
		}
		return null;
	}
	
	/**
	 * Will return the campaign codes compcom items from the given product.
	 * The product can be a main compcom item or component.
	 * 
	 * @param ApItem
	 *            product item
	 * @return List<ApItem>
	 *            List of campaign code compcom or null.
	 */
	public static List<ApItem> getCampaignCodeList(ApItem item) {
		ListSet			 componentListSet = null;
		ApItem			 discountsComponent = null;
		List<ApItem>	 campaignCodesList = null;
		if (item == null) {
			return null;
		}
		
		discountsComponent = getDiscountsComponent(item);
		if (discountsComponent == null) {
			return null;
		}
		
		componentListSet = discountsComponent.getAllComponents(
				APStatusTP.AC);
		
		for (Object component : componentListSet) {
			if ((component instanceof ApItem)
					&& isCampaignCodeComponent((ApItem) component)) {
				// Returns null rather than an empty list when the discounts component has no
				// campaign code components.
				if(campaignCodesList == null) {
					campaignCodesList = new ArrayList<ApItem>();
				}
				campaignCodesList.add((ApItem) component);
			}
		}
		return campaignCodesList;
	}

	/**
	 * Will return the fulfillment campaign component from the given product.
	 * The product can be a main compcom item or component.
	 * 
	 * @param ApItem
	 *            product item
	 * @return ApItem
	 *            Fulfillment runtime compcom or null.
	 */
	public static ApItem getFulfillmentCampaignComponent(ApItem item) {
		ListSet	componentListSet = null;
		ApItem	discountsComponent = null;
		if (item == null) {
			return null;
		}
		
		discountsComponent = getDiscountsComponent(item);
		if (discountsComponent == null) {
			return null;
		}
		
		componentListSet = discountsComponent.getAllComponents(
				APStatusTP.AC);
		
		for (Object component : componentListSet) {
			if ((component instanceof ApItem)
					&& isFulfillmentCampaignComponent((ApItem) component)) {
				return (ApItem) component;
			}
		}
		return null;
	}
	
	/**
	 * Get the billing offers from the coupon discount table
	 * 
	 * @param product -- the Price Plan or Product Item.
	 * @param campaign -- the campaign code item
	 * @return list of coupon billing offer ids, or null.
	 */
	public static ArrayList<String> getBillingOfferCid(ApItem product,ApItem campaign) {
		String strCouponDiscountKey = null;
		String strCouponBillingOfferId = null;
		ArrayList<CouponDiscount> couponDiscountList = null;
		ArrayList<String> couponBillingOfferIdList = null;
		try {
			//create a unique key to find in the coupondiscount table
			strCouponDiscountKey = createCouponDiscountKey(product,campaign);
			couponDiscountList = getCampaignCodeDiscount(strCouponDiscountKey);
			if (Utils.isNullOrEmpty(couponDiscountList)) {
				return null;
			}
			for (CouponDiscount discount : couponDiscountList) {
				strCouponBillingOfferId = discount.getm_couponBillingOfferId();
				if (couponBillingOfferIdList == null) {
				  couponBillingOfferIdList = new ArrayList<String>();
			    }
				couponBillingOfferIdList.add(strCouponBillingOfferId);
			}
			return couponBillingOfferIdList;
		} catch (Exception e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}
		return null;
	}

	/**
	 * Get the billing offers from the coupon discount table for the product
	 * of the given node and the given campaign code.
	 * 
	 * @param mainComponentNode
	 * @param campaign
	 * @return list of coupon billing offer ids, or null.
	 */
	public static ArrayList<String> getBillingOfferCid(NPCNode mainComponentNode,
			NPCNode campaign) {
		String strCouponDiscountKey = null;
		String strCouponBillingOfferId = null;
		ArrayList<CouponDiscount> couponDiscountList = null;
		ArrayList<String> couponBillingOfferIdList = null;
		try {
			// create a unique key to find in the coupon discount table
			strCouponDiscountKey = createCouponDiscountKey(mainComponentNode,
					campaign);
			if (strCouponDiscountKey == null) {
				return null;
			}
			couponDiscountList = getCampaignCodeDiscount(strCouponDiscountKey);
			if (Utils.isNullOrEmpty(couponDiscountList)) {
				return null;
			}
			for (CouponDiscount discount : couponDiscountList) {
				strCouponBillingOfferId = discount.getm_couponBillingOfferId();
				if (couponBillingOfferIdList == null) {
					couponBillingOfferIdList = new ArrayList<String>();
				}
				couponBillingOfferIdList.add(strCouponBillingOfferId);
			}
			return couponBillingOfferIdList;
		} catch (Exception e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}
		return null;
	}
	
	/**
	 * Create Coupon Discount(CampaignCode) key using the product item and
	 * Campaign Code item.
	 * 
	 * @param PricePlan
	 *            or Product
	 * @param Campaigncode
	 *            compcom
	 * @return String Coupon Discount Key
	 */
	private static String createCouponDiscountKey(ApItem ppORproductItem,
			ApItem campaignCode) {
		CompositeCatalogItem productCompositeItem = null;
		ListSet itemList = null;
		PcCatalogItem productCatalogItem = null;
		String strProductCaption = null;
		String strCouponCode = null;
		String strCouponDiscountKey = null;
		ApItem mainItem = null;
		try {
			mainItem = ppORproductItem.getMainItem();
			// get Product CompCat item from the DM Item.
			productCompositeItem = mainItem.getCompositeItem();
			// the related item is the product its self.
			itemList = productCompositeItem.getRelatedItems(
					CatalogItemTypeTP.PR, AssociationTypeTP.CN,
					BooleanValTP.TRUE);
			// Takes the first related PR item. An empty list throws, which ends in the catch below
			// and returns null.
			productCatalogItem = (PcCatalogItem) itemList.get(0);
			// The caption for the product compcom is what we want.
			strProductCaption = productCatalogItem.getcaption();
			strCouponCode = (String) campaignCode
					.getAttribute("Campaign_Code");
			// Matches the key built in populateCouponDiscountMap: campaign code, "__", product
			// caption, e.g. "C1__Cap". String concatenation turns a missing campaign code into the
			// text "null", so the key is null only after a caught exception. Callers therefore
			// test Campaign_Code on their own.
			strCouponDiscountKey = strCouponCode + "__" + strProductCaption;
			return strCouponDiscountKey;
		} catch (Exception e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}
		return null;
	}
	
	/**
	 * Create Coupon Discount key using the ppORproductNode and CampaignCode
	 * item.
	 * 
	 * @param ppORproduct
	 *            Node
	 * @param Campaigncode
	 *            Node
	 * @return String Coupon Discount Key
	 */
	private static String createCouponDiscountKey(NPCNode ppORproductNode,
			NPCNode campaignCode) {
		String strCampaignCode = null;
		NPCMainNode mainNode = null;
		Relation relToParent = null;
		PcCatalogItem parentItem = null;
		String strProductSpecCode = null;
		String strCouponDiscountKey = null;
		try {
			strCampaignCode = campaignCode.getAttribute("Campaign_Code");
			mainNode = ppORproductNode.getMainNode();
			relToParent = mainNode.getRelationToParent();
			// The caption of the parent catalog item, taken from the main node's relation to its
			// parent, serves as the product spec code in the key.
			parentItem = relToParent.getPARENT();
			strProductSpecCode = parentItem.getcaption();
			strCouponDiscountKey = strCampaignCode + "__"
					+ strProductSpecCode;
			return strCouponDiscountKey;
		} catch (Exception e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}
		return null;
	}
	
	/**
	 * create the key used to verify if the pricePlan item is discountable.
	 * the key is build from:
	 * couponBillingOfferId and priceplan CID.
	 * 
	 * @param PricePlan
	 *            item 
	 * @param Campaign
	 *            code
	 * @return list of String of the Discountable key
	 */
	private static ArrayList<String> createDiscountableKey(
			ApItem pricePlan,  ApItem campaignCode) {
		PcCatalogItem pcCItem = null;
		String strPricePlanCid = null;
		String strCouponDiscountKey = null;
		String strCouponBillingOfferId = null;
		String strDiscountableKey = null;
		ArrayList<CouponDiscount> couponDiscountList = null;
		ArrayList<String> keyList = null;
		try {
	     pcCItem = (PcCatalogItem)pricePlan.getCatalogItem();
		 strPricePlanCid = pcCItem.getcId();		 
		 strCouponDiscountKey = createCouponDiscountKey(pricePlan,campaignCode);
		 if (strCouponDiscountKey == null) {
			 return null;
		 }
		 couponDiscountList = getCampaignCodeDiscount(strCouponDiscountKey);
		 if (Utils.isNullOrEmpty(couponDiscountList)) {
			 return null;
		 }
		 for (CouponDiscount coupDisc : couponDiscountList) {
			strCouponBillingOfferId = coupDisc.getm_couponBillingOfferId();
			// Must match the discountable map key: coupon billing offer id, "__", price plan CID.
			// There is one key per coupon discount row, so rows for "BO7" and "BO8" with CID
			// "PP12" give "BO7__PP12" and "BO8__PP12".
			strDiscountableKey = strCouponBillingOfferId + "__" + strPricePlanCid;
			if (keyList == null) {
				keyList = new ArrayList<String>();
			}
			keyList.add(strDiscountableKey);
		 }
		 return keyList;
	    } catch (Exception e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}
		return null;
	}
	
	/**
	 * create the key used to verify if the pricePlan item is discountable.
	 * the key is build from:
	 * couponBillingOfferId and priceplan CID.
	 * 
	 * @param PricePlan
	 *            item 
	 * @param Campaign
	 *            code
	 * @return list of String of the Discountable key
	 */
	private static ArrayList<String> createDiscountableKey(
			NPCNode pricePlan,  NPCNode campaignCode) {
		PcCatalogItem pcCItem = null;
		String strPricePlanCid = null;
		String strCouponDiscountKey = null;
		String strCouponBillingOfferId = null;
		String strDiscountableKey = null;
		ArrayList<CouponDiscount> couponDiscountList = null;
		ArrayList<String> keyList = null;
		try {
	     pcCItem = (PcCatalogItem)pricePlan.getCatalogItem();
		 strPricePlanCid = pcCItem.getcId();		 
		 strCouponDiscountKey = createCouponDiscountKey(pricePlan,campaignCode);
		 if (strCouponDiscountKey == null) {
			 return null;
		 }
		 couponDiscountList = getCampaignCodeDiscount(strCouponDiscountKey);
		 if (Utils.isNullOrEmpty(couponDiscountList)) {
			 return null;
		 }
		 for (CouponDiscount coupDisc : couponDiscountList) {
			strCouponBillingOfferId = coupDisc.getm_couponBillingOfferId();
			// Same key shape as the ApItem variant and populateDiscountableMap.
			strDiscountableKey = strCouponBillingOfferId + "__" + strPricePlanCid;
			if (keyList == null) {
				keyList = new ArrayList<String>();
			}
			keyList.add(strDiscountableKey);
		 }
		 return keyList;
	    } catch (Exception e) {
			IlMessage m = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(m);
		}
		return null;
	}
	
	/**
	 * Currently does nothing and always returns success.
	 * @param mainNode
	 */
	public static ErrorCode populateDiscountedServicesAndBO(NPCMainNode mainNode) {
		return ErrorCode.successCN;
	}
	
	
	/**
	 * Currently does nothing and always returns success.
	 * @param mainNode
	 */
	public static ErrorCode recalculateDiscountedServices(OmOrderAction oa , NPCMainNode mainNode) {
		return ErrorCode.successCN;
	}
	
	/**
	 * Replaces the commas in the discounted services attribute with semicolons.
	 * @param discountServicesAttr
	 */
	public static String reformatDiscountServicesAttr(String discountServicesAttr){
		if(discountServicesAttr == null)return null;
		// Example: "PP1,PP2," becomes "PP1;PP2;".
		return discountServicesAttr.replace(',', ';');
	}
	
	/**
	 * Populates discounted services and billing offers of the fulfillment Campaign Code for each order action
	 * @param oaList
	 */
	public static ErrorCode populateDiscountedServicesAndBOForFulfillmentCampaign(List<OmOrderAction> oaList) {
		ApItem product = null;
		ApItem fulfillmentCampaign = null;
		ListSet ppList = null;
		String strOldPpCid = null;
		ArrayList<String> bOCidList = null;
		boolean bDiscountServicesIndicator = false;
			try {
				// Order matters for each order action: old price plans are removed first, then
				// Discounted_Services is recomputed, then the billing offers are added as
				// children. An action with no eligible plans keeps its plans removed and gets no
				// new ones.
				for(OmOrderAction orderAction : oaList){
					product = orderAction.getAPITEM_RELVal();
					//working with the refered product item.
					fulfillmentCampaign = getFulfillmentCampaignComponent(product);
					if (fulfillmentCampaign == null) {
						continue;
					}
					ppList = fulfillmentCampaign.getPricePlans();
					if (Utils.isNotEmpty(ppList)) {
						for (Object oldPp : ppList) {
							//This item could be price plan.
							if (oldPp instanceof ApItem) {
								strOldPpCid = ((ApItem)oldPp).getCatalogItemIdVal();
								// Entries without a catalog item id are left in place.
								if (Utils.isNotEmpty(strOldPpCid)) {
									fulfillmentCampaign.removeChildByName(strOldPpCid);
								}
							}
						}
					}
					//Calculate Discounted Services
					bDiscountServicesIndicator = calculateAndSetDiscountedServices(fulfillmentCampaign);
					if (!bDiscountServicesIndicator) {
						continue;
					}
					//Get Billing Offers from Discounted services.
					bOCidList = getBillingOfferCid(product,fulfillmentCampaign);
					if ((bOCidList != null) && (!bOCidList.isEmpty())) {
						for (String strBOCid : bOCidList) {
							fulfillmentCampaign.addChildByName(strBOCid);
						}
					}
				}
				return ErrorCode.successCN;
			} catch (Exception e) {
				IlMessage m = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(m);
				return ErrorCode.errorCN;
			}
	}

}
