// Stand-in for the host platform's OptionalConfigurationProperty; derived from this project's calls.
package mellano.oms.omsinterface;

public class OptionalConfigurationProperty {
    public OptionalConfigurationProperty() {
    }

    public void setisDateAsBoolean(boolean arg0) {
    }

    public void setpropertyName(String arg0) {
    }

    public void setpropertyValue(String arg0) {
    }
}
