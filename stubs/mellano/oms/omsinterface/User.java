// Stand-in for the host platform's User; derived from this project's calls.
package mellano.oms.omsinterface;

public class User {
    private String iD;

    public void setID(String arg0) {
        iD = arg0;
    }

    private String firstName;

    public void setfirstName(String arg0) {
        firstName = arg0;
    }

    private String language;

    public void setlanguage(String arg0) {
        language = arg0;
    }

    private String lastName;

    public void setlastName(String arg0) {
        lastName = arg0;
    }
}
