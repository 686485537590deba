// Stand-in for the host platform's UpdateParameterInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UpdateParameterInputInfo {
    public UpdateParameterInputInfo() {
    }

    private ParameterInfo parameterInfo;

    public ParameterInfo getParameterInfo() {
        return parameterInfo;
    }

    public void setUnAssignedAll() {
    }
}
