// Stand-in for the host platform's DbMessage; derived from this project's calls.
package mellano.oms.infra;

public class DbMessage {
    private String msgCode;

    public void setMsgCode(String arg0) {
        msgCode = arg0;
    }

    private String msgText;

    public void setMsgText(String arg0) {
        msgText = arg0;
    }

    private String stepInstanceId;

    public void setStepInstanceId(String arg0) {
        stepInstanceId = arg0;
    }
}
