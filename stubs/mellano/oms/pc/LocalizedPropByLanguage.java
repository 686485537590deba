// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PROPERTYVal.getLocalizedPropByLanguage(...); derived from this project's calls.
package mellano.oms.pc;

public class LocalizedPropByLanguage {
    private String nameValueVal;

    public void setNameValueVal(String arg0) {
        nameValueVal = arg0;
    }
}
