// Stand-in for the host platform's MoveAttributesData; derived from this project's calls.
package mellano.oms.osact.services;

public class MoveAttributesData {
    private String currentAddressID;

    public String getCurrentAddressID() {
        return currentAddressID;
    }

    private Object currentSiteID;

    public Object getCurrentSiteID() {
        return currentSiteID;
    }

    private String newAddressID;

    public String getNewAddressID() {
        return newAddressID;
    }

    private Object newSiteID;

    public Object getNewSiteID() {
        return newSiteID;
    }

    private Object moveAction;

    public void setMoveAction(Object arg0) {
        moveAction = arg0;
    }
}
