// Stand-in for the host platform's generated EjecutarTramaServiceInterfaceEjecutarTramaInputs; derived from this project's calls.
package com.amx.prepaidintegration.ejecutartrama;

import com.mellano.aif.consumer.OperationInputs;

public class EjecutarTramaServiceInterfaceEjecutarTramaInputs extends OperationInputs {
    public EjecutarTramaServiceInterfaceEjecutarTramaInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
