// Stand-in for the host platform's NameInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class NameInfo {
    public void setL7NameElement18(Object arg0) {
    }

    public void setL7NameElement19(Object arg0) {
    }
}
