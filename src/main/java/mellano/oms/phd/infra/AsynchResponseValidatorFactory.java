/*
 * Builds a keyed registry of response validators from the classpath resource
 * AsynchResponseValidator.properties, where each property name is a lookup key and its value is a
 * class name. The first getValidator call finds the shared map empty and runs init, which reads
 * the file and creates one instance per entry. Because getValidator is synchronized, concurrent
 * first callers cannot load the map twice.
 */
package mellano.oms.phd.infra;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class AsynchResponseValidatorFactory {


    /**
     * Shared by every caller and filled only by initValidators; an empty map is the only signal
     * that loading has not yet happened.
     */
    private static Map<String,AsynchResponseValidator> validators = new HashMap<String,AsynchResponseValidator>();
    

    public AsynchResponseValidatorFactory() {
    }
 
    
    /**
     * Returns null for a key that is not configured. If the properties file has no entries, the
     * map stays empty and every call rereads the file.
     */
    public static synchronized AsynchResponseValidator getValidator(String validatorKey) throws AsynchResponseValidatorException {
        if (validators.isEmpty()) {
            init();
        }
        return validators.get(validatorKey); 
    }
    
    
    private static void init() throws AsynchResponseValidatorException {
        Properties validatorsProps = readProperties();
        initValidators(validatorsProps);
    }
    
    
    private static Properties readProperties() throws AsynchResponseValidatorException {
        Properties validatorsProps = new Properties();
        
        // The leading slash makes the name resolve from the classpath root, not from this class's
        // package.
        InputStream propFile = AsynchResponseValidatorFactory.class.getResourceAsStream("/AsynchResponseValidator.properties");
        if (propFile == null) {
            throw new AsynchResponseValidatorException ("No property file found: AsynchResponseValidator.properties");
        }
        
        try {
            validatorsProps.load(propFile);
            propFile.close();
        } catch (Exception e) {
            // Any read failure is rewrapped, keeping only the original message.
            throw new AsynchResponseValidatorException (e.getMessage());
        }
        return validatorsProps;
    }
    
    
    private static void initValidators(Properties validatorsProps) throws AsynchResponseValidatorException {
        Set<String> validatorKeys = validatorsProps.stringPropertyNames();
        // Declared outside the loop so that each catch block can name the class that failed.
        String className = "";
        try {
        for (String validatorKey : validatorKeys) {
            className= (String) validatorsProps.get(validatorKey);
            // Class.forName plus newInstance needs a class on the classpath with an accessible
            // no-argument constructor.
            Class c = Class.forName(className);
            AsynchResponseValidator validator = (AsynchResponseValidator)c.newInstance();
            // A failure ends the loop, but the validators stored before it stay in the map, so
            // later calls find it non-empty and do not load again.
            validators.put(validatorKey, validator);
        } 
        } catch (ClassNotFoundException e) {
            String msg = "Invalid asynchronous response validator configuration - the class '" + className + "' does not exist!";
            throw new AsynchResponseValidatorException (msg);
        } catch (InstantiationException e) {
            String msg = "Invalid asynchronous response validator configuration - the class '" + className + "' must implement AsynchResponseValidator interface!";
            throw new AsynchResponseValidatorException(msg);
        } catch (IllegalAccessException e) {
            String msg = "Invalid asynchronous response validator configuration - the class '" + className + "' must implement AsynchResponseValidator interface!";
            throw new AsynchResponseValidatorException(msg);
        }
    }
 
 
    
}
