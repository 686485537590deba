// Stand-in for the host platform's GetAvailablePlansRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailablePlansRequest {
    private String creditScore;

    public String getcreditScore() {
        return creditScore;
    }

    private String customerID;

    public String getcustomerID() {
        return customerID;
    }

    private String msisdn;

    public String getmsisdn() {
        return msisdn;
    }

    private String salesChannel;

    public String getsalesChannel() {
        return salesChannel;
    }
}
