// Stand-in for the host platform's MultiLinePreActivationRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class MultiLinePreActivationRequestLine extends MassRequestLine {
    private String requestKitIDX9;

    public String getRequestKitIDX9() {
        return requestKitIDX9;
    }

    private String requestKitSKUX9;

    public String getRequestKitSKUX9() {
        return requestKitSKUX9;
    }

    private SubLineInfo[] subLineInfoX9;

    public SubLineInfo[] getSubLineInfoX9() {
        return subLineInfoX9;
    }

    public SubLineInfo getSubLineInfoX9(int arg0) {
        return null;
    }
}
