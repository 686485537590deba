// Stand-in for the host platform's CheckSimLockOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckSimLockOutput {
    public CheckSimLockOutput() {
    }

    private String errorMessageX9;

    public void setErrorMessageX9(String arg0) {
        errorMessageX9 = arg0;
    }

    private boolean isBelongedX9;

    public void setIsBelongedX9(boolean arg0) {
        isBelongedX9 = arg0;
    }

    private boolean isErrorOccurredX9;

    public void setIsErrorOccurredX9(boolean arg0) {
        isErrorOccurredX9 = arg0;
    }

    private boolean isLockX9;

    public void setIsLockX9(boolean arg0) {
        isLockX9 = arg0;
    }

    private String makeX9;

    public void setMakeX9(String arg0) {
        makeX9 = arg0;
    }

    private String modelX9;

    public void setModelX9(String arg0) {
        modelX9 = arg0;
    }
}
