// Stand-in for the host platform's AssociationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AssociationTypeTP {
    public static AssociationTypeTP.AssociationType CN = new AssociationTypeTP.AssociationType();
    public static AssociationTypeTP.AssociationType RE = new AssociationTypeTP.AssociationType();
    public static AssociationTypeTP.AssociationType SH = new AssociationTypeTP.AssociationType();

    public static class AssociationType {
    }
}
