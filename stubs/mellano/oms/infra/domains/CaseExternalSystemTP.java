// Stand-in for the host platform's CaseExternalSystemTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CaseExternalSystemTP {
    public static Object Provisioning = new mellano.epi.host.Constant("CaseExternalSystemTP.Provisioning");
}
