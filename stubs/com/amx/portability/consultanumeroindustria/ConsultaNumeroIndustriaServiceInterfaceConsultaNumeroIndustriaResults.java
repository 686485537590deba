// Stand-in for the host platform's ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaResults; derived from this project's calls.
package com.amx.portability.consultanumeroindustria;

public class ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaResults {
    private Object consultaNumeroIndustriaOutput;

    public Object getConsultaNumeroIndustriaOutput() {
        return consultaNumeroIndustriaOutput;
    }
}
