// Stand-in for the host platform's AttributeInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class AttributeInfo {
    public AttributeInfo() {
    }

    private Object attributeName;

    public void setAttributeName(Object arg0) {
        attributeName = arg0;
    }

    private Object attributeValue;

    public void setAttributeValue(Object arg0) {
        attributeValue = arg0;
    }

    public void setUnAssignedAll() {
    }
}
