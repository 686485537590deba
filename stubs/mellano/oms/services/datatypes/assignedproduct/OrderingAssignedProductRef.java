// Stand-in for the host platform's OrderingAssignedProductRef; derived from this project's calls.
package mellano.oms.services.datatypes.assignedproduct;

public class OrderingAssignedProductRef {
    private String apID;
    private String apVersionID;
    private String subscriptionId;

    public OrderingAssignedProductRef() {
    }

    public String getapID() {
        return apID;
    }

    public String getapVersionID() {
        return apVersionID;
    }

    public String getsubscriptionId() {
        return subscriptionId;
    }

    public void setapID(String arg0) {
        apID = arg0;
    }

    public void setapVersionID(String arg0) {
        apVersionID = arg0;
    }

    private String orderActionId;

    public void setorderActionId(String arg0) {
        orderActionId = arg0;
    }

    public void setsubscriptionId(String arg0) {
        subscriptionId = arg0;
    }
}
