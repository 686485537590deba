// Stand-in for the host platform's ItemProperty; derived from this project's calls.
package mellano.oms.omsinterface;

public class ItemProperty {
    private String propertyName;

    public String getpropertyName() {
        return propertyName;
    }

    public void setPropertyDefinition(Object arg0) {
    }

    public void setvalue(String arg0) {
    }
}
