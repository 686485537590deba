// Stand-in for the host platform's AHModeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AHModeTP {
    public static Object AAP = new mellano.epi.host.Constant("AHModeTP.AAP");
    public static Object MRD = new mellano.epi.host.Constant("AHModeTP.MRD");
    public static AHModeTP OAP = new AHModeTP();
    public static Object ORD = new mellano.epi.host.Constant("AHModeTP.ORD");

    private Object code;

    public Object getCode() {
        return code;
    }
}
