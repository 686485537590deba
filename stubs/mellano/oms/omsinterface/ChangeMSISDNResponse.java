// Stand-in for the host platform's ChangeMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeMSISDNResponse extends IVRBaseResponse {
    public ChangeMSISDNResponse() {
    }

    public void setResponseFailure(ResponseFailure arg0) {
        super.setResponseFailure(arg0);
    }
}
