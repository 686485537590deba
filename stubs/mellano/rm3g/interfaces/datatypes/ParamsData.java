// Stand-in for the host platform's ParamsData; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class ParamsData {
    public ParamsData() {
    }

    public void setParamName(String arg0) {
    }

    public void setParamValue(Object arg0) {
    }
}
