// Stand-in for the host platform's AssociationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AssociationTypeTP {
    public static AssociationTypeTP.AssociationType CN;
    public static AssociationTypeTP.AssociationType RE;
    public static AssociationTypeTP.AssociationType SH;

    public static class AssociationType {
    }
}
