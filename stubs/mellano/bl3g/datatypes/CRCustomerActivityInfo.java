// Stand-in for the host platform's CRCustomerActivityInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class CRCustomerActivityInfo {
    private String activityReasonCode;

    public void setActivityReasonCode(String arg0) {
        activityReasonCode = arg0;
    }
}
