// Stand-in for the host platform's CachingServicesInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.ejb.SessionContext;
import mellano.epi.host.DomainValues;
import mellano.epi.host.Instances;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.DomainInfo;
import mellano.oms.omsinterface.GetBasicProductDefinitionRequest;
import mellano.oms.omsinterface.GetBasicProductDefinitionResponse;
import mellano.oms.omsinterface.GetDomainsInfoRequest;
import mellano.oms.omsinterface.GetDomainsInfoResponse;
import mellano.oms.omsinterface.ItemProperty;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcItemProperty;

/** The host's cached reference data: domains and the catalog's product definitions. */
public class CachingServicesInterfaceCls implements CachingServicesInterfaceEx {

    /** The catalog item of that id with its properties' default values; an item the catalog lacks is refused. */
    public GetBasicProductDefinitionResponse getBasicProductDefinition(GetBasicProductDefinitionRequest arg0, Context arg1) {
        PcComponentDefinition item = PcComponentDefinition.getCatalogItemByKey(arg0.getcatalogID());
        if (item == null) throw new ProcessingException("No catalog item " + arg0.getcatalogID());
        GetBasicProductDefinitionResponse response = new GetBasicProductDefinitionResponse();
        CatalogItem catalogItem = new CatalogItem();
        catalogItem.setcatalogID(item.getCIdVal());
        catalogItem.setname(item.getNameForGUIVal());
        response.setCatalogItem(catalogItem);
        if (item.getAllItemPropertys() != null)
            for (Object each : item.getAllItemPropertys()) {
                ItemProperty property = new ItemProperty();
                property.setpropertyName(((PcItemProperty) each).getPropertyName());
                property.setvalue(((PcItemProperty) each).getDefaultValueVal());
                response.getItemProperty().add(property);
            }
        return response;
    }

    /**
     * Each named domain (mellano.oms.infra.domains) with its values, as the class the settings put in its place (its
     * own values after the platform's): each value's code and display text. An unknown domain is refused.
     */
    public GetDomainsInfoResponse getDomainsInfo(GetDomainsInfoRequest arg0, Context arg1) {
        GetDomainsInfoResponse response = new GetDomainsInfoResponse();
        for (String name : arg0.getdomainName()) {
            Class<?> domain;
            try {
                domain = Class.forName("mellano.oms.infra.domains." + name);
            } catch (ClassNotFoundException e) {
                throw new ProcessingException("No domain " + name);
            }
            List<Class<?>> classes = new ArrayList<>();
            for (Class<?> c = Instances.substitute(domain); c != null && domain.isAssignableFrom(c); c = c.getSuperclass()) classes.add(0, c);
            DomainInfo info = new DomainInfo(name);
            for (Class<?> c : classes)
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || !Modifier.isPublic(field.getModifiers()) || field.getName().equals("def")) continue;
                    Object value;
                    try {
                        value = field.get(null);
                    } catch (IllegalAccessException e) {
                        continue;
                    }
                    if (value != null && Arrays.stream(domain.getDeclaredClasses()).anyMatch(k -> k.isInstance(value)))
                        info.getValues().put(String.valueOf(DomainValues.codeOf(value)), DomainValues.decodeOf(value));
                }
            response.getDomain().add(info);
        }
        return response;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }
}
