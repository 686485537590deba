// Stand-in for the host platform's OrderActionProduct; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OrderActionProduct {
    private String cid;
    private ComponentAppointment[] components;
    private String groupNumber;
    private String orderActionId;
    private int pcversionId;
    private String productName;

    public OrderActionProduct() {
    }

    public String getCid() {
        return cid;
    }

    public ComponentAppointment[] getComponents() {
        return components;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getOrderActionId() {
        return orderActionId;
    }

    public int getPcversionId() {
        return pcversionId;
    }

    public String getProductName() {
        return productName;
    }

    public void setCid(String arg0) {
        cid = arg0;
    }

    public void setComponents(ComponentAppointment[] arg0) {
        components = arg0;
    }

    public void setGroupNumber(String arg0) {
        groupNumber = arg0;
    }

    public void setOrderActionId(String arg0) {
        orderActionId = arg0;
    }

    public void setPcversionId(int arg0) {
        pcversionId = arg0;
    }

    public void setProductName(String arg0) {
        productName = arg0;
    }
}
