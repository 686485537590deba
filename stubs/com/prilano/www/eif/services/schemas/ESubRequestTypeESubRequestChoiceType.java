// Stand-in for the host platform's ESubRequestTypeESubRequestChoiceType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class ESubRequestTypeESubRequestChoiceType {
    private String product_type;
    private Object sub_no;

    public ESubRequestTypeESubRequestChoiceType() {
    }

    public void setProduct_type(String arg0) {
        product_type = arg0;
    }

    public void setSub_no(Object arg0) {
        sub_no = arg0;
    }
}
