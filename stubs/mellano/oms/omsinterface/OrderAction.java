// Stand-in for the host platform's OrderAction; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class OrderAction {
    private String externalReferenceRemark;
    private String iD;
    private String orderActionType;
    private String orderID;
    private String reason;
    private Date serviceRequiredDateAsDate;

    public OrderAction() {
    }

    public String getID() {
        return iD;
    }

    private Date billEndDateAsDate;

    public Date getbillEndDateAsDate() {
        return billEndDateAsDate;
    }

    private Date billStartDateAsDate;

    public Date getbillStartDateAsDate() {
        return billStartDateAsDate;
    }

    public Object getexternalReferenceRemark() {
        return externalReferenceRemark;
    }

    public String getorderActionType() {
        return orderActionType;
    }

    public String getorderID() {
        return orderID;
    }

    public String getreason() {
        return reason;
    }

    public Date getserviceRequiredDateAsDate() {
        return serviceRequiredDateAsDate;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    private TypedCollection oUAttribute;

    public void setOUAttribute(TypedCollection arg0) {
        oUAttribute = arg0;
    }

    public void setOrderActionType(String arg0) {
        this.orderActionType = arg0;
    }

    public void setOrderID(String arg0) {
        this.orderID = arg0;
    }

    public void setexternalReferenceRemark(String arg0) {
        externalReferenceRemark = arg0;
    }

    public void setorderActionType(String arg0) {
        orderActionType = arg0;
    }

    public void setorderID(String arg0) {
        orderID = arg0;
    }

    public void setreason(String arg0) {
        reason = arg0;
    }

    private String reasonText;

    public void setreasonText(String arg0) {
        reasonText = arg0;
    }

    private Date receptionDateAsDate;

    public void setreceptionDateAsDate(Date arg0) {
        receptionDateAsDate = arg0;
    }

    private String salesChannel;

    public void setsalesChannel(String arg0) {
        salesChannel = arg0;
    }

    public void setserviceRequiredDateAsDate(Date arg0) {
        serviceRequiredDateAsDate = arg0;
    }

    private Object amendIndicator;

    public Object getamendIndicator() {
        return amendIndicator;
    }

    private Object orderActionStatus;

    public Object getorderActionStatus() {
        return orderActionStatus;
    }

    public void setorderActionStatus(Object arg0) {
        orderActionStatus = arg0;
    }

    private String billEndDate;

    public void setbillEndDate(String arg0) {
        billEndDate = arg0;
    }

    private String billStartDate;

    public void setbillStartDate(String arg0) {
        billStartDate = arg0;
    }
}
