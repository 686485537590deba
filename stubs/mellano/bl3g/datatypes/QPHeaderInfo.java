// Stand-in for the host platform's QPHeaderInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPHeaderInfo {
    public Object getRequestEffectiveDate() {
        return null;
    }

    public void setRequestId(String arg0) {
    }
}
