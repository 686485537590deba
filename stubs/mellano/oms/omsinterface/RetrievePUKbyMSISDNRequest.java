// Stand-in for the host platform's RetrievePUKbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrievePUKbyMSISDNRequest {
    public String getMSISDN() {
        return null;
    }
}
