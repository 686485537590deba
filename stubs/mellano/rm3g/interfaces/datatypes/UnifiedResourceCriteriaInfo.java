// Stand-in for the host platform's UnifiedResourceCriteriaInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceCriteriaInfo {
    private AttributesData[] attributesValues;

    public UnifiedResourceCriteriaInfo() {
    }

    public AttributesData[] getAttributesValues() {
        return attributesValues;
    }

    public String getPattern() {
        return null;
    }

    public Object getType() {
        return null;
    }

    public void setAttributesValues(AttributesData[] arg0) {
        attributesValues = arg0;
    }

    public void setFromValue(Object arg0) {
    }

    public void setServiceInfo(Object arg0) {
    }

    public void setToValue(Object arg0) {
    }
}
