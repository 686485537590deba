// Stand-in for the host platform's Context; derived from this project's calls.
package mellano.oms.omscontext;

public class Context {
    private Object salesChannel;
    private String assignmentID;
    private String interfaceName;
    private String tokenID;

    public Context() {
    }

    public String getassignmentID() {
        return assignmentID;
    }

    public String getinterfaceName() {
        return interfaceName;
    }

    public String getsalesChannel() {
        return (String) salesChannel;
    }

    public String gettokenID() {
        return tokenID;
    }

    public void setassignmentID(String arg0) {
        assignmentID = arg0;
    }

    public void setinterfaceName(String arg0) {
        interfaceName = arg0;
    }

    private String language;

    public void setlanguage(String arg0) {
        language = arg0;
    }

    private String logicalServerName;

    public void setlogicalServerName(String arg0) {
        logicalServerName = arg0;
    }

    public void setsalesChannel(Object arg0) {
        salesChannel = arg0;
    }

    public void settokenID(String arg0) {
        tokenID = arg0;
    }

    private String userID;

    public String getuserID() {
        return userID;
    }
}
