package mellano.oms.cust.aif.consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the order status reply: customer name, address, contact, order and equipment data. Every
 * String field starts null except channel, which is "BT". tHIRD_PART_OR_EPP starts as 'N'.
 */
public class NRISGetOrderStatusResponse {

    /**
     * The setter is named settransactionId and the getter gettransactionID. Code that pairs
     * accessors by exact property name will not match them.
     */
    private String transactionID = null;

    /**
     * This field is public, so it can be written directly as well as through setstatus. Both paths
     * change the same value.
     */
    public String status = null;

    private String senderEmailAddress = null;

    private String cableAccountNumber = null;

    private String title = null;

    private String firstName = null;

    private String lastName = null;

    private String streetNumber = null;

    private String streetName = null;

    private String streetType = null;

    private String streetSuffix = null;

    private String cOMPASS = null;

    private String aPARTMENT = null;

    private String city = null;

    private String province = null;

    private String postal_Code = null;

    private String country = null;

    private String homeTelephone = null;

    private String businessPhone = null;

    /**
     * A primitive char, so it can never be null. It reads 'N' until settHIRD_PART_OR_EPP is
     * called.
     */
    private char tHIRD_PART_OR_EPP = 'N';

    private String buzzer_or_entry_Code = null;

    private String language = null;

    private String pLANTAPACITYINMHZ = null;

    private String requestInitBy = null;

    private String frenchiseCode = null;

    private String additionalInformation = null;

    private String workOrder = null;

    private String iTEMTYPE = null;

    private String uSERID = null;

    private String sECURITYID = null;

    private String rOGERID = null;

    /**
     * Defaults to "BT", the same default channel used by the request classes.
     */
    private String channel = "BT";

    /**
     * Created with the object, so getEquipmentDetails returns a list rather than null unless
     * setEquipmentDetails is given null.
     */
    private List<NRISEquipmentDetails> equipmentDetails = new ArrayList<NRISEquipmentDetails>() ;

    /**
     * Seeds the list with one blank NRISEquipmentDetails, so a fresh response has size 1, not 0.
     * Appended entries start at index 1, and an isEmpty check cannot tell that no equipment was
     * filled in.
     */
    public NRISGetOrderStatusResponse(){
        equipmentDetails.add(new NRISEquipmentDetails());
    }

    /**
     * @param transactionID the transactionID to set
     */
    public void settransactionId(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * @param status the status to set
     */
    public void setstatus(String status) {
        this.status = status;
    }

    /**
     * @param senderEmailAddress the senderEmailAddress to set
     */
    public void setsenderEmailAddress(String senderEmailAddress) {
        this.senderEmailAddress = senderEmailAddress;
    }

    /**
     * @param cableAccountNumber the cableAccountNumber to set
     */
    public void setcableAccountNumber(String cableAccountNumber) {
        this.cableAccountNumber = cableAccountNumber;
    }

    /**
     * @param title the title to set
     */
    public void settitle(String title) {
        this.title = title;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setfirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setlastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @param streetNumber the streetNumber to set
     */
    public void setstreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /**
     * @param streetName the streetName to set
     */
    public void setstreetName(String streetName) {
        this.streetName = streetName;
    }

    /**
     * @param streetType the streetType to set
     */
    public void setstreetType(String streetType) {
        this.streetType = streetType;
    }

    /**
     * @param streetSuffix the streetSuffix to set
     */
    public void setstreetSuffix(String streetSuffix) {
        this.streetSuffix = streetSuffix;
    }

    /**
     * @param cOMPASS the cOMPASS to set
     */
    public void setcOMPASS(String cOMPASS) {
        this.cOMPASS = cOMPASS;
    }

    /**
     * @param aPARTMENT the aPARTMENT to set
     */
    public void setaPARTMENT(String aPARTMENT) {
        this.aPARTMENT = aPARTMENT;
    }

    /**
     * @param city the city to set
     */
    public void setcity(String city) {
        this.city = city;
    }

    /**
     * @param province the province to set
     */
    public void setprovince(String province) {
        this.province = province;
    }

    /**
     * @param postal_Code the postal_Code to set
     */
    public void setpostal_Code(String postal_Code) {
        this.postal_Code = postal_Code;
    }

    /**
     * @param country the country to set
     */
    public void setcountry(String country) {
        this.country = country;
    }

    /**
     * @param homeTelephone the homeTelephone to set
     */
    public void sethomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    /**
     * @param businessTelephone the businessPhone to set
     */
    public void setbusinessPhone(String businessTelephone) {
        this.businessPhone = businessTelephone;
    }

    /**
     * @param tHIRD_PART_OR_EPP the tHIRD_PART_OR_EPP to set
     */
    public void settHIRD_PART_OR_EPP(char tHIRD_PART_OR_EPP) {
        this.tHIRD_PART_OR_EPP = tHIRD_PART_OR_EPP;
    }

    /**
     * @param buzzer_or_entry_Code the buzzer_or_entry_Code to set
     */
    public void setbuzzer_or_entry_Code(String buzzer_or_entry_Code) {
        this.buzzer_or_entry_Code = buzzer_or_entry_Code;
    }

    /**
     * @param languageCode the language to set
     */
    public void setlanguage(String languageCode) {
        this.language = languageCode;
    }

    /**
     * @param pLANTAPACITYINMHZ the pLANTAPACITYINMHZ to set
     */
    public void setpLANTAPACITYINMHZ(String pLANTAPACITYINMHZ) {
        this.pLANTAPACITYINMHZ = pLANTAPACITYINMHZ;
    }

    /**
     * @param requestInitBy the requestInitBy to set
     */
    public void setrequestInitBy(String requestInitBy) {
        this.requestInitBy = requestInitBy;
    }

    /**
     * @param frenchiseCode the frenchiseCode to set
     */
    public void setfrenchiseCode(String frenchiseCode) {
        this.frenchiseCode = frenchiseCode;
    }

    /**
     * @param additionalInformation the additionalInformation to set
     */
    public void setadditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * @param workOrder the workOrder to set
     */
    public void setworkOrder(String workOrder) {
        this.workOrder = workOrder;
    }

    /**
     * @param iTEMTYPE the iTEMTYPE to set
     */
    public void setiTEMTYPE(String iTEMTYPE) {
        this.iTEMTYPE = iTEMTYPE;
    }

    /**
     * @param uSERID the uSERID to set
     */
    public void setuSERID(String uSERID) {
        this.uSERID = uSERID;
    }

    /**
     * @param sECURITYID the sECURITYID to set
     */
    public void setsECURITYID(String sECURITYID) {
        this.sECURITYID = sECURITYID;
    }

    /**
     * @param rOGERID the rOGERID to set
     */
    public void setrOGERID(String rOGERID) {
        this.rOGERID = rOGERID;
    }

    /**
     * @param channel the channel to set
     */
    public void setchannel(String channel) {
        this.channel = channel;
    }

    /**
     * @return the transactionID
     */
    public String gettransactionID() {
        return transactionID;
    }

    /**
     * @return the status
     */
    public String getstatus() {
        return status;
    }

    /**
     * @return the senderEmailAddress
     */
    public String getsenderEmailAddress() {
        return senderEmailAddress;
    }

    /**
     * @return the cableAccountNumber
     */
    public String getcableAccountNumber() {
        return cableAccountNumber;
    }

    /**
     * @return the title
     */
    public String gettitle() {
        return title;
    }

    /**
     * @return the firstName
     */
    public String getfirstName() {
        return firstName;
    }

    /**
     * @return the lastName
     */
    public String getlastName() {
        return lastName;
    }

    /**
     * @return the streetNumber
     */
    public String getstreetNumber() {
        return streetNumber;
    }

    /**
     * @return the streetName
     */
    public String getstreetName() {
        return streetName;
    }

    /**
     * @return the streetType
     */
    public String getstreetType() {
        return streetType;
    }

    /**
     * @return the streetSuffix
     */
    public String getstreetSuffix() {
        return streetSuffix;
    }

    /**
     * @return the cOMPASS
     */
    public String getcOMPASS() {
        return cOMPASS;
    }

    /**
     * @return the aPARTMENT
     */
    public String getaPARTMENT() {
        return aPARTMENT;
    }

    /**
     * @return the city
     */
    public String getcity() {
        return city;
    }

    /**
     * @return the province
     */
    public String getprovince() {
        return province;
    }

    /**
     * @return the postal_Code
     */
    public String getpostal_Code() {
        return postal_Code;
    }

    /**
     * @return the country
     */
    public String getcountry() {
        return country;
    }

    /**
     * @return the homeTelephone
     */
    public String gethomeTelephone() {
        return homeTelephone;
    }

    /**
     * @return the businessPhone
     */
    public String getbusinessPhone() {
        return businessPhone;
    }

    /**
     * @return the tHIRD_PART_OR_EPP
     */
    public char gettHIRD_PART_OR_EPP() {
        return tHIRD_PART_OR_EPP;
    }

    /**
     * @return the buzzer_or_entry_Code
     */
    public String getbuzzer_or_entry_Code() {
        return buzzer_or_entry_Code;
    }

    /**
     * @return the language
     */
    public String getlanguage() {
        return language;
    }

    /**
     * @return the pLANTAPACITYINMHZ
     */
    public String getpLANTAPACITYINMHZ() {
        return pLANTAPACITYINMHZ;
    }

    /**
     * @return the requestInitBy
     */
    public String getrequestInitBy() {
        return requestInitBy;
    }

    /**
     * @return the frenchiseCode
     */
    public String getfrenchiseCode() {
        return frenchiseCode;
    }

    /**
     * @return the additionalInformation
     */
    public String getadditionalInformation() {
        return additionalInformation;
    }

    /**
     * @return the workOrder
     */
    public String getworkOrder() {
        return workOrder;
    }

    /**
     * @return the iTEMTYPE
     */
    public String getiTEMTYPE() {
        return iTEMTYPE;
    }

    /**
     * @return the uSERID
     */
    public String getuSERID() {
        return uSERID;
    }

    /**
     * @return the sECURITYID
     */
    public String getsECURITYID() {
        return sECURITYID;
    }

    /**
     * @return the rOGERID
     */
    public String getrOGERID() {
        return rOGERID;
    }

    /**
     * @return the channel
     */
    public String getchannel() {
        return channel;
    }

    /**
     * @return the equipmentDetails
     */
    public List<NRISEquipmentDetails> getEquipmentDetails() {
        // Returns the list itself, not a copy. Adding or removing through it changes this
        // response.
        return equipmentDetails;
    }

    /**
     * @param equipmentDetails the equipmentDetails to set
     */
    public void setEquipmentDetails(List<NRISEquipmentDetails> equipmentDetails) {
        // Replaces the whole list, including the seeded blank entry. A null argument makes
        // getEquipmentDetails return null.
        this.equipmentDetails = equipmentDetails;
    }

}
