// Stand-in for the host platform's AssociationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AssociationTypeTP {
    public static Object CN;
    public static AssociationTypeTP.AssociationType RE;
    public static Object SH;

    public static class AssociationType {
    }
}
