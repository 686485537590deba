// Stand-in for the host platform's PcProperty; derived from this project's calls.
package mellano.oms.pc;

public class PcProperty {
    /** The catalog's property of that id (its key among the stored catalog entities), or null. */
    public static PcProperty find(String arg0) {
        return mellano.epi.host.Instances.find(PcProperty.class, arg0);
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
