// Stand-in for the host platform's Xa_Install_Details; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class Xa_Install_Details {
    public Xa_Install_Details() {
    }

    private String codigoX2;

    public void setCodigoX2(String arg0) {
        codigoX2 = arg0;
    }

    private String descripcionX2;

    public void setDescripcionX2(String arg0) {
        descripcionX2 = arg0;
    }

    private String productoX2;

    public void setProductoX2(String arg0) {
        productoX2 = arg0;
    }

    private String serialnumberX2;

    public void setSerialnumberX2(String arg0) {
        serialnumberX2 = arg0;
    }

    private String subscriberidX2;

    public void setSubscriberidX2(String arg0) {
        subscriberidX2 = arg0;
    }
}
