// Stand-in for the host platform's RuleRefTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RuleRefTypeTP {
    public static Object OF = new mellano.epi.host.Constant("RuleRefTypeTP.OF");
    public static Object OS = new mellano.epi.host.Constant("RuleRefTypeTP.OS");

    public RuleRefTypeTP() {
    }

    public RuleRefTypeTP.RuleRefType findByCode(String arg0) {
        return null;
    }

    public static class RuleRefType {
    }
}
