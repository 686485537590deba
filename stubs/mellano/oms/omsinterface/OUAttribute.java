// Stand-in for the host platform's OUAttribute; derived from this project's calls.
package mellano.oms.omsinterface;

public class OUAttribute {
    public OUAttribute() {
    }

    private String codeName;

    public void setcodeName(String arg0) {
        codeName = arg0;
    }

    private String value;

    public void setvalue(String arg0) {
        value = arg0;
    }
}
