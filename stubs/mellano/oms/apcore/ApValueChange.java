// Stand-in for the host platform's ApValueChange; derived from this project's calls.
package mellano.oms.apcore;

public class ApValueChange {
    private Object attributeNameVal;

    public Object getAttributeNameVal() {
        return attributeNameVal;
    }
}
