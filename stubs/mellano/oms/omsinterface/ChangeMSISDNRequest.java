// Stand-in for the host platform's ChangeMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeMSISDNRequest {
    private String interceptMessage;
    private String MSISDN;
    private String subscriberIdentifier;

    public String getInterceptMessage() {
        return interceptMessage;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setInterceptMessage(String arg0) {
        interceptMessage = arg0;
    }
}
