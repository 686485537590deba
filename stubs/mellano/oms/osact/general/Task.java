// Stand-in for the host platform's Task; derived from this project's calls.
package mellano.oms.osact.general;

public class Task {
    private Object hostm_taskStatus;
    private String id;

    public String getId() {
        return id;
    }

    public String getm_taskStatus() {
        return (String) hostm_taskStatus;
    }

    private Object m_rejectComment;

    public void setm_rejectComment(Object arg0) {
        m_rejectComment = arg0;
    }

    private Object m_rejectReasonId;

    public void setm_rejectReasonId(Object arg0) {
        m_rejectReasonId = arg0;
    }

    private Object m_rejectReasonIndex;

    public void setm_rejectReasonIndex(Object arg0) {
        m_rejectReasonIndex = arg0;
    }

    public void setm_taskStatus(Object arg0) {
        hostm_taskStatus = arg0;
    }
}
