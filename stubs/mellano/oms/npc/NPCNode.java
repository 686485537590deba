// Stand-in for the host platform's NPCNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.Relation;

/**
 * A node of the negotiation (NPC) tree of a product: the host builds it from the product's item and keeps its children
 * (the nodes of the item's components and price plans), which the rules walk as the node's sub-associations.
 */
public class NPCNode extends RuleAuxInterface implements RuleAuxMethodsInterface, mellano.oms.apcore.rule_services.rules.RuleInterface, ItemIfc {
    private NPCNode parent;
    private NPCMainNode mainNode;
    private Object itemSubStatus;
    private ApItem item;
    private APStatusTP.APStatus itemStatus;
    private Relation relationToParent;
    private boolean changed;

    public NPCNode() {
    }

    /** The charge joins the node's charges. */
    public void addChargeInfo(ChargeInfo arg0) {
        getChargeInfos().add(arg0);
    }

    /** The charges of the node's own item: the node's charges. */
    public List<ChargeInfo> getItemChargeInfos() {
        return getChargeInfos();
    }

    public void addChild(NPCNode arg0) {
        if (children == null) children = new java.util.ArrayList<>();
        children.add(arg0);
        arg0.setParent(this);
        if (arg0.mainNode == null) arg0.mainNode = mainNode;
        // a node added is a price plan or a component by its kind
        if (!arg0.pricePlan && !arg0.component) {
            arg0.pricePlan = arg0 instanceof NPCPricePlanNode;
            arg0.component = arg0 instanceof NPCComponentNode;
        }
    }

    public String getAPId() {
        return getAPIdVal();
    }

    public String getApID() {
        return getAPIdVal();
    }

    private String aPIdVal;

    /** The node's AP id: the one it was given, else its item's. */
    public String getAPIdVal() {
        return aPIdVal != null || item == null ? aPIdVal : item.getAPIdVal();
    }

    public Object getAtrValue(String arg0) {
        return null;
    }

    protected ListSet<ChargeInfo> chargeInfos;

    /** The node's charges, none until it is priced (an empty list). */
    public ListSet<ChargeInfo> getChargeInfos() {
        if (chargeInfos == null) chargeInfos = new ListSet<>();
        return chargeInfos;
    }

    /** The type of the order action the node is negotiated in. */
    public mellano.oms.infra.domains.ActionTypeTP.ActionType getCurrentOAType() {
        return super.getCurrentOAType() != null ? super.getCurrentOAType() : getOrderActionType();
    }

    /** The type of the node's order action: the one it was given, else its main node's. */
    public mellano.oms.infra.domains.ActionTypeTP.ActionType getOrderActionType() {
        return super.getOrderActionType() != null || mainNode == null || mainNode == this ? super.getOrderActionType() : mainNode.getOrderActionType();
    }

    private boolean removed;

    public boolean isRemoved() {
        return removed;
    }

    /** Marks the node removed. */
    public void removeItem() {
        removed = true;
    }

    private List<NPCNode> children;

    public List<NPCNode> getChildren() {
        return children;
    }

    public int getIntegerAttribute(String arg0) {
        return 0;
    }

    public ApItem getItem() {
        return item;
    }

    public ApItem getItemVal() {
        return item;
    }

    public APStatusTP.APStatus getItemStatus() {
        return itemStatus;
    }

    public APSubStatusTP.APSubStatus getItemSubStatus() {
        return (APSubStatusTP.APSubStatus) itemSubStatus;
    }

    public <T extends NPCMainNode> T getMainNode() {
        return (T) (Object) mainNode;
    }

    public <T extends NPCNode> T getParent() {
        return (T) (Object) parent;
    }

    /** The node's parent in the rules tree: its parent node. */
    public RuleAuxMethodsInterface getParentVal() {
        return parent;
    }

    private Relation pCRelation;

    public Relation getPCRelation() {
        return pCRelation;
    }

    public Relation getRelationToParent() {
        return relationToParent;
    }

    /** The catalog's relations (stored) from the node's catalog item to items of those types (all when none given). */
    public List getRelevantRelations(Object arg0, List arg1) {
        List<Relation> relevant = new java.util.ArrayList<>();
        for (Relation relation : mellano.epi.host.Store.<Relation>where(Relation.class, getCatalogID(), "getparentId"))
            if (arg1 == null || arg1.isEmpty() || relation.getCHILDVal() != null && arg1.contains(relation.getCHILDVal().getitemType())) relevant.add(relation);
        return relevant;
    }

    /** The catalog's relations (stored) from the child item of that relation to items of those types (all when none given). */
    public static List getRelevantRelations(Object arg0, List arg1, Relation arg2, Relation arg3) {
        List<Relation> relevant = new java.util.ArrayList<>();
        for (Relation relation : mellano.epi.host.Store.<Relation>where(Relation.class, arg2.getchildId(), "getparentId"))
            if (arg1 == null || arg1.isEmpty() || relation.getCHILDVal() != null && arg1.contains(relation.getCHILDVal().getitemType())) relevant.add(relation);
        return relevant;
    }

    /** The node's child component of that catalog id. */
    public <T extends mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> T getChildByName(String arg0) {
        if (children != null && arg0 != null)
            for (NPCNode child : children)
                if (child instanceof NPCComponentNode && arg0.equals(((NPCComponentNode) child).getCatalogID())) return (T) child;
        return null;
    }

    private List<NPCNode> removedChildren;

    public List<NPCNode> getRemovedChildren() {
        return removedChildren;
    }

    public String getStringAttribute(String arg0) {
        return null;
    }

    private String catalogID;

    public String getCatalogID() {
        return catalogID;
    }

    /** The node's catalog item: the one it was given, else its item's. */
    public mellano.oms.pc.ProductOfferDefinition getCatalogItem() {
        return super.getCatalogItem() != null || item == null ? super.getCatalogItem() : item.getCatalogItem();
    }

    /** The node's children (not removed) of those roles, catalog item types and status, each when given. */
    public ListSet getSubordinates(List arg0, List arg1, List arg2, Boolean arg3, APStatusTP.APStatus arg4) {
        ListSet found = new ListSet();
        if (children != null)
            for (NPCNode child : children) {
                if (arg1 != null && !arg1.isEmpty() && (child.item == null || !arg1.contains(child.item.getRole()))) continue;
                if (arg2 != null && !arg2.isEmpty() && (child.getCatalogItem() == null || !arg2.contains(child.getCatalogItem().getitemType()))) continue;
                if (arg4 == null || arg4 == child.getItemStatus()) found.add(child);
            }
        return found;
    }

    /** The project's hook when the configuration is saved. */
    protected void save() throws mellano.oms.apcore.rule_services.om.ApItemCreationException {
    }

    /** The project's hook when the node takes its item. */
    protected void initByApItem() {
    }

    /** The node's customer: the one it was given, else its main node's, else its item's. */
    public mellano.oms.osmediation.CustomerProxyOs getCustomer() {
        if (super.getCustomer() != null) return super.getCustomer();
        if (mainNode != null && mainNode != this) return mainNode.getCustomer();
        return item != null ? item.getCustomer() : null;
    }

    /** The node's previous item: the one it was given, else its item's. */
    public ApItem getPreviousItem() {
        return super.getPreviousItem() != null || item == null ? super.getPreviousItem() : item.getPreviousItem();
    }

    /** A node is its own association to its parent: its subordinate is itself unless it was given one. */
    public <T extends RuleAuxMethodsInterface> T getSubordinateItemExt() {
        return super.getSubordinateItemExt() != null ? super.getSubordinateItemExt() : (T) this;
    }

    /** The rules walk a node's children (those not removed) as its sub-associations; a node without children has its own (none when it has none). */
    public ListSet getSubAssociationsForRules() {
        if (children == null) return super.getSubAssociationsForRules() != null ? super.getSubAssociationsForRules() : new ListSet();
        ListSet associations = new ListSet();
        associations.addAll(children);
        return associations;
    }

    /**
     * The host's negotiation of the node from its item: the node takes the item's catalog id, status and relation to its
     * parent and runs the project's initByApItem; below a main node that handles more than its top level it gets a node
     * for each component of its item (a component ceased in the main node's order action as a removed child) and each
     * price plan, each made by the factory and built the same way.
     */
    public void init() {
        if (item == null) return;
        if (this instanceof NPCMainNode) mainNode = (NPCMainNode) this;
        if (getCatalogItem() != null) catalogID = getCatalogItem().getCIdVal();
        if (catalogID == null) catalogID = item.getCatalogItemIdVal();
        itemStatus = item.getItemStatusVal();
        if (relationToParent == null) relationToParent = item.getPCRelation();
        if (mainNode != null && mainNode.getOrderActionVal() != null) {
            orderActionVal = mainNode.getOrderActionVal();
            newItemInOA = item.getPreviousItem() == null && item.getPreviousVersion() == null && item.isOf(orderActionVal);
        }
        setSelectedVal(true);
        initByApItem();
        main = this == mainNode;
        if (mainNode == null || mainNode.handleTopLevelOnly && mainNode != this) return;
        children = new java.util.ArrayList<>();
        removedChildren = new java.util.ArrayList<>();
        java.util.Set<ApItem> subs = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        if (item.getSubItems() != null)
            for (Object each : item.getSubItems()) if (each instanceof ApItem) subs.add((ApItem) each);
        if (item.getSubAssociations() != null)
            for (Object each : item.getSubAssociations())
                if (((mellano.oms.apcore.ApAssociation) each).getSubordinateItem() instanceof ApItem) subs.add(((mellano.oms.apcore.ApAssociation) each).getSubordinateItem());
        if (item.getPricePlans() != null)
            for (Object each : item.getPricePlans()) if (each instanceof ApItem) subs.add((ApItem) each);
        for (ApItem sub : subs) {
            boolean pricePlan = sub instanceof mellano.oms.apbiz.ApPricePlan;
            NPCNode child = mellano.epi.host.Instances.create(pricePlan ? NPCPricePlanNode.class : NPCComponentNode.class);
            child.item = sub;
            child.parent = this;
            child.mainNode = mainNode;
            child.pricePlan = pricePlan;
            child.component = !pricePlan;
            if (sub.getItemStatusVal() == APStatusTP.CE) {
                if (!sub.isOf(orderActionVal)) continue;
                child.removed = true;
                removedChildren.add(child);
            } else children.add(child);
            child.init();
        }
    }

    public boolean isActiveStatus(APStatusTP.APStatus arg0) {
        return false;
    }

    public boolean isChanged() {
        return changed;
    }

    private boolean component;

    public boolean isComponent() {
        return component;
    }

    private boolean deposit;

    public boolean isDeposit() {
        return deposit;
    }

    private boolean main;

    public boolean isMain() {
        return main;
    }

    private boolean newItemInOA;

    public boolean isNewItemInOA() {
        return newItemInOA;
    }

    private boolean pricePlan;

    public boolean isPricePlan() {
        return pricePlan;
    }

    /** The child leaves the node's children for its removed children. */
    public void removeChild(NPCNode arg0) {
        if (children != null && children.remove(arg0)) {
            if (removedChildren == null) removedChildren = new java.util.ArrayList<>();
            removedChildren.add(arg0);
            arg0.removed = true;
        }
    }

    public void setChanged(boolean arg0) {
        changed = arg0;
    }

    public void setItem(ApItem arg0) {
        item = arg0;
    }

    public void setItemStatus(APStatusTP.APStatus arg0) {
        itemStatus = arg0;
    }

    public void setItemSubStatus(Object arg0) {
        itemSubStatus = arg0;
    }

    public void setMainNode(NPCMainNode arg0) {
        mainNode = arg0;
    }

    public void setParent(NPCNode arg0) {
        parent = arg0;
    }

    public void setRelationToParent(Relation arg0) {
        relationToParent = arg0;
    }
}
