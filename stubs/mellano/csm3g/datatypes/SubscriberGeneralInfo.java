// Stand-in for the host platform's SubscriberGeneralInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberGeneralInfo {

    private Object l7SamKey;
    public SubscriberGeneralInfo() {
    }

    public boolean isL7CreditScoreUnAssigned() {
        return false;
    }

    public void setL7CreditScore(Double arg0) {
    }

    public void setL7SamKey(Object arg0) {
    }

    public void setL7SubRCAmount(Double arg0) {
    }

    public void setL7SubscriberSubType(byte arg0) {
    }

    public Object getL7SamKey() {
        return l7SamKey;
    }

    public Object getL7SubscriberSubType() {
        return null;
    }

    public void setL7AdditionalInd(String arg0) {
    }

    public void setL7Affiliate(String arg0) {
    }

    public void setL7AffiliateUnAssigned() {
    }
}
