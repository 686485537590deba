// Stand-in for the host platform's XmlSessionInfo; derived from this project's calls.
package mellano.oms.infra;

public class XmlSessionInfo {
    private String requestId;

    private String interfaceName;

    public String getinterfaceName() {
        return interfaceName;
    }

    public String getrequestId() {
        return requestId;
    }

    public void setrequestId(String arg0) {
        requestId = arg0;
    }
}
