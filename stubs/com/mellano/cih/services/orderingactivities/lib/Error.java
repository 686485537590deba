// Stand-in for the host platform's Error; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Error {
    public Error() {
    }

    public void setCodeX9(String arg0) {
    }

    public void setReasonTextX9(String arg0) {
    }
}
