// Stand-in for the host platform's NPCComponentNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.pc.Relation;

/** A component node of the negotiation tree: its attributes are those of its catalog item, valued from its item. */
public class NPCComponentNode extends NPCNode implements RuleAuxMethodsInterface, ComponentIfc {
    private String derivedFrom;
    private DerivedStatusTP.DerivedStatus derivedStatus;
    private Object temporaryID;

    public NPCComponentNode() {
    }

    /** The value of the node's attribute of that name as a number, or null. */
    public Double getAttributeAsDouble(String arg0) {
        String value = getAttribute(arg0);
        return value == null || value.trim().isEmpty() ? null : Double.valueOf(value.trim());
    }

    public NPCAttributeDisplayView getAttributeDisplayView(String arg0) {
        return null;
    }

    private List attributes;

    public List getAttributes() {
        return attributes;
    }

    /** The node's attributes of that property name. */
    public List getAttributesByName(String arg0) {
        List<NPCAttribute> found = new java.util.ArrayList<>();
        if (attributes != null)
            for (Object each : attributes)
                if (((NPCAttribute) each).getPcItemProperty() != null && String.valueOf(arg0).equals(((NPCAttribute) each).getPcItemProperty().getPropertyName()))
                    found.add((NPCAttribute) each);
        return found;
    }

    /** The value of the node's attribute of that name, or null when it has none. */
    public String getAttribute(Object arg0) {
        List found = getAttributesByName(String.valueOf(arg0));
        return found.isEmpty() ? null : ((NPCAttribute) found.get(0)).getSelectedValue();
    }

    /** The node's attribute of that name takes the value (a node has only its catalog item's attributes). */
    public void setAttribute(String arg0, Object arg1) {
        for (Object each : getAttributesByName(arg0)) ((NPCAttribute) each).setSelectedValue(arg1 == null ? null : arg1.toString());
    }

    /** The node's attributes: one for each property of its catalog item, with its item's value, else the property's default. */
    protected void initByApItem() {
        attributes = new java.util.ArrayList();
        if (getCatalogItem() != null && getCatalogItem().getAllItemPropertys() != null)
            for (Object each : getCatalogItem().getAllItemPropertys()) {
                mellano.oms.pc.PcItemProperty property = (mellano.oms.pc.PcItemProperty) each;
                String value = getItem() != null ? getItem().getAttribute(property.getPropertyName()) : null;
                attributes.add(NPCAttribute.of(property, value != null ? value : property.getDefaultValueVal()));
            }
    }

    /** The node's attributes by their property names. */
    public AttributesMap getAttributesMap() {
        AttributesMap map = new AttributesMap();
        if (attributes != null)
            for (Object each : attributes)
                if (((NPCAttribute) each).getPcItemProperty() != null)
                    map.computeIfAbsent(((NPCAttribute) each).getPcItemProperty().getPropertyName(), name -> new java.util.ArrayList()).add(each);
        return map;
    }

    /** The node's children that are components. */
    public List getChildrenComponents() {
        List<NPCNode> components = new java.util.ArrayList<>();
        if (getChildren() != null)
            for (NPCNode child : getChildren()) if (child.isComponent()) components.add(child);
        return components;
    }

    public String getDerivedFrom() {
        return derivedFrom;
    }

    public DerivedStatusTP.DerivedStatus getDerivedStatus() {
        return derivedStatus;
    }

    private NPCComponentDisplayView displayView;

    public NPCComponentDisplayView getDisplayView() {
        return displayView;
    }

    private String mainItemID;

    /** The AP id of the node's main item: the one given, else its main node's. */
    public String getMainItemID() {
        return mainItemID != null || getMainNode() == null ? mainItemID : getMainNode().getAPIdVal();
    }

    private Relation pCRelation;

    public Relation getPCRelation() {
        return pCRelation;
    }

    public <T extends RuleAuxMethodsInterface> T getProductInOfferByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getProductInOrderByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getReferencedParentByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getReferencedParentByType(String arg0) {
        return null;
    }

    public List<NPCAttribute> getSortedAttributes() {
        return attributes;
    }

    public Object getTemporaryID() {
        return temporaryID;
    }

    private Object versionStateExt;

    public Object getVersionStateExt() {
        return versionStateExt;
    }

    private boolean resumeAllowed;

    public boolean isResumeAllowed() {
        return resumeAllowed;
    }

    private boolean suspendAllowed;

    public boolean isSuspendAllowed() {
        return suspendAllowed;
    }

    public void makeAttributeDisabled(String arg0) {
    }

    /** The node's item takes the values of its attributes; the item of a removed node is ceased. */
    protected void save() throws mellano.oms.apcore.rule_services.om.ApItemCreationException {
        if (isRemoved() && getItem() != null) getItem().setItemStatusVal(mellano.oms.infra.domains.APStatusTP.CE);
        if (getItem() != null && attributes != null)
            for (Object each : attributes) {
                NPCAttribute attribute = (NPCAttribute) each;
                if (!java.util.Objects.equals(attribute.getSelectedValue(), getItem().getAttribute(attribute.getPcItemProperty().getPropertyName())))
                    getItem().setAttribute(attribute.getPcItemProperty().getPropertyName(), attribute.getSelectedValue());
            }
    }

    public void setAdvanceNPCAttributeValue(NPCAttribute arg0, Object arg1, boolean arg2) {
    }

    private int bulkQuantity;

    public void setBulkQuantity(int arg0) {
        bulkQuantity = arg0;
    }

    public void setDerivedFrom(String arg0) {
        derivedFrom = arg0;
    }

    public void setDerivedStatus(DerivedStatusTP.DerivedStatus arg0) {
        derivedStatus = arg0;
    }

    private String serviceID;

    public void setServiceID(String arg0) {
        serviceID = arg0;
    }

    public void setTemporaryID(Object arg0) {
        temporaryID = arg0;
    }
}
