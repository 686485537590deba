package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassParsingException;

/**
 * A factory to load the mass element creator
 * 
 * 
 * 
 */
public class MassElementCreatorFactory
{
    /**
     * Returns the creator for the given request and element type
     * 
     * @param requestType
     *            the type of the request
     * @param elemType
     *            the type of the element
     * @param sourceLineNumber
     *            the element's occurrence line number along the source
     * @param dateFormat
     *            the applicable date format of the data
     * @return MassElementCreator the creator for the current element
     * @throws MassParsingException
     *             in case of any error
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    public MassElementCreator getMassElementCreator(String requestType, MassElementCreator.MassElementType elemType,
            int sourceLineNumber, String dateFormat)
        throws InstantiationException, IllegalAccessException, ClassNotFoundException,
        MassParsingException
    {
        // For requestType "ChangeStatus" and RequestLine, this gives
        // mellano.oms.phd.mass.MassChangeStatusRequestLineCreator. requestType must match that part
        // of the class name exactly, including case.
        String creatorClassName = MassElementCreator.class.getPackage().getName() + ".Mass"
                + requestType + elemType.toString() + "Creator";
        MassElementCreator instance;
        Class<? extends MassElementCreator> creatorClass;
        try
        {
            // A class that exists but does not implement MassElementCreator makes asSubclass throw
            // ClassCastException. That exception is not caught here, unlike a missing class.
            creatorClass = (Class<? extends MassElementCreator>) Class.forName(creatorClassName)
                    .asSubclass(MassElementCreator.class);
            creatorClass = Factory.substituteClass(creatorClass);
        }
        catch (ClassNotFoundException e)
        {
            // no specific creator for this request and element type
            creatorClass = Factory.substituteClass(MassElementDefaultCreator.class);
        }
        instance = creatorClass.newInstance();
        // init runs before the creator is returned, so callers can call process directly.
        instance.init(requestType, elemType, sourceLineNumber, dateFormat);
        return instance;
    }
}
