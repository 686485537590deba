// Stand-in for the host platform's OpiProductUtil; derived from this project's calls.
package mellano.oms.opi.product;

public class OpiProductUtil {
    public static String getAPIdByServiceId(String arg0) {
        return null;
    }
}
