// Stand-in for the host platform's eMtrxRequestType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eMtrxRequestType {
    private EMtrxRequestTypeEMtrxRequestChoiceType hostEMtrxRequestChoiceType;
    public eMtrxRequestType() {
    }

    public EMtrxRequestChoiceType getEMtrxRequestChoiceType() {
        return (EMtrxRequestChoiceType) (Object) hostEMtrxRequestChoiceType;
    }

    public void setBT_APID_ATTACH(String arg0) {
    }

    public void setBT_APID_MAIN(String arg0) {
    }

    public void setBT_CUSTOMER_ID(String arg0) {
    }

    public void setBan(long arg0) {
    }

    public void setEMtrxRequestChoiceType(EMtrxRequestTypeEMtrxRequestChoiceType arg0) {
        hostEMtrxRequestChoiceType = arg0;
    }

    public void setMailbox_active_ind(String arg0) {
    }

    public void setMain_provision_ind(String arg0) {
    }

    public void setNode_id(short arg0) {
    }

    public void setORDER_ACTION_TYPE(String arg0) {
    }

    public void setOrder_id(String arg0) {
    }

    public void setProduct_type(String arg0) {
    }

    public void setSub_mailbox(short arg0) {
    }

    public void setSubscriber_no(String arg0) {
    }

    public void setVm_type(String arg0) {
    }
}
