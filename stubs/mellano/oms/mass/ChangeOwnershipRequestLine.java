// Stand-in for the host platform's ChangeOwnershipRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class ChangeOwnershipRequestLine extends MassRequestLine {
}
