// Stand-in for the host platform's OptionalConfigurationProperty; derived from this project's calls.
package mellano.oms.omsinterface;

public class OptionalConfigurationProperty {
    public OptionalConfigurationProperty() {
    }

    private boolean isDateAsBoolean;

    public void setisDateAsBoolean(boolean arg0) {
        isDateAsBoolean = arg0;
    }

    private String propertyName;

    public void setpropertyName(String arg0) {
        propertyName = arg0;
    }

    private String propertyValue;

    public void setpropertyValue(String arg0) {
        propertyValue = arg0;
    }
}
