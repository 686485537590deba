// Stand-in for the host platform's SubscriberGeneralInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberGeneralInfo {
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
}
