// Stand-in for the host platform's commonInMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class commonInMandatory {
    private long directive;
    private String env_code;
    private String market_code;
    private long operator_id;
    private long rowCount;
    private String run_date;
    private String transaction_mode;

    public commonInMandatory() {
    }

    public void setDirective(long arg0) {
        directive = arg0;
    }

    public void setEnv_code(String arg0) {
        env_code = arg0;
    }

    public void setMarket_code(String arg0) {
        market_code = arg0;
    }

    public void setOperator_id(long arg0) {
        operator_id = arg0;
    }

    public void setRowCount(long arg0) {
        rowCount = arg0;
    }

    public long getRowCount() {
        return rowCount;
    }

    public void setRun_date(String arg0) {
        run_date = arg0;
    }

    public String getRun_date() {
        return run_date;
    }

    public void setTransaction_mode(String arg0) {
        transaction_mode = arg0;
    }
}
