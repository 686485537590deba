// Stand-in for the host platform's EMtrxRequestTypeEMtrxRequestChoiceType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class EMtrxRequestTypeEMtrxRequestChoiceType {
    public EMtrxRequestTypeEMtrxRequestChoiceType() {
    }

    public void setAtt_ban(long arg0) {
    }

    public void setAtt_product_type(String arg0) {
    }

    public void setAtt_subscriber_no(String arg0) {
    }

    public void setEmail(String arg0) {
    }
}
