// Stand-in for the host platform's GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs; derived from this project's calls.
package com.amx.air.getprepaidinfo;

public class GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs {
    public GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
