// Stand-in for the host platform's ReplaceOfferDetails; derived from this project's calls.
package mellano.oms.mass;

public class ReplaceOfferDetails extends MassDetails {
    private String epcTargetOfferIDX1;

    public ReplaceOfferDetails() {
    }

    public String getActivityNameforRulesX1() {
        return null;
    }

    public String getEpcTargetOfferCodeX1() {
        return null;
    }

    public String getEpcTargetOfferIDX1() {
        return epcTargetOfferIDX1;
    }

    public String getEpcTargetOfferNameX1() {
        return null;
    }

    public void setEpcTargetOfferIDX1(String arg0) {
        epcTargetOfferIDX1 = arg0;
    }
}
