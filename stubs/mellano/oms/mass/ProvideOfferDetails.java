// Stand-in for the host platform's ProvideOfferDetails; derived from this project's calls.
package mellano.oms.mass;

public class ProvideOfferDetails extends MassElement {
    private String reasontextX9;

    public ProvideOfferDetails() {
    }

    public String getCreditScoreX9() {
        return null;
    }

    public String getCustomerIDX9() {
        return null;
    }

    public String getMSISDNX9() {
        return null;
    }

    public String getReasonIDX9() {
        return null;
    }

    public String getReasontextX9() {
        return reasontextX9;
    }

    public void setReasontextX9(String arg0) {
        reasontextX9 = arg0;
    }
}
