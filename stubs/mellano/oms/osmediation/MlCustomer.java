// Stand-in for the host platform's MlCustomer; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.datamanager.DataStoreException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.LanguageTP;

public class MlCustomer extends IlEntity {
    private Address hostOfficialAddressVal;
    private String currencyVal;
    private String customerAccountTypeVal;
    private String customerBillingSubTypeVal;
    private String firstNameVal;
    private String lastNameVal;
    private String customerId;

    public MlCustomer() {
    }

    public static <T extends MlCustomer> T GetCustomer(String arg0, String arg1) {
        return null;
    }

    public static <T extends MlCustomer> T GetCustomerByCustomerId(Object arg0) {
        return null;
    }

    public static <T extends MlCustomer> T GetCustomerByIDs(String arg0, Object arg1, Object arg2, Object arg3) {
        return null;
    }

    public static ErrorCode callGetCustomerInfoInterface(MlCustomer arg0) {
        return null;
    }

    public CommunicationLanguageVal getCommunicationLanguageVal() {
        return null;
    }

    public String getCurrencyVal() {
        return currencyVal;
    }

    public String getCustomerAccountTypeVal() {
        return customerAccountTypeVal;
    }

    public String getCustomerBillingSubTypeVal() {
        return customerBillingSubTypeVal;
    }

    public String getCustomerIdVal() {
        return null;
    }

    public String getCustomerNameVal() {
        return null;
    }

    public MlPayer getDefaultPayerVal() {
        return null;
    }

    public MlPayer getDefaultPrePayerVal() {
        return null;
    }

    public String getFirstNameVal() {
        return firstNameVal;
    }

    public String getLastNameVal() {
        return lastNameVal;
    }

    public MarketSegmentVal getMarketSegmentVal() {
        return null;
    }

    public <T extends Address> T getOfficialAddressVal() {
        return (T) (Object) hostOfficialAddressVal;
    }

    public MlCustomer getOrganization() {
        return null;
    }

    public Object getTitleNameVal() {
        return null;
    }

    public Object getacquisitionDateVal() {
        return null;
    }

    public <T extends Contact> T getcontact() {
        return null;
    }

    public <T extends Contact> T getcontactVal() {
        return null;
    }

    public Object getcustomerAccountType() {
        return null;
    }

    public String getcustomerId() {
        return customerId;
    }

    public String getdealerCodeVal() {
        return null;
    }

    public MlPayer getdefaultPayer() {
        return null;
    }

    public String getfirstName() {
        return null;
    }

    public boolean getisAnonymous() {
        return false;
    }

    public String getlastName() {
        return null;
    }

    public GetrootCustomerResult getrootCustomer() {
        return null;
    }

    public Object getrootCustomerId() {
        return null;
    }

    public Object getrootCustomerName() {
        return null;
    }

    public void setAdditionalAttrForGui() {
    }

    public void setCurrencyVal(String arg0) {
        currencyVal = arg0;
    }

    public void setCustomerAccountTypeVal(String arg0) {
        customerAccountTypeVal = arg0;
    }

    public void setCustomerBillingSubTypeVal(String arg0) {
        customerBillingSubTypeVal = arg0;
    }

    public void setDefaultPayerVal(Object arg0) throws DataStoreException {
    }

    public void setDefaultPrePayerVal(Object arg0) throws DataStoreException {
    }

    public void setFirstNameVal(String arg0) {
        firstNameVal = arg0;
    }

    public void setLastNameVal(String arg0) {
        lastNameVal = arg0;
    }

    public void setOfficialAddressVal(Address arg0) {
        hostOfficialAddressVal = arg0;
    }

    public void setcustomerId(String arg0) {
        customerId = arg0;
    }

    public void setofficialLanguage(LanguageTP.Language arg0) {
    }

    public void setorganizationTypeVal(Object arg0) {
    }
}
