// Stand-in for the host platform's OmFilter; derived from this project's calls.
package mellano.oms.oem;

public class OmFilter {
    public static String[] objNameToThreeKeys(String arg0) {
        return null;
    }
}
