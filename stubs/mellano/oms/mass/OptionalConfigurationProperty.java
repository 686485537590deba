// Stand-in for the host platform's OptionalConfigurationProperty; derived from this project's calls.
package mellano.oms.mass;

public class OptionalConfigurationProperty {
    private Object hostPropertyValueX1;
    private Object hostPropertyNameX1;
    private boolean isDateX1;

    public OptionalConfigurationProperty() {
    }

    public String getPropertyNameX1() {
        return (String) (Object) hostPropertyNameX1;
    }

    public String getPropertyValueX1() {
        return (String) (Object) hostPropertyValueX1;
    }

    public boolean isIsDateX1() {
        return isDateX1;
    }

    public void setIsDateX1(boolean arg0) {
        isDateX1 = arg0;
    }

    public void setPropertyNameX1(Object arg0) {
        hostPropertyNameX1 = arg0;
    }

    public void setPropertyValueX1(Object arg0) {
        hostPropertyValueX1 = arg0;
    }
}
