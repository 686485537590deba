// Stand-in for the host platform's ChargeTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ChargeTypeTP {
    public static ChargeTypeTP OC = new ChargeTypeTP();
    public static ChargeTypeTP RC = new ChargeTypeTP();

    private Object code;

    /** The code it was given, else its name in the domain (OC, RC). */
    public Object getCode() {
        return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
    }
}
