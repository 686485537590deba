// Stand-in for the host platform's ParamsData; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class ParamsData {
    public ParamsData() {
    }

    private String paramName;

    public void setParamName(String arg0) {
        paramName = arg0;
    }

    private Object paramValue;

    public void setParamValue(Object arg0) {
        paramValue = arg0;
    }
}
