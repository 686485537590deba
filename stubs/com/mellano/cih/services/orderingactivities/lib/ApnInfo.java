// Stand-in for the host platform's ApnInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ApnInfo {
    private String hostUploadEQSIDX11;
    private String hostPDPIDX11;
    private String hostDownloadEQSIDX11;
    private String hostApnValueX11;
    private String hostApnTypeX11;
    private String hostApnProfileX11;
    private String hostApnIDX11;
    public ApnInfo() {
    }

    public Object getApnIDX11() {
        return (Object) (Object) hostApnIDX11;
    }

    public Object getApnProfileX11() {
        return (Object) (Object) hostApnProfileX11;
    }

    public Object getApnTypeX11() {
        return (Object) (Object) hostApnTypeX11;
    }

    public Object getApnValueX11() {
        return (Object) (Object) hostApnValueX11;
    }

    public Object getDownloadEQSIDX11() {
        return (Object) (Object) hostDownloadEQSIDX11;
    }

    public Object getPDPIDX11() {
        return (Object) (Object) hostPDPIDX11;
    }

    public Object getUploadEQSIDX11() {
        return (Object) (Object) hostUploadEQSIDX11;
    }

    public void setApnIDX11(String arg0) {
        hostApnIDX11 = arg0;
    }

    public void setApnProfileX11(String arg0) {
        hostApnProfileX11 = arg0;
    }

    public void setApnTypeX11(String arg0) {
        hostApnTypeX11 = arg0;
    }

    public void setApnValueX11(String arg0) {
        hostApnValueX11 = arg0;
    }

    public void setDownloadEQSIDX11(String arg0) {
        hostDownloadEQSIDX11 = arg0;
    }

    public void setPDPIDX11(String arg0) {
        hostPDPIDX11 = arg0;
    }

    public void setUploadEQSIDX11(String arg0) {
        hostUploadEQSIDX11 = arg0;
    }
}
