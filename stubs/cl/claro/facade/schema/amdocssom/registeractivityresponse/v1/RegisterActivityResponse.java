// Stand-in for the host platform's RegisterActivityResponse; derived from this project's calls.
package cl.claro.facade.schema.amdocssom.registeractivityresponse.v1;

public class RegisterActivityResponse {
    public Object getApptNumber() {
        return null;
    }

    public Object getDescription() {
        return null;
    }

    public int getStatus() {
        return 0;
    }
}
