// Stand-in for the host platform's AttributeInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class AttributeInfo {
    public AttributeInfo() {
    }

    public void setAttributeName(Object arg0) {
    }

    public void setAttributeValue(Object arg0) {
    }

    public void setUnAssignedAll() {
    }
}
