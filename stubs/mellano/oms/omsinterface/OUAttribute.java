// Stand-in for the host platform's OUAttribute; derived from this project's calls.
package mellano.oms.omsinterface;

public class OUAttribute {
    public OUAttribute() {
    }

    public void setcodeName(String arg0) {
    }

    public void setvalue(String arg0) {
    }
}
