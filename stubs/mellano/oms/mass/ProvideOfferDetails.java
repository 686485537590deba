// Stand-in for the host platform's ProvideOfferDetails; derived from this project's calls.
package mellano.oms.mass;

public class ProvideOfferDetails extends MassDetails {
    private String reasontextX9;

    public ProvideOfferDetails() {
    }

    private String creditScoreX9;

    public String getCreditScoreX9() {
        return creditScoreX9;
    }

    private String customerIDX9;

    public String getCustomerIDX9() {
        return customerIDX9;
    }

    protected String mSISDNX9;

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    private String reasonIDX9;

    public String getReasonIDX9() {
        return reasonIDX9;
    }

    public String getReasontextX9() {
        return reasontextX9;
    }

    public void setReasontextX9(String arg0) {
        reasontextX9 = arg0;
    }
}
