// Stand-in for the host platform's AddressInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AddressInfo {
    private Object addressElement5;
    private Object addressElement2;

    private String addressElement4;
    private Byte addressType;

    public void setAddressType(Byte arg0) {
        addressType = arg0;
    }

    public String getAddressElement2() {
        return (String) addressElement2;
    }

    public String getAddressElement4() {
        return addressElement4;
    }

    public String getAddressElement5() {
        return (String) addressElement5;
    }

    private String addressElement10;

    public void setAddressElement10(String arg0) {
        addressElement10 = arg0;
    }

    private Object addressElement13;

    public void setAddressElement13(Object arg0) {
        addressElement13 = arg0;
    }

    private String addressElement3;

    public void setAddressElement3(String arg0) {
        addressElement3 = arg0;
    }

    public void setAddressElement4(String arg0) {
        addressElement4 = arg0;
    }

    private byte addressUpdateType;

    public void setAddressUpdateType(byte arg0) {
        addressUpdateType = arg0;
    }

    private Object l7AddressElement16;

    public void setL7AddressElement16(Object arg0) {
        l7AddressElement16 = arg0;
    }

    private String l7AddressElement18;

    public void setL7AddressElement18(String arg0) {
        l7AddressElement18 = arg0;
    }

    private String l7AddressElement23;

    public void setL7AddressElement23(String arg0) {
        l7AddressElement23 = arg0;
    }

    private String l7AddressElement24;

    public void setL7AddressElement24(String arg0) {
        l7AddressElement24 = arg0;
    }

    private String l7AddressElement25;

    public void setL7AddressElement25(String arg0) {
        l7AddressElement25 = arg0;
    }

    private String l7AddressElement27;

    public void setL7AddressElement27(String arg0) {
        l7AddressElement27 = arg0;
    }

    private String l7AddressElement28;

    public void setL7AddressElement28(String arg0) {
        l7AddressElement28 = arg0;
    }

    private String l7AddressElement29;

    public void setL7AddressElement29(String arg0) {
        l7AddressElement29 = arg0;
    }

    private byte linkType;

    public void setLinkType(byte arg0) {
        linkType = arg0;
    }

    public void setUnAssignedAll() {
    }

    private Object addressElement1;

    public void setAddressElement1(Object arg0) {
        addressElement1 = arg0;
    }

    private Object addressElement11;

    public void setAddressElement11(Object arg0) {
        addressElement11 = arg0;
    }

    private Object addressElement14;

    public void setAddressElement14(Object arg0) {
        addressElement14 = arg0;
    }

    private Object addressElement15;

    public void setAddressElement15(Object arg0) {
        addressElement15 = arg0;
    }

    public void setAddressElement2(Object arg0) {
        addressElement2 = arg0;
    }

    public void setAddressElement5(Object arg0) {
        addressElement5 = arg0;
    }

    private Object addressElement6;

    public void setAddressElement6(Object arg0) {
        addressElement6 = arg0;
    }

    private Object addressElement7;

    public void setAddressElement7(Object arg0) {
        addressElement7 = arg0;
    }

    private Object addressElement8;

    public void setAddressElement8(Object arg0) {
        addressElement8 = arg0;
    }

    private Object addressElement9;

    public void setAddressElement9(Object arg0) {
        addressElement9 = arg0;
    }

    private Object l7AddressElement17;

    public void setL7AddressElement17(Object arg0) {
        l7AddressElement17 = arg0;
    }

    private Object l7AddressElement20;

    public void setL7AddressElement20(Object arg0) {
        l7AddressElement20 = arg0;
    }

    private Object l7AddressElement21;

    public void setL7AddressElement21(Object arg0) {
        l7AddressElement21 = arg0;
    }

    private Object l7AddressElement22;

    public void setL7AddressElement22(Object arg0) {
        l7AddressElement22 = arg0;
    }

    private String l7AddressElement26;

    public void setL7AddressElement26(String arg0) {
        l7AddressElement26 = arg0;
    }
}
