// Stand-in for the host platform's GetCUGDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetailsRequest {
    public GetCUGDetailsList getGetCUGDetailsList() {
        return null;
    }
}
