// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.omsinterface;

public class Team {
    private String name;
    private String frontEndBackEndFlag;
    private String defaultSalesChannel;
    private Object iD;

    public Team() {
    }

    public Object getID() {
        return iD;
    }

    public Object getdefaultSalesChannel() {
        return defaultSalesChannel;
    }

    public Object getfrontEndBackEndFlag() {
        return frontEndBackEndFlag;
    }

    public Object getname() {
        return name;
    }

    public void setID(Object arg0) {
        iD = arg0;
    }

    public void setdefaultSalesChannel(String arg0) {
        defaultSalesChannel = arg0;
    }

    public void setfrontEndBackEndFlag(String arg0) {
        frontEndBackEndFlag = arg0;
    }

    public void setname(String arg0) {
        name = arg0;
    }
}
