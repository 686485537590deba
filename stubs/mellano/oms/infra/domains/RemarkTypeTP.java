// Stand-in for the host platform's RemarkTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RemarkTypeTP {
    public static Object TE = new mellano.epi.host.Constant("RemarkTypeTP.TE");
}
