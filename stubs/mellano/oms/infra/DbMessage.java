// Stand-in for the host platform's DbMessage; derived from this project's calls.
package mellano.oms.infra;

public class DbMessage {
    public static final String atch$DbMessage$PrimaryKey = "ObjName";

    private String objName;

    /** What it keeps: its key, code, text and step. */
    @Override
    public String toString() {
        return "db message " + objName + " (code " + msgCode + ", text " + msgText + ", step " + stepInstanceId + ")";
    }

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
