// Stand-in for the host platform's CheckSimLockOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckSimLockOutput {
    public CheckSimLockOutput() {
    }

    public void setErrorMessageX9(String arg0) {
    }

    public void setIsBelongedX9(boolean arg0) {
    }

    public void setIsErrorOccurredX9(boolean arg0) {
    }

    public void setIsLockX9(boolean arg0) {
    }

    public void setMakeX9(String arg0) {
    }

    public void setModelX9(String arg0) {
    }
}
