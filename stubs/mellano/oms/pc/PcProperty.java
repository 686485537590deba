// Stand-in for the host platform's PcProperty; derived from this project's calls.
package mellano.oms.pc;

public class PcProperty {
    public static PcProperty find(String arg0) {
        return null;
    }

    private DEFAULT_DOMAINVal dEFAULT_DOMAINVal;

    public DEFAULT_DOMAINVal getDEFAULT_DOMAINVal() {
        return dEFAULT_DOMAINVal;
    }

    private String propertyNameVal;

    public String getPropertyNameVal() {
        return propertyNameVal;
    }
}
