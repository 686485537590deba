/*
 * Cached, non-transactional entity that records which attribute names, grouped by attribute type,
 * belong to a given service type and technology. getAttributeListForValidation loads the matching
 * rows by example, and getHashMapForNameTypeValues then groups those rows into lists of names per
 * attribute type, so the two are used in that order.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mellano.oms.affiliate.osmediation.StructureValidationBO bean class.
 */

public abstract class StructureValidationBO extends IlEntity implements Persistent, UsesCachePermanentObjectCache,
        NonTransactional, ValueMapFilter {

    public static final String atch$AStructureValidationBO$PrimaryKey = "ObjName";

    public abstract String getmServiceType();

    public abstract void setmServiceType(String _p);

    public abstract String getmTechnology();

    public abstract void setmTechnology(String _p);

    public abstract String getmAttributeType();

    public abstract void setmAttributeType(String _p);

    public abstract String getmAttributeName();

    public abstract void setmAttributeName(String _p);

    /**
     * @param serviceType
     * @param technology
     * @return
     * @throws DataManagerException
     */
    public static List<StructureValidationBO> getAttributeListForValidation(final String serviceType,
                                                                            final String technology)
            throws DataManagerException {

        List<StructureValidationBO> attributesList = new ArrayList<StructureValidationBO>();

        // A temporary instance serves as the example for queryByExample, with service type and
        // technology set on it as the values to match.
        StructureValidationBO tempQueryObject =
            (StructureValidationBO)DataManagerFactory.get().createTemporary(StructureValidationBO.class);

        tempQueryObject.setmServiceType(serviceType);
        tempQueryObject.setmTechnology(technology);

        // The matches are added to attributesList, which starts empty, so the caller gets a list
        // rather than null.
        DataManagerFactory.get().queryByExample(tempQueryObject, attributesList);

        return attributesList;
    }


    /**
     * @param attributesList
     * @return
     */
    public static Map<String, List<String>> getHashMapForNameTypeValues(final List<StructureValidationBO> attributesList) {
        Map<String, List<String>> nameTypeMap = new HashMap<String, List<String>>();

        for(StructureValidationBO attribute : attributesList) {
            List<String> attrNameList = nameTypeMap.get(attribute.getmAttributeType());

            // A type seen for the first time gives null and a fresh list is made; an existing list
            // is appended in place, so the put below stores the same list again. Rows (IP, vlan),
            // (IP, mask) and (ID, port) give {IP=[vlan, mask], ID=[port]}, and a repeated name is
            // kept twice.
            if(Utils.isNullOrEmpty(attrNameList)) {
                attrNameList = new ArrayList<String>();
            }

            attrNameList.add(attribute.getmAttributeName());

            nameTypeMap.put(attribute.getmAttributeType(), attrNameList);
        }

        return nameTypeMap;
    }

}
