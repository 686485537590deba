// Stand-in for the host platform's Xa_Install_Details; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class Xa_Install_Details {
    public Xa_Install_Details() {
    }

    public void setCodigoX2(String arg0) {
    }

    public void setDescripcionX2(String arg0) {
    }

    public void setProductoX2(String arg0) {
    }

    public void setSerialnumberX2(String arg0) {
    }

    public void setSubscriberidX2(String arg0) {
    }
}
