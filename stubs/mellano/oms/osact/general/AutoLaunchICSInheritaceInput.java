// Stand-in for the host platform's AutoLaunchICSInheritaceInput; derived from this project's calls.
package mellano.oms.osact.general;

public class AutoLaunchICSInheritaceInput {
    private Object hostGlpApId;
    public String getApId() {
        return null;
    }

    public Object getCustomerId() {
        return null;
    }

    public String getGlpApId() {
        return (String) (Object) hostGlpApId;
    }

    public String getGlpOrderActionId() {
        return null;
    }

    public static AutoLaunchICSInheritaceInput getInstance(Object arg0, Object arg1) {
        return null;
    }

    public void setGlpApId(Object arg0) {
        hostGlpApId = arg0;
    }
}
