// Stand-in for the host platform's NPCMainNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import java.util.Set;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.osproduct.ApTech;
import mellano.oms.omsinterface.TotalCharges;
import mellano.oms.pc.DisplayPropertiesParams;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;

/** The main node of a product's negotiation tree: the root component node, the product of the configuration. */
public class NPCMainNode extends NPCComponentNode implements RuleAuxMethodsInterface, ProductIfc {
    private Object relationToOffer;
    private Object relationRoles;
    private String activityName;
    private DisplayPropertiesParams displayPropertiesParams;
    private TotalCharges productTotalCharges;

    public NPCMainNode() {
    }

    public String getActivityName() {
        return activityName;
    }

    private List affectingGLPS;

    public List getAffectingGLPS() {
        return affectingGLPS;
    }

    /** The price plan nodes below the main node, at every level. */
    public List getAllPricePlans() {
        List pricePlans = new java.util.ArrayList();
        for (ItemIfc each : getAllChildren()) if (each.isPricePlan()) pricePlans.add(each);
        return pricePlans;
    }

    private double depositActualTotalAmount;

    public double getDepositActualTotalAmount() {
        return depositActualTotalAmount;
    }

    public DisplayPropertiesParams getDisplayPropertiesParams() {
        return displayPropertiesParams;
    }

    private NPCMainNode instanceForRules;

    public NPCMainNode getInstanceForRules() {
        return instanceForRules;
    }

    private String offerCatalogID;

    public String getOfferCatalogID() {
        return offerCatalogID;
    }

    private OfferNode offerNode;

    public OfferNode getOfferNode() {
        return offerNode;
    }

    public <T extends RuleAuxMethodsInterface> T getProductInOfferByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getProductInOrderByName(String arg0) {
        return null;
    }

    public TotalCharges getProductTotalCharges() {
        return productTotalCharges;
    }

    public <T extends RuleAuxMethodsInterface> T getReferencedParentByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getReferencedParentByType(String arg0) {
        return null;
    }

    public List getRelationRoles() {
        return (List) relationRoles;
    }

    public Relation getRelationToOffer() {
        return (Relation) relationToOffer;
    }

    /** The main node's catalog item: the product of its relation to the offer. */
    public ProductOfferDefinition getCatalogItem() {
        Relation relation = getRelationToOffer();
        return relation == null ? super.getCatalogItem() : (ProductOfferDefinition) relation.getCHILDVal();
    }

    /** The main node's item is the one it was given (setItem). */
    public <T extends ApTech> T getApItem() {
        return (T) getItem();
    }

    public ApItem getItemVal() {
        return getItem();
    }

    /** The main node's catalog relation is its item's. */
    public Relation getPCRelation() {
        return getItem() != null ? getItem().getPCRelation() : super.getPCRelation();
    }

    /** The main node's customer: the proxy of the customer it was given (setMlCustomer). */
    public CustomerProxyOs getCustomer() {
        return super.getCustomer() == null && mlCustomer != null ? new CustomerProxyOs(mlCustomer) : super.getCustomer();
    }

    private String serviceID;

    /** The main node's service id is its item's. */
    public String getServiceID() {
        return getItem() != null ? getItem().getServiceIdVal() : serviceID;
    }

    /** A main node handed over (read from a job's input) with its item but no tree is one the host has loaded: it is built. */
    protected Object readResolve() {
        if (getItem() != null && getChildren() == null) init();
        return this;
    }

    private boolean pricesUpdated;

    public boolean isPricesUpdated() {
        return pricesUpdated;
    }

    /** The configuration is saved: each node of the tree saves (the main node first, then its children and removed children). */
    public void saveConfiguration() throws ApItemCreationException {
        saveTree(this);
    }

    private static void saveTree(NPCNode node) throws ApItemCreationException {
        node.save();
        for (List<NPCNode> nodes : java.util.Arrays.asList(node.getChildren(), node.getRemovedChildren()))
            if (nodes != null) for (NPCNode child : nodes) saveTree(child);
    }

    public void setActivityName(String arg0) {
        activityName = arg0;
    }

    public void setDisplayPropertiesParams(DisplayPropertiesParams arg0) {
        displayPropertiesParams = arg0;
    }

    boolean handleTopLevelOnly;

    public void setHandleTopLevelOnly(boolean arg0) {
        handleTopLevelOnly = arg0;
    }

    private Object initializeAttributeDisplayView;

    public void setInitializeAttributeDisplayView(Object arg0) {
        initializeAttributeDisplayView = arg0;
    }

    private Object initializeAttributes;

    public void setInitializeAttributes(Object arg0) {
        initializeAttributes = arg0;
    }

    private Object initializeComponentDisplayView;

    public void setInitializeComponentDisplayView(Object arg0) {
        initializeComponentDisplayView = arg0;
    }

    private String installationAddressID;

    public String getInstallationAddressID() {
        return installationAddressID;
    }

    private mellano.oms.osmediation.MlCustomer mlCustomer;

    public <T extends mellano.oms.osmediation.MlCustomer> T getMlCustomer() {
        return (T) mlCustomer;
    }

    private OaType oaType;

    public OaType getOaType() {
        return oaType;
    }

    private String orderID;

    public String getOrderID() {
        return orderID;
    }

    /** Every node below the main node (at every level, not removed). */
    public List<ItemIfc> getAllChildren() {
        List<ItemIfc> all = new java.util.ArrayList<>();
        collect(this, all, false);
        return all;
    }

    /** Every node removed below the main node. */
    public java.util.Collection getAllRemovedChildren() {
        List<ItemIfc> all = new java.util.ArrayList<>();
        collect(this, all, true);
        return all;
    }

    private static void collect(NPCNode node, List<ItemIfc> all, boolean removed) {
        if (removed && node.getRemovedChildren() != null) all.addAll((List) node.getRemovedChildren());
        if (node.getChildren() != null)
            for (NPCNode child : node.getChildren()) {
                if (!removed) all.add(child);
                collect(child, all, removed);
            }
    }

    /** The item's final status and its name in messages. */
    public mellano.oms.infra.domains.APStatusTP.APStatus getFinalStatusVal() {
        return getItem() != null ? getItem().getFinalStatusVal() : null;
    }

    public String getNameForMessage() {
        return getItem() != null ? getItem().getNameForMessage() : null;
    }

    public void setInstallationAddressID(String arg0) {
        installationAddressID = arg0;
    }

    public void setMlCustomer(Object arg0) {
        mlCustomer = (mellano.oms.osmediation.MlCustomer) arg0;
    }

    public void setOaType(Object arg0) {
        oaType = (OaType) arg0;
    }

    /** The main node's order action type is its OA type. */
    public mellano.oms.infra.domains.ActionTypeTP.ActionType getOrderActionType() {
        return oaType instanceof mellano.oms.infra.domains.ActionTypeTP.ActionType ? (mellano.oms.infra.domains.ActionTypeTP.ActionType) oaType
                : super.getOrderActionType();
    }

    public void setOrderAction(OmOrderAction arg0) {
        orderActionVal = arg0;
    }

    public void setProductTotalCharges(TotalCharges arg0) {
        productTotalCharges = arg0;
    }

    public void setRelationRoles(Object arg0) {
        relationRoles = arg0;
    }

    public void setRelationToOffer(Object arg0) {
        relationToOffer = arg0;
    }

    private Set rels2DisabledPPs;

    public void setRels2DisabledPPs(Set arg0) {
        rels2DisabledPPs = arg0;
    }

    private boolean rulesUpdated;

    public void setRulesUpdated(boolean arg0) {
        rulesUpdated = arg0;
    }

}
