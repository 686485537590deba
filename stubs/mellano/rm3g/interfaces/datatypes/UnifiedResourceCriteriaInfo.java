// Stand-in for the host platform's UnifiedResourceCriteriaInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceCriteriaInfo {
    private AttributesData[] attributesValues;

    public UnifiedResourceCriteriaInfo() {
    }

    public AttributesData[] getAttributesValues() {
        return attributesValues;
    }

    private String pattern;

    public String getPattern() {
        return pattern;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setAttributesValues(AttributesData[] arg0) {
        attributesValues = arg0;
    }

    private Object fromValue;

    public void setFromValue(Object arg0) {
        fromValue = arg0;
    }

    private Object serviceInfo;

    public void setServiceInfo(Object arg0) {
        serviceInfo = arg0;
    }

    private String[] status;

    public void setStatus(String[] arg0) {
        status = arg0;
    }

    private Object toValue;

    public void setToValue(Object arg0) {
        toValue = arg0;
    }
}
