// Stand-in for the host platform's ChangeStatusRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class ChangeStatusRequestLine extends MassRequestLine {
    private String outgoingOperatorTypeX9;

    public String getOutgoingOperatorTypeX9() {
        return outgoingOperatorTypeX9;
    }
}
