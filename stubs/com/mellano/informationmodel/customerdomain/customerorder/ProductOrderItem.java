// Stand-in for the host platform's ProductOrderItem; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

import com.mellano.informationmodel.common.AdditionalId;
import com.mellano.informationmodel.customerdomain.customer.Customer;
import java.util.Date;

public class ProductOrderItem {
    private Customer customer;
    private ProductOrderItem[] dominantOrderItem;
    private ProductOrderLine orderedProduct;

    public ProductOrderItem() {
    }

    public Command getCommand() {
        return null;
    }

    public Object getCurrentOwner() {
        return null;
    }

    public Customer getCustomer() {
        return customer;
    }

    public ProductOrderItem[] getDominantOrderItem() {
        return dominantOrderItem;
    }

    public DominantOrderItem getDominantOrderItem(int arg0) {
        return null;
    }

    public DueDate getDueDate() {
        return null;
    }

    public ExternalID getExternalID() {
        return null;
    }

    public String getID() {
        return null;
    }

    public ProductOrderLine getOrderedProduct() {
        return orderedProduct;
    }

    public ServiceRequiredDate getServiceRequiredDate() {
        return null;
    }

    public TypeResult getType() {
        return null;
    }

    public void setCommand(CommandType arg0) {
    }

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    public void setDominantOrderItem(ProductOrderItem[] arg0) {
        dominantOrderItem = arg0;
    }

    public void setDueDate(Date arg0) {
    }

    public void setExternalID(AdditionalId arg0) {
    }

    public void setID(Object arg0) {
    }

    public void setOrderedProduct(ProductOrderLine arg0) {
        orderedProduct = arg0;
    }

    public void setServiceRequiredDate(Date arg0) {
    }

    public void setType(ProductOrderItemType arg0) {
    }
}
