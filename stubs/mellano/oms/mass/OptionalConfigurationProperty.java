// Stand-in for the host platform's OptionalConfigurationProperty; derived from this project's calls.
package mellano.oms.mass;

public class OptionalConfigurationProperty {
    private boolean isDateX1;

    public OptionalConfigurationProperty() {
    }

    public String getPropertyNameX1() {
        return null;
    }

    public String getPropertyValueX1() {
        return null;
    }

    public boolean isIsDateX1() {
        return isDateX1;
    }

    public void setIsDateX1(boolean arg0) {
        isDateX1 = arg0;
    }

    public void setPropertyNameX1(Object arg0) {
    }

    public void setPropertyValueX1(Object arg0) {
    }
}
