// Stand-in for the host platform's ComplexAttributeInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class ComplexAttributeInfo {
    private String attributeName;
    private String[] attributeValue;

    public ComplexAttributeInfo() {
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String[] getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeName(String arg0) {
        attributeName = arg0;
    }

    public void setAttributeValue(String[] arg0) {
        attributeValue = arg0;
    }
}
