// Stand-in for the host platform's DynamicProperty; derived from this project's calls.
package mellano.oms.omsinterface;

public class DynamicProperty extends mellano.epi.xml.XmlElement {
    private String name;
    private String value;

    public DynamicProperty() {
    }

    public String getname() {
        return name;
    }

    public String getvalue() {
        return value;
    }

    public void setname(String arg0) {
        name = arg0;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
