// Stand-in for the host platform's AttributesData; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class AttributesData {
    private Object attrValue;
    private String attrName;
    public AttributesData() {
    }

    public Object getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return (String) attrValue;
    }

    public void setAttrName(String arg0) {
        attrName = arg0;
    }

    public void setAttrValue(Object arg0) {
        attrValue = arg0;
    }
}
