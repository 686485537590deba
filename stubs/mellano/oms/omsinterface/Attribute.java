// Stand-in for the host platform's Attribute; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Attribute {
    private Object name;
    private String value;

    public Attribute() {
    }

    public TypedCollection duplicate() {
        return null;
    }

    public Object getname() {
        return name;
    }

    public String getvalue() {
        return value;
    }

    public void setcatalogID(Object arg0) {
    }

    public void setlevel(Object arg0) {
    }

    public void setname(Object arg0) {
        name = arg0;
    }

    public void setpositionAsInt(Object arg0) {
    }

    public void setpreviousValue(String arg0) {
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
