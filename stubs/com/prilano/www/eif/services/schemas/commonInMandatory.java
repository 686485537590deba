// Stand-in for the host platform's commonInMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class commonInMandatory {
    public commonInMandatory() {
    }

    public void setDirective(long arg0) {
    }

    public void setEnv_code(String arg0) {
    }

    public void setMarket_code(String arg0) {
    }

    public void setOperator_id(long arg0) {
    }

    public void setRowCount(long arg0) {
    }

    public void setRun_date(String arg0) {
    }

    public void setTransaction_mode(String arg0) {
    }
}
