// Stand-in for the host platform's AmendIndicatorTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AmendIndicatorTP {
    public static AmendIndicatorTP AC = new AmendIndicatorTP();

    private Object code;

    public Object getCode() {
        return code;
    }
}
