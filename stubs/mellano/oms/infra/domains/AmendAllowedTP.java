// Stand-in for the host platform's AmendAllowedTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AmendAllowedTP {
    public static Object AL;
    public static Object NA;
}
