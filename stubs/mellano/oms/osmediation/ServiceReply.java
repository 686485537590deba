// Stand-in for the host platform's ServiceReply; derived from this project's calls.
package mellano.oms.osmediation;

public class ServiceReply {
    public Object m_errorCode;
    public String m_errorMessage;
    public Object m_errorType;
    public Object m_replyDataObject;

    public ServiceReply(String arg0, String arg1, String arg2, String arg3) {
    }
}
