// Stand-in for the host platform's GetAvailablePlansRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailablePlansRequest {
    public String getcreditScore() {
        return null;
    }

    public String getcustomerID() {
        return null;
    }

    public String getmsisdn() {
        return null;
    }

    public String getsalesChannel() {
        return null;
    }
}
