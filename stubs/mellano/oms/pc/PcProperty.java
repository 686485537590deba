// Stand-in for the host platform's PcProperty; derived from this project's calls.
package mellano.oms.pc;

public class PcProperty {
    public static PcProperty find(String arg0) {
        return null;
    }

    public DEFAULT_DOMAINVal getDEFAULT_DOMAINVal() {
        return null;
    }

    public String getPropertyNameVal() {
        return null;
    }
}
