// Stand-in for the host platform's DispResource; derived from this project's calls.
package mellano.oms.osact.resource;

import mellano.oms.infra.IlEntity;

public class DispResource extends IlEntity {
    private Object hostvalueVal;
    private Object status;
    private Object poolid;
    private Object actionVal;
    private Object activityName;
    private Object apIDVal;
    private Object externalTypeVal;
    private Object isDisplayable;
    private Object isManual;
    private Object itemVal;

    public DispResource() {
    }

    public Object getactionVal() {
        return actionVal;
    }

    public Object getactivityName() {
        return activityName;
    }

    public Object getapIDVal() {
        return apIDVal;
    }

    public Object getexternalType() {
        return externalTypeVal;
    }

    public String getexternalTypeVal() {
        return (String) externalTypeVal;
    }

    public Object getisDisplayable() {
        return isDisplayable;
    }

    public Object getisManual() {
        return isManual;
    }

    public Object getitemVal() {
        return itemVal;
    }

    public String getpoolid() {
        return (String) poolid;
    }

    private ResourceManagerStatus resourceManagerStatus;

    public ResourceManagerStatus getresourceManagerStatus() {
        return resourceManagerStatus;
    }

    public String getstatus() {
        return (String) status;
    }

    public String getvalue() {
        return (String) hostvalueVal;
    }

    public String getvalueVal() {
        return (String) hostvalueVal;
    }

    public void setactionVal(Object arg0) {
        actionVal = arg0;
    }

    public void setactivityName(Object arg0) {
        activityName = arg0;
    }

    private String apID;

    public void setapID(String arg0) {
        apID = arg0;
    }

    public void setapIDVal(Object arg0) {
        apIDVal = arg0;
    }

    public void setexternalType(Object arg0) {
        externalTypeVal = arg0;
    }

    public void setexternalTypeVal(Object arg0) {
        externalTypeVal = arg0;
    }

    public void setisDisplayable(Object arg0) {
        isDisplayable = arg0;
    }

    public void setisManual(Object arg0) {
        isManual = arg0;
    }

    public void setitemVal(Object arg0) {
        itemVal = arg0;
    }

    public void setpoolid(Object arg0) {
        poolid = arg0;
    }

    public void setstatus(Object arg0) {
        status = arg0;
    }

    public void setvalue(Object arg0) {
        hostvalueVal = arg0;
    }

    public void setvalueVal(Object arg0) {
        hostvalueVal = arg0;
    }
}
