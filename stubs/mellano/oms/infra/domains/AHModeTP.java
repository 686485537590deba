// Stand-in for the host platform's AHModeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AHModeTP {
    public static Object AAP;
    public static Object MRD;
    public static AHModeTP OAP;
    public static Object ORD;

    public Object getCode() {
        return null;
    }
}
