// Stand-in for the host platform's eMtrxRequestType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eMtrxRequestType {
    private EMtrxRequestTypeEMtrxRequestChoiceType eMtrxRequestChoiceType;
    public eMtrxRequestType() {
    }

    public EMtrxRequestTypeEMtrxRequestChoiceType getEMtrxRequestChoiceType() {
        return eMtrxRequestChoiceType;
    }

    private String bT_APID_ATTACH;

    public void setBT_APID_ATTACH(String arg0) {
        bT_APID_ATTACH = arg0;
    }

    private String bT_APID_MAIN;

    public void setBT_APID_MAIN(String arg0) {
        bT_APID_MAIN = arg0;
    }

    private String bT_CUSTOMER_ID;

    public void setBT_CUSTOMER_ID(String arg0) {
        bT_CUSTOMER_ID = arg0;
    }

    private long ban;

    public void setBan(long arg0) {
        ban = arg0;
    }

    public void setEMtrxRequestChoiceType(EMtrxRequestTypeEMtrxRequestChoiceType arg0) {
        eMtrxRequestChoiceType = arg0;
    }

    private String mailbox_active_ind;

    public void setMailbox_active_ind(String arg0) {
        mailbox_active_ind = arg0;
    }

    private String main_provision_ind;

    public void setMain_provision_ind(String arg0) {
        main_provision_ind = arg0;
    }

    private short node_id;

    public void setNode_id(short arg0) {
        node_id = arg0;
    }

    private String oRDER_ACTION_TYPE;

    public void setORDER_ACTION_TYPE(String arg0) {
        oRDER_ACTION_TYPE = arg0;
    }

    private String order_id;

    public void setOrder_id(String arg0) {
        order_id = arg0;
    }

    private String product_type;

    public void setProduct_type(String arg0) {
        product_type = arg0;
    }

    private short sub_mailbox;

    public void setSub_mailbox(short arg0) {
        sub_mailbox = arg0;
    }

    private String subscriber_no;

    public void setSubscriber_no(String arg0) {
        subscriber_no = arg0;
    }

    private String vm_type;

    public void setVm_type(String arg0) {
        vm_type = arg0;
    }
}
