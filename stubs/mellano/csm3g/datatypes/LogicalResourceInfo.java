// Stand-in for the host platform's LogicalResourceInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class LogicalResourceInfo {
    public LogicalResourceInfo() {
    }

    public void setName(String arg0) {
    }

    public void setValues(String[] arg0) {
    }
}
