// Stand-in for the host platform's DisplayDependingComponent; derived from this project's calls.
package mellano.oms.osact.foundation;

public class DisplayDependingComponent {
    private AssociationRef associationRef;

    public AssociationRef getAssociationRef() {
        return associationRef;
    }
}
