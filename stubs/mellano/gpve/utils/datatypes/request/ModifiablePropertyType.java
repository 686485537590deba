// Stand-in for the host platform's ModifiablePropertyType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class ModifiablePropertyType {
    private ChangeType change;
    private String propName;
    private String propValue;
    private String updatedFrom;

    public ModifiablePropertyType() {
    }

    public ChangeType getChange() {
        return change;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropValue() {
        return propValue;
    }

    public String getUpdatedFrom() {
        return updatedFrom;
    }

    public void setChange(ChangeType arg0) {
        change = arg0;
    }

    public void setPropName(String arg0) {
        propName = arg0;
    }

    public void setPropValue(String arg0) {
        propValue = arg0;
    }

    public void setUpdatedFrom(String arg0) {
        updatedFrom = arg0;
    }
}
