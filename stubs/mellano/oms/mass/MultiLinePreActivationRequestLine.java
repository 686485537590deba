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

    /** The sub-line at that index. */
    public SubLineInfo getSubLineInfoX9(int arg0) {
        return subLineInfoX9 == null || arg0 >= subLineInfoX9.length ? null : subLineInfoX9[arg0];
    }
}
