// Stand-in for the host platform's ApValueChange; derived from this project's calls.
package mellano.oms.apcore;

public class ApValueChange {
    public Object getAttributeNameVal() {
        return null;
    }
}
