// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.omsinterface;

public class Team {
    private Object iD;

    public Team() {
    }

    public Object getID() {
        return iD;
    }

    public Object getdefaultSalesChannel() {
        return null;
    }

    public Object getfrontEndBackEndFlag() {
        return null;
    }

    public Object getname() {
        return null;
    }

    public void setID(Object arg0) {
        iD = arg0;
    }

    public void setdefaultSalesChannel(String arg0) {
    }

    public void setfrontEndBackEndFlag(String arg0) {
    }

    public void setname(String arg0) {
    }
}
