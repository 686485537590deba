/*
 * Holds only references: each setter stores the given object, and each getter returns it
 * unchanged. The Date and the request object are therefore shared with whoever set them, and a
 * later change to either shows here. Every field is null until set.
 */
package mellano.oms.affiliate.osact.changeconfiguration;

import java.util.Date;

import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.orderingactivities.lib.PerformChangeConfRequest;

/**
 * Change configuration request kept for the deferred (AutoLaunch) change component: the caller's
 * identity, sales channel, locale, initiator system and request date together with the original
 * request. PerformChangeConfigurationService serializes it into the stored request XML and
 * MassChangeComponentWorkerWln reads it back.
 */
public class PerformChangeConfigRequestForAutoChange {

    private String userID;
    /**
     * Kept in plain form next to the other fields, so whatever stores or writes out this object
     * carries the token with it.
     */
    private String securityToken;
    /**
     * A reference-table value object rather than a bare code string.
     */
    private SalesChannelRVT salesChannel;
    private String language;
    private String country;
    private String initiatorSystemId;
    /**
     * A mutable java.util.Date held by reference; a caller that changes the Date after setting it
     * changes this field too.
     */
    private Date currDate;
    /**
     * The request being deferred; the other fields carry the context it was made in.
     */
    private PerformChangeConfRequest performChangeConfRequest;

    /**
     * A no-argument constructor plus a get and set pair for every field is the shape that
     * bean-style serializers need to write and rebuild the object.
     */
    public PerformChangeConfigRequestForAutoChange() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public SalesChannelRVT getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(SalesChannelRVT salesChannel) {
        this.salesChannel = salesChannel;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getInitiatorSystemId() {
        return initiatorSystemId;
    }

    public void setInitiatorSystemId(String initiatorSystemId) {
        this.initiatorSystemId = initiatorSystemId;
    }

    public Date getCurrDate() {
        return currDate;
    }

    public void setCurrDate(Date currDate) {
        this.currDate = currDate;
    }

    public PerformChangeConfRequest getPerformChangeConfRequest() {
        return performChangeConfRequest;
    }

    public void setPerformChangeConfRequest(PerformChangeConfRequest performChangeConfRequest) {
        this.performChangeConfRequest = performChangeConfRequest;
    }
}
