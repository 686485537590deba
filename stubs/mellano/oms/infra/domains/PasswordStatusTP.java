// Stand-in for the host platform's PasswordStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PasswordStatusTP {
    public static PasswordStatusTP VA = new PasswordStatusTP();

    private Object code;

    public Object getCode() {
        return code;
    }
}
