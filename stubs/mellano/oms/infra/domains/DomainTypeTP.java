// Stand-in for the host platform's DomainTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class DomainTypeTP {
    public static Object DI = new mellano.epi.host.Constant("DomainTypeTP.DI");
}
