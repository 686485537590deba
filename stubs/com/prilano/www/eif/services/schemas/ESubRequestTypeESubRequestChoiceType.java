// Stand-in for the host platform's ESubRequestTypeESubRequestChoiceType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class ESubRequestTypeESubRequestChoiceType {
    public ESubRequestTypeESubRequestChoiceType() {
    }

    public void setProduct_type(String arg0) {
    }

    public void setSub_no(Object arg0) {
    }
}
