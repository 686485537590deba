// Stand-in for the host platform's ItemProperty; derived from this project's calls.
package mellano.oms.omsinterface;

public class ItemProperty {
    public String getpropertyName() {
        return null;
    }

    public void setPropertyDefinition(Object arg0) {
    }

    public void setvalue(String arg0) {
    }
}
