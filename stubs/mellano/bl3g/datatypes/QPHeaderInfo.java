// Stand-in for the host platform's QPHeaderInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPHeaderInfo {
    private Object requestEffectiveDate;

    public Object getRequestEffectiveDate() {
        return requestEffectiveDate;
    }

    private String requestId;

    public void setRequestId(String arg0) {
        requestId = arg0;
    }
}
