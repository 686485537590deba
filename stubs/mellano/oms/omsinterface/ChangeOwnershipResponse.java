// Stand-in for the host platform's ChangeOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeOwnershipResponse {
    private ResponseFailure responseFailure;

    public ChangeOwnershipResponse() {
    }

    public ResponseFailure getResponseFailure() {
        return responseFailure;
    }

    public Object getorderActionID() {
        return null;
    }

    public Object getorderID() {
        return null;
    }

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
