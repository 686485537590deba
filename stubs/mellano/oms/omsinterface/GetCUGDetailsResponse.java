// Stand-in for the host platform's GetCUGDetailsResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetailsResponse {
    public GetCUGDetailsResponse() {
    }

    private GetCUGDetailsList getCUGDetailsList;

    public void setGetCUGDetailsList(GetCUGDetailsList arg0) {
        getCUGDetailsList = arg0;
    }
}
