// Stand-in for the host platform's GetCUGDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetailsRequest {
    private GetCUGDetailsList getCUGDetailsList;

    public GetCUGDetailsList getGetCUGDetailsList() {
        return getCUGDetailsList;
    }
}
