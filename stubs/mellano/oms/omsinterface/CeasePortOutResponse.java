// Stand-in for the host platform's CeasePortOutResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeasePortOutResponse {
    public CeasePortOutResponse() {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }

    public void setorderActionID(String arg0) {
    }

    public void setorderID(Object arg0) {
    }
}
