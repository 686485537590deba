// Stand-in for the host platform's ExternalSystemTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ExternalSystemTypeTP {
    public static Object GUI = new mellano.epi.host.Constant("ExternalSystemTypeTP.GUI");
}
