// Stand-in for the host platform's ResultadoBSIType; derived from this project's calls.
package com.amx.schema.portability.consultanumeroindustria;

public class ResultadoBSIType {
    private String number;

    public String getNumber() {
        return number;
    }

    private Object service;

    public Object getService() {
        return service;
    }
}
