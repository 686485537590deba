// Stand-in for the host platform's generated EjecutarTramaServiceInterfaceEjecutarTramaResults; derived from this project's calls.
package com.amx.prepaidintegration.ejecutartrama;

import com.mellano.aif.consumer.OperationResults;

public class EjecutarTramaServiceInterfaceEjecutarTramaResults extends OperationResults {
    public EjecutarTramaServiceInterfaceEjecutarTramaResults() {
    }

    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
