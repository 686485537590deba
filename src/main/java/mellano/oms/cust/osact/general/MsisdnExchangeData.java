package mellano.oms.cust.osact.general;

import mellano.oms.infra.Factory;

/**
 * Detached copy of an MSISDN exchange record: two orders, their two numbers, a temporary number
 * and three exchange statuses. It copies field by field through MsisdnExchangeIntf in both
 * directions, so a new field has to be added to the interface, both copy methods and this class,
 * or it is silently dropped.
 */
public class MsisdnExchangeData implements MsisdnExchangeIntf {
    private String sharedSynchId;
    private String firstOrderId;
    private String secondOrderId;
    private String firstMsisdnNum;
    private String secondMsisdnNum;
    private String tempMsisdnNum;
    private String firstExchangeStatus;
    private String secondExchangeStatus;
    private String thirdExchangeStatus;

    /**
     * gets the BO and copies its fields to the dto Object.
     * 
     * @param bo - the bo to copy from
     */
    public static MsisdnExchangeIntf getMsisdnExchangeDataFromBO(MsisdnExchangeIntf bo) {
        // Created through the factory instead of new, so callers receive whatever implementation
        // the factory supplies.
        MsisdnExchangeIntf exData = (MsisdnExchangeIntf) Factory.CreateAnon(MsisdnExchangeData.class);
        // Values are copied by reference. A null field in the BO stays null here, and a null bo
        // throws NullPointerException.
        exData.setSharedSynchId(bo.getSharedSynchId());
        exData.setFirstOrderId(bo.getFirstOrderId());
        exData.setSecondOrderId(bo.getSecondOrderId());
        exData.setFirstMsisdnNum(bo.getFirstMsisdnNum());
        exData.setSecondMsisdnNum(bo.getSecondMsisdnNum());
        exData.setTempMsisdnNum(bo.getTempMsisdnNum());
        exData.setFirstExchangeStatus(bo.getFirstExchangeStatus());
        exData.setSecondExchangeStatus(bo.getSecondExchangeStatus());
        exData.setThirdExchangeStatus(bo.getThirdExchangeStatus());
        return exData;
    }

    /**
     * updates the BO from the data stored in the correponding dto object.
     * 
     * @param bo - the bo to be updated
     */
    public void updateBOFromMsisdnExchangeData(MsisdnExchangeIntf bo) {
        bo.setSharedSynchId(getSharedSynchId());
        bo.setFirstOrderId(getFirstOrderId());
        bo.setSecondOrderId(getSecondOrderId());
        bo.setFirstMsisdnNum(getFirstMsisdnNum());
        bo.setSecondMsisdnNum(getSecondMsisdnNum());
        bo.setTempMsisdnNum(getTempMsisdnNum());
        bo.setFirstExchangeStatus(getFirstExchangeStatus());
        bo.setSecondExchangeStatus(getSecondExchangeStatus());
        bo.setThirdExchangeStatus(getThirdExchangeStatus());
    }


/**
     * @return the sharedSynchId
     */
    public String getSharedSynchId() {
        return sharedSynchId;
    }

    /**
     * @param sharedSynchId the sharedSynchId to set
     */
    public void setSharedSynchId(String sharedSynchId) {
        this.sharedSynchId = sharedSynchId;
    }

    /**
     * @return the firstOrderId
     */
    public String getFirstOrderId() {
        return firstOrderId;
    }

    /**
     * @param firstOrderId the firstOrderId to set
     */
    public void setFirstOrderId(String firstOrderId) {
        this.firstOrderId = firstOrderId;
    }

    /**
     * @return the secondOrderId
     */
    public String getSecondOrderId() {
        return secondOrderId;
    }

    /**
     * @param secondOrderId the secondOrderId to set
     */
    public void setSecondOrderId(String secondOrderId) {
        this.secondOrderId = secondOrderId;
    }

    /**
     * @return the firstMsisdnNum
     */
    public String getFirstMsisdnNum() {
        return firstMsisdnNum;
    }

    /**
     * @param firstMsisdnNum the firstMsisdnNum to set
     */
    public void setFirstMsisdnNum(String firstMsisdnNum) {
        this.firstMsisdnNum = firstMsisdnNum;
    }

    /**
     * @return the secondMsisdnNum
     */
    public String getSecondMsisdnNum() {
        return secondMsisdnNum;
    }

    /**
     * @param secondMsisdnNum the secondMsisdnNum to set
     */
    public void setSecondMsisdnNum(String secondMsisdnNum) {
        this.secondMsisdnNum = secondMsisdnNum;
    }

    /**
     * @return the tempMsisdnNum
     */
    public String getTempMsisdnNum() {
        return tempMsisdnNum;
    }

    /**
     * @param tempMsisdnNum the tempMsisdnNum to set
     */
    public void setTempMsisdnNum(String tempMsisdnNum) {
        this.tempMsisdnNum = tempMsisdnNum;
    }

    /**
     * @return the firstExchangeStatus
     */
    public String getFirstExchangeStatus() {
        return firstExchangeStatus;
    }

    /**
     * @param firstExchangeStatus the firstExchangeStatus to set
     */
    public void setFirstExchangeStatus(String firstExchangeStatus) {
        this.firstExchangeStatus = firstExchangeStatus;
    }

    /**
     * @return the secondExchangeStatus
     */
    public String getSecondExchangeStatus() {
        return secondExchangeStatus;
    }

    /**
     * @param secondExchangeStatus the secondExchangeStatus to set
     */
    public void setSecondExchangeStatus(String secondExchangeStatus) {
        this.secondExchangeStatus = secondExchangeStatus;
    }

    /**
     * @return the thirdExchangeStatus
     */
    public String getThirdExchangeStatus() {
        return thirdExchangeStatus;
    }

    /**
     * @param thirdExchangeStatus the thirdExchangeStatus to set
     */
    public void setThirdExchangeStatus(String thirdExchangeStatus) {
        this.thirdExchangeStatus = thirdExchangeStatus;
    }



}
