// Stand-in for the host platform's WorkOrder; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class WorkOrder {
    private String appointmentDate;
    private String appointmentTime;
    private OrderActionProduct[] components;
    private String contactNumber;
    private DateTimeSlot[] dateTimeSlots;
    private String dayWeek;
    private int daysToScheduled;
    private String duration;
    private boolean earliestAppointmentRequested;
    private Date earliestSchedulableDate;
    private String earlyStartTime;
    private boolean fullDayInd;
    private String groupNumber;
    private String installationAddressId;
    private String installationDateGUI;
    private String latestStartTime;
    private String orderId;
    private String orderNote;
    private boolean overrideInd;
    private String preferedTime;
    private String previousWorkOrderID;
    private String priority;
    private boolean reminder;
    private String samKey;
    private boolean schedulingRequired;
    private boolean specificDateRequired;
    private Date startDate;
    private String timeZoneIDX9;
    private String workOrderId;
    private String workOrderStatus;
    private String workType;

    public WorkOrder() {
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public OrderActionProduct[] getComponents() {
        return components;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public DateTimeSlot[] getDateTimeSlots() {
        return dateTimeSlots;
    }

    public String getDayWeek() {
        return dayWeek;
    }

    public int getDaysToScheduled() {
        return daysToScheduled;
    }

    public String getDuration() {
        return duration;
    }

    public boolean getEarliestAppointmentRequested() {
        return earliestAppointmentRequested;
    }

    public Date getEarliestSchedulableDate() {
        return earliestSchedulableDate;
    }

    public String getEarlyStartTime() {
        return earlyStartTime;
    }

    public boolean getFullDayInd() {
        return fullDayInd;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getInstallationAddressId() {
        return installationAddressId;
    }

    public String getInstallationDateGUI() {
        return installationDateGUI;
    }

    public String getLatestStartTime() {
        return latestStartTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public boolean getOverrideInd() {
        return overrideInd;
    }

    public String getPreferedTime() {
        return preferedTime;
    }

    public String getPreviousWorkOrderID() {
        return previousWorkOrderID;
    }

    public String getPriority() {
        return priority;
    }

    public boolean getReminder() {
        return reminder;
    }

    public String getSamKey() {
        return samKey;
    }

    public boolean getSchedulingRequired() {
        return schedulingRequired;
    }

    public boolean getSpecificDateRequired() {
        return specificDateRequired;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getTimeZoneIDX9() {
        return timeZoneIDX9;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getWorkOrderStatus() {
        return workOrderStatus;
    }

    public String getWorkType() {
        return workType;
    }

    public void setAppointmentDate(String arg0) {
        appointmentDate = arg0;
    }

    public void setAppointmentTime(String arg0) {
        appointmentTime = arg0;
    }

    public void setComponents(OrderActionProduct[] arg0) {
        components = arg0;
    }

    public void setContactNumber(String arg0) {
        contactNumber = arg0;
    }

    public void setDateTimeSlots(DateTimeSlot[] arg0) {
        dateTimeSlots = arg0;
    }

    public void setDayWeek(String arg0) {
        dayWeek = arg0;
    }

    public void setDaysToScheduled(int arg0) {
        daysToScheduled = arg0;
    }

    public void setDuration(String arg0) {
        duration = arg0;
    }

    public void setEarliestAppointmentRequested(boolean arg0) {
        earliestAppointmentRequested = arg0;
    }

    public void setEarliestSchedulableDate(Date arg0) {
        earliestSchedulableDate = arg0;
    }

    public void setEarlyStartTime(String arg0) {
        earlyStartTime = arg0;
    }

    public void setFullDayInd(boolean arg0) {
        fullDayInd = arg0;
    }

    public void setGroupNumber(String arg0) {
        groupNumber = arg0;
    }

    public void setInstallationAddressId(String arg0) {
        installationAddressId = arg0;
    }

    public void setInstallationDateGUI(String arg0) {
        installationDateGUI = arg0;
    }

    public void setLatestStartTime(String arg0) {
        latestStartTime = arg0;
    }

    public void setOrderId(String arg0) {
        orderId = arg0;
    }

    public void setOrderNote(String arg0) {
        orderNote = arg0;
    }

    public void setOverrideInd(boolean arg0) {
        overrideInd = arg0;
    }

    public void setPreferedTime(String arg0) {
        preferedTime = arg0;
    }

    public void setPreviousWorkOrderID(String arg0) {
        previousWorkOrderID = arg0;
    }

    public void setPriority(String arg0) {
        priority = arg0;
    }

    public void setReminder(boolean arg0) {
        reminder = arg0;
    }

    public void setSamKey(String arg0) {
        samKey = arg0;
    }

    public void setSchedulingRequired(boolean arg0) {
        schedulingRequired = arg0;
    }

    public void setSpecificDateRequired(boolean arg0) {
        specificDateRequired = arg0;
    }

    public void setStartDate(Date arg0) {
        startDate = arg0;
    }

    public void setTimeZoneIDX9(String arg0) {
        timeZoneIDX9 = arg0;
    }

    public void setWorkOrderId(String arg0) {
        workOrderId = arg0;
    }

    public void setWorkOrderStatus(String arg0) {
        workOrderStatus = arg0;
    }

    public void setWorkType(String arg0) {
        workType = arg0;
    }
}
