// Stand-in for the host platform's RegisterActivityResponse; derived from this project's calls.
package cl.claro.facade.schema.amdocssom.registeractivityresponse.v1;

public class RegisterActivityResponse {
    private Object apptNumber;

    public Object getApptNumber() {
        return apptNumber;
    }

    private Object description;

    public Object getDescription() {
        return description;
    }

    private int status;

    public int getStatus() {
        return status;
    }
}
