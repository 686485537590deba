// Stand-in for the host platform's ChangeMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeMSISDNRequest {
    private String interceptMessage;

    public String getInterceptMessage() {
        return interceptMessage;
    }

    public String getMSISDN() {
        return null;
    }

    public String getsubscriberIdentifier() {
        return null;
    }

    public void setInterceptMessage(String arg0) {
        interceptMessage = arg0;
    }
}
