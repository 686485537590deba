// Stand-in for the host platform's ItemProperty; derived from this project's calls.
package mellano.oms.omsinterface;

public class ItemProperty {
    private String propertyName;

    public String getpropertyName() {
        return propertyName;
    }

    public void setpropertyName(String arg0) {
        propertyName = arg0;
    }

    private Object propertyDefinition;

    public void setPropertyDefinition(Object arg0) {
        propertyDefinition = arg0;
    }

    private String value;

    public String getvalue() {
        return value;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
