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

    private Object catalogID;

    public void setcatalogID(Object arg0) {
        catalogID = arg0;
    }

    private Object level;

    public void setlevel(Object arg0) {
        level = arg0;
    }

    public void setname(Object arg0) {
        name = arg0;
    }

    private Object positionAsInt;

    public void setpositionAsInt(Object arg0) {
        positionAsInt = arg0;
    }

    private String previousValue;

    public void setpreviousValue(String arg0) {
        previousValue = arg0;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
