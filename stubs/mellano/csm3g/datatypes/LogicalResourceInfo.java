// Stand-in for the host platform's LogicalResourceInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class LogicalResourceInfo {
    public LogicalResourceInfo() {
    }

    private String name;

    public void setName(String arg0) {
        name = arg0;
    }

    private String[] values;

    public void setValues(String[] arg0) {
        values = arg0;
    }
}
