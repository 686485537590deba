// Stand-in for the host platform's EMtrxRequestTypeEMtrxRequestChoiceType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class EMtrxRequestTypeEMtrxRequestChoiceType {
    public EMtrxRequestTypeEMtrxRequestChoiceType() {
    }

    private long att_ban;

    public void setAtt_ban(long arg0) {
        att_ban = arg0;
    }

    private String att_product_type;

    public void setAtt_product_type(String arg0) {
        att_product_type = arg0;
    }

    private String att_subscriber_no;

    public void setAtt_subscriber_no(String arg0) {
        att_subscriber_no = arg0;
    }

    private String rowid;

    public void setRowid(String arg0) {
        rowid = arg0;
    }

    private String email;

    public void setEmail(String arg0) {
        email = arg0;
    }
}
