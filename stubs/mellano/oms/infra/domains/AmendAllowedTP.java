// Stand-in for the host platform's AmendAllowedTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AmendAllowedTP {
    public static Object AL = new mellano.epi.host.Constant("AmendAllowedTP.AL");
    public static Object NA = new mellano.epi.host.Constant("AmendAllowedTP.NA");
}
