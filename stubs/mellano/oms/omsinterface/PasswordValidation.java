// Stand-in for the host platform's PasswordValidation; derived from this project's calls.
package mellano.oms.omsinterface;

public class PasswordValidation {
    public PasswordValidation() {
    }

    private Object isUserValidIndAsBoolean;

    public void setisUserValidIndAsBoolean(Object arg0) {
        isUserValidIndAsBoolean = arg0;
    }

    private Object passwordStatus;

    public void setpasswordStatus(Object arg0) {
        passwordStatus = arg0;
    }
}
