// Stand-in for the host platform's ApnInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ApnInfo {
    private String uploadEQSIDX11;
    private String pDPIDX11;
    private String downloadEQSIDX11;
    private String apnValueX11;
    private String apnTypeX11;
    private String apnProfileX11;
    private String apnIDX11;
    public ApnInfo() {
    }

    public Object getApnIDX11() {
        return apnIDX11;
    }

    public Object getApnProfileX11() {
        return apnProfileX11;
    }

    public Object getApnTypeX11() {
        return apnTypeX11;
    }

    public Object getApnValueX11() {
        return apnValueX11;
    }

    public Object getDownloadEQSIDX11() {
        return downloadEQSIDX11;
    }

    public Object getPDPIDX11() {
        return pDPIDX11;
    }

    public Object getUploadEQSIDX11() {
        return uploadEQSIDX11;
    }

    public void setApnIDX11(String arg0) {
        apnIDX11 = arg0;
    }

    public void setApnProfileX11(String arg0) {
        apnProfileX11 = arg0;
    }

    public void setApnTypeX11(String arg0) {
        apnTypeX11 = arg0;
    }

    public void setApnValueX11(String arg0) {
        apnValueX11 = arg0;
    }

    public void setDownloadEQSIDX11(String arg0) {
        downloadEQSIDX11 = arg0;
    }

    public void setPDPIDX11(String arg0) {
        pDPIDX11 = arg0;
    }

    public void setUploadEQSIDX11(String arg0) {
        uploadEQSIDX11 = arg0;
    }
}
