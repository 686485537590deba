// Stand-in for the host platform's ContactMethodTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ContactMethodTP {
    public static Object EM = new mellano.epi.host.Constant("ContactMethodTP.EM");
}
