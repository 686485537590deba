// Stand-in for the host platform's BillingParameterLevelTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class BillingParameterLevelTP {
    public static BillingParameterLevelTP SH = new BillingParameterLevelTP();

    private Object code;

    public Object getCode() {
        return code;
    }
}
