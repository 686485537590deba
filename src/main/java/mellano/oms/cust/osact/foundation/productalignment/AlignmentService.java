package mellano.oms.cust.osact.foundation.productalignment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.discount.SpecialDiscount;
import mellano.oms.cust.ics.AutoLaunchServicesImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCComponentDisplayView;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCUtils;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the alignment rules in static tables. They are filled once when the class loads, and the
 * code here only reads them after that.
 */
public final class AlignmentService {
    public static final String ORIGINATING_OA_ID = "OriginatedOAIDforAlignment#";
    /**
     * Billing offer ids of the loaded SpecialDiscount entries. An item is aligned by cid when its
     * catalog item id is in this set.
     */
    private static Set<String> alignmentHashSet = new HashSet<String>();
    /**
     * Maps a service type code to the attribute name used to align items of that type.
     */
    private static Map<String, String> alignmentHashTable = new Hashtable<String, String>();

    private static final Log log = LogManagerFactory.get().find(
	    AlignmentService.class);
    static {
	// Runs once at class load. If SpecialDiscount loading fails, the error is logged and the set
	// stays empty, so no item is aligned by cid.
	populateAlignmentData();
    }

    /**
     * Aligns a product from the product of the order action whose id follows
     * the '#' in originatingOAId.
     * */
    public static void inherit(NPCMainNode product, String originatingOAId) {
	// Expects ORIGINATING_OA_ID followed by an order action id; only the part after the first '#'
	// is used. For example "OriginatedOAIDforAlignment#123" gives "123". Input with no '#', or
	// with nothing after it, throws ArrayIndexOutOfBoundsException.
	String tmpOaId[] = originatingOAId.split("#");
	originatingOAId = tmpOaId[1];
	ApItem origProduct = ApController.getItemByOAId(originatingOAId);
	inherit(product, origProduct);
    }

    /**
     * populates the alignment data: special discount billing offer ids, coupon
     * service types and contract data.
     * */
    private static void populateAlignmentData() {
	populateSpecialDiscountData();
	populateCouponData();
	populateContractData();
    }

    private static void populateContractData() {
    }

    private static void populateCouponData() {
	alignmentHashTable.put("CAMF", "Campaign_Code");
	alignmentHashTable.put("CAMC", "Campaign_Code");
    }

    private static void populateSpecialDiscountData() {
	List<SpecialDiscount> resultSet = new ArrayList<SpecialDiscount>();
	StringHolder errorMsgHolder = new StringHolder();
	boolean returnStatus = Utils.loadAllClassForExpr(
		SpecialDiscount.class, null, errorMsgHolder, resultSet);
	// Only the special discount set is skipped on failure; the coupon and contract data are still
	// populated by the caller.
	if (returnStatus == false) {
	    log.error(errorMsgHolder.value);
	    return;
	}
	for (SpecialDiscount spDiscount : resultSet) {
	    alignmentHashSet.add(spDiscount.getbillingOfferId());
	}
    }

    /**
     * checks which comp need alignment and aligns it
     * 
     * @param asscurrProduct
     *            - the related customer product
     * @param sourceProduct
     *            - product to align from
     */
    public static void inherit(NPCMainNode asscurrProduct, ApItem sourceProduct) {

	List<ApItem> addList = new ArrayList<ApItem>();
	List<ApItem> removeList = new ArrayList<ApItem>();
	List<ApItem> waitingList = null;
	// Both lists are computed before the tree is changed, so every decision is made against the
	// unchanged target.
	getComponentsForAligment(removeList, addList, sourceProduct,
		asscurrProduct.getItem());
	/*
	 * remove not related component
	 */
	for (ApItem removeItem : removeList) {
	    AlignmentService.removeNode(asscurrProduct, removeItem);
	}
	/*
	 * add new componenets & price plans
	 */
	for (ApItem itemToAdd : addList) {
	    // A null result means no node has a relation for this cid, the hook refused the copy, or
	    // the copy returned nothing. Such items get one more try below.
	    if (addItem(asscurrProduct, itemToAdd) == null) {
		/*
		 * we should add the price plan after the add of his
		 * components, so in case we try to add price plan and
		 * possibility for his components is not yet created - then we
		 * should do second loop and try to add the price plan again.
		 */
		if (waitingList == null) {
		    waitingList = new ArrayList<ApItem>();
		}

		waitingList.add(itemToAdd);
	    }
	}
	// This is a single second pass, and items that still cannot be placed are not added.
	if (waitingList != null) {
	    for (ApItem itemToAdd : waitingList) {
		addItem(asscurrProduct, itemToAdd);
	    }
	}
    }

    /**
     * aligns the main product from a list of products
     * */
    public static void inherit(NPCMainNode mainNode, List<ApItem> assProducts) {
	// Sources are applied in list order, each through the single-product inherit.
	for (ApItem item : assProducts) {
	    inherit(mainNode, item);
	}
    }

    /**
     * Adds an itemToAdd under relevant parent(on the currProduct tree). This
     * method first looks for relevant parent by go over relations and for every
     * relation finds a child with the same cid and use that child as parent and
     * repeat this procedure recursively
     * 
     * @param product
     *            - the newly created product which we are adding our subComps
     * @param itemToAdd
     *            - the item that should be copied under the relevant parent
     * @return the item added to currProduct tree(wizard) under relevant parent
     */
    public static NPCNode addItem(NPCComponentNode product, ApItem itemToAdd) {
	NPCNode newChild = null;
	// A true result allows the copy below; on false nothing is added and null is returned.
	boolean isNotRestricted = OmHooksImpl.isAligmentRestricted(itemToAdd);
	String cid = itemToAdd.getCatalogItem().getcId();
	// Depth-first search from the product root. It is null when no node has a CO or PP relation
	// for this cid.
	NPCComponentNode parent = getParentByCid(product, cid);

	if (parent == null) {

	    return null;
	}
	if (isNotRestricted) {
	    newChild = NPCUtils.getInstance().copyExistingApItemAsChild(parent,
		    itemToAdd);
	}
	if (newChild == null) {
	    return null;
	}
	// The new node is marked changed and, if it is a component with a display view, hidden before
	// the hook sets its attributes.
	newChild.setChanged(true);
	if (newChild instanceof NPCComponentNode) {
	    NPCComponentDisplayView view = ((NPCComponentNode) newChild)
		    .getDisplayView();
	    if (view != null) {
		view.setVisible(false);
	    }
	}
	OmHooksImpl.updateAttributesOnNPCNode(newChild);
	return newChild;
    }

    /**
     * remove a node from related product
     * 
     */
    private static void removeNode(NPCComponentNode product, ApItem itemToRemove) {
	itemToRemove.removeItem();
    }

    /*
     * Method that return boolean value that indicates that we need to perform
     * alignment logic
     */
    public static boolean isPropagationNeed(ApItem sourceProd,
	    ApItem targetProd) {
	List<ApItem> addList = new ArrayList<ApItem>();
	List<ApItem> removeList = new ArrayList<ApItem>();
	getComponentsForAligment(removeList, addList, sourceProd, targetProd);
	// True when any target item must be removed or any source item must be added.
	return (!removeList.isEmpty() || !addList.isEmpty());
    }

    /**
     * check which comp should be aligned, and sets aligned cids to one of the
     * lists provided
     * 
     * @param removeList
     *            - the list to which we add items to be removed
     * @param addList
     *            - the list to which we add items to be added
     * @param sourceProd
     *            - the product that we align from
     * @param targetProd
     *            - the product that we want to align
     */
    public static void getComponentsForAligment(/* out */List<ApItem> removeList,
	    /* out */List<ApItem> addList,
	    ApItem sourceProd,
	    ApItem targetProd) {

	// Null when no source item is aligned by cid or by service type; the out lists are then left
	// untouched.
	Map<String, PropagateItem> sourceItemMap = getSourceItemsForPropagation(sourceProd);
	if (sourceItemMap == null) {
	    return;
	}

	List<ApItem> targetCompAndPPList = getAllCompAndPPs(targetProd);

	// Iterate over the target items and check their cIds against the
	// source map
	for (ApItem currItem : targetCompAndPPList) {

	    // Get item to check by Cid
	    PropagateItem propagateItem = sourceItemMap.get(currItem
		    .getCatalogItemIdVal());

	    // Target items whose cid is not aligned are kept as they are.
	    if (propagateItem == null) {

		continue;
	    }

	    // Get the relevant Alignment by the correct category
	    ApItem item = propagateItem.getRelevantItem(currItem);

	    // A matched source entry is consumed, so whatever remains in the map afterwards is what
	    // the target lacks.
	    if (item != null) {
		sourceItemMap.remove(currItem.getCatalogItemIdVal());
	    } else {
		// The target has an aligned cid but no matching source variant, so it is removed.
		removeList.add(currItem);
	    }
	}

	// Entries holding per-item map entries contribute all of those items; otherwise the single
	// source item is added.
	for (PropagateItem item : sourceItemMap.values()) {
	    if (item.getMapEntries() != null
		    && !item.getMapEntries().values().isEmpty()) {
		addList.addAll(item.getMapEntries().values());
	    } else {
		addList.add(item.getApItem());
	    }
	}

    }

    /**
     * Get source tree from sourceProd + Get a list of CIDs to propagate
     */
    private static Map<String, PropagateItem> getSourceItemsForPropagation(
	    ApItem sourceProd) {

	String attrName = null;
	Map<String, PropagateItem> sourceItemMap = null;
	// Get Source Tree
	List<ApItem> sourceItemList = getAllCompAndPPs(sourceProd);

	// Because && short-circuits, attrName is recomputed only for items not aligned by cid. An item
	// aligned by cid has a null attrName.
	for (ApItem currItem : sourceItemList) {
	    attrName = null;
	    // Check if propagate by cId is needed
	    if (isAlignmentByCidRequired(currItem) == false
		    && (attrName = isAlignmentByServiceTypeRequired(currItem)) == null) {
		continue;
	    }

	    // Created lazily, so a source with no aligned items yields null rather than an empty map.
	    if (sourceItemMap == null) {
		sourceItemMap = new Hashtable<String, PropagateItem>();
	    }

	    PropagateItem propagateItem = sourceItemMap.get(currItem
		    .getCatalogItemIdVal());
	    if (propagateItem == null) {
		// Create new PropagateItem
		propagateItem = new PropagateItem(currItem, attrName);
		sourceItemMap.put(currItem.getCatalogItemIdVal(), propagateItem);
		// add item to PropagateItem; an item aligned by cid has no attribute to be mapped by
		if (attrName != null) {
		    propagateItem.addItemToMap(currItem);
		}
	    } else {
		// A repeated cid adds more items only when attrName is set; otherwise the first entry
		// stays as it is.
		if (attrName != null) {
		    // add item to PropagateItem
		    propagateItem.addItemToMap(currItem);
		}
	    }

	    // get the dominating item and add it to the tree as well
	    ApItem dominantItem = currItem.getDominantItem();
	    // The dominant item is registered without an attribute name so it travels with the aligned
	    // item. An existing entry for its cid is kept.
	    if (sourceItemMap.containsKey(dominantItem.getCatalogItemIdVal()) == false) {
		PropagateItem dominantAlignmentItem = new PropagateItem(
			dominantItem, null);
		sourceItemMap.put(dominantItem.getCatalogItemIdVal(),
			dominantAlignmentItem);
	    }
	}
	return sourceItemMap;
    }

    private static boolean isAlignmentByCidRequired(ApItem item) {
	return alignmentHashSet.contains(item.getCatalogItemIdVal());

    }

    private static String isAlignmentByServiceTypeRequired(ApItem item) {

	// Only ApTechImpl items are looked up by service type, and their catalog item is cast to
	// PcComponentDefinition.
	if (!(item instanceof ApTechImpl)) {
	    return null;
	}
	PcComponentDefinition catalogItem = (PcComponentDefinition) item
		.getCatalogItem();
	// Null when the code has no entry; only CAMF and CAMC are populated here.
	String attrName = alignmentHashTable.get(catalogItem.getServiceType()
		.getCode());
	return attrName;
    }

    public static void createIcsForAlignment(ApItem currProduct,
	    List<ApItem> productsForChange) throws Exception {

	// register a change ICS for every product
	for (ApItem product : productsForChange) {
	    // The remark has the form the String overload of inherit splits. For example, order action
	    // 123 gives "OriginatedOAIDforAlignment#123".
	    AlignmentService.createICS(currProduct, product,
		    ORIGINATING_OA_ID + currProduct.getOrderActionIdVal());
	}
    }

    public static void createICS(ApItem currProduct, ApItem productForChange,
	    String remark) {
	// creating auto launch service object
	AutoLaunchServicesImpl.createAutoLaunchServicesObj()
		.registerChangeICS(productForChange,
			TimeManagerFactory.get().getCurrentDate(),
			currProduct.getOrderAction().getorder().getorderUnitId(), remark);
    }

    /**
     * Method to get all customer products which should be checked for
     * alignment: identical products of the customer that are in AS state and
     * for which alignment from the current product is needed.
     * 
     * @param currentProduct
     * @return the products to align, or null if there are none
     */
    public static List<ApItem> getProductsForAlignment(ApItem currentProduct) {
	ApItem product;
	List<ApTechImpl> productsByCustomer;
	List<ApItem> productsForChange = null;
	// Non-ApTechImpl products return null without looking up identical products.
	if (currentProduct instanceof ApTechImpl == false) {

	    return null;
	}
	// Get product for change
	productsByCustomer = ActivityServicesImpl
		.getIdenticalProducts((ApTechImpl) currentProduct);
	for (ApTechImpl currProduct : productsByCustomer) {
	    product = currProduct;
	    // Check if pending, removed or non active
	    if (product.getVersionStateVal() != APStateTP.AS) {

		continue;
	    }
	    // Check if source product alignment is needed
	    if (isPropagationNeed(currentProduct, product) == true) {
		// Returns null, not an empty list, when no product needs alignment.
		if (productsForChange == null) {
		    productsForChange = new ArrayList<ApItem>();
		}
		productsForChange.add(product);
	    }
	}
	return productsForChange;
    }

    /*
     * Method similar to getProductsForAlignment but we return only one product:
     * the one with the latest start date
     */
    public static ApItem getProductForAlignment(ApItem currentProduct) {
	ApItem product;
	List<ApTechImpl> productsByCustomer;
	ApItem tempProduct;

	if (currentProduct instanceof ApTechImpl == false) {

	    return null;
	}
	// Get product for change
	productsByCustomer = ActivityServicesImpl
		.getIdenticalProducts((ApTechImpl) currentProduct);

	tempProduct = null;
	for (ApTechImpl currProduct : productsByCustomer) {
	    product = currProduct;
	    // Check if pending, removed or non active
	    if (product.getVersionStateVal() != APStateTP.AS) {

		continue;
	    }
	    if (tempProduct == null) {
		tempProduct = product;
	    }

	    // Keeps the latest start date; on equal dates the first one found stays.
	    if (tempProduct.getStartDateVal().before(product.getStartDateVal())) {
		tempProduct = product;
	    }

	}
	// The direction is reversed here: the latest identical product is the source and
	// currentProduct is the target.
	if (tempProduct != null
		&& isPropagationNeed(tempProduct, currentProduct) == true) {
	    return tempProduct;
	}
	return null;
    }

    /**
     * Get all the active components and price plans under the given item
     */
    public static List<ApItem> getAllCompAndPPs(ApItem parent) {

	List<ApItem> allCompAndPPs = new ArrayList<ApItem>();
	fillCompAndPPs(parent, allCompAndPPs);
	return allCompAndPPs;
    }

    public static void fillCompAndPPs(ApItem parent,
	    List<ApItem> allCompAndPPs) {
	// Only AC items are collected. A node's price plans come first, then its direct components,
	// then each component's subtree in turn.
	List PPs = parent.getPricePlans(APStatusTP.AC);
	if (PPs != null) {
	    allCompAndPPs.addAll(PPs);
	}
	List<ApItem> subComponents = parent.getComponents(APStatusTP.AC);
	// The components list is used without a null check, unlike the price plans.
	allCompAndPPs.addAll(subComponents);
	for (ApItem item : subComponents) {
	    fillCompAndPPs(item, allCompAndPPs);

	}
    }

    /**
     * finds the parent of a to be added component based on the cid. Parent is
     * the first node in the tree from the given parent, that has a component\pp
     * relation with the same cid
     * 
     * @param parent
     *            = a node which we want to findout if its component is suitable
     *            to be a father. this is approved by checking if the child cid
     *            is the same as the to be added cid
     * @param cid
     *            code of the to be added component
     * 
     * @return parent= the parent to which we will add our component
     */
    public static NPCComponentNode getParentByCid(NPCComponentNode parent,
	    String cid) {
	// The node itself is checked before its children, and only component children are searched.
	if (isParent(parent, cid)) {
	    return parent;
	}
	List<NPCNode> children = parent.getChildren();
	for (NPCNode child : children) {
	    if (child.isComponent()) {
		parent = getParentByCid((NPCComponentNode) child, cid);
		if (parent != null) {
		    return parent;
		}
	    }

	}
	return null;
    }

    private static boolean isParent(NPCComponentNode parent, String cid) {
	List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
	itemTypes.add(CatalogItemTypeTP.CO);
	itemTypes.add(CatalogItemTypeTP.PP);
	// Only CO and PP relations qualify, matched on the cid of the relation's child.
	List<Relation> relations = parent.getRelevantRelations(null, itemTypes);
	for (Relation rel : relations) {
	    if (rel.getCHILDVal().getCIdVal().equals(cid)) {
		return true;
	    }
	}
	return false;
    }
}
