// Stand-in for the host platform's ReplaceOfferDetails; derived from this project's calls.
package mellano.oms.mass;

public class ReplaceOfferDetails extends MassDetails {
    private String epcTargetOfferIDX1;

    public ReplaceOfferDetails() {
    }

    private String activityNameforRulesX1;

    public String getActivityNameforRulesX1() {
        return activityNameforRulesX1;
    }

    private String epcTargetOfferCodeX1;

    public String getEpcTargetOfferCodeX1() {
        return epcTargetOfferCodeX1;
    }

    public String getEpcTargetOfferIDX1() {
        return epcTargetOfferIDX1;
    }

    private String epcTargetOfferNameX1;

    public String getEpcTargetOfferNameX1() {
        return epcTargetOfferNameX1;
    }

    public void setEpcTargetOfferIDX1(String arg0) {
        epcTargetOfferIDX1 = arg0;
    }
}
