// Stand-in for the host platform's ApnInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ApnInfo {
    public ApnInfo() {
    }

    public Object getApnIDX11() {
        return null;
    }

    public Object getApnProfileX11() {
        return null;
    }

    public Object getApnTypeX11() {
        return null;
    }

    public Object getApnValueX11() {
        return null;
    }

    public Object getDownloadEQSIDX11() {
        return null;
    }

    public Object getPDPIDX11() {
        return null;
    }

    public Object getUploadEQSIDX11() {
        return null;
    }

    public void setApnIDX11(String arg0) {
    }

    public void setApnProfileX11(String arg0) {
    }

    public void setApnTypeX11(String arg0) {
    }

    public void setApnValueX11(String arg0) {
    }

    public void setDownloadEQSIDX11(String arg0) {
    }

    public void setPDPIDX11(String arg0) {
    }

    public void setUploadEQSIDX11(String arg0) {
    }
}
