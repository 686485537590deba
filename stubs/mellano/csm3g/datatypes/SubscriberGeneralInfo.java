// Stand-in for the host platform's SubscriberGeneralInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Only the SAM key and the subtype, boxed as a Byte, read back; the credit-score unassigned flag
 * always reads false.
 */
public class SubscriberGeneralInfo {

    private Object l7SamKey;
    public SubscriberGeneralInfo() {
    }

    private boolean l7CreditScoreUnAssigned;

    public boolean isL7CreditScoreUnAssigned() {
        return l7CreditScoreUnAssigned;
    }

    private Double l7CreditScore;

    public void setL7CreditScore(Double arg0) {
        l7CreditScore = arg0;
    }

    public void setL7SamKey(Object arg0) {
        this.l7SamKey = arg0;
    }

    private Double l7SubRCAmount;

    public void setL7SubRCAmount(Double arg0) {
        l7SubRCAmount = arg0;
    }

    public void setL7SubscriberSubType(byte arg0) {
        l7SubscriberSubType = arg0;
    }

    public Object getL7SamKey() {
        return l7SamKey;
    }

    private Object l7SubscriberSubType;

    public Object getL7SubscriberSubType() {
        return l7SubscriberSubType;
    }

    private String l7AdditionalInd;

    public void setL7AdditionalInd(String arg0) {
        l7AdditionalInd = arg0;
    }

    private String l7Affiliate;

    public void setL7Affiliate(String arg0) {
        l7Affiliate = arg0;
    }

    public void setL7AffiliateUnAssigned() {
    }
}
