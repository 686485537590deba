// Stand-in for the host platform's PasswordStatusHolder; derived from this project's calls.
package mellano.oms.infra.domains;

public class PasswordStatusHolder {
    public Object value;
}
