// Stand-in for the host platform's EquipmentReturnDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.CPEStatusRVT;
import java.util.Date;

public class EquipmentReturnDetails {
    private CPEStatusRVT equipmentStatusX1;
    private String additionalInformationX1;
    private Date returnDateX1;
    private String returnIDX1;

    public EquipmentReturnDetails() {
    }

    public String getAdditionalInformationX1() {
        return additionalInformationX1;
    }

    private String agentIDX1;

    public String getAgentIDX1() {
        return agentIDX1;
    }

    public CPEStatusRVT getEquipmentStatusX1() {
        return equipmentStatusX1;
    }

    public Date getReturnDateX1() {
        return returnDateX1;
    }

    public String getReturnIDX1() {
        return returnIDX1;
    }

    public void setAdditionalInformationX1(String arg0) {
        additionalInformationX1 = arg0;
    }

    public void setEquipmentStatusX1(CPEStatusRVT arg0) {
        equipmentStatusX1 = arg0;
    }

    public void setReturnDateX1(Date arg0) {
        returnDateX1 = arg0;
    }

    public void setReturnIDX1(String arg0) {
        returnIDX1 = arg0;
    }
}
