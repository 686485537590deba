// Stand-in for the host platform's Payer; derived from this project's calls.
package mellano.oms.omsinterface;

public class Payer {
    private String externalID;
    private String payerLOB;

    public Payer() {
    }

    public String getexternalID() {
        return externalID;
    }

    public String getpayerLOB() {
        return payerLOB;
    }

    public void setexternalID(String arg0) {
        externalID = arg0;
    }

    public void setpayerLOB(String arg0) {
        payerLOB = arg0;
    }

    private Object payingPurpose;

    public void setpayingPurpose(Object arg0) {
        payingPurpose = arg0;
    }

    private Object paymentCategory;

    public void setpaymentCategory(Object arg0) {
        paymentCategory = arg0;
    }
}
