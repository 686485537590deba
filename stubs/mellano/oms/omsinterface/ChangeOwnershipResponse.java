// Stand-in for the host platform's ChangeOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeOwnershipResponse {
    private String orderID;
    private ResponseFailure responseFailure;
    private String orderActionID;

    public ChangeOwnershipResponse() {
    }

    public ResponseFailure getResponseFailure() {
        return responseFailure;
    }

    public String getorderActionID() {
        return orderActionID;
    }

    public Object getorderID() {
        return orderID;
    }

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    public void setorderActionID(String arg0) {
        orderActionID = arg0;
    }

    public void setorderID(String arg0) {
        orderID = arg0;
    }
}
