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

    public String getApID() {
        return null;
    }

    public Double getAttributeAsDouble(String arg0) {
        return null;
    }

    public NPCAttributeDisplayView getAttributeDisplayView(String arg0) {
        return null;
    }

    public List getAttributes() {
        return null;
    }

    public List getAttributesByName(String arg0) {
        return null;
    }

    public AttributesMap getAttributesMap() {
        return null;
    }

    public String getCatalogID() {
        return null;
    }

    public List getChildrenComponents() {
        return null;
    }

    public String getDerivedFrom() {
        return derivedFrom;
    }

    public DerivedStatusTP.DerivedStatus getDerivedStatus() {
        return derivedStatus;
    }

    public NPCComponentDisplayView getDisplayView() {
        return null;
    }

    public String getMainItemID() {
        return null;
    }

    public Relation getPCRelation() {
        return null;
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
        return null;
    }

    public Object getTemporaryID() {
        return temporaryID;
    }

    public Object getVersionStateExt() {
        return null;
    }

    protected void initByApItem() {
    }

    public boolean isResumeAllowed() {
        return false;
    }

    public boolean isSuspendAllowed() {
        return false;
    }

    public void makeAttributeDisabled(String arg0) {
    }

    protected void save() {
    }

    public void setAdvanceNPCAttributeValue(NPCAttribute arg0, Object arg1, boolean arg2) {
    }

    public void setBulkQuantity(int arg0) {
    }

    public void setDerivedFrom(String arg0) {
        derivedFrom = arg0;
    }

    public void setDerivedStatus(DerivedStatusTP.DerivedStatus arg0) {
        derivedStatus = arg0;
    }

    public void setServiceID(String arg0) {
    }

    public void setTemporaryID(Object arg0) {
        temporaryID = arg0;
    }
}
