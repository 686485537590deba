// Stand-in for the host platform's ApAssociation; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osproduct.ApTech;

public class ApAssociation implements mellano.oms.apcore.rule_services.rules.RuleInterface {
    /**
     * Does nothing in this stub.
     */
    public void actualRemove() {
    }

    private Object aPId;

    public Object getAPId() {
        return aPId;
    }

    private DOMINANTVal dOMINANTVal;

    public DOMINANTVal getDOMINANTVal() {
        return dOMINANTVal;
    }

    private String dominantApId;

    public String getDominantApId() {
        return dominantApId;
    }

    private ApTech dominantItem;

    public <T extends ApTech> T getDominantItem() {
        return (T) dominantItem;
    }

    private Object finalStatus;

    public Object getFinalStatus() {
        return finalStatus;
    }

    private Object itemStatusVal;

    public Object getItemStatusVal() {
        return itemStatusVal;
    }

    private LastVersion lastVersion;

    public LastVersion getLastVersion() {
        return lastVersion;
    }

    private ApAssociation_getOrderAction orderAction;

    public ApAssociation_getOrderAction getOrderAction() {
        return orderAction;
    }

    private SUBORDINATEVal sUBORDINATEVal;

    public SUBORDINATEVal getSUBORDINATEVal() {
        return sUBORDINATEVal;
    }

    private String subordinateIDVal;

    public String getSubordinateIDVal() {
        return subordinateIDVal;
    }

    private ApItem subordinateItem;

    public ApItem getSubordinateItem() {
        return subordinateItem;
    }

    /**
     * Unchecked cast of the subordinate item; a wrong target type fails only where the caller uses
     * the result.
     */
    public <T extends mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> T getSubordinateItemExt() {
        return (T) subordinateItem;
    }

    private Object versionStateVal;

    public Object getVersionStateVal() {
        return versionStateVal;
    }

    /**
     * False in this stub, whatever item is given.
     */
    public boolean isChangeItemStatusOfAssociationNeeded(ApItem arg0) {
        return false;
    }
}
