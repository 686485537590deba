/*
 * Builds a tree of AvailableProduct nodes describing the components, price plans, one-time charges
 * and attributes that can be ordered under an offer, starting from a given relation. Callers
 * configure the instance through the setters. executeImpl then reads sales-channel settings from
 * the session into fields, works out the absolute last level, and calls createAvailableProductRec.
 * That method maps one relation into a node and recurses into each eligible, visible component
 * below it. Catalog objects are taken from CatalogCIHCache and cloned before per-relation values
 * are set on them, or are built fresh with DataMapper. Attribute lookup maps are instance fields
 * that are rebuilt at each node and read by the two attribute comparators, so a node must record
 * its attributes before anything sorts them.
 */
package mellano.oms.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.npc.NPCAttributeDisplayView;
import mellano.oms.npc.NPCComponentDisplayView;
import mellano.oms.npc.NPCDisplayViewManager;
import mellano.oms.npc.NPCManager;
import mellano.oms.npc.NPCNode;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.pc.DisplayPropertiesParams;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;

import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.OrderingAttributeDisplayInformation;
import com.mellano.cih.services.orderingactivities.lib.OrderingProductDisplayInformation;
import com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOneTimeCharge;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingDetails;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingID;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductDetails;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelation;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelationID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs as an inner service; the result is read with getOutputAvailProd after execution.
 */
public class CreateAvailableTree extends InnerServiceBase {

    /**
     * At level 0 this relation supplies the node ID, the top-level product, the mapped catalog
     * relation and the sellable check; it is also passed to every getRelevantRelations call.
     */
    protected Relation              relationToOffer;
    /**
     * Root of the walk: executeImpl passes it to createAvailableProductRec with no parent.
     */
    protected Relation              relationToAvail;
    // null if all are good.
    protected List<RoleTP.Role>     relationRoles;
    /**
     * Passed to the display view manager whenever a component or attribute display view is not
     * supplied by the main maps.
     */
    protected DisplayPropertiesParams displayPropertiesParams;

    // leading to the avail tree.
    protected NPCComponentDisplayView mainComponentDisplayView;
    /**
     * Attribute display views keyed by property name, used only for the level-0 node; when null,
     * the views are built through dvManager.
     */
    protected Map<String, NPCAttributeDisplayView> mainAttributesDisplayViewMap;
    /**
     * Component display views keyed by relation ID, consulted only for nodes at level 1.
     */
    protected Map<String, NPCComponentDisplayView> mainChildrenDisplayViewMap;
    /**
     * For each level-1 relation ID, that node's attribute display views keyed by property name.
     */
    protected Map<String, Map<String, NPCAttributeDisplayView>> mainChildrenAttributesDisplayViewMap;

    /**
     * When true, no children, price plans, charges or attributes are collected, and display
     * information is produced only for level 0.
     */
    protected boolean               topLevelOnly = false;
    /**
     * When false, attributes are neither mapped nor added to display information, and component
     * products may come from the cache (see getComponentFromCache).
     */
    protected boolean               mapAttributes = true;
    protected Map<String, ApItem>         glpComponents;
    // level to start retrieve avail tree from.
    protected int                   treeLevelStart = 0;
    /**
     * Controls display information for nodes built when topLevelOnly is false; level 0 under
     * topLevelOnly gets it regardless.
     */
    protected boolean               mapDisplayInfo = true;

    /**
     * Relation IDs of price plans that bypass the cache and are marked not enabled for selection.
     */
    protected Set<String> rels2DisabledPPs;

    // output
    protected AvailableProduct      outputAvailProd;

    /**
     * Depth counted from treeLevelStart; null means the walk has no depth limit.
     */
    private Integer                 treeLevelEnd;
    /**
     * Absolute last level, treeLevelStart + treeLevelEnd; for example, start 2 and end 1 give 3.
     */
    private Integer                 actualTreeLevelEnd;

    /**
     * Set in executeImpl from the session's activity-designer sales channel and used for every
     * display view lookup.
     */
    protected NPCDisplayViewManager dvManager;
    protected IlSession                    session;
    /**
     * Read from the sales channel in executeImpl; when true, invisible components, price plans and
     * attributes are kept.
     */
    protected boolean               retrieveInvisible;
    /**
     * Read from the sales channel; when true, price plans (PP) are included among the child item
     * types requested.
     */
    protected boolean createPricingInformation;
    /**
     * Used as the catalog item whenever a relation has no child item, in which case the node is
     * flagged deleted.
     */
    protected PcCatalogItem				specificCatalogItemForDeleted;
    
    /**
     * Attribute IDs are split on this; their first segment decides whether tied attributes are
     * ordered by group index or by name.
     */
    private static final String PROPERTYID_SEPARATOR = "_";

    /**
     * All three maps are keyed by property ID and rebuilt for each node that maps attributes; both
     * comparators read them, so they reflect only the node most recently processed.
     */
    protected Map<String, Integer> attrDisplayOrderByID;
    protected Map<String, Integer> attrIndexInGroupValByID;
    protected Map<String, String> attrNameByID;
    private static final Log _log = LogManagerFactory.get().find(CreateAvailableTree.class);

    public void setMapAttributes(boolean mapAttributes) {
        this.mapAttributes = mapAttributes;
    }
    /**
     * Reset to an empty set at the start of each createAvailableProductRec call.
     */
    protected Set<String> existingPPRelationIDs;
    public void setExistingPPRelationIDs(Set<String> existingPPRelationIDs) {
        this.existingPPRelationIDs = existingPPRelationIDs;
    }
    
    public void setMapDisplayInfo(boolean mapDisplayInfo) {
        this.mapDisplayInfo = mapDisplayInfo;
    }

    /**
     * Null until executeImpl has run.
     */
    public AvailableProduct getOutputAvailProd() {
        return this.outputAvailProd;
    }

    public void setMainAttributesDisplayViewMap(Map<String, NPCAttributeDisplayView> mainAttributesDisplayViewMap) {
        this.mainAttributesDisplayViewMap = mainAttributesDisplayViewMap;
    }

    public void setMainChildrenAttributesDisplayViewMap(Map<String, Map<String, NPCAttributeDisplayView>> mainChildrenAttributesDisplayViewMap) {
        this.mainChildrenAttributesDisplayViewMap = mainChildrenAttributesDisplayViewMap;
    }

    public void setMainChildrenDisplayViewMap(Map<String, NPCComponentDisplayView> mainChildrenDisplayViewMap) {
        this.mainChildrenDisplayViewMap = mainChildrenDisplayViewMap;
    }

    public void setMainComponentDisplayView(NPCComponentDisplayView mainComponentDisplayView) {
        this.mainComponentDisplayView = mainComponentDisplayView;
    }

    public void setDisplayPropertiesParams(DisplayPropertiesParams displayPropertiesParams) {
        this.displayPropertiesParams = displayPropertiesParams;
    }

    public void setRelationToAvail(Relation relationToAvail) {
        this.relationToAvail = relationToAvail;
    }

    public void setRelationRoles(List<RoleTP.Role> relationRoles) {
        this.relationRoles = relationRoles;
    }

    public void setRelationToOffer(Relation relationToOffer) {
        this.relationToOffer = relationToOffer;
    }

    public void setRels2DisabledPPs(Set<String> rels2DisabledPPs) {
        this.rels2DisabledPPs = rels2DisabledPPs;
    }

    public void setTopLevelOnly(boolean topLevelOnly) {
        this.topLevelOnly = topLevelOnly;
    }

    public void setGlpComponents(Map<String, ApItem> glpComponents) {
        this.glpComponents = glpComponents;
    }

    public void setTreeLevelStart(int treeLevelStart) {
        this.treeLevelStart = treeLevelStart;
    }

    /**
     * Relative to treeLevelStart; executeImpl adds the two to get the absolute end level.
     */
    public void setTreeLevelEnd(int treeLevelEnd) {
        this.treeLevelEnd = treeLevelEnd;
    }

    public void setSpecificCatalogItemForDeleted(PcCatalogItem deletedItem) {
        this.specificCatalogItemForDeleted = deletedItem;
    }

	/**
	 * Loads session-dependent fields before building, because the recursion reads dvManager,
	 * retrieveInvisible and createPricingInformation at every node.
	 */
	protected ErrorCode executeImpl() {
        this.session = IlSession.getSession();
        this.dvManager = NPCManager.getDisplayViewManagerForSalesChannel(
                this.session.getSalesChannelForActivityDesigner());
        this.retrieveInvisible = SalesChannelBehaviorRef.isRetrieveInvisibleConfiguration(
                this.session.getsalesChannel());
        this.createPricingInformation = SalesChannelBehaviorRef.doReturnPricingInfo(
                this.session.getsalesChannel());

        // Left null when no end was set, which disables both the depth cut and the end-level
        // clearing.
        this.actualTreeLevelEnd = this.treeLevelEnd != null ?
                this.treeLevelStart + this.treeLevelEnd : null;

        // treeLevelStart is the root's level, so the level-0 and level-1 special cases apply only
        // when the walk actually reaches those absolute levels.
        this.outputAvailProd = this.createAvailableProductRec(this.relationToAvail, null, this.treeLevelStart);
        return ErrorCode.successCN;
    }

    /**
     * Builds the node for rel, links it to parentAvail, and fills its children, price plans,
     * charges, attributes and display information; child components are built by calling this
     * method again at treeLevel + 1.
     */
    protected AvailableProduct createAvailableProductRec(Relation rel, AvailableProduct parentAvail, int treeLevel) {
        this.existingPPRelationIDs = Collections.emptySet();
        AvailableProduct availProd = new AvailableProduct();
        boolean bItemDeleted = false;

        availProd.setParent(parentAvail);
        // At level 0 the node is identified by the offer relation, not by rel, and also carries
        // the offer's own product as its top-level product.
        if (treeLevel == 0) {
            availProd.setAvailableProductID(this.relationToOffer.getRelationIdVal());

            OrderingCatalogProduct topLevelCatProd = (OrderingCatalogProduct) CatalogCIHCache.getCIHObject(this.session,
                    this.relationToOffer.getCHILDVal(),
                    OrderingCatalogProduct.class);
            // The cached product is shared: the offer's sellable flag goes on a copy.
            topLevelCatProd = (OrderingCatalogProduct) topLevelCatProd.clone();
            topLevelCatProd.setCatalogProductDetails((OrderingCatalogProductDetails) topLevelCatProd.getCatalogProductDetails().clone());
            availProd.setTopLevelCatalogProduct(topLevelCatProd);

            // The top-level product's sellable flag is computed for rel's parent item within the
            // offer relation.
            topLevelCatProd.getCatalogProductDetails().setSellable(
                    ProductConfigurationServices.getInstance().isPcCatalogItemSellable(rel.getPARENTVal(), this.relationToOffer));
        } else {
            availProd.setAvailableProductID(rel.getRelationIdVal());
        }

        OrderingCatalogProduct catProd = null;
        PcCatalogItem catItem = rel.getCHILDVal();
        // The cache is consulted only when getComponentFromCache allows it and the relation still
        // has a child item; otherwise, or on a cache miss, the product is mapped below.
        if (getComponentFromCache(rel) && catItem != null) {
        	catProd = (OrderingCatalogProduct) CatalogCIHCache.getCIHObject(this.session, catItem, OrderingCatalogProduct.class);
        	// The cached product is shared: this relation's sellable flag and attributes go on a copy.
        	if (catProd != null) {
        		catProd = (OrderingCatalogProduct) catProd.clone();
        		catProd.setCatalogProductDetails((OrderingCatalogProductDetails) catProd.getCatalogProductDetails().clone());
        	}
        }
        // If the child item is missing, specificCatalogItemForDeleted is mapped instead and the
        // product is flagged deleted, so callers must set it before such relations are reached.
        if (catProd == null) {
        	catProd = new OrderingCatalogProduct();
        	if (catItem == null) {
        		bItemDeleted = true;
        		catItem = this.specificCatalogItemForDeleted;
        	}
        	DataMapper.map(this.session, catItem, catProd);
        	catProd.getCatalogProductDetails().setDeleted(bItemDeleted);
        }

        // Sellable is recomputed for this relation whether the product came from the cache or was
        // freshly mapped.
        catProd.getCatalogProductDetails().setSellable(
                ProductConfigurationServices.getInstance().isPcCatalogItemSellable(catItem, rel));

        // relation (offer or aop)
        Relation rel2Map = (treeLevel == 0) ? this.relationToOffer : rel;
        OrderingCatalogRelation catRel = (OrderingCatalogRelation) CatalogCIHCache.getCIHObject(this.session, rel2Map, OrderingCatalogRelation.class);

        availProd.setCatalogProduct(catProd);
        availProd.setCatalogRelation(catRel);

        // A null or empty role list locks nothing; otherwise any node whose relation role is
        // absent from the list is locked.
        if (this.relationRoles != null && !this.relationRoles.isEmpty()) {
            if (!this.relationRoles.contains(rel.getRoleVal())) {
                availProd.setLocked(true);
            }
        }

        if (!this.topLevelOnly) {
            List<AvailableProduct> childAvailList = new ArrayList<AvailableProduct>();
            List<OrderingCatalogPricing> childPPList = new ArrayList<OrderingCatalogPricing>();
            List<OrderingCatalogOneTimeCharge> childCCList = new ArrayList<OrderingCatalogOneTimeCharge>();
            List<OrderingCatalogAttribute> catAttrList = new ArrayList<OrderingCatalogAttribute>();

            // Deleted items get no children, price plans or charges, and hasChildren is left unset
            // for them.
            if (!bItemDeleted) {

	            List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
	            itemTypes.add(CatalogItemTypeTP.CO);
	            itemTypes.add(CatalogItemTypeTP.CC);
	            // Components and one-time charges are always requested, and price plans only when
	            // the sales channel returns pricing.
	            if (this.createPricingInformation) {
	                itemTypes.add(CatalogItemTypeTP.PP);
	            }
	            List<Relation> subRels = NPCNode.getRelevantRelations(null,
	                    itemTypes, rel, this.relationToOffer);
	
	            // isComponentEligible is applied to every sub-relation type, not only components.
	            for (Relation subRel : subRels) {
	                if (!isComponentEligible(subRel)) {
	                    continue;
	                }
	
	                CatalogItemTypeTP.CatalogItemType itemType = subRel.getCHILDVal().getitemType();
	                if (itemType == CatalogItemTypeTP.CO) {
	                    // The cut fires only when the end level is below the current level. With
	                    // end 1, level 1 still builds its level-2 children, which can count
	                    // towards hasChildren before the end-level step clears them; level-2 nodes
	                    // then skip their own components.
	                    if (this.actualTreeLevelEnd != null && this.actualTreeLevelEnd < treeLevel) {
	                        continue;
	                    }
	                    // The child's display view is looked up at the child's level, so root
	                    // children use mainChildrenDisplayViewMap.
	                    NPCComponentDisplayView childCmpDV = getCompDisplayView(subRel, treeLevel + 1);
	                    if ((childCmpDV.isVisible() || this.retrieveInvisible) && isServiceable(childCmpDV, subRel)) {
	                        AvailableProduct childAvail = createAvailableProductRec(subRel, availProd, treeLevel + 1);
	                        childAvailList.add(childAvail);
	                    }
	                } else if (itemType == CatalogItemTypeTP.PP) {
	                    PcPricePlan pcPP = (PcPricePlan) subRel.getCHILDVal();
	                    // Invisible price plans are dropped unless invisible configuration is
	                    // retrieved.
	                    if (!pcPP.getisVisible() && !this.retrieveInvisible) {
	                        continue;
	                    }
	
	                    OrderingCatalogPricing catPP = null;
	                    // Disabled price plans are built fresh, so their enabled-for-selection
	                    // flag can be cleared without touching the cached copy.
	                    if (getPPFromCache(subRel)) {
	                    	catPP = (OrderingCatalogPricing) CatalogCIHCache.getCIHObject(this.session, subRel, OrderingCatalogPricing.class);
	                    	catPP = (OrderingCatalogPricing) catPP.clone();
	                    } else {
	                        catPP = createCatalogPricing(subRel);
	                    }
	                    childPPList.add(catPP);
	                } else if (itemType == CatalogItemTypeTP.CC) {
	                	// One-time charges are added as returned by the cache, without cloning.
	                	OrderingCatalogOneTimeCharge catCC = (OrderingCatalogOneTimeCharge) CatalogCIHCache.getCIHObject(this.session, subRel, OrderingCatalogOneTimeCharge.class);
	                	childCCList.add(catCC);
	                }
	            }

	            // True when there is any child component, or any price plan that is optional and
	            // enabled for selection; a node whose only child is one mandatory price plan gets
	            // false.
	            availProd.setHasChildren(!childAvailList.isEmpty() || !areAllPricePlansAreMandatoryOrNotEnabledForSelection(childPPList));
            }

            // For deleted items these arrays are empty, because the lists were never filled.
            availProd.setChildAvailableProducts(childAvailList.toArray(new AvailableProduct[childAvailList.size()]));
            // These details belong to the cloned or freshly mapped product set on the node, so
            // attributes added below do not reach the cache.
            OrderingCatalogProductDetails catProdDet = availProd.getCatalogProduct().getCatalogProductDetails();
            availProd.setCatalogPricings(childPPList.toArray(new OrderingCatalogPricing[childPPList.size()]));
            availProd.setCatalogOneTimeCharges(childCCList.toArray(new OrderingCatalogOneTimeCharge[childCCList.size()]));

            if (this.mapAttributes) {
                ListSet itemProps;
                if (bItemDeleted) {
                    itemProps = this.specificCatalogItemForDeleted.getAllItemPropertys();
                } else {
                    itemProps = rel.getCHILDVal().getAllItemPropertys();
                }
                // Reset only after the child loop, because each recursive call rebuilds these
                // shared maps for its own node; resetting earlier would let the children's entries
                // replace this node's.
                this.attrDisplayOrderByID = new HashMap<String, Integer>();
                this.attrIndexInGroupValByID = new HashMap<String, Integer>();
                this.attrNameByID = new HashMap<String, String>();
                Map<String, NPCAttributeDisplayView> attrDVMap = getAttrsDisplayViewMap(rel, treeLevel);
                for (Iterator it = itemProps.iterator(); it.hasNext(); ) {
                    PcItemProperty ip = (PcItemProperty) it.next();
                    String attrName = ip.getPropertyName();
                    String propertyId = ip.getPropertyIdVal();
                    NPCAttributeDisplayView attrDV = attrDVMap.get(attrName);
                    // An attribute without a display view is logged and left out of both the
                    // attribute list and the lookup maps.
                    if(null==attrDV){
                    	_log.error("CreateAvailableTree.createAvailableProductRec: attrDV is null for the attribute "+attrName);
                    	_log.error(" relation "+rel+"and treeLevel"+treeLevel);
                    	continue;
                    }
                    if (attrDV.isVisible() || this.retrieveInvisible) {

                        OrderingCatalogAttribute catAttr = (OrderingCatalogAttribute) CatalogCIHCache.getCIHObject(
                                this.session, ip, OrderingCatalogAttribute.class);
                        // Cloned so that the cached attribute is never the instance placed on this
                        // node.
                        catAttr = (OrderingCatalogAttribute) catAttr.clone();
                        catAttrList.add(catAttr);

                        this.attrDisplayOrderByID.put(propertyId, attrDV.getDisplayOrder());
                        this.attrIndexInGroupValByID.put(propertyId, ip.getPROPERTY().getindexInGroupVal());
                        this.attrNameByID.put(propertyId, attrName);
                    }
                }
                // Sorted by the comparator that reads the maps just filled for this node.
                if (catAttrList.size() > 1) {
                    Collections.sort(catAttrList, this.orderingCatalogAttributeComparator);
                }
            }

            // Built after the maps are filled, because createProductDisplayInformation sorts
            // attribute display entries with the same map-based comparator.
            if (this.mapDisplayInfo) {
                OrderingProductDisplayInformation prodDI = createProductDisplayInformation(rel, treeLevel);
                availProd.setProductDisplayInformation(prodDI);
            }

            catProdDet.setCatalogAttributes(catAttrList.toArray(new OrderingCatalogAttribute[catAttrList.size()]));
            // Children and price plans are ordered by their relations' sort order and caption.
            Arrays.sort(availProd.getChildAvailableProducts(), availableProductComparator);
            Arrays.sort(availProd.getCatalogPricings(), availablePPComparator);

        } else if (treeLevel == 0) {
            // Under topLevelOnly, only level 0 gets display information, and it contains no
            // attribute entries.
            OrderingProductDisplayInformation prodDI = createProductDisplayInformation(rel, 0);
            availProd.setProductDisplayInformation(prodDI);
        }

        // At the end level, children and price plans are removed while hasChildren keeps the value
        // computed above, so callers can see that a deeper level exists.
        if (this.actualTreeLevelEnd != null && this.actualTreeLevelEnd == treeLevel) {
            availProd.setChildAvailableProducts(null);
            availProd.setCatalogPricings(null);
        }

        return availProd;
    }

    /**
     * Returns false as soon as one price plan is both optional and enabled for selection; an empty
     * collection yields true.
     */
    protected boolean areAllPricePlansAreMandatoryOrNotEnabledForSelection(
            Collection<OrderingCatalogPricing> childPPList) {

        boolean retVal = true;

        for (OrderingCatalogPricing catalogPricing : childPPList) {
            OrderingCatalogPricingDetails catalogPricingDetails = catalogPricing.getCatalogPricingDetails();
            if (!catalogPricingDetails.isMandatory() && catalogPricingDetails.isEnabledForSelection()) {
                retVal = false;
                break;
            }
        }
        return retVal;
    }

    /**
     * Orders catalog attributes by compareAttributesIDs, using the maps of the node being built.
     */
    protected Comparator<OrderingCatalogAttribute> orderingCatalogAttributeComparator =
            new Comparator<OrderingCatalogAttribute>() {

        @Override
        public int compare(OrderingCatalogAttribute oca1, OrderingCatalogAttribute oca2) {
            String catalogAttrId1 = oca1.getCatalogAttributeID();
            String catalogAttrId2 = oca2.getCatalogAttributeID();
            return compareAttributesIDs(catalogAttrId1, catalogAttrId2);
        }
    };

    /**
     * Same ordering, applied to attribute display information.
     */
    protected Comparator<OrderingAttributeDisplayInformation> attributeDisplayInfoComparator =
            new Comparator<OrderingAttributeDisplayInformation>() {

        @Override
        public int compare(OrderingAttributeDisplayInformation a1, OrderingAttributeDisplayInformation a2) {
            String catalogAttrId1 = a1.getCatalogAttributeID();
            String catalogAttrId2 = a2.getCatalogAttributeID();
            return compareAttributesIDs(catalogAttrId1, catalogAttrId2);
        }
    };

	/**
	 * Orders first by display order. On a tie, IDs that share the segment before the first
	 * underscore, such as A_1 and A_2, are ordered by index in group, and otherwise, such as A_1
	 * and B_1, by property name. Both IDs must already be recorded in the maps for the current
	 * node.
	 */
	private int compareAttributesIDs(String catalogAttrId1, String catalogAttrId2) {
		Integer displayOrder1 = this.attrDisplayOrderByID.get(catalogAttrId1);
		Integer displayOrder2 = this.attrDisplayOrderByID.get(catalogAttrId2);

		if (displayOrder1.compareTo(displayOrder2) == 0) {
		    String[] propertyID1 = catalogAttrId1.split(PROPERTYID_SEPARATOR);
		    String[] propertyID2 = catalogAttrId2.split(PROPERTYID_SEPARATOR);

		    if (propertyID1[0].equals(propertyID2[0])) {
		        Integer indexInGroupVal1 = CreateAvailableTree.this.attrIndexInGroupValByID.get(catalogAttrId1);
		        Integer indexInGroupVal2 = CreateAvailableTree.this.attrIndexInGroupValByID.get(catalogAttrId2);
		        return indexInGroupVal1.compareTo(indexInGroupVal2);
		    } else {
		        String propertyName1 = CreateAvailableTree.this.attrNameByID.get(catalogAttrId1);
		        String propertyName2 = CreateAvailableTree.this.attrNameByID.get(catalogAttrId2);
		        return propertyName1.compareTo(propertyName2);
		    }
		} else {
		    return displayOrder1.compareTo(displayOrder2);
		}
	}

    /**
     * Level 0 uses the main attribute map, and level 1 uses the entry for the relation's ID. At
     * any other level, or when these give null, the map is built through the display view manager.
     */
    private Map<String, NPCAttributeDisplayView> getAttrsDisplayViewMap(Relation rel, int treeLevel) {
        Map<String, NPCAttributeDisplayView> attrDVMap = null;
        if (treeLevel == 0 && this.mainAttributesDisplayViewMap != null) {
            attrDVMap = this.mainAttributesDisplayViewMap;
        } else if (treeLevel == 1 && this.mainChildrenAttributesDisplayViewMap != null) {
            attrDVMap = this.mainChildrenAttributesDisplayViewMap.get(rel.getRelationIdVal());
        }

        if (attrDVMap == null) {
            attrDVMap = getOrCreateAttributeDisplayViewMap(rel);
        }
        return attrDVMap;
    }

    /**
     * Chooses the component display view the same way: the main view at level 0, the children map
     * by relation ID at level 1, otherwise one obtained from the manager.
     */
    private NPCComponentDisplayView getCompDisplayView(Relation rel, int treeLevel) {
        NPCComponentDisplayView dv = null;
        if (treeLevel == 0 && this.mainComponentDisplayView != null) {
            dv = this.mainComponentDisplayView;
        } else if (treeLevel == 1 && this.mainChildrenDisplayViewMap != null) {
            dv = this.mainChildrenDisplayViewMap.get(rel.getRelationIdVal());
        }

        if (dv == null) {
            dv = this.dvManager.getOrCreateComponentDisplayView(rel, this.displayPropertiesParams);
        }
        return dv;
    }

    /**
     * Maps the relation into the pricing and the price plan item into its details, then sets
     * sellable for that item within the relation.
     */
    protected OrderingCatalogPricing createCatalogPricing(Relation rel) {
        PcCatalogItem pcPP = rel.getCHILDVal();
        OrderingCatalogPricing catPP = new OrderingCatalogPricing();
        DataMapper.map(this.session, rel, catPP);
        OrderingCatalogPricingDetails catPPDet = catPP.getCatalogPricingDetails();
        DataMapper.map(this.session, pcPP, catPPDet);

        catPPDet.setSellable(ProductConfigurationServices.getInstance().isPcCatalogItemSellable(pcPP, rel));

        // Price plans listed in rels2DisabledPPs stay in the tree but cannot be selected.
        if (this.rels2DisabledPPs != null && this.rels2DisabledPPs.contains(rel.getRelationIdVal())) {
            catPPDet.setEnabledForSelection(false);
        }
        return catPP;
    }

    private Map<String, NPCAttributeDisplayView> getOrCreateAttributeDisplayViewMap(Relation rel) {
        Map<String, NPCAttributeDisplayView> attrDVMap = new HashMap<String, NPCAttributeDisplayView>();
        ListSet itemProps = null;
        if (rel.getCHILDVal() == null) {
            itemProps = this.specificCatalogItemForDeleted.getAllItemPropertys();
        } else {
            itemProps = rel.getCHILDVal().getAllItemPropertys();
        }
        for (Iterator it = itemProps.iterator(); it.hasNext(); ) {
            PcItemProperty ip = (PcItemProperty) it.next();
            NPCDisplayViewManager.AttributeRelationKey key = new NPCDisplayViewManager.AttributeRelationKey(rel, ip);
            NPCAttributeDisplayView attrDV = this.dvManager.getOrCreateAttributeDisplayViewWithoutClone(key, this.displayPropertiesParams);
            String attrName = ip.getPropertyName();
            attrDVMap.put(attrName, attrDV);
        }
        return attrDVMap;
    }

    /**
     * Maps the component display view to display information through a named mapping, with the ID
     * taken from rel, which at level 0 is relationToAvail rather than the offer relation.
     */
    private OrderingProductDisplayInformation createProductDisplayInformation(Relation rel, int treeLevel) {
        NPCComponentDisplayView cmpDV = getCompDisplayView(rel, treeLevel);
        OrderingProductDisplayInformation prodDI = new OrderingProductDisplayInformation();
        DataMapper.map(this.session, NPCComponentDisplayView_OrderingProductDisplayInformation, cmpDV, prodDI);
        prodDI.setAvailableProductID(rel.getRelationIdVal());
        List<OrderingAttributeDisplayInformation> attrDIList = new ArrayList<OrderingAttributeDisplayInformation>();
        // Attribute entries are added only when attributes are mapped, with the same visibility
        // rule as the attribute list.
        if (this.mapAttributes && !this.topLevelOnly) {
            Map<String, NPCAttributeDisplayView> attrDVMap = getAttrsDisplayViewMap(rel, treeLevel);
            for (Map.Entry<String, NPCAttributeDisplayView> entry : attrDVMap.entrySet()) {
                NPCAttributeDisplayView attrDV = entry.getValue();
                if (attrDV.isVisible() || this.retrieveInvisible) {
                    OrderingAttributeDisplayInformation attrDI = new OrderingAttributeDisplayInformation();
                    DataMapper.map(this.session, NPCAttributeDisplayView_OrderingAttributeDisplayInformation, attrDV, attrDI);
                    attrDIList.add(attrDI);
                }
            }
        }
        // Must run after the node's maps are filled; lists with zero or one entry are never
        // compared.
        Collections.sort(attrDIList, this.attributeDisplayInfoComparator);
        prodDI.setAttributesDisplayInformation(attrDIList.toArray(
                new OrderingAttributeDisplayInformation[attrDIList.size()]));
        return prodDI;
    }

    /**
     * Resolves each node's relation from the catalog and version IDs encoded in its catalog
     * relation ID, then compares the relations by sort order and caption.
     */
    protected static Comparator<AvailableProduct> availableProductComparator =
            new Comparator<AvailableProduct>(){
        public int compare(AvailableProduct p1, AvailableProduct p2) {

        	OrderingCatalogRelationID cihRelID1 = p1.getCatalogRelation().getCatalogRelationID();
        	OrderingCatalogRelationID cihRelID2 = p2.getCatalogRelation().getCatalogRelationID();
        	String relID1 = OPCEntityIDBaseAssist.getOPCCatalogID(cihRelID1);
        	String relID2 = OPCEntityIDBaseAssist.getOPCCatalogID(cihRelID2);
        	String verID1 = OPCEntityIDBaseAssist.getOPCVersion(cihRelID1);
        	String verID2 = OPCEntityIDBaseAssist.getOPCVersion(cihRelID2);
        	// A missing version becomes Integer.MIN_VALUE + 1 before the lookup; a present version
        	// must parse as an int.
        	int ver1 = verID1 != null ? Integer.parseInt(verID1) : Integer.MIN_VALUE+1;
        	int ver2 = verID2 != null ? Integer.parseInt(verID2) : Integer.MIN_VALUE+1;

        	Relation rel1 = Relation.getRelationByRidAndVid(relID1, ver1);
        	Relation rel2 = Relation.getRelationByRidAndVid(relID2, ver2);

            int retVal = Relation.compareBySortOrderAndCaption(rel1, rel2);
            return retVal;
        }
    };

    /**
     * The cache is used unless the relation is listed as a disabled price plan.
     */
    protected boolean getPPFromCache(Relation rel) {

        return this.rels2DisabledPPs == null ||
                !this.rels2DisabledPPs.contains(rel.getRelationIdVal());
    }
    /**
     * With the default behaviour, cached products are used only when attributes are not mapped;
     * subclasses may override this.
     */
    protected boolean getComponentFromCache(Relation rel) {
        return !this.mapAttributes;
    }

    /**
     * Extension point: by default every sub-relation is processed.
     */
    protected boolean isComponentEligible(Relation rel) {
        return true;
    }

    /**
     * Extension point: by default every component is serviceable.
     */
    protected boolean isServiceable(NPCComponentDisplayView iCmpDV, String iCompCode) {
        return true;
    }
    /**
     * Passes the child item's caption as the component code.
     */
    protected boolean isServiceable(NPCComponentDisplayView iCmpDV, Relation relationToComponent) {
        return isServiceable(iCmpDV, relationToComponent.getCHILDVal().getCaptionVal());
    }

    /**
     * Same relation-based ordering as for products, taking relation ID and version from the
     * pricing ID.
     */
    protected static Comparator<OrderingCatalogPricing> availablePPComparator = new Comparator<OrderingCatalogPricing>(){
        public int compare(OrderingCatalogPricing p1, OrderingCatalogPricing p2) {

        	OrderingCatalogPricingID catalogPricingID1 = p1.getCatalogPricingID();
        	String versionID1 = OPCEntityIDBaseAssist.getOPCRelationVersion(catalogPricingID1);
        	String relID1 = OPCEntityIDBaseAssist.getOPCRelationID(catalogPricingID1);

        	OrderingCatalogPricingID catalogPricingID2 = p2.getCatalogPricingID();
        	String versionID2 = OPCEntityIDBaseAssist.getOPCRelationVersion(catalogPricingID2);
        	String relID2 = OPCEntityIDBaseAssist.getOPCRelationID(catalogPricingID2);

        	int ver1 = versionID1 != null ? Integer.parseInt(versionID1) : Integer.MIN_VALUE+1;
        	int ver2 = versionID2 != null ? Integer.parseInt(versionID2) : Integer.MIN_VALUE+1;


        	Relation rel1 = Relation.getRelationByRidAndVid(relID1, ver1);
        	Relation rel2 = Relation.getRelationByRidAndVid(relID2, ver2);

            int retVal = Relation.compareBySortOrderAndCaption(rel1, rel2);
            return retVal;
        }
    };

    /**
     * Mapping names passed to DataMapper.map to select the display-view-to-display-information
     * mappings.
     */
    protected final static String NPCComponentDisplayView_OrderingProductDisplayInformation =
            "NPCComponentDisplayView_OrderingProductDisplayInformation";
    protected final static String NPCAttributeDisplayView_OrderingAttributeDisplayInformation =
            "NPCAttributeDisplayView_OrderingAttributeDisplayInformation";
}
