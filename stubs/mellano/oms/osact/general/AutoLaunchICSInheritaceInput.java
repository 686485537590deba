// Stand-in for the host platform's AutoLaunchICSInheritaceInput; derived from this project's calls.
package mellano.oms.osact.general;

public class AutoLaunchICSInheritaceInput {
    public String getApId() {
        return null;
    }

    public Object getCustomerId() {
        return null;
    }

    public String getGlpApId() {
        return null;
    }

    public String getGlpOrderActionId() {
        return null;
    }

    public static AutoLaunchICSInheritaceInput getInstance(Object arg0, Object arg1) {
        return null;
    }

    public void setGlpApId(Object arg0) {
    }
}
