// Stand-in for the host platform's User; derived from this project's calls.
package mellano.oms.omsinterface;

public class User {
    public void setID(String arg0) {
    }

    public void setfirstName(String arg0) {
    }

    public void setlanguage(String arg0) {
    }

    public void setlastName(String arg0) {
    }
}
