// Stand-in for the host platform's ElementTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ElementTypeTP {
    public static Object OA = new mellano.epi.host.Constant("ElementTypeTP.OA");
}
