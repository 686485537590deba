// Stand-in for the host platform's OAMenuTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OAMenuTP {
    public static Object AP = new mellano.epi.host.Constant("OAMenuTP.AP");

    public static class OAMenu {
    }
}
