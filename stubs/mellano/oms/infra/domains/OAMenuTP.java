// Stand-in for the host platform's OAMenuTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OAMenuTP {
    public static OAMenuTP.OAMenu AP = new OAMenuTP.OAMenu();

    public static class OAMenu {
    }
}
