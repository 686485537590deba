// Stand-in for the host platform's ResultadoBSIType; derived from this project's calls.
package com.amx.schema.portability.consultanumeroindustria;

public class ResultadoBSIType {
    public String getNumber() {
        return null;
    }

    public Object getService() {
        return null;
    }
}
