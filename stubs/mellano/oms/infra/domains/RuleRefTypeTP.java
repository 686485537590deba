// Stand-in for the host platform's RuleRefTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RuleRefTypeTP {
    public static Object OF = new mellano.epi.host.Constant("RuleRefTypeTP.OF");
    public static Object OS = new mellano.epi.host.Constant("RuleRefTypeTP.OS");

    public RuleRefTypeTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return RuleRefType.class;
    }

    public RuleRefTypeTP.RuleRefType findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public static class RuleRefType {
    }
}
