// Stand-in for the host platform's PasswordValidation; derived from this project's calls.
package mellano.oms.omsinterface;

public class PasswordValidation {
    public PasswordValidation() {
    }

    public void setisUserValidIndAsBoolean(Object arg0) {
    }

    public void setpasswordStatus(Object arg0) {
    }
}
