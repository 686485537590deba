// Stand-in for the host platform's NPCComponentNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.pc.Relation;

public class NPCComponentNode extends NPCNode implements RuleAuxMethodsInterface {
    private String derivedFrom;
    private DerivedStatusTP.DerivedStatus derivedStatus;
    private Object temporaryID;

    public NPCComponentNode() {
    }

    private String apID;

    public String getApID() {
        return apID;
    }

    public Double getAttributeAsDouble(String arg0) {
        return null;
    }

    public NPCAttributeDisplayView getAttributeDisplayView(String arg0) {
        return null;
    }

    private List attributes;

    public List getAttributes() {
        return attributes;
    }

    public List getAttributesByName(String arg0) {
        return null;
    }

    private AttributesMap attributesMap;

    public AttributesMap getAttributesMap() {
        return attributesMap;
    }

    private String catalogID;

    public String getCatalogID() {
        return catalogID;
    }

    private List childrenComponents;

    public List getChildrenComponents() {
        return childrenComponents;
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

    public String getMainItemID() {
        return mainItemID;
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

    private List<NPCAttribute> sortedAttributes;

    public List<NPCAttribute> getSortedAttributes() {
        return sortedAttributes;
    }

    public Object getTemporaryID() {
        return temporaryID;
    }

    private Object versionStateExt;

    public Object getVersionStateExt() {
        return versionStateExt;
    }

    protected void initByApItem() {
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

    protected void save() {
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
