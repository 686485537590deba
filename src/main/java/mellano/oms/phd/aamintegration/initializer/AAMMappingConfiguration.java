/*
 * Loads the AAM mapping configuration from the database and serves it to all callers through one
 * lazily created shared instance. initialize must run before any getter is used. It first groups
 * item mapping configurations by caption and creates the custom mapping objects for properties
 * flagged for custom mapping. It then loads special property configurations, groups them by
 * service name and creates each one's customization object. Lookups pick an item configuration by
 * caption and PC version through a TreeSet floor search, and special properties by service name. A
 * failed query, a duplicate configuration or a missing or unusable customization class stops
 * initialization with an exception.
 */
package mellano.oms.phd.aamintegration.initializer;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.management.ManagementException;
import mellano.oms.infra.Factory;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.aamintegration.config.IPropertyConfiguration;
import mellano.oms.phd.aamintegration.config.ItemMappingConfiguration;
import mellano.oms.phd.aamintegration.config.PropertyConfiguration;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;
import mellano.oms.phd.aamintegration.config.SpecialPropertyConfiguration;
import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 *Two different facilities are used in the aam mapping implementation. One is regular mapping and the other is the special mapping.
 * The regular mapping works based on the item mapping configuration queried from the database.
 * The special mapping always operates on a custom class configured per service.
 *
 */
public class AAMMappingConfiguration {

    /**
     * The item mapping configurations, grouped by item caption and ordered by
     * PC version
     */
    private ItemMappingConfigurationCollection itemMappingConfigurations = new ItemMappingConfigurationCollection();
    /**
     * Maps a service name to a list containing all the special properties for
     * this service
     */
    private static Map<String, List<SpecialPropertyConfiguration>> specialPropertiesConfigMap;
    /**
     * Declared volatile so that the double-checked creation in getInstance shows other threads a
     * fully built object.
     */
    private static volatile AAMMappingConfiguration instance = null;

    /**
     * Returns the one and only <code>AAMMappingConfiguration</code> instance
     * which is shared by all the service instances
     *
     * @return The one and only <code>AAMMappingConfiguration</code> instance
     * which is shared by all the service instances
     */
    public static AAMMappingConfiguration getInstance() {
        // Fast path without locking. createInstance checks again under the class lock, so only one
        // instance is made even if two threads both see null here.
        if (instance == null) {
            createInstance();
        }



        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = (AAMMappingConfiguration) Factory.CreateAnon(AAMMappingConfiguration.class);
        }
    }

    /**
     * Initializes the <code>AAMMappingConfiguration</code> object by assigning
     * the various parts of the AAM Mapping Configuration. This results from
     * queries on the database as well as from instantiating the customized
     * mapping classes.
     */
    @SuppressWarnings("squid:S2130")
    public void initialize() throws ManagementException {
        // Item mappings load first, so a failure there stops before special properties are read.
        // itemMappingConfigurations is never cleared, so configurations from an earlier call stay
        // in their sets and may clash with the same rows loaded again.
        initializeItemMappingConfiguration();
        initializeSpecialPropertiesConfiguration();
    }

    /**
     * Initializes the item mapping configuration part of the
     * AAMMappingConfiguration object (itemMappingConfigurations)
     *
     */
    private void initializeItemMappingConfiguration() throws ManagementException {
        String itemCaption = null;
        Collection<ItemMappingConfiguration> itemMappingConfigurationList = retrieveMappingFromDB();

        for (ItemMappingConfiguration itemMappingConfiguration : itemMappingConfigurationList) {
            itemCaption = itemMappingConfiguration.getItemCaption();

            // Groups rows by caption; a row the set treats as already present throws
            // AAMMappingConfigurationException and ends initialization.
            itemMappingConfigurations.put(itemCaption, itemMappingConfiguration);

        }

        // Runs only after every row is grouped, so custom properties are collected across all
        // captions and versions in one pass.
        instantiateCustomizationClasses();

    }

    /**
     * Retrieves all the item mapping configurations from the database
     *
     */
    private Collection<ItemMappingConfiguration> retrieveMappingFromDB() throws ManagementException {
        List<ItemMappingConfiguration> itemMappingConfigurationList = new ArrayList<ItemMappingConfiguration>();
        try {
            DataManager dataManager = DataManagerFactory.get();

            QueryExpression queryExpression = new QueryExpression(ItemMappingConfiguration.class);
            // The query fills the list passed in, and that same list is returned.
            dataManager.query(queryExpression, itemMappingConfigurationList);
            return itemMappingConfigurationList;
		} catch (Exception e) {
			StringBuilder msg = new StringBuilder();
			msg.append(
					"Service AAM Mapping Configuration Initializer failed to retrieve the AAM Mapping Configuration Data from DB because of the following error: ")
					.append(e.getMessage());
			throw new ManagementException(msg.toString());
		}

    }

    /**
     * Initializes the special properties configuration part of the
     * AAMMappingConfiguration object (specialPropertiesConfigMap)
     *
     */
    private void initializeSpecialPropertiesConfiguration() throws ManagementException {
        List<SpecialPropertyConfiguration> allSpecialPropertiesConfig = new ArrayList<SpecialPropertyConfiguration>();
        // The map is replaced before the query runs, so a failed query leaves an empty map instead
        // of an earlier call's contents.
        specialPropertiesConfigMap = new HashMap<String, List<SpecialPropertyConfiguration>>();
        try {
            DataManager dataManager = DataManagerFactory.get();

            QueryExpression queryExpression = new QueryExpression(SpecialPropertyConfiguration.class);
            dataManager.query(queryExpression, allSpecialPropertiesConfig);
        } catch (Exception e) {
            // Unlike the item mapping query, this message does not include the underlying error's
            // text.
            String msg = "Service AAM Mapping Configuration Initializer failed to retrieve the special properies config from DB.";
            throw new ManagementException(msg);
        }
        for (SpecialPropertyConfiguration specialPropertyConfig : allSpecialPropertiesConfig) {
            String serviceName = specialPropertyConfig.getServiceName();
            List<SpecialPropertyConfiguration> specialPropertiesConfig = specialPropertiesConfigMap.get(serviceName);
            // A service's list is created the first time its name appears, and rows keep the
            // query's order within it.
            if (specialPropertiesConfig == null) {
                specialPropertiesConfig = new ArrayList<SpecialPropertyConfiguration>();
                specialPropertiesConfigMap.put(serviceName, specialPropertiesConfig);
            }
            specialPropertiesConfig.add(specialPropertyConfig);
            // Instantiated row by row, so a bad class name aborts while the map holds only the
            // rows seen so far.
            instantiatePropertyCustomizationClass(specialPropertyConfig);

        }

    }

    /**
     * Gives every property flagged for custom mapping its mapping object. A flagged property with
     * a null or empty class name throws, naming the property and its object name.
     */
    private void instantiateCustomizationClasses() {
        Collection<PropertyConfiguration> customPropertiesConfig = itemMappingConfigurations.getCustomProperties();
        for (PropertyConfiguration pc : customPropertiesConfig) {
            // The null test comes first so that equals is never called on a null name.
            if (pc.getCustomizationClassName() != null && !pc.getCustomizationClassName().equals("")) {
                instantiatePropertyCustomizationClass(pc);
            } else {
                StringBuilder msg = new StringBuilder();
                msg.append("Invalid AAM Mapping Configuration Data. The property '").append(pc.getPropertyName()).
                        append("' with the Id '").append(pc.getObjName()).
                        append("' needs a custom mapping class which was not specified!");
                throw new AAMMappingConfigurationException(msg.toString());
            }
        }
    }

    /**
     * Loads the named class by reflection, creates it with its no-argument constructor and stores
     * the object on the configuration. A class that loads but is not an IPropertyMapping fails at
     * the cast with a ClassCastException, which is not caught here and propagates unchanged.
     */
    private void instantiatePropertyCustomizationClass(IPropertyConfiguration spc) {
        String className = spc.getCustomizationClassName();
        try {
            Class customizationClass = Class.forName(className);
            IPropertyMapping propertyMapping = (IPropertyMapping) customizationClass.newInstance();
            spc.setCustomizationObj(propertyMapping);
        } catch (ClassNotFoundException e) {
            String msg = "Invalid AAM Mapping Configuration Data. The custom mapping class '"
                    + className + "' does not exist.";
            throw new AAMMappingConfigurationException(msg);
        } catch (InstantiationException e) {
            String msg = "Invalid AAM Mapping Configuration Data. The custom mapping class '"
                    + className + "' should implement IPropertyMapping interface.";
            throw new AAMMappingConfigurationException(msg);
        } catch (IllegalAccessException e) {
            String msg = "Invalid AAM Mapping Configuration Data. The custom mapping class '"
                    + className + "' should implement IPropertyMapping interface.";
            throw new AAMMappingConfigurationException(msg);
        }
    }

    /**
     * Performs no checks. The initializer calls it right after initialize.
     */
    public void validateConfiguration() throws ManagementException {
    }

    /**
     * Returns null when the caption is unknown or when no stored version is at or below
     * pcVersionId.
     */
    public ItemMappingConfiguration getItemMappingConfiguration(String itemCaption, int pcVersionId) {
        return itemMappingConfigurations.get(itemCaption, pcVersionId);
    }

    /**
     * initialize must have run first, or the static map is still null. A known service gets the
     * stored list itself, so changes a caller makes to it are seen by later callers. An unknown
     * service gets a new empty list that is not stored.
     */
    public List<SpecialPropertyConfiguration> getSpecialPropertiesConfiguration(String serviceName) {
        List<SpecialPropertyConfiguration> specialPropertiesConfiguration = specialPropertiesConfigMap.get(serviceName);
        if (specialPropertiesConfiguration == null) {
            specialPropertiesConfiguration = new ArrayList<SpecialPropertyConfiguration>();
        }
        return specialPropertiesConfiguration;
    }

    /**
     * Keeps one TreeSet per caption. Each set uses ItemMappingConfiguration's natural ordering,
     * which decides both the order of versions and what counts as a duplicate.
     */
    private class ItemMappingConfigurationCollection {

        private Map<String, TreeSet<ItemMappingConfiguration>> _itemMappingConfigurations =
                new HashMap<String, TreeSet<ItemMappingConfiguration>>();

        //always returns null; throws if the same configuration was already added
        private ItemMappingConfiguration put(String itemCaption, ItemMappingConfiguration itemMappingConf) {
            TreeSet<ItemMappingConfiguration> itemMappingVerConfigurations =
                    _itemMappingConfigurations.get(itemCaption);
            if (itemMappingVerConfigurations == null) {
                itemMappingVerConfigurations = new TreeSet<ItemMappingConfiguration>();
                _itemMappingConfigurations.put(itemCaption, itemMappingVerConfigurations);
            }
            // TreeSet.add returns false when an element that compares equal is already present,
            // for example a second row with the same caption and PC version.
            if (!itemMappingVerConfigurations.add(itemMappingConf)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Attempt to add duplicate configuration for item ").append(itemMappingConf.getItemCaption()).
                        append(" and PC version Id ").append(itemMappingConf.getPCVersionId());
                throw new AAMMappingConfigurationException(sb.toString());
            }
            return null;
        }

        //returns the configuration with the greatest version not above the given one, or null if none exists for the caption
        private ItemMappingConfiguration get(String itemCaption, int itemPCVerId) {
            TreeSet<ItemMappingConfiguration> itemMappingVerConfigurations =
                    _itemMappingConfigurations.get(itemCaption);
            if (itemMappingVerConfigurations != null) {
                ItemMappingConfiguration temp;
                try {
                    // Builds a probe object that exists only to be compared against the stored
                    // configurations.
                    temp = ItemMappingConfiguration.createTemp(itemCaption, itemPCVerId);
                } catch (DataManagerException e) {
                    // A failure to build the probe reaches callers as a NullPointerException
                    // carrying the original message.
                    throw new NullPointerException(e.getMessage());
                }
                {
                    // With stored versions 3, 5 and 8, a request for 6 returns the version-5
                    // configuration, 8 returns version 8 and 2 returns null.
                    return itemMappingVerConfigurations.floor(temp);
                }
            }
            return null;
        }

        /**
         * Walks every caption, every version, each version's service configurations and their
         * properties, and collects those flagged for custom mapping into a new list.
         */
        private Collection<PropertyConfiguration> getCustomProperties() {
            Collection<PropertyConfiguration> customProperties = new ArrayList<PropertyConfiguration>();

            Collection<TreeSet<ItemMappingConfiguration>> allMappings = _itemMappingConfigurations.values();

            for (TreeSet<ItemMappingConfiguration> itemMappingConfigVers : allMappings) {

                for (ItemMappingConfiguration imc : itemMappingConfigVers) {
                    List<ServiceConfiguration> serviceConfigurations = imc.getServiceConfigurations();
                    for (ServiceConfiguration sc : serviceConfigurations) {
                        List<PropertyConfiguration> propertiesConfiguration = sc.getPropertiesConfiguration();
                        for (PropertyConfiguration pc : propertiesConfiguration) {
                            if (pc.getUseCustomMapping()) {
                                customProperties.add(pc);
                            }
                        }
                    }
                }
            }
            return customProperties;

        }
    }
}
