// Stand-in for the host platform's ApAssociation; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osproduct.ApTech;

public class ApAssociation {
    public void actualRemove() {
    }

    public Object getAPId() {
        return null;
    }

    public DOMINANTVal getDOMINANTVal() {
        return null;
    }

    public String getDominantApId() {
        return null;
    }

    public <T extends ApTech> T getDominantItem() {
        return null;
    }

    public Object getFinalStatus() {
        return null;
    }

    public Object getItemStatusVal() {
        return null;
    }

    public LastVersion getLastVersion() {
        return null;
    }

    public ApAssociation_getOrderAction getOrderAction() {
        return null;
    }

    public SUBORDINATEVal getSUBORDINATEVal() {
        return null;
    }

    public String getSubordinateIDVal() {
        return null;
    }

    public ApItem getSubordinateItem() {
        return null;
    }

    public Object getVersionStateVal() {
        return null;
    }

    public boolean isChangeItemStatusOfAssociationNeeded(ApItem arg0) {
        return false;
    }
}
