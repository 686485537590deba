// Stand-in for the host platform's RuleExpTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RuleExpTypeTP {
    public static Object CO = new mellano.epi.host.Constant("RuleExpTypeTP.CO");
}
