// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.omsinterface;

public class Team {
    private String hostname;
    private String hostfrontEndBackEndFlag;
    private String hostdefaultSalesChannel;
    private Object iD;

    public Team() {
    }

    public Object getID() {
        return iD;
    }

    public Object getdefaultSalesChannel() {
        return (Object) (Object) hostdefaultSalesChannel;
    }

    public Object getfrontEndBackEndFlag() {
        return (Object) (Object) hostfrontEndBackEndFlag;
    }

    public Object getname() {
        return (Object) (Object) hostname;
    }

    public void setID(Object arg0) {
        iD = arg0;
    }

    public void setdefaultSalesChannel(String arg0) {
        hostdefaultSalesChannel = arg0;
    }

    public void setfrontEndBackEndFlag(String arg0) {
        hostfrontEndBackEndFlag = arg0;
    }

    public void setname(String arg0) {
        hostname = arg0;
    }
}
