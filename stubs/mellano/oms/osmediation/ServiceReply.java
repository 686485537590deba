// Stand-in for the host platform's ServiceReply; derived from this project's calls.
package mellano.oms.osmediation;

public class ServiceReply {
    public Object m_errorCode;
    public String m_errorMessage;
    public Object m_errorType;
    public Object m_replyDataObject;

    /** The reply's data, error type, error code and error message, in that order (as the callers give them). */
    public ServiceReply(String arg0, String arg1, String arg2, String arg3) {
        m_replyDataObject = arg0;
        m_errorType = arg1;
        m_errorCode = arg2;
        m_errorMessage = arg3;
    }
}
