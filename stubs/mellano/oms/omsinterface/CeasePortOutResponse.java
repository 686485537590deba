// Stand-in for the host platform's CeasePortOutResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeasePortOutResponse {
    public CeasePortOutResponse() {
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    private String orderActionID;

    public void setorderActionID(String arg0) {
        orderActionID = arg0;
    }

    private Object orderID;

    public void setorderID(Object arg0) {
        orderID = arg0;
    }
}
