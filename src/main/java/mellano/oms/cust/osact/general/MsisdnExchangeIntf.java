/*
 * Declares read and write accessors for one MSISDN exchange record, all held as strings: a shared
 * synch id, two order ids, first, second and temporary MSISDNs, and three exchange statuses.
 * MsisdnExchangeData implements it and copies these values to and from other implementations.
 */
package mellano.oms.cust.osact.general;

public interface MsisdnExchangeIntf {
    public String getSharedSynchId();

    public void setSharedSynchId(String sharedSynchId);

    public String getFirstOrderId();

    public void setFirstOrderId(String firstOrderId);

    public String getSecondOrderId();

    public void setSecondOrderId(String secondOrderId);

    public String getFirstMsisdnNum();

    public void setFirstMsisdnNum(String firstMsisdnNum);

    public String getSecondMsisdnNum();

    public void setSecondMsisdnNum(String secondMsisdnNum);

    public String getTempMsisdnNum();

    public void setTempMsisdnNum(String tempMsisdnNum);

    public String getFirstExchangeStatus();

    public void setFirstExchangeStatus(String firstExchangeStatus);

    public String getSecondExchangeStatus();

    public void setSecondExchangeStatus(String secondExchangeStatus);

    public String getThirdExchangeStatus();

    public void setThirdExchangeStatus(String thirdExchangeStatus);

}
