// Stand-in for the host platform's ApItem; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.ApPricePlanExtended;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.api.ProcessingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.TitleTP;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.osmediation.Address;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;

public class ApItem extends ApVersion implements RuleAuxMethodsInterface, ApVersionInterface {
    private String hostprimaryIdentifierVal;
    private DynReasonTP.DynReason hostReasonVal;
    private Object hostActionTypeVal;
    private APStatusTP.APStatus finalStatusVal;
    private String installationAddressIdVal;
    private APSubStatusTP.APSubStatus itemSubStatusVal;
    private Date provisioningDateVal;
    private Date requestedExpirationDateVal;
    private String serviceIdVal;
    private Object siteIDVal;
    private Object temporaryIdVal;
    private APStateTP.APState versionStateVal;
    private ApObj objVal;
    private ApItem lastVersion;
    private ApVersionHeader versionHeader;
    private ApVersionHeader previousVersionHeader;
    private Date startDateVal;
    public static Object _m_itemAtrs = new mellano.epi.host.Constant("ApItem._m_itemAtrs");

    public ApItem() {
    }

    /** The item's rules and those of the items below it (the host's rules engine, RuleServices). */
    public ErrorCode activateCompatibilityRulesRecursivelyFilterByGUIFormName(List arg0, List arg1, List arg2, boolean arg3, RulesParameters arg4) {
        return activateCompatibilityRulesRecursivelyFilterByGUIFormName(arg0, arg1, arg2, arg3, new ProductResult(), arg4);
    }

    public ErrorCode activateCompatibilityRulesRecursivelyFilterByGUIFormName(List arg0, List arg1, List arg2, boolean arg3, ProductResult arg4, RulesParameters arg5) {
        return mellano.oms.apcore.rule_services.rules.RuleServices.activateCompatibilityRulesRecursivelyFilterByGUIFormName(this, arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /** The item's attribute values by name: what setAttribute and its typed forms keep, getAttribute and its typed forms read. */
    private java.util.Map<String, Object> attributes;

    public void addItemAttribute(String arg0, String arg1) {
        setAttribute(arg0, arg1);
    }

    public void setAttribute(String arg0, Object arg1) {
        if (attributes == null) attributes = new java.util.LinkedHashMap<>();
        attributes.put(arg0, arg1);
    }

    /** The attribute's value: the one set, else that of the item's attribute list. */
    private Object attribute(Object name) {
        Apattribute listed = attributes != null && attributes.containsKey(String.valueOf(name)) ? null : listed(name);
        return listed != null ? listed.getValue() : attributes == null ? null : attributes.get(String.valueOf(name));
    }

    private Apattribute listed(Object name) {
        if (itemAttributeList != null)
            for (Object each : itemAttributeList)
                if (each instanceof Apattribute && String.valueOf(name).equals(((Apattribute) each).getName())) return (Apattribute) each;
        return null;
    }

    public String getAttribute(Object arg0) {
        Object value = attribute(arg0);
        return value == null ? null : value.toString();
    }

    public Date getDateAttribute(String arg0) {
        Object value = attribute(arg0);
        return value instanceof Date ? (Date) value : null;
    }

    public int getAttributeAsInteger(String arg0) {
        String value = getAttribute(arg0);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    /** The item's attribute of that name as a whole number (0 when it has none). */
    public int getIntegerAttribute(String arg0) {
        return getAttributeAsInteger(arg0);
    }

    public void cancelVersion(Date arg0, boolean arg1) {
    }

    /** How many of the item's children (its sub-items and subordinates) are of that catalog item (by id or caption). */
    public int countChildsByName(String arg0) {
        int count = 0;
        for (ApItem child : children())
            if (named(child, arg0)) count++;
        return count;
    }

    /** The item's first child of that name (its catalog id or caption; its price plans among its children), else a child node of that catalog id. */
    public <T extends RuleAuxMethodsInterface> T getChildByName(String arg0) {
        for (Object child : getSubAssociationsForRules())
            if (named((ApItem) child, arg0)) return (T) child;
        return super.getChildByName(arg0);
    }

    private static boolean named(ApItem child, String name) {
        return name != null && (name.equals(child.getCatalogItemIdVal()) || child.getCatalogItem() != null
                && (name.equals(child.getCatalogItem().getCaptionVal()) || name.equals(child.getCatalogItem().getCIdVal())));
    }

    public ApChargeInfo createNewChargeInfo(ChargeInfo arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public static ApItem createNewMainItem(ApProductBldr arg0, ErrorCodeHolder arg1) {
        return null;
    }

    /** A new payer of the item: the customer, BAN and paying purpose given, among its assigned payers. */
    public ApPayerReference createNewPayer(Object arg0, String arg1, Object arg2, Object arg3, ErrorCodeHolder arg4) {
        ApPayerReference payer = mellano.epi.host.Instances.create(ApPayerReference.class);
        String[] fields = {"customer", "banVal", "payingPurposeVal"};
        Object[] values = {arg0, arg1, arg3};
        try {
            for (int i = 0; i < fields.length; i++) {
                java.lang.reflect.Field f = mellano.oms.apcore.rule_services.rules.RuleAuxInterface.class.getDeclaredField(fields[i]);
                f.setAccessible(true);
                if (f.getType().isInstance(values[i])) f.set(payer, values[i]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (assignedPayers == null) assignedPayers = new java.util.ArrayList();
        assignedPayers.add(payer);
        if (arg4 != null) arg4.value = ErrorCode.successCN;
        return payer;
    }

    public ApVersion createNewVersion(OmOrderAction arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public void doInitCharges(ChargeEventTP.ChargeEvent arg0, OmOrderAction arg1, Object arg2, ErrorCodeHolder arg3) {
    }

    /** The assigned product versions of that subscriber id in that state: the stored ones and the rows of the products' table. */
    public static Collection findBySubscriberIdState(String arg0, APStateTP.APState arg1) {
        java.util.Map<String, Object> where = new java.util.LinkedHashMap<>();
        where.put("SUBSCRIBER_ID", arg0);
        if (arg0 != null) mellano.epi.host.Tables.query(mellano.epi.host.Instances.substitute(ApTech.class), where, new java.util.ArrayList());
        List<ApItem> found = new java.util.ArrayList<>();
        for (ApItem item : mellano.epi.host.Store.<ApItem>where(ApItem.class, arg0, "getsubscriberIDVal"))
            if (arg1 == null || arg1 == item.getVersionStateVal()) found.add(item);
        return found;
    }

    private String aPIdVal;

    public String getAPIdVal() {
        return aPIdVal;
    }

    public ChargeEventTP.ChargeEvent getActionTypeVal() {
        return (ChargeEventTP.ChargeEvent) hostActionTypeVal;
    }

    private Address address;

    public Address getAddress() {
        return address;
    }

    private ListSet allAttributes;

    /** The item's attributes: those given as all its attributes, else its attribute list and the values set. */
    public ListSet getAllAttributes() {
        if (allAttributes != null) return allAttributes;
        ListSet all = new ListSet();
        if (itemAttributeList != null) all.addAll(itemAttributeList);
        if (attributes != null)
            for (java.util.Map.Entry<String, Object> each : attributes.entrySet())
                if (listed(each.getKey()) == null) all.add(Apattribute.of(each.getKey(), each.getValue(), getPCProperty(each.getKey())));
        return all;
    }

    /**
     * The charges and price plans of the item and of its components at every level that are of the order action (arg3;
     * those naming no order action are): every charge in arg0, those held by no price plan also in arg1, the price
     * plans in arg2.
     */
    public void getAllChargeInfosAndPricePlansByOA(List arg0, List arg1, List arg2, OmOrderAction arg3) {
        List<ApItem> items = new java.util.ArrayList<>();
        items.add(this);
        for (Object each : getAllComponents(null)) if (each instanceof ApItem) items.add((ApItem) each);
        List<ApItem> plans = new java.util.ArrayList<>();
        for (ApItem item : items)
            for (Object plan : item instanceof ApPricePlan ? List.of(item) : item.pricePlans != null ? item.pricePlans : List.of())
                if (plan instanceof ApPricePlan && !plans.contains(plan) && ofOA(((ApItem) plan).getOrderActionIdVal(), arg3)) plans.add((ApItem) plan);
        for (ApItem item : items) if (!(item instanceof ApPricePlan)) item.chargesOf(arg3, arg0, arg1);
        for (ApItem plan : plans) {
            arg2.add(plan);
            plan.chargesOf(arg3, arg0, null);
        }
    }

    private void chargesOf(OmOrderAction oa, List all, List notRelated) {
        if (chargeInfos != null)
            for (Object charge : chargeInfos)
                if (charge instanceof ApChargeInfo && ofOA(((ApChargeInfo) charge).getOrderActionIdVal(), oa)) {
                    all.add(charge);
                    if (notRelated != null) notRelated.add(charge);
                }
    }

    private static boolean ofOA(String orderActionId, OmOrderAction oa) {
        return orderActionId == null || oa == null || orderActionId.equals(oa.getOrderUnitIdVal());
    }

    /** The item's components at every level below it (its children, theirs ...). */
    public ListSet getAllComponents(APStatusTP arg0) {
        ListSet all = new ListSet();
        for (ApItem sub : children()) {
            all.add(sub);
            all.addAll(sub.getAllComponents(arg0));
        }
        return all;
    }

    /** The price plans of the item and of its components at every level (the stand-in keeps one view of an item for every status). */
    public List getAllPricePlans(APStatusTP.APStatus arg0) {
        List all = new java.util.ArrayList();
        if (pricePlans != null) all.addAll(pricePlans);
        for (Object sub : getAllComponents(arg0))
            if (sub instanceof ApItem && ((ApItem) sub).pricePlans != null) all.addAll(((ApItem) sub).pricePlans);
        return all;
    }

    public List getAllReferences(List arg0) {
        return null;
    }

    public ApPayerReference getAssignedPayer(Object arg0) {
        return null;
    }

    private List assignedPayers;

    public List getAssignedPayers() {
        return assignedPayers;
    }

    /**
     * The item's associations: as the dominant one (arg0) those to its subordinates, else those to its dominant items;
     * the other item's role (arg2), catalog item type (arg3) and status (arg5) in those given, each when given. An
     * association here holds no type or mandatory flag of its own (arg1, arg4).
     */
    public ListSet getAssociations(boolean arg0, List arg1, List arg2, List arg3, Boolean arg4, APStatusTP.APStatus arg5) {
        ListSet found = new ListSet();
        ListSet kept = arg0 ? subAssociations : domAssociations;
        if (kept != null)
            for (Object each : kept) {
                ApAssociation association = (ApAssociation) each;
                Object item = arg0 ? association.getSubordinateItem() : association.getDominantItem();
                if (!(item instanceof ApItem)) continue;
                ApItem other = (ApItem) item;
                if (arg2 != null && !arg2.isEmpty() && !arg2.contains(other.getRole())) continue;
                if (arg3 != null && !arg3.isEmpty() && (other.getCatalogItem() == null || !arg3.contains(other.getCatalogItem().getitemType()))) continue;
                if (arg5 != null && !arg5.getCode().equals(other.getStatus())) continue;
                found.add(association);
            }
        return found;
    }

    public Object getAtrValue(String arg0) {
        return attribute(arg0);
    }

    public Double getAttributeAsDouble(String arg0) {
        String value = getAttribute(arg0);
        return value == null ? null : Double.valueOf(value.trim());
    }

    public boolean getBooleanAttribute(String arg0) {
        return Boolean.parseBoolean(getAttribute(arg0));
    }

    private boolean bulkIndicatorVal;

    public boolean getBulkIndicatorVal() {
        return bulkIndicatorVal;
    }

    private int bulkQuantityVal;

    public int getBulkQuantityVal() {
        return bulkQuantityVal;
    }

    protected ProductOfferDefinition cATALOG_ITEM;

    public ProductOfferDefinition getCATALOG_ITEM() {
        return getCatalogItem();
    }

    /** The item's catalog item: the one it was given (under either name). */
    public ProductOfferDefinition getCatalogItem() {
        return cATALOG_ITEM != null ? cATALOG_ITEM : super.getCatalogItem();
    }

    /** The item's ceased components (its sub-items and subordinates whose status is CE). */
    public List getCeasedSubAssociatoinsForRules() {
        List ceased = new java.util.ArrayList();
        for (ApItem child : children())
            if (APStatusTP.CE.getCode().equals(child.getStatus())) ceased.add(child);
        return ceased;
    }

    /** The item's subordinates (its children) of those roles, catalog item types and status, each when given. */
    public ListSet getSubordinates(List arg0, List arg1, List arg2, Boolean arg3, APStatusTP.APStatus arg4) {
        ListSet found = new ListSet();
        for (ApItem child : children()) {
            if (arg1 != null && !arg1.isEmpty() && !arg1.contains(child.getRole())) continue;
            if (arg2 != null && !arg2.isEmpty() && (child.getCatalogItem() == null || !arg2.contains(child.getCatalogItem().getitemType()))) continue;
            if (arg4 == null || arg4.getCode().equals(child.getStatus())) found.add(child);
        }
        return found;
    }

    /** The item's children: its sub-items and the subordinates of its associations (also those kept for the rules), each once. */
    private java.util.List<ApItem> children() {
        java.util.List<ApItem> children = new java.util.ArrayList<>();
        java.util.Set<ApItem> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        if (subItems != null)
            for (Object each : subItems) if (each instanceof ApItem && seen.add((ApItem) each)) children.add((ApItem) each);
        for (ListSet associations : new ListSet[] {subAssociations, super.getSubAssociationsForRules()})
            if (associations != null)
                for (Object each : associations) {
                    Object item = each instanceof ApAssociation ? ((ApAssociation) each).getSubordinateItem() : each;
                    if (item instanceof ApItem && seen.add((ApItem) item)) children.add((ApItem) item);
                }
        return children;
    }

    /** The rules' view of the item's sub-associations: the items below it (its sub-items and the subordinates of its associations) and its price plans, each the association to itself. */
    public ListSet getSubAssociationsForRules() {
        ListSet view = new ListSet();
        view.addAll(children());
        if (pricePlans != null) view.addAll(pricePlans);
        return view;
    }

    /** The code of the item's status. */
    public String getStatus() {
        return getItemStatusVal() != null ? getItemStatusVal().getCode() : super.getStatus();
    }

    protected String catalogItemIdVal;

    /** The id of the item's catalog item (the one it was given, else its catalog item's CID). */
    public String getCatalogItemIdVal() {
        return catalogItemIdVal != null || getCatalogItem() == null ? catalogItemIdVal : getCatalogItem().getCIdVal();
    }

    public ListSet getChargesByOA(String arg0, boolean arg1) {
        return null;
    }

    public Object getComponentActionChargeEventHook(Object arg0) {
        return null;
    }

    /** The item's own components (its sub-items), as getAllComponents gives them. */
    public ListSet getComponents(APStatusTP.APStatus arg0) {
        ListSet components = new ListSet();
        if (subItems != null) components.addAll(subItems);
        return components;
    }

    private CompositeCatalogItem compositeItem;

    public CompositeCatalogItem getCompositeItem() {
        return compositeItem;
    }

    public void getConfiguration(APStatusTP.APStatus arg0, ListSetHolder arg1) {
    }

    private Object connectFirstNameVal;

    public Object getConnectFirstNameVal() {
        return connectFirstNameVal;
    }

    private Object connectLastNameVal;

    public Object getConnectLastNameVal() {
        return connectLastNameVal;
    }

    private TitleTP.Title connectTitleVal;

    public TitleTP.Title getConnectTitleVal() {
        return connectTitleVal;
    }

    private ListSet containedSubordinateItems;

    public ListSet getContainedSubordinateItems() {
        return containedSubordinateItems;
    }

    private Date contextDate;

    public Date getContextDate() throws ProcessingException {
        return contextDate;
    }

    private OmOrderAction contextOrderAction;

    public <T extends OmOrderAction> T getContextOrderAction() {
        return (T) contextOrderAction;
    }

    private String customerIdVal;

    public String getCustomerIdVal() {
        return customerIdVal;
    }

    private ApObj dOMINANTVal;

    public ApObj getDOMINANTVal() {
        return dOMINANTVal;
    }

    private String derivedFromVal;

    public String getDerivedFromVal() {
        return derivedFromVal;
    }

    private DerivedStatusTP.DerivedStatus derivedStatusVal;

    public DerivedStatusTP.DerivedStatus getDerivedStatusVal() {
        return derivedStatusVal;
    }

    private ListSet domAssociations;

    public ListSet getDomAssociations() {
        return domAssociations;
    }

    private String dominantApId;

    public String getDominantApId() {
        return dominantApId;
    }

    private ApItem dominantItem;

    public ApItem getDominantItem() {
        return dominantItem;
    }

    /** The item's dominant items, by its associations to them (see getAssociations). */
    public ListSet getDominants(List arg0, List arg1, List arg2, Boolean arg3, APStatusTP.APStatus arg4) {
        ListSet dominants = new ListSet();
        for (Object association : getAssociations(false, arg0, arg1, arg2, arg3, arg4)) dominants.add(((ApAssociation) association).getDominantItem());
        return dominants;
    }

    private Date endDateVal;

    public Date getEndDateVal() {
        return endDateVal;
    }

    public APStatusTP.APStatus getFinalStatusVal() {
        return finalStatusVal;
    }

    private ApItem firstVersion;

    /** The item's first version: the one given, else the earliest of its previous versions (itself when it has none). */
    public <T extends ApItem> T getFirstVersion() {
        ApItem first = firstVersion != null ? firstVersion : this;
        while (firstVersion == null && first.previousVersion != null) first = first.previousVersion;
        return (T) first;
    }

    private Date firstVersionStartDate;

    public Date getFirstVersionStartDate() {
        return firstVersionStartDate;
    }

    public ListSet getForcedRefAssociations(boolean arg0, List arg1, List arg2, Boolean arg3, APStatusTP.APStatus arg4, ListSetHolder arg5) {
        return null;
    }

    public String getInstallationAddressIdVal() {
        return installationAddressIdVal;
    }

    private Date installationDate;

    public Date getInstallationDate() {
        return installationDate;
    }

    private Object isMainItemVal;

    public Object getIsMainItemVal() {
        return isMainItemVal;
    }

    /** The item's attribute of that name with its value, or null when the item has none of that name. */
    public Apattribute getItemAttribute(String arg0) {
        if (attributes != null && attributes.containsKey(arg0)) return Apattribute.of(arg0, attributes.get(arg0), getPCProperty(arg0));
        return listed(arg0);
    }

    private ListSet itemAttributeList;

    public ListSet getItemAttributeList() {
        return itemAttributeList;
    }

    private int itemDefVerVal;

    public int getItemDefVerVal() {
        return itemDefVerVal;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    public APSubStatusTP.APSubStatus getItemSubStatusVal() {
        return itemSubStatusVal;
    }

    private ListSet chargeInfos;

    public ListSet getChargeInfos() {
        return chargeInfos;
    }

    /** The proxy of the item's customer: the one it was given, else that of its stored customer. */
    public mellano.oms.osmediation.CustomerProxyOs getCustomer() {
        if (super.getCustomer() != null) return super.getCustomer();
        mellano.oms.osmediation.MlCustomer customer = mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(getCustomerIdVal());
        return customer != null ? new mellano.oms.osmediation.CustomerProxyOs(customer) : null;
    }

    /** The last version of the item's product: the one it was given, else its product's (ApObj) last version. */
    public <T extends ApItem> T getLastVersion() {
        if (lastVersion != null || aPIdVal == null) return (T) lastVersion;
        return ApObj.of(aPIdVal).getLastVersion();
    }

    /** An item is its own item (a node's item is the one it was given). */
    public ApItem getItemVal() {
        return this;
    }

    /** An item's version is an item. */
    public boolean isItem() {
        return true;
    }

    private ApObj mAIN_ITEM;

    public ApObj getMAIN_ITEM() {
        return mAIN_ITEM;
    }

    private MAIN_ITEMObj mAIN_ITEMObj;

    public MAIN_ITEMObj getMAIN_ITEMObj() {
        return mAIN_ITEMObj;
    }

    private ApObj mIGRATED_ITEMObj;

    public ApObj getMIGRATED_ITEMObj() {
        return mIGRATED_ITEMObj;
    }

    private ApVersion mIGRATED_ITEMVal;

    public ApVersion getMIGRATED_ITEMVal() {
        return mIGRATED_ITEMVal;
    }

    private ApObj mIGRATED_TO_ITEMObj;

    public ApObj getMIGRATED_TO_ITEMObj() {
        return mIGRATED_TO_ITEMObj;
    }

    private ApTech mainItem;

    public <T extends ApTech> T getMainItem() {
        return (T) mainItem;
    }

    /**
     * An assigned item is no node of a negotiation: the rules' main node of its product is a main node of its main item
     * (of itself without one), in no negotiation's activity, made once.
     */
    public <T extends mellano.oms.npc.NPCMainNode> T getMainNode() {
        if (super.getMainNode() != null) return super.getMainNode();
        if (rulesMainNode == null) {
            rulesMainNode = mellano.epi.host.Instances.create(mellano.oms.npc.NPCMainNode.class);
            rulesMainNode.setItem(mainItem != null ? (ApItem) mainItem : this);
        }
        return (T) rulesMainNode;
    }

    private transient mellano.oms.npc.NPCMainNode rulesMainNode;

    /** Whether the item is a main item: one that is its own main item. */
    public boolean isMain() {
        return mainItem == this || super.isMain();
    }

    /** The item above this one in its main item's tree: the one holding it among its children or price plans. */
    public RuleAuxMethodsInterface getParentVal() {
        ApItem main = (ApItem) mainItem;
        if (main == null || main == this) return null;
        ListSet tree = main.getAllComponents(null);
        tree.add(main);
        for (Object each : tree)
            if (each instanceof ApItem && (((ApItem) each).children().contains(this)
                    || ((ApItem) each).pricePlans != null && ((ApItem) each).pricePlans.contains(this))) return (ApItem) each;
        return null;
    }

    private ApPayerReference mainPayer;

    public ApPayerReference getMainPayer() {
        return mainPayer;
    }

    private String nameForMessage;

    public String getNameForMessage() {
        return nameForMessage;
    }

    private ApItem nextVersion;

    public ApItem getNextVersion() {
        return nextVersion;
    }

    /** The item's product: the one it was given, else the product of its AP id (an item read from a row has none of its own). */
    public ApObj getObjVal() {
        return objVal != null ? objVal : ApObj.of(getAPIdVal(), this);
    }

    /** The version's order action: the one given, else its context order action, else the stored order action holding it as its item. */
    public <T extends OmOrderAction> T getOrderAction() {
        OmOrderAction oa = orderActionVal != null ? orderActionVal : contextOrderAction;
        if (oa == null)
            for (OmOrderAction each : mellano.epi.host.Store.<OmOrderAction>all(OmOrderAction.class))
                if (each.getAPITEM_RELVal() == this) oa = each;
        return (T) oa;
    }

    public <T extends OmOrderAction> T getOrderActionVal() {
        return getOrderAction();
    }

    /** The id of the version's order action (unless given one). */
    public String getOrderActionIdVal() {
        OmOrderAction oa = orderActionIdVal != null ? null : getOrderAction();
        return oa != null ? oa.getOrderUnitIdVal() : orderActionIdVal;
    }

    /** The type of the version's order action (unless given one). */
    public mellano.oms.infra.domains.ActionTypeTP.ActionType getOrderActionType() {
        OmOrderAction oa = getOrderAction();
        return super.getOrderActionType() != null || oa == null ? super.getOrderActionType() : oa.getOrderTypeNameVal();
    }

    /** Whether the order action acts on this version: it made the version, is its context, or holds it as its item. */
    public boolean isOf(OmOrderAction oa) {
        return oa != null && (oa == orderActionVal || oa == contextOrderAction || oa.getAPITEM_RELVal() == this
                || oa.getOrderUnitIdVal() != null && oa.getOrderUnitIdVal().equals(orderActionIdVal));
    }

    private Relation rootRelationVal;

    /** The relation of the product to its offer: the one given, else a main item's catalog relation. */
    public Relation getRootRelationVal() {
        return rootRelationVal != null || !isMain() ? rootRelationVal : getPCRelation();
    }

    private ApOffer offer;

    public ApOffer getOffer() {
        return offer;
    }

    private ApOwnerReference owner;

    public ApOwnerReference getOwner() {
        return owner;
    }

    /** The property of that name of the item's catalog item, or null. */
    public PcItemProperty getPCProperty(String arg0) {
        return getCatalogItem() == null ? null : getCatalogItem().getPropertyByName(arg0);
    }

    private Relation pCRelation;

    /** The item's catalog relation: the one given, else the catalog's relation of its relation id and version. */
    public Relation getPCRelation() {
        return pCRelation != null || relationIdVal == null ? pCRelation : Relation.getRelationByRidAndVid(relationIdVal, pcRelationVerVal);
    }

    private Object partitionKeyVal;

    public Object getPartitionKeyVal() {
        return partitionKeyVal;
    }

    private ListSet payers;

    public ListSet getPayers() {
        return payers;
    }

    public ListSet getPayersByStatus(APStatusTP.APStatus arg0) {
        return null;
    }

    private ProductOfferDefinition pcOffer;

    public ProductOfferDefinition getPcOffer() {
        return pcOffer;
    }

    private int pcRelationVerVal;

    public int getPcRelationVerVal() {
        return pcRelationVerVal;
    }

    private ApItem previousItemWithoutHistoryList;

    public ApItem getPreviousItemWithoutHistoryList() {
        return previousItemWithoutHistoryList;
    }

    private ApItem previousVersion;

    public <T extends ApItem> T getPreviousVersion() {
        return (T) previousVersion;
    }

    public ApVersionHeader getPreviousVersionHeader() {
        return previousVersionHeader;
    }

    private ApVersion previousVersionWithProposals;

    public ApVersion getPreviousVersionWithProposals() {
        return previousVersionWithProposals;
    }

    private int previouslyBulkQuantity;

    public int getPreviouslyBulkQuantity() {
        return previouslyBulkQuantity;
    }

    private ListSet pricePlans;

    public ListSet getPricePlans() {
        return pricePlans;
    }

    /** The item's price plans (the stand-in keeps one view of an item for every status). */
    public List getPricePlans(APStatusTP.APStatus arg0) {
        return pricePlans != null ? new java.util.ArrayList(pricePlans) : new java.util.ArrayList();
    }

    /** The catalog price plans of the item's own price plans. */
    public ListSet getPcPricePlanList() {
        ListSet plans = new ListSet();
        if (pricePlans != null)
            for (Object each : pricePlans) if (each instanceof ApItem && ((ApItem) each).getCatalogItem() != null) plans.add(((ApItem) each).getCatalogItem());
        return plans;
    }

    private ApPricePlan primaryPricePlan;

    public ApPricePlan getPrimaryPricePlan() {
        return primaryPricePlan;
    }

    private PcProductDefinition productDefinition;

    public PcProductDefinition getProductDefinition() {
        return productDefinition;
    }

    private String productDefinitionIdVal;

    public String getProductDefinitionIdVal() {
        return productDefinitionIdVal;
    }

    private String productName;

    public String getProductName() {
        return productName;
    }

    public Date getProvisioningDateVal() {
        return provisioningDateVal;
    }

    public DynReasonTP.DynReason getReasonVal() {
        return hostReasonVal;
    }

    private String relationIdVal;

    public String getRelationIdVal() {
        return relationIdVal;
    }

    public List getRelevantChargeInfosByOA(OmOrderAction arg0) {
        return null;
    }

    public Date getRequestedExpirationDateVal() {
        return requestedExpirationDateVal;
    }

    private RoleTP.Role role;

    public Object getRole() {
        return role;
    }

    private String rootCustomerID;

    public String getRootCustomerID() {
        return rootCustomerID;
    }

    private RootOffer rootOffer;

    public RootOffer getRootOffer() {
        return rootOffer;
    }

    private Object savedDominantIDVal;

    public Object getSavedDominantIDVal() {
        return savedDominantIDVal;
    }

    public String getServiceIdVal() {
        return serviceIdVal;
    }

    private DynServiceTypeTP.DynServiceType serviceTypeVal;

    public DynServiceTypeTP.DynServiceType getServiceTypeVal() {
        return serviceTypeVal;
    }

    private Service_CorrespondingItems service_CorrespondingItems;

    public Service_CorrespondingItems getService_CorrespondingItems() {
        return service_CorrespondingItems;
    }

    private Service_Misc service_Misc;

    public Service_Misc getService_Misc() {
        return service_Misc;
    }

    private ApService_Move service_Move;

    public ApService_Move getService_Move() {
        return service_Move;
    }

    private Service_PC service_PC;

    public Service_PC getService_PC() {
        return service_PC;
    }

    private Service_Pricing service_Pricing;

    public Service_Pricing getService_Pricing() {
        return service_Pricing;
    }

    public Object getSiteIDVal() {
        return siteIDVal;
    }

    public Date getStartDateVal() {
        return startDateVal;
    }

    private ListSet subAssociations;

    public ListSet getSubAssociations() {
        return subAssociations;
    }

    protected ListSet subItems;

    public ListSet getSubItems() {
        return subItems;
    }

    private String subordinateIDVal;

    public String getSubordinateIDVal() {
        return subordinateIDVal;
    }

    public Object getTemporaryIdVal() {
        return temporaryIdVal;
    }

    private List valueChanges;

    public List getValueChanges() {
        return valueChanges;
    }

    private ApVersion versionForChange;

    public <T extends ApVersion> T getVersionForChange() {
        return (T) versionForChange;
    }

    public ApVersionHeader getVersionHeader() {
        return versionHeader;
    }

    private Object versionStateExt;

    public Object getVersionStateExt() {
        return versionStateExt;
    }

    public APStateTP.APState getVersionStateVal() {
        return versionStateVal;
    }

    public String getinstallationAddressId() {
        return installationAddressIdVal;
    }

    private Object m_billingStartDateVal;

    public Object getm_billingStartDateVal() {
        return m_billingStartDateVal;
    }

    public Object getprimaryIdentifierVal() {
        return hostprimaryIdentifierVal;
    }

    public Date getprovisioningDate() {
        return provisioningDateVal;
    }

    public String getserviceId() {
        return serviceIdVal;
    }

    public DynServiceTypeTP.DynServiceType getserviceType() {
        return serviceTypeVal;
    }

    public String getsubscriberID() {
        return subscriberIDVal;
    }

    protected String subscriberIDVal;

    public String getsubscriberIDVal() {
        return subscriberIDVal;
    }

    public boolean hasChangedAttr(Object arg0) {
        return false;
    }

    public void initDefaultAttributesExternal(ProductOfferDefinition arg0) {
    }

    private boolean added;

    public boolean isAdded() {
        return added;
    }

    /** Whether the item's service type is a value of the group's service type domain (DynServiceType_<group>). */
    public boolean isBelongToGroup(String arg0) {
        return serviceTypeVal != null && mellano.oms.pc.DdsDynamicDomain.isValidForDomain("DynServiceType_" + arg0, serviceTypeVal.getCode());
    }

    private boolean committed;

    public boolean isCommitted() {
        return committed;
    }

    private boolean groupLevel;

    public boolean isGroupLevel() {
        return groupLevel;
    }

    private boolean hostLastVersion;

    public boolean isLastVersion() {
        return hostLastVersion;
    }

    private boolean mandatory;

    public boolean isMandatory() {
        return mandatory;
    }

    private boolean mandatoryComponent;

    public boolean isMandatoryComponent() {
        return mandatoryComponent;
    }

    private boolean hostOffer;

    public boolean isOffer() {
        return hostOffer;
    }

    private boolean writable;

    public boolean isWritable() {
        return writable;
    }

    public void remove() {
    }

    public void removeAssociatedItem(ApItem arg0) {
    }

    public void setActionTypeVal(Object arg0) {
        hostActionTypeVal = arg0;
    }

    public void setAtrValue(String arg0, Object arg1) {
        setAttribute(arg0, arg1);
    }

    private Object context;

    public void setContext(Object arg0) {
        context = arg0;
    }

    private ApItem contextByVersion;

    public void setContextByVersion(ApItem arg0) {
        contextByVersion = arg0;
    }

    public void setDateAttribute(String arg0, Date arg1) {
        setAttribute(arg0, arg1);
    }

    public void setDefaultContext() {
    }

    public void setFinalStatusVal(APStatusTP.APStatus arg0) {
        finalStatusVal = arg0;
    }

    public void setInstallationAddressIdVal(String arg0) {
        installationAddressIdVal = arg0;
    }

    public void setItemStatusVal(APStatusTP.APStatus arg0) {
        itemStatusVal = arg0;
    }

    public void setItemSubStatusVal(APSubStatusTP.APSubStatus arg0) {
        itemSubStatusVal = arg0;
    }

    private Date lastSchedulingDateVal;

    public void setLastSchedulingDateVal(Date arg0) {
        lastSchedulingDateVal = arg0;
    }

    /** The order action in whose context the item is read (getContextOrderAction). */
    public void setOrderActionContext(OmOrderAction arg0) {
        contextOrderAction = arg0;
    }

    private boolean ownContext;

    public void setOwnContext(boolean arg0) {
        ownContext = arg0;
    }

    public void setProvisioningDateVal(Date arg0) {
        provisioningDateVal = arg0;
    }

    public void setReasonVal(DynReasonTP.DynReason arg0) {
        hostReasonVal = arg0;
    }

    /** The product's reason (one property with setReasonVal). */
    public void setreason(DynReasonTP.DynReason arg0) {
        setReasonVal(arg0);
    }

    public void setRequestedExpirationDateVal(Date arg0) {
        requestedExpirationDateVal = arg0;
    }

    private String salesChannelOfItem;

    public void setSalesChannelOfItem(String arg0) {
        salesChannelOfItem = arg0;
    }

    public void setServiceIdVal(String arg0) {
        serviceIdVal = arg0;
    }

    public void setSiteIDVal(Object arg0) {
        siteIDVal = arg0;
    }

    public void setTemporaryIdVal(Object arg0) {
        temporaryIdVal = arg0;
    }

    private Object undetermined;

    public void setUndetermined(Object arg0) {
        undetermined = arg0;
    }

    public void setVersionStateVal(APStateTP.APState arg0) {
        versionStateVal = arg0;
    }

    public void setinstallationAddressId(String arg0) {
        installationAddressIdVal = arg0;
    }

    public void setprimaryIdentifierVal(String arg0) {
        hostprimaryIdentifierVal = arg0;
    }

    public void setserviceId(String arg0) {
        serviceIdVal = arg0;
    }

    // The node and rule layers' accessors of the item's own properties read and write the item's values.
    public String getAPId() {
        return getAPIdVal();
    }

    public APStatusTP.APStatus getItemStatus() {
        return getItemStatusVal();
    }

    public void setItemStatus(APStatusTP.APStatus arg0) {
        setItemStatusVal(arg0);
    }

    public APSubStatusTP.APSubStatus getItemSubStatus() {
        return getItemSubStatusVal();
    }

    public void setItemSubStatus(Object arg0) {
        setItemSubStatusVal((APSubStatusTP.APSubStatus) arg0);
    }

    public String getDerivedFrom() {
        return getDerivedFromVal();
    }

    public DerivedStatusTP.DerivedStatus getDerivedStatus() {
        return getDerivedStatusVal();
    }

    public Object getTemporaryID() {
        return getTemporaryIdVal();
    }

    public void setTemporaryID(Object arg0) {
        setTemporaryIdVal(arg0);
    }

    public <T extends ApTech> T getMainItemVal() {
        return (T) getMainItem();
    }

    public Object getName() {
        return getNameVal();
    }
}
