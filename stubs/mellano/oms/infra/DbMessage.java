// Stand-in for the host platform's DbMessage; derived from this project's calls.
package mellano.oms.infra;

public class DbMessage {
    public void setMsgCode(String arg0) {
    }

    public void setMsgText(String arg0) {
    }

    public void setStepInstanceId(String arg0) {
    }
}
