// Stand-in for the host platform's AutoLaunchICSInheritaceInput; derived from this project's calls.
package mellano.oms.osact.general;

public class AutoLaunchICSInheritaceInput {
    private Object hostGlpApId;
    private String apId;

    public String getApId() {
        return apId;
    }

    private Object customerId;

    public Object getCustomerId() {
        return customerId;
    }

    public String getGlpApId() {
        return (String) hostGlpApId;
    }

    private String glpOrderActionId;

    public String getGlpOrderActionId() {
        return glpOrderActionId;
    }

    public static AutoLaunchICSInheritaceInput getInstance(Object arg0, Object arg1) {
        return null;
    }

    public void setGlpApId(Object arg0) {
        hostGlpApId = arg0;
    }
}
