// Stand-in for the host platform's ProductOrderItem; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

import com.mellano.informationmodel.common.AdditionalId;
import com.mellano.informationmodel.customerdomain.customer.Customer;
import java.util.Date;

public class ProductOrderItem {
    private ProductOrderItemType hostType;
    private Date hostServiceRequiredDate;
    private Object hostID;
    private AdditionalId hostExternalID;
    private Date hostDueDate;
    private CommandType hostCommand;
    private Customer customer;
    private ProductOrderItem[] dominantOrderItem;
    private ProductOrderLine orderedProduct;

    public ProductOrderItem() {
    }

    public Command getCommand() {
        return (Command) (Object) hostCommand;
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

    public DueDate getDueDate() {
        return (DueDate) (Object) hostDueDate;
    }

    public ExternalID getExternalID() {
        return (ExternalID) (Object) hostExternalID;
    }

    public String getID() {
        return (String) (Object) hostID;
    }

    public ProductOrderLine getOrderedProduct() {
        return orderedProduct;
    }

    public ServiceRequiredDate getServiceRequiredDate() {
        return (ServiceRequiredDate) (Object) hostServiceRequiredDate;
    }

    public TypeResult getType() {
        return (TypeResult) (Object) hostType;
    }

    public void setCommand(CommandType arg0) {
        hostCommand = arg0;
    }

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    public void setDominantOrderItem(ProductOrderItem[] arg0) {
        dominantOrderItem = arg0;
    }

    public void setDueDate(Date arg0) {
        hostDueDate = arg0;
    }

    public void setExternalID(AdditionalId arg0) {
        hostExternalID = arg0;
    }

    public void setID(Object arg0) {
        hostID = arg0;
    }

    public void setOrderedProduct(ProductOrderLine arg0) {
        orderedProduct = arg0;
    }

    public void setServiceRequiredDate(Date arg0) {
        hostServiceRequiredDate = arg0;
    }

    public void setType(ProductOrderItemType arg0) {
        hostType = arg0;
    }
}
