// Stand-in for the host platform's Equipments; derived from this project's calls.
package mellano.oms.omsinterface;

public class Equipments {
    private Object serialNumber;
    private String orderActionID;
    private Object apID;
    private Object color;
    private Object make;
    private Object materialCode;
    private Object modelNumber;
    private String type;

    public Equipments() {
    }

    public Object getApID() {
        return apID;
    }

    public Object getColor() {
        return color;
    }

    public Object getMake() {
        return make;
    }

    public Object getMaterialCode() {
        return materialCode;
    }

    public Object getModelNumber() {
        return modelNumber;
    }

    public Object getOrderActionID() {
        return orderActionID;
    }

    public String getSerialNumber() {
        return (String) serialNumber;
    }

    public String getType() {
        return type;
    }

    public void setApID(Object arg0) {
        apID = arg0;
    }

    public void setColor(Object arg0) {
        color = arg0;
    }

    public void setMake(Object arg0) {
        make = arg0;
    }

    public void setMaterialCode(Object arg0) {
        materialCode = arg0;
    }

    public void setModelNumber(Object arg0) {
        modelNumber = arg0;
    }

    public void setOrderActionID(String arg0) {
        orderActionID = arg0;
    }

    public void setSerialNumber(Object arg0) {
        serialNumber = arg0;
    }

    public void setType(String arg0) {
        type = arg0;
    }
}
