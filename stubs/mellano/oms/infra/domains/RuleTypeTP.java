// Stand-in for the host platform's RuleTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RuleTypeTP {
    public static Object CO = new mellano.epi.host.Constant("RuleTypeTP.CO");
}
