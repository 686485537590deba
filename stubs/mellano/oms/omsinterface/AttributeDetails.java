// Stand-in for the host platform's AttributeDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class AttributeDetails {
    private String attributeName;
    private String attributeValue;

    public AttributeDetails() {
    }

    public String getattributeValue() {
        return attributeValue;
    }

    public void setattributeName(String arg0) {
        attributeName = arg0;
    }

    public void setattributeValue(String arg0) {
        attributeValue = arg0;
    }

    public Object getattributeName() {
        return attributeName;
    }
}
