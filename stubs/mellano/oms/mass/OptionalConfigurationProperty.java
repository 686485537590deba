// Stand-in for the host platform's OptionalConfigurationProperty; derived from this project's calls.
package mellano.oms.mass;

public class OptionalConfigurationProperty {
    private String propertyValueX1;
    private String propertyNameX1;
    private boolean isDateX1;

    public OptionalConfigurationProperty() {
    }

    public String getPropertyNameX1() {
        return propertyNameX1;
    }

    public String getPropertyValueX1() {
        return propertyValueX1;
    }

    public boolean isIsDateX1() {
        return isDateX1;
    }

    public void setIsDateX1(boolean arg0) {
        isDateX1 = arg0;
    }

    public void setPropertyNameX1(Object arg0) {
        propertyNameX1 = (String) arg0;
    }

    public void setPropertyValueX1(Object arg0) {
        propertyValueX1 = (String) arg0;
    }
}
