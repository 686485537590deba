// Stand-in for the host platform's AttributesData; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class AttributesData {
    private Object hostAttrValue;
    private String hostAttrName;
    public AttributesData() {
    }

    public Object getAttrName() {
        return (Object) (Object) hostAttrName;
    }

    public String getAttrValue() {
        return (String) (Object) hostAttrValue;
    }

    public void setAttrName(String arg0) {
        hostAttrName = arg0;
    }

    public void setAttrValue(Object arg0) {
        hostAttrValue = arg0;
    }
}
