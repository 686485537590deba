/*
 * Converts objects to and from XML text with XStream, building a fresh XStream for every call with
 * fields sorted by a fixed key order, UTF-8 DOM parsing and reference tracking turned off. The
 * single-object serializer and the deserializer catch any failure, push message 3009 onto the
 * current IlSession message stack and return null. The array serializer does not catch failures.
 */
package mellano.oms.affiliate.osact.changeconfiguration;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.FieldDictionary;
import com.thoughtworks.xstream.converters.reflection.ImmutableFieldKeySorter;
import com.thoughtworks.xstream.converters.reflection.Sun14ReflectionProvider;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class SerializationUtils
{
	private static final Log		log							= LogManagerFactory.get().find(SerializationUtils.class);
	
	
	/**
	 * This is give serialized object of the Object in String.
	 */
	public static String serializeObjectToString(Object object)
	{
		String ret = null;
		if (object == null)
			return null;
		try
		{
			// With NO_REFERENCES, an object reached twice is written out in full each time, and an
			// object graph with a cycle fails instead of being written.
			XStream xstream = new XStream(new Sun14ReflectionProvider(new FieldDictionary(new ImmutableFieldKeySorter())),
					new DomDriver("utf-8"));
			xstream.setMode(XStream.NO_REFERENCES);
			ret = xstream.toXML(object);
		}
		catch (Exception ex)
		{
			// The caller sees only a null return, so the pushed message is the only record of why
			// serialization failed.
			IlMessage msg = new IlMessage(3009, ex ,true);
			IlSession.getSession().getMessageStack().push(msg);
			
		}
		return ret;
	}
	

	
	/**
	 * This is give serialized object of the Object Array in String.
	 */
	public static String serializeObjectToString(Object [] object)
	{
		// Unlike the single-object overload, this overload has no try/catch, so any XStream
		// exception reaches the caller.
		if (object == null)
			return null;

		XStream xstream = new XStream(new Sun14ReflectionProvider(new FieldDictionary(new ImmutableFieldKeySorter())),
				new DomDriver("utf-8"));
		xstream.setMode(XStream.NO_REFERENCES);
		String ret = xstream.toXML(object);
	
		return ret;
	}

	/**
	 * This is give deserialized object from the serialized Object.
	 */
	public static Object deSerializedObjectFromString(String inputString)
	{
		Object ret = null;
		try
		{
			XStream xstream = new XStream(new Sun14ReflectionProvider(new FieldDictionary(new ImmutableFieldKeySorter())),
					new DomDriver("utf-8"));
			xstream.setMode(XStream.NO_REFERENCES);
			// With these settings, String, Boolean and Integer fields are read from XML attributes
			// rather than child elements.
			xstream.useAttributeFor(String.class);
			xstream.useAttributeFor(Boolean.class);
			xstream.useAttributeFor(Integer.class);
			// XStream will only build classes whose names fall under these two package wildcards,
			// and any other type in the XML makes fromXML throw.
			xstream.allowTypesByWildcard(new String[] {"mellano.**", "com.mellano.**"});
			ret = xstream.fromXML(inputString);
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e ,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ret;
	}
}
