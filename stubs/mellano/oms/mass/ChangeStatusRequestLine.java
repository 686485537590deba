// Stand-in for the host platform's ChangeStatusRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class ChangeStatusRequestLine extends MassRequestLine {
    public String getOutgoingOperatorTypeX9() {
        return null;
    }
}
