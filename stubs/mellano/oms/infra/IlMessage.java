// Stand-in for the host platform's IlMessage; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;
import java.util.Locale;

public class IlMessage {
    private int msgId;
    private List<Object> msgParam = new java.util.ArrayList<>();

    private void keep(Object id, Object... params) {
        if (id instanceof Integer) msgId = (Integer) id; else msgParam.add(id);
        msgParam.addAll(java.util.Arrays.asList(params));
    }

    public String toString() {
        return "message " + msgId + (msgParam.isEmpty() ? "" : " " + msgParam);
    }
    private ErrorCode errorSeverity = ErrorCode.errorCN; // a message the code makes is an error unless set otherwise
    private IlException messageInfo;

    public IlMessage(Object arg0) {
        keep(arg0);
    }

    public IlMessage(int arg0, Object arg1) {
        keep(arg0, arg1);
    }

    public IlMessage(int arg0, Object arg1, Object arg2) {
        keep(arg0, arg1, arg2);
    }

    public IlMessage(int arg0, Object arg1, Object arg2, Object arg3) {
        keep(arg0, arg1, arg2, arg3);
    }

    public IlMessage(int arg0, String arg1, String arg2, String arg3, String arg4) {
        keep(arg0, arg1, arg2, arg3, arg4);
    }

    public void displayMsg() {
    }

    public ErrorCode getErrorSeverity() {
        return errorSeverity;
    }

    private java.util.Map<String, Object> messageAdditionalRefs = new java.util.HashMap<>();

    public java.util.Map<String, Object> getMessageAdditionalRefs() {
        return messageAdditionalRefs;
    }

    private MessageDefinition messageDefinition;

    public MessageDefinition getMessageDefinition() {
        return messageDefinition;
    }

    public IlException getMessageInfo() {
        return messageInfo;
    }

    private String msgCode;

    /** No message catalogue: a message's code and name are its number. */
    public String getMsgCode() {
        return msgCode != null ? msgCode : String.valueOf(msgId);
    }

    public int getMsgId() {
        return msgId;
    }

    private String msgName;

    public String getMsgName() {
        return msgName != null ? msgName : String.valueOf(msgId);
    }

    public List getMsgParam() {
        return msgParam;
    }


    /** No message catalogue: the text is the message's code and arguments. */
    public String getMsgText() {
        return toString();
    }

    private String reportingFunction;

    public String getReportingFunction() {
        return reportingFunction;
    }

    public Object getStackTrace() {
        return null;
    }

    public String localize() {
        return getMsgText();
    }

    public String localize(Locale arg0) {
        return getMsgText();
    }

    public String localize(Locale arg0, boolean arg1) {
        return getMsgText();
    }

    public void setErrorSeverity(ErrorCode arg0) {
        errorSeverity = arg0;
    }

    public void setMessageInfo(IlException arg0) {
        messageInfo = arg0;
    }

    public static class IlThrowableInfo {
        public String getStackTrace() {
            return null;
        }
    }
}
