// Stand-in for the host platform's AddressInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AddressInfo {
    private Object hostAddressElement5;
    private Object hostAddressElement2;

    private String addressElement4;
    public void setAddressType(Byte arg0) {
    }

    public String getAddressElement2() {
        return (String) (Object) hostAddressElement2;
    }

    public String getAddressElement4() {
        return addressElement4;
    }

    public String getAddressElement5() {
        return (String) (Object) hostAddressElement5;
    }

    public void setAddressElement10(String arg0) {
    }

    public void setAddressElement13(Object arg0) {
    }

    public void setAddressElement3(String arg0) {
    }

    public void setAddressElement4(String arg0) {
        addressElement4 = arg0;
    }

    public void setAddressUpdateType(byte arg0) {
    }

    public void setL7AddressElement16(Object arg0) {
    }

    public void setL7AddressElement18(String arg0) {
    }

    public void setL7AddressElement23(String arg0) {
    }

    public void setL7AddressElement24(String arg0) {
    }

    public void setL7AddressElement25(String arg0) {
    }

    public void setL7AddressElement27(String arg0) {
    }

    public void setL7AddressElement28(String arg0) {
    }

    public void setL7AddressElement29(String arg0) {
    }

    public void setLinkType(byte arg0) {
    }

    public void setUnAssignedAll() {
    }

    public void setAddressElement1(Object arg0) {
    }

    public void setAddressElement11(Object arg0) {
    }

    public void setAddressElement14(Object arg0) {
    }

    public void setAddressElement15(Object arg0) {
    }

    public void setAddressElement2(Object arg0) {
        hostAddressElement2 = arg0;
    }

    public void setAddressElement5(Object arg0) {
        hostAddressElement5 = arg0;
    }

    public void setAddressElement6(Object arg0) {
    }

    public void setAddressElement7(Object arg0) {
    }

    public void setAddressElement8(Object arg0) {
    }

    public void setAddressElement9(Object arg0) {
    }

    public void setL7AddressElement17(Object arg0) {
    }

    public void setL7AddressElement20(Object arg0) {
    }

    public void setL7AddressElement21(Object arg0) {
    }

    public void setL7AddressElement22(Object arg0) {
    }

    public void setL7AddressElement26(String arg0) {
    }
}
