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

public class NPCNode extends RuleAuxInterface implements RuleAuxMethodsInterface {
    private NPCNode parent;
    private NPCMainNode mainNode;
    private Object itemSubStatus;
    private ApItem item;
    private APStatusTP.APStatus itemStatus;
    private Relation relationToParent;
    private boolean changed;

    public NPCNode() {
    }

    public void addChargeInfo(ChargeInfo arg0) {
    }

    public void addChild(NPCNode arg0) {
    }

    public String getAPId() {
        return aPIdVal;
    }

    private String aPIdVal;

    public String getAPIdVal() {
        return aPIdVal;
    }

    public Object getAtrValue(String arg0) {
        return null;
    }

    protected ListSet<ChargeInfo> chargeInfos;

    public ListSet<ChargeInfo> getChargeInfos() {
        return chargeInfos;
    }

    private mellano.oms.infra.domains.ActionTypeTP.ActionType currentOAType;

    public mellano.oms.infra.domains.ActionTypeTP.ActionType getCurrentOAType() {
        return currentOAType;
    }

    private boolean removed;

    public boolean isRemoved() {
        return removed;
    }

    public void removeItem() {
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
        return (APSubStatusTP.APSubStatus) (Object) itemSubStatus;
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

    public List getRelevantRelations(Object arg0, List arg1) {
        return null;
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

    public void init() {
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

    public void removeChild(NPCNode arg0) {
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
