/*
 * Keeps campaign coupons aligned across a group of related products, where each coupon is a
 * Campaign_Code component under a Discounts TV component carrying coupon and order attributes.
 * handleCampaignCompAlignment drives the work for each order action: it gathers the coupon keys
 * found on the action's item and its references, then calls copyCampaignsToRefProducts and
 * handleRemoval. copyCampaignsToRefProducts adds missing coupons by editing an NPCNode
 * configuration tree, which loadNPCNodeFromOA loads and saveConfiguration later saves.
 * handleRemoval drops cancelled coupons by removing ApItem associations directly. A product that
 * cannot be edited in this order gets a change ICS registered instead, and every coupon is matched
 * by the key that getCouponIDKey builds.
 */
package mellano.oms.cust.osmediation;

import mellano.core.CoreRuntimeException;
import mellano.epi.util.EpiCollections;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cust.ics.AutoLaunchServicesImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.CouponValidationService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCManager;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains common logic to handle Campaign Components.
 */
public class HandleCamapaignManager
{
    /**
     * Attribute holding the order ID half of a campaign's coupon key.
     */
    public static final String ORDER_IDCN = "Order_ID1";
    /**
     * Serves both as the caption of campaign components and as the attribute holding the coupon
     * code.
     */
    public static final String CAMPAIGN_CODECN = "Campaign_Code";
    /**
     * Holds the same string as CAMPAIGN_CODECN, so it names the same caption and attribute.
     */
    public static final String COUPON_IDCN = "Campaign_Code";
    /**
     * Caption of the discount component under which campaign components are looked up and created.
     */
    public static final String DISCOUNTCN = "Discounts TV";
    /**
     * Caption of a campaign component that, like CAMPAIGN_CODECN, gets coupon and order attributes
     * when found or created.
     */
    public static final String FULFILLMENT_CAMPAIGNCN = "Fulfillment_Campaign";
    
    /**
     * Builds the configuration tree of an order action's product from the action's order, order
     * type, root offer relation, session activity and customer, and returns the tree's root.
     */
    public NPCMainNode loadNPCNodeFromOA(OmOrderAction orderAction) {
    	LoadConfiguration loadConfiguration =
    			(LoadConfiguration)Factory.CreateAnon(LoadConfiguration.class);
    	loadConfiguration.setOrderAction(orderAction);
    	loadConfiguration.setOrder(orderAction.getorder());
    	loadConfiguration.setOaType(orderAction.getOrderTypeNameVal());
    	loadConfiguration.setProduct2OfferRelaiton(orderAction.getAPITEM_RELVal().getRootRelationVal());
    	loadConfiguration.setActivateInitiationRules(false);
    	loadConfiguration.setActivityName(IlSession.getSession().getActivityVal().getLogicalName());
    	MlCustomer customer = MlCustomer.GetCustomerByCustomerId(orderAction.getCustomerIdVal());
    	loadConfiguration.setCustomer(customer);
    	// execute uses every setting made above, so it must follow them, and the main node is read
    	// only after it.
    	loadConfiguration.execute();
    	NPCMainNode mainNode = loadConfiguration.getMainNode();
    	return mainNode;
    }
	
	
    // returns the existing component (updating its campaign attributes) or creates and adds a new one
    
    public NPCNode findAndAddComponent(NPCNode mainNode, String compName,
            String fulfillmentCouponID, String orderID) {
        // A null tree yields null, which copyCampaignsToRefProducts treats as having no discount
        // component.
        if (mainNode == null) {
            return null;
        }
        NPCNode reqComp = null;
        // With null as the second name, only children whose caption equals compName match.
        List<NPCNode> requiredNodes = findRequiredNode(mainNode, compName, null);
        // Reuse applies only to the three campaign-related captions; if a child with any other
        // caption already exists, neither branch runs and null is returned.
        if ( (compName.equals(DISCOUNTCN) ||
                compName.equals(FULFILLMENT_CAMPAIGNCN) ||
                compName.equals(CAMPAIGN_CODECN))
                && requiredNodes != null && !requiredNodes.isEmpty()) {
            // Only the first match is used when several children share the caption; a Discounts TV
            // node is returned unchanged, while campaign nodes have their coupon and order
            // attributes overwritten.
            reqComp = requiredNodes.get(0);
            if (compName.equals(FULFILLMENT_CAMPAIGNCN) ||
                    compName.equals(CAMPAIGN_CODECN)) {
                setCamapignAttrs(reqComp, fulfillmentCouponID, orderID);
            }
        } else if (requiredNodes == null || requiredNodes.isEmpty()) {
            // createNewNodeAndSetAttr only builds the node, so it is attached here; null means the
            // parent's catalog offers no child with that caption.
            reqComp = createNewNodeAndSetAttr(mainNode, compName,
                    fulfillmentCouponID, orderID);
            if (reqComp != null) {
                mainNode.getChildren().add(reqComp);
            }
        }
        return reqComp;
    }
    
    
    /**
     * Creates a NPCNode and sets the attribute required
     */
    public NPCNode createNewNodeAndSetAttr(NPCNode mainNode,
            String childName,
            String fulfillmentCouponID,
            String OrderID) {
        // Returns null when no child relation of mainNode has this caption, and the node is not
        // attached to mainNode, so the caller must add it.
        NPCNode requiredNode = createNewNPCNode(mainNode, childName);
        if (requiredNode != null) {
            // Discount nodes get no attributes; only the two campaign captions carry coupon and
            // order values.
            if (childName.equals(FULFILLMENT_CAMPAIGNCN)
                    || childName.equals(CAMPAIGN_CODECN)) {
                setCamapignAttrs(requiredNode, fulfillmentCouponID, OrderID);
            }
        }
        return requiredNode;
    }
    
    /**
     * returns a NPCNode for the passed name and mainNode
     */
    public NPCNode createNewNPCNode(NPCNode mainNode, String childName) {
        // Only child relations whose item type is CO are searched.
        List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
        itemTypes.add(CatalogItemTypeTP.CO);
        List<Relation> childRels = mainNode.getRelevantRelations(null,
                itemTypes);
        NPCNode requiredNode = null;
        // The first relation whose child caption equals childName is used; with no match the loop
        // ends and null is returned.
        for (Relation rel : childRels) {
            PcCatalogItem childItem = rel.getCHILDVal();
            if (!childName.equals(childItem.getCaptionVal())) {
                continue;
            }
            // The concrete node class is chosen from the child's catalog item type.
            Class npcNodeClass = NPCManager
                    .getNpcNodeClassByType(rel.getCHILDVal().getItemTypeVal());
            requiredNode = (NPCNode) Factory.CreateAnon(npcNodeClass);
            requiredNode.setRelationToParent(rel);
            // The new node shares the root of mainNode's tree, whether mainNode is that root or a
            // discount node below it.
            requiredNode.setMainNode(mainNode.getMainNode());
            requiredNode.setParent((mainNode));
            requiredNode.init();
            break;
        }
        return requiredNode;
    }
    
    /**
     * Writes the same two attributes that getCouponIDKey reads from items, replacing any values
     * already there.
     */
    public void setCamapignAttrs (NPCNode component, String
            fulfillmentCouponID, String orderID) {
        component.setAttribute(CAMPAIGN_CODECN, fulfillmentCouponID);
        component.setAttribute(ORDER_IDCN, orderID);
    }
    
    /**
     * Removes the Fulfillment_Campaign component from the Discounts TV component
     * of the NPCMainNode, and the Discounts TV component once it has no children left.
     */
    public void removeFulfillmentCampaignNode(NPCMainNode mainNode) {
        // Only the first Discounts TV child and, under it, the first Fulfillment_Campaign child
        // are considered; if either is missing nothing changes.
        List<NPCNode> discountComponent = findRequiredNode(mainNode,
                DISCOUNTCN, null);
        if (discountComponent != null && !discountComponent.isEmpty()) {
            NPCNode discountComp = discountComponent.get(0);
            List<NPCNode> campComponent = findRequiredNode(discountComp,
                    FULFILLMENT_CAMPAIGNCN, null);
            if (campComponent != null && !campComponent.isEmpty()) {
                NPCNode campComp = campComponent.get(0);
                discountComp.removeChild(campComp);
                // The discount node is dropped only once this removal leaves it childless, so it
                // stays while other campaigns remain under it.
                if (discountComp.getChildren().size() == 0) {
                    mainNode.removeChild(discountComp);
                }
            }
        }
    }
    
    /**
     * Finds the Required Component in NPCNode
     */
    public List<NPCNode> findRequiredNode(NPCNode mainNode, String compName1,
            String compName2) {
        // Matches children by exact caption against either name, and a null name matches nothing;
        // the result is a new list, possibly empty, never null.
        List<NPCNode> reqComp = new ArrayList<NPCNode>();
        List<NPCNode> childrenNodes = mainNode.getChildren();
        for (NPCNode node : childrenNodes) {
            String nodeName = node.getCatalogItem().getCaptionVal();
            if (nodeName.equals(compName1) || nodeName.equals(compName2)) {
                reqComp.add(node);
            }
        }
        return reqComp;
    }
    
    public void handleCampaignCompAlignment(List<OmOrderAction> orderActions) {
        // Maps each AP ID to its order action, so later steps can tell whether a product is being
        // changed in this same order.
        Map<String, OmOrderAction> currentOAsInOrder = new HashMap<String, OmOrderAction>(orderActions.size());
        Map<String, Date> allCouponIDsMap = new HashMap<String, Date>();
        Map<String, Date> removedCoupons = new HashMap<String, Date>();
        Map<String, Set<String>> couponListPerItem = new HashMap<String, Set<String>>();
        // The list must not be empty; this order ID is passed to every change ICS registered
        // below.
        String orderID = orderActions.get(0).getorder().getOrderUnitIdVal(); 
        for (OmOrderAction action:orderActions) {
            String apID = action.getAPITEM_RELVal().getAPIdVal();
            currentOAsInOrder.put(apID, action);
        }
        // References are fetched only with statuses AC and CE.
        List<APStatusTP.APStatus> statuses = new ArrayList<APStatusTP.APStatus>();
        statuses.add(APStatusTP.AC);
        statuses.add(APStatusTP.CE);
        for (Iterator iter = orderActions.iterator();iter.hasNext();){
            // The three maps are shared by the helpers and cleared for each action, so one
            // action's coupons never leak into the next.
            allCouponIDsMap.clear();
            couponListPerItem.clear();
            removedCoupons.clear();
            OmOrderAction oa = (OmOrderAction)iter.next();
            ApItem mainItem = oa.getAPITEM_RELVal();
            List<ApItem> refs = mainItem.getAllReferences(statuses);
             // For TV products, the customer's identical products in AS state join the group.
             if (mainItem.getserviceType().getCode().equals("TV")) {                
                addToRefListIdenticalProducts(refs, mainItem);
             }
            // The action's own item is added last, so it acts both as a coupon source and as a
            // copy or removal target.
            refs.add(mainItem);
                        for (ApItem item:refs){
                // A key active on one product and cancelled on another ends up in both maps.
                retrieveCampaignItemsAndPopulateCouponIDSet(allCouponIDsMap,
                        item, couponListPerItem, removedCoupons, 
                        currentOAsInOrder.containsKey(item.getAPIdVal()));
            }
            //remove the coupon which are being canceled as part of any change order
            for (String couponCode:removedCoupons.keySet()){
                // Cancellation wins: if C10_555 is active on one product but removed on another,
                // it is copied nowhere, and handleRemoval then strips it from the products still
                // carrying it.
                allCouponIDsMap.remove(couponCode);
            }
            // Copying runs before removal, and the two handle disjoint keys because removed keys
            // were just taken out.
            if (!allCouponIDsMap.isEmpty()){
                copyCampaignsToRefProducts(allCouponIDsMap, couponListPerItem, refs, orderID, currentOAsInOrder);
            }
            if (!removedCoupons.isEmpty()){
                handleRemoval(couponListPerItem, refs, removedCoupons, orderID, currentOAsInOrder);
            }
        }
    }

    /**
     * Only ApTechImpl items have identical products looked up, and refs.contains keeps a product
     * already in the group from being added twice.
     */
    private void addToRefListIdenticalProducts(List<ApItem> refs,
            ApItem mainItem) {
        if (mainItem instanceof ApTechImpl){
            List<ApTechImpl> productsByCustomer = ActivityServicesImpl.getIdenticalProducts((ApTechImpl)mainItem);
            for (ApTechImpl product:productsByCustomer) {
                if ( product.getVersionStateVal() ==  APStateTP.AS && !refs.contains(product)) {
                    refs.add(product);
                }
            }
        }  
    }


    /*
     * This method copies the campaign components of all coupons to the referenced products
     * that do not have them yet. Each product's discounts component is looked up or created once.
     */
    public void copyCampaignsToRefProducts(Map<String, Date> allCouponIDsMap,
            Map<String, Set<String>> couponListPerItem, List<ApItem> refs,
            String orderID, Map<String, OmOrderAction> currentOAsInOrder) {
        Set<String> allCouponIDs = allCouponIDsMap.keySet();
        // Tracks whether this item's tree is loaded, so the tree and its discount node are built
        // at most once per item.
        boolean apItemToNodeConversion = false;
        AutoLaunchServicesImpl autoLaunch = AutoLaunchServicesImpl.createAutoLaunchServicesObj();
        for (ApItem item:refs){
            // An item's reference date is its start date, or its order action's service required
            // date when it has an order action.
            Date serviceReqDate = item.getStartDateVal();
            if (item.getOrderActionVal()!=null){
                serviceReqDate = item.getOrderActionVal().getserviceRequiredDate();
            }
            Set<String> couponIDsPerItem = couponListPerItem.get(item.getAPIdVal());
            apItemToNodeConversion = false;
            String prodName = item.getProductName();
            // Items that already carry every key are skipped without loading their tree.
            if (couponIDsPerItem != null && couponIDsPerItem.containsAll(allCouponIDs))
            	continue;
            NPCNode mainNode = null;
            NPCNode discountNode = null;
            for (String couponID:allCouponIDs){
                // Keys have the form coupon_order, so "C10_555" gives "C10" and "555". The key is
                // split at its last "_", so "A_B_555" gives "A_B" and "555".
                String[] inputParams = couponID.split("_(?=[^_]*$)");
                // Keys built by getCouponIDKey always contain an underscore, so both halves exist.
                String couponCode = inputParams[0];
                String campOrderID = inputParams[1];
                // if the item already contains the Coupon based on current iteration please
                // do not repeat it
                if (couponIDsPerItem == null || couponIDsPerItem.isEmpty() || 
                        !couponIDsPerItem.contains(couponID)){
                    // A coupon counts as eligible only if it passes the product specification
                    // check and is saleable.
                    if (isCouponEligible(couponCode, prodName)){
                      Date couponServiceReqDate = allCouponIDsMap.get(couponID);
                      // The item is edited directly only when it belongs to this order and the
                      // coupon is required no later than the item; a coupon dated the same as the
                      // item is added, while a later one falls to the ICS branch.
                      if (currentOAsInOrder.containsKey(item.getAPIdVal()) && 
                              (couponServiceReqDate.before(serviceReqDate) || 
                                      couponServiceReqDate.equals(serviceReqDate))){
                          if (!apItemToNodeConversion){
                              mainNode = loadNPCNodeFromOA(item.getOrderActionVal());
                              discountNode = findAndAddComponent(mainNode, DISCOUNTCN, null, null);
                              if (discountNode == null) {// no need to add campaign code
                                  // This skips only the current coupon; the flag stays false, so
                                  // the next coupon loads the tree again and replaces mainNode.
                                  continue;
                              }
                              apItemToNodeConversion = true;
                          }
                          // The new campaign node gets the coupon code and the order ID taken from
                          // the key, not this order's ID.
                          NPCNode newNode = createNewNodeAndSetAttr(discountNode, CAMPAIGN_CODECN, couponCode, campOrderID);
                          if (newNode != null) {
                              discountNode.addChild(newNode);
                          }
                      } else if(isCouponNotRestricted(couponCode) ) {
                              // the item cannot be changed in this order, relaunch its ICS instead
                              autoLaunch.registerChangeICS(item, couponServiceReqDate, orderID, "");                      
                      }
                    }
                }
            }
            // The tree is saved once per item after all coupons are handled; a creation failure is
            // rethrown unchecked, which stops the items still to come.
            if (mainNode != null){
                try {
                    ((NPCMainNode) mainNode).saveConfiguration();
                } catch (ApItemCreationException e) {
                    throw new CoreRuntimeException(e);
                }
            }
        
        }
        
    }

    /*
     * Handles the Removal of Discounts and Coupons if they are cancelled in change orders
     * Trap is if all the coupons are cancelled then the discount component also needs to be removed.
     */
    @SuppressWarnings("unchecked")
    private void handleRemoval(Map<String, Set<String>> couponListPerItem,
            List<ApItem> refs, Map<String, Date> removedCoupons,
            String orderID, Map<String, OmOrderAction> currentOAsInOrder) {
        Set<String> removedCouponsIDs = removedCoupons.keySet();
        // Both counters are reset for each item that has active campaigns.
        int childRemoved = 0;
        int totalChildren = 0;
        //if some coupons are removed then find out which products should not have this coupon
        for (ApItem item:refs){
            Date serviceReqDate = item.getStartDateVal();
            if (item.getOrderActionVal()!=null){
                serviceReqDate = item.getOrderActionVal().getserviceRequiredDate();
            }
            Set<String> couponIDsPerItem = couponListPerItem.get(item.getAPIdVal());
            //find Discount From the item
            List<ApItem> discountItems = findRequiredItem(item, DISCOUNTCN, APStatusTP.AC);
            
            // Only active (AC) discount and campaign items are read here, while the collection
            // step reads every status.
            if (discountItems != null && !discountItems.isEmpty()){
                List<ApItem> campItems = findRequiredItem(discountItems.get(0), CAMPAIGN_CODECN, APStatusTP.AC);
                if (campItems == null || campItems.isEmpty()){
                    continue;
                }
                // totalChildren counts only campaigns that have a key, with duplicate keys
                // collapsed by the map.
                Map<String, ApItem> campMap = getCampMap(campItems);
                childRemoved = 0;
                totalChildren = campMap.size();
                // At most one change ICS is registered per item, however many removed coupons it
                // cannot edit.
                boolean autoLaunched = false;
                for (String couponID:removedCouponsIDs){
                    
                    // A removed key matters only on products where the same key is still active.
                    if (couponIDsPerItem != null && !couponIDsPerItem.isEmpty() && couponIDsPerItem.contains(couponID)){
                        Date couponServiceReqDate = removedCoupons.get(couponID);
                        if (currentOAsInOrder.containsKey(item.getAPIdVal()) && 
                                (couponServiceReqDate.before(serviceReqDate) || 
                                        couponServiceReqDate.equals(serviceReqDate))){
                            ApItem camp = campMap.get(couponID); 
                            // A key with no active campaign under the first discount item is
                            // neither removed nor counted.
                            if (camp != null){
                                discountItems.get(0).removeAssociatedItem(camp);
                                childRemoved++;
                            }
                        } else {
                            if (!autoLaunched){
                                AutoLaunchServicesImpl.createAutoLaunchServicesObj().registerChangeICS(item, couponServiceReqDate, orderID, "");
                                autoLaunched = true;
                            }
                        }
                    }
                }
                // With two keyed campaigns both removed, 2 equals 2 and the discount item is
                // removed too; if one was passed to the ICS instead, 1 differs from 2 and the
                // discount stays.
                if (totalChildren == childRemoved)
                    item.removeAssociatedItem(discountItems.get(0));
            }
        }
    }
    
    /**
     * Maps each campaign item by its coupon ID key
     */
    private Map<String, ApItem> getCampMap(List<ApItem> campItems) {
        // Campaigns lacking either attribute are left out, and a repeated key keeps the last item.
        Map<String, ApItem> campMap = new HashMap<String, ApItem>();
        for(ApItem camp:campItems) {
            String key = getCouponIDKey(camp);
            if (key != null)
                campMap.put(key, camp);
        }
        return campMap;
    }

    /**
     * True only when productSpecValidation returns successCN and isSaleable, called with null for
     * its first two arguments, accepts the code.
     */
    private boolean isCouponEligible (String couponCode, String prodName) {
        CouponValidationService couponValidation = CouponValidationService.getInstance();
        ErrorCode validationResult = couponValidation.productSpecValidation(couponCode, prodName);
        if (validationResult == ErrorCode.successCN) {
            if (couponValidation.isSaleable(null, null, couponCode)) {
                    return true;
            }
        }
        return false;
    }
    
    
    public void retrieveCampaignItemsAndPopulateCouponIDSet (Map<String,
                Date> allCouponIDsMap,
                ApItem mainItem, Map<String, Set<String>> couponListPerItem, Map<String,
                Date> removedCoupons,
                boolean isOAPartOfCurrentOrder) {
             // Campaigns of every status are collected here, from the first Discounts TV child
             // only.
             List discountItem = findRequiredItem(mainItem, DISCOUNTCN, null);
            if (discountItem != null && !discountItem.isEmpty()) {
                List<ApItem> campaignItems = findRequiredItem((ApItem) discountItem.get(0), CAMPAIGN_CODECN, null);
                for (ApItem apItem : campaignItems) {
                    //populate the allCouponIDsMap only when the item is
                    //neither removed nor cancelled
                    String key = getCouponIDKey(apItem);
                    // A campaign missing its coupon or order attribute cannot be matched, so it is
                    // ignored.
                    if (key == null) {
                        continue;
                    }
                    // A campaign counts as active when it is neither removed nor cancelled (CE);
                    // the date stored is its own order action's service required date, and a key
                    // seen twice keeps the last date.
                    if (!apItem.isRemoved() && apItem.getItemStatusVal()!=APStatusTP.CE) {
                        allCouponIDsMap.put(key,
                                apItem.getOrderActionVal().getserviceRequiredDate());
                        // The per-item set is created only on the first active coupon, so items
                        // without one have no entry and copyCampaignsToRefProducts sees null for
                        // them.
                        Set<String> couponList = couponListPerItem.get(mainItem.getAPIdVal());
                        if (couponList == null){
                            couponList = new HashSet<String>();
                            couponListPerItem.put(mainItem.getAPIdVal(), couponList);
                        }
                        couponList.add(key);
                    } else {
                        //remember the removed or cancelled coupon
                        removedCoupons.put(key,
                                apItem.getOrderActionVal().getserviceRequiredDate());
                    }
                }
            }
    }
    
    /**
     * Returns false for a null code; otherwise returns true only when the date-saleability check
     * returns successCN and the coupon is not restricted.
     */
    public boolean isCouponNotRestricted(String couponID) {
        if (couponID == null) {
            return false;
        }
        CouponValidationService couponValidation = CouponValidationService.getInstance();
        if ((couponValidation.isCouponDateSalable(couponID) == ErrorCode.successCN) &&
                (!couponValidation.isCouponRestricted(couponID))) {
            return true;
        } 
        return false;
    }
        
    /**
     * Campaign_Code X7 with Order_ID1 901 gives X7_901; if either attribute is absent the result
     * is null.
     */
    private String getCouponIDKey(ApItem apItem) {
        String couponID = (String) apItem.getAttribute(CAMPAIGN_CODECN);
        String orderID = (String) apItem.getAttribute(ORDER_IDCN);
        if (couponID != null && orderID != null) {
            return couponID+"_"+orderID;
        }
        return null;
    }
        


    /**
     * Finds the child components of the item with the given name
     * @param status status of the children to look up
     */
    public List<ApItem> findRequiredItem(ApItem item, String compName, APStatusTP.APStatus status) {
        // The status filter is passed straight to getChildrenForItem, with callers passing AC or
        // null, and a child matches only when its caption equals compName exactly.
        List<ApItem> reqComp = new ArrayList<ApItem>();
        List<ApItem>  childrenItems = getChildrenForItem(item, status);
        for (ApItem apItem:childrenItems) {
            String nodeName = apItem.getCatalogItem().getCaptionVal();
            if (nodeName.equals(compName)) {
                reqComp.add(apItem);
            }
        }
        return reqComp;
    }
    
    /**
     * Children are the subordinates of the item's service-corresponding items, limited to
     * association type CN and item type CO, with no role filter.
     */
    public List<ApItem> getChildrenForItem(ApItem mainItem, APStatusTP.APStatus status) {
        @SuppressWarnings("unchecked")
        List<AssociationTypeTP.AssociationType> associationTypes = EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.CN);
        @SuppressWarnings("unchecked")
        List<CatalogItemTypeTP.CatalogItemType> itemTypes = EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, CatalogItemTypeTP.CO);
        List roleTypes = EpiCollections.EMPTY_LISTSET;
        @SuppressWarnings("unchecked")
        List<ApItem> refs = mainItem.getService_CorrespondingItems().getSubordinates(associationTypes, roleTypes, itemTypes, null, status);
        return refs;
    }
    

    
    /**
     * gets a campaign node for campaign code
     * @param orderIDOnCamp order ID stored on the campaign node
     */
    public NPCNode findCampaignNodeForCouponCode(NPCNode dicountNode,
            String coupon, String orderIDOnCamp) {
        // Returns the first campaign node under the discount node whose coupon code and stored
        // order ID both match, or null when none does.
        List<NPCNode>requiredNodes = findRequiredNode(dicountNode, CAMPAIGN_CODECN, null);
        for (NPCNode node:requiredNodes) {
            String couponCode = (String)node.getAttribute(CAMPAIGN_CODECN);
            String orderID = (String)node.getAttribute(ORDER_IDCN);
            if (couponCode != null && couponCode.equals(coupon) && orderID.equals(orderIDOnCamp)) {
                return node;
            }
        }
        return null;
    }
}
