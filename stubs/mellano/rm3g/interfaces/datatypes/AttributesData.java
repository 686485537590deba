// Stand-in for the host platform's AttributesData; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class AttributesData {
    public AttributesData() {
    }

    public Object getAttrName() {
        return null;
    }

    public String getAttrValue() {
        return null;
    }

    public void setAttrName(String arg0) {
    }

    public void setAttrValue(Object arg0) {
    }
}
