// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.oms.lib.GlobalParametersOutput.getSwitchCROnOFFX11(...); derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SwitchCROnOFFX11 {
    public void add(String arg0) {
    }

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }
}
