// Stand-in for the host platform's OmsCaseLoading; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsCaseLoading {
    public static void LoadOnHoldCase(String arg0, OmsBpaCaseHolder arg1) {
    }
}
