// Stand-in for the host platform's GetAvailablePlansResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class GetAvailablePlansResponse {
    public GetAvailablePlansResponse() {
    }

    public void setOfferInfo(TypedList arg0) {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }
}
