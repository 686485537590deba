// Stand-in for the host platform's ChangeStatusDetails; derived from this project's calls.
package mellano.oms.mass;

public class ChangeStatusDetails extends MassDetails {
    private String reasonTextX9;
    private String ceaseServiceCodeX9;
    private String changeStatusCodeX1;
    private Object resumeDateX9;

    public ChangeStatusDetails() {
    }

    public String getChangeStatusCodeX1() {
        return changeStatusCodeX1;
    }

    public Object getReasonTextX9() {
        return reasonTextX9;
    }

    public Object getResumeDateX9() {
        return resumeDateX9;
    }

    private boolean reduceRCX9;

    public boolean isReduceRCX9() {
        return reduceRCX9;
    }

    public void setCeaseServiceCodeX9(String arg0) {
        ceaseServiceCodeX9 = arg0;
    }

    public void setChangeStatusCodeX1(String arg0) {
        changeStatusCodeX1 = arg0;
    }

    public void setReasonTextX9(String arg0) {
        reasonTextX9 = arg0;
    }

    public void setReduceRCX9(boolean arg0) {
        reduceRCX9 = arg0;
    }

    public void setResumeDateX9(Object arg0) {
        resumeDateX9 = arg0;
    }

    public String getCeaseServiceCodeX9() {
        return ceaseServiceCodeX9;
    }
}
