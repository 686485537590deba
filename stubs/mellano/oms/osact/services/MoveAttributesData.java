// Stand-in for the host platform's MoveAttributesData; derived from this project's calls.
package mellano.oms.osact.services;

public class MoveAttributesData {
    public String getCurrentAddressID() {
        return null;
    }

    public Object getCurrentSiteID() {
        return null;
    }

    public String getNewAddressID() {
        return null;
    }

    public Object getNewSiteID() {
        return null;
    }

    public void setMoveAction(Object arg0) {
    }
}
