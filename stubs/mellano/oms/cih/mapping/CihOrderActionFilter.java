// Stand-in for the host platform's CihOrderActionFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

public class CihOrderActionFilter {
    public CihOrderActionFilter() {
    }

    public static Object strOaID2OrderActionID(String arg0) {
        return null;
    }
}
