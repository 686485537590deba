// Stand-in for the host platform's MultiLinePreActivationRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class MultiLinePreActivationRequestLine extends MassRequestLine {
    public String getRequestKitIDX9() {
        return null;
    }

    public String getRequestKitSKUX9() {
        return null;
    }

    public SubLineInfo[] getSubLineInfoX9() {
        return null;
    }

    public SubLineInfo getSubLineInfoX9(int arg0) {
        return null;
    }
}
