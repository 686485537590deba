// Stand-in for the host platform's ProductOrderItem; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

import com.mellano.informationmodel.common.AdditionalId;
import com.mellano.informationmodel.customerdomain.customer.Customer;
import com.mellano.informationmodel.productdomain.product.ProductCharacteristicValue;
import java.util.Date;

public class ProductOrderItem {
    private ProductOrderItemType type;
    private Date serviceRequiredDate;
    private Object iD;
    private AdditionalId externalID;
    private Date dueDate;
    private CommandType command;
    private Customer customer;
    private ProductOrderItem[] dominantOrderItem;
    private ProductOrderLine orderedProduct;
    private ProductCharacteristicValue[] characteristicValues;

    public ProductOrderItem() {
    }

    public CommandType getCommand() {
        return command;
    }

    private Object currentOwner;

    public Object getCurrentOwner() {
        return currentOwner;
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

    public Date getDueDate() {
        return dueDate;
    }

    public AdditionalId getExternalID() {
        return externalID;
    }

    public String getID() {
        return (String) iD;
    }

    public ProductOrderLine getOrderedProduct() {
        return orderedProduct;
    }

    public Date getServiceRequiredDate() {
        return serviceRequiredDate;
    }

    public ProductOrderItemType getType() {
        return type;
    }

    public void setCharacteristicValues(ProductCharacteristicValue[] arg0) {
        characteristicValues = arg0;
    }

    public void setCommand(CommandType arg0) {
        command = arg0;
    }

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    public void setDominantOrderItem(ProductOrderItem[] arg0) {
        dominantOrderItem = arg0;
    }

    public void setDueDate(Date arg0) {
        dueDate = arg0;
    }

    public void setExternalID(AdditionalId arg0) {
        externalID = arg0;
    }

    public void setID(Object arg0) {
        iD = arg0;
    }

    public void setOrderedProduct(ProductOrderLine arg0) {
        orderedProduct = arg0;
    }

    public void setServiceRequiredDate(Date arg0) {
        serviceRequiredDate = arg0;
    }

    public void setType(ProductOrderItemType arg0) {
        type = arg0;
    }
}
