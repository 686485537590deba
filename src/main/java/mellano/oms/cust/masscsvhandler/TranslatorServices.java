package mellano.oms.cust.masscsvhandler;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.DynamicProperty;
import mellano.oms.omsinterface.IDElement;
import mellano.oms.omsinterface.OptionalConfigurationItem;
import mellano.oms.omsinterface.OptionalConfigurationProperty;
import mellano.oms.omsinterface.SubProductIDElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TranslatorServices
{

	private static TranslatorServices instance = null;

	public static TranslatorServices getInstance()
	{
		// The first check is unsynchronized; createInstance checks again under the lock, so
		// Factory builds only one instance.
		if (instance == null)
			createInstance();
		return instance;
	}

	private static synchronized void createInstance()
	{
		if (instance == null)
		{
			instance = (TranslatorServices) Factory
					.CreateAnon(TranslatorServices.class);
		}
	}

	/** Row numbers corresponding to various fields in the mass request csv file. */
	public static enum RowNumber
	{
		DETAILS_FIELDS, DETAILS_VALUES,

		LINEINFO_FIELDS, LINEINFO_VALUES,
	};

	/**
	 * Function to tokenize the row of the mass request csv file.
	 * 
	 * INPUT:
	 * 
	 * @param row
	 *            - a row of the csv file.
	 * @param delim
	 *            - delimiter.
	 * @param rowSize
	 *            - number of elements in the row.
	 * @param isName
	 *            - whether the row represents column names.
	 * @return list of trimmed tokens, empty tokens being null.
	 */
	public List<String> tokenizeRow(String row, String delim, int rowSize,
			boolean isName)
	{
		// The delimiter is a regular expression for String.split, so "||" must be passed escaped.
		// Split drops trailing empty tokens: with rowSize 4, "a;b;;" splits to [a, b] and is
		// padded to [a, b, null, null].
		if (UtilsImpl.getInstance().isEmpty(row))
		{
			return new ArrayList<String>();
		}

		// Delimiter is the splitter for tokens
		String[] tokens = row.split(delim);

		/*
		 * The no. of tokens in every row is defined by 'rowSize' (0 means any
		 * size). If the test for number of tokens fails an empty list is
		 * returned.
		 */
		if ((tokens.length != rowSize) && (rowSize != 0))
		{
			/* Check whether it is extraction of fields from a row */
			if (isName)
			{
				// A column-name row shorter than rowSize is rejected rather than padded, so a
				// missing column name cannot pass as null.
				return (Collections.<String> emptyList());
			}

			/* An empty list is returned if no.of tokens > rowSize */
			if (tokens.length > rowSize)
			{
				// This is an immutable empty list, unlike the ArrayList returned for an empty row;
				// callers must not add to either result without checking.
				return (Collections.<String> emptyList());
			}
			else
			{
				// the tokens array is expanded to match the size of rowSize.
				tokens = Arrays.copyOf(tokens, rowSize);
			}
		}

		for (int index = 0; index < tokens.length; index++)
		{
			// tokens[index] will be null if rowSize > no. of tokens.
			if (tokens[index] != null)
			{
				tokens[index] = tokens[index].trim();
				/* Replace empty strings with null. */
				if (tokens[index].equals(""))
				{
					tokens[index] = null;
				}
			}
		}
		// The list is fixed-size and backed by the array: set works, add and remove throw.
		return Arrays.asList(tokens);
	}

	/*
	 * Function to verify if all the corresponding columns in the Mass Request
	 * file are as expected.
	 * 
	 * INPUT:
	 * 
	 * @param row - Row with the column names in the Mass Request file.
	 * 
	 * @param acceptedRow - row having all the acceptable column names.
	 * 
	 * OUTPUT:
	 * 
	 * @throws MassCsvParsingException if the columns do not match.
	 */
	public void validateRow(List<String> row, List<String> acceptedRow)
			throws MassCsvParsingException
	{
		/* If the size of rows is not the same */
		if (row.size() != acceptedRow.size())
		{
			// The count is checked before any name, so a short or long header always reports
			// WRONG_STRUCTURE, never INVALID_FIELD.
			throw new MassCsvParsingException("File Structure is wrong",
					MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}

		/*
		 * Check each column name of the given row, if it matches the acceptable
		 * columns list or not.
		 */
		int index = 0;
		for (String token : row)
		{
			/* Ignore the case of the row name to check. */
			if (!acceptedRow.get(index).equalsIgnoreCase(token))
			{
				throw new MassCsvParsingException("The field " + token
						+ " in the Request File is not valid",
						MassCsvParsingException.ErrorCode.INVALID_FIELD, token);
			}
			index++;
		}
	}

	/*
	 * Function to construct the DynamicProperty element.
	 * 
	 * INPUT:
	 * 
	 * @param name - name of the attribute.
	 * 
	 * @param value - value of the attribute.
	 * 
	 * OUTPUT:
	 * 
	 * @return DynamicProperty element.
	 */
	public DynamicProperty constructDynamicPropertyElement(String name,
			String value)
	{
		if ((name == null) || (value == null))
		{
			return null;
		}
		DynamicProperty dProperty = new DynamicProperty();
		dProperty.setname(name);
		dProperty.setvalue(value);
		return dProperty;
	}

	public OptionalConfigurationItem constructOptionalConfigurationItem(
			String action, SubProductIDElement spIDElement, String primaryID,
			String parentCID, String parentPrimaryID)
	{
		if ((action == null) || (spIDElement == null))
		{
			return null;
		}
		OptionalConfigurationItem ocItem = new OptionalConfigurationItem();
		ocItem.setaction(action);
		ocItem.setSubProductIDElement(spIDElement);
		ocItem.setprimaryID(primaryID);
		ocItem.setparentCatalogID(parentCID);
		ocItem.setparentPrimaryID(parentPrimaryID);

		return (ocItem);

	}

	public IDElement constructIDElement(String value, String type)
	{
		if (value == null || type == null)
		{
			return null;
		}
		IDElement idElement = new IDElement();
		idElement.setvalue(value);
		idElement.settype(type);
		return idElement;
	}

	public OptionalConfigurationProperty constructOptionalConfigurationProperty(
			String propertyName, String propertyValue, boolean isDate)
	{
		// Only the name is required; a null value is kept as is.
		if (propertyName == null)
		{
			return null;
		}
		OptionalConfigurationProperty ocProperty = new OptionalConfigurationProperty();
		ocProperty.setpropertyName(propertyName);
		ocProperty.setpropertyValue(propertyValue);
		ocProperty.setisDateAsBoolean(isDate);

		return (ocProperty);
	}

	public SubProductIDElement constructSubProductIDElement(String value,
			String type)
	{
		if ((value == null) || (type == null))
		{
			return null;
		}
		SubProductIDElement spIDElement = new SubProductIDElement();
		spIDElement.setvalue(value);
		spIDElement.settype(type);
		return spIDElement;
	}

	/**
	 * Either field is null when its "CID=" or "PID=" part was absent or empty.
	 */
	public static class ComponentIDPair
	{
		public String mPrimaryID = null;
		public String mCID = null;

		public ComponentIDPair(String cid, String pid)
		{
			mCID = cid;
			mPrimaryID = pid;
		}
	}

	public List<ComponentIDPair> getComponentIDPair(String componentIDAsRow)
	{
		if (UtilsImpl.getInstance().isEmpty(componentIDAsRow))
		{
			return new ArrayList<ComponentIDPair>();
		}
		// Entries are "CID=x:PID=y" separated by ";". "CID=A:PID=1;CID=B" gives (A, 1) and (B,
		// null). The text before "=" is not checked, only its position.
		List<String> componentIDValues = tokenizeRow(componentIDAsRow, ";", 0,
				true);
		List<ComponentIDPair> componentIDPairs = new ArrayList<ComponentIDPair>();
		if (componentIDValues != null)
		{
			for (String componentID : componentIDValues)
			{
				List<String> cidAndPID = tokenizeRow(componentID, ":", 0, true);
				// An entry yielding no tokens still adds a pair of nulls, so pair positions stay
				// aligned with the other ";" lists.
				if (UtilsImpl.getInstance().isEmpty(cidAndPID))
				{
					componentIDPairs.add(new ComponentIDPair(null, null));
				}
				else
				{
					String cid = null;
					String pid = null;
					if (cidAndPID.size() == 2)
					{
						List<String> cidValue = tokenizeRow(cidAndPID.get(0),
								"=", 0, true);
						List<String> pidValue = tokenizeRow(cidAndPID.get(1),
								"=", 0, true);
						cid = (cidValue.size() == 2) ? cidValue.get(1) : null;
						pid = (pidValue.size() == 2) ? pidValue.get(1) : null;

					}
					else
					{
						// With one part, or more than two, only the first ":" part is read and PID
						// stays null.
						List<String> cidValue = tokenizeRow(cidAndPID.get(0),
								"=", 0, true);
						cid = (cidValue.size() == 2) ? cidValue.get(1) : null;
					}
					componentIDPairs.add(new ComponentIDPair(cid, pid));
				}
			}
		}
		return componentIDPairs;
	}

	public TypedCollection updateAttributeOnOptionalConfigurationItem(
			String attributeList, TypedCollection optionalConfiguration)
	{
		// Items are cloned into a new list, so the caller's collection and items are not changed.
		// The clone does not carry OptionalConfigurationProperty, so an empty attributeList
		// returns items without properties.
		TypedCollection optionalConfigurationCopy = new TypedList(
				OptionalConfigurationItem.class);
		if (optionalConfiguration != null)
		{
			for (Iterator iterator = optionalConfiguration.iterator(); iterator
					.hasNext();)
			{
				OptionalConfigurationItem optionalConfigurationItem = (OptionalConfigurationItem) iterator
						.next();

				optionalConfigurationCopy
						.add(cloneOptionalConfigurationItem(optionalConfigurationItem));
			}
		}
		if (UtilsImpl.getInstance().isEmpty(attributeList))
		{
			return optionalConfigurationCopy;
		}
		Map<Integer, TypedCollection> optionalConfigurationPropertyPerComponent = getOptionalConfigurationPropertyPerComponent(attributeList);
		int i = 0;
		for (Iterator iterator = optionalConfigurationCopy.iterator(); iterator
				.hasNext();)
		{
			OptionalConfigurationItem optionalConfigurationItem = (OptionalConfigurationItem) iterator
					.next();
			// Items beyond the number of ";" entries get null properties.
			optionalConfigurationItem
					.setOptionalConfigurationProperty(optionalConfigurationPropertyPerComponent
							.get(i++));
		}

		return optionalConfigurationCopy;
	}

	public Map<Integer, TypedCollection> getOptionalConfigurationPropertyPerComponent(
			String attributeList)
	{
		// "a=1||b;c=2" gives {0: [a=1, b=null], 1: [c=2]}. Keys are the ";" positions, so they
		// line up with the items by order.
		List<String> attributesPerComponent = tokenizeRow(attributeList, ";", 0,
				true);
		Map<Integer, TypedCollection> mapOptionalConfigurationProperty = new HashMap<Integer, TypedCollection>();
		if (attributesPerComponent != null)
		{
			int i = 0;
			for (String attributePerComponent : attributesPerComponent)
			{
				List<String> attributes = tokenizeRow(attributePerComponent,
						"\\|\\|", 0, true);
				TypedCollection componentIDPairs = new TypedList(
						OptionalConfigurationProperty.class);
				if (UtilsImpl.getInstance().isEmpty(attributes))
				{
					// An empty entry still takes its key, holding a single null, so later entries
					// keep their positions.
					componentIDPairs.add(null);
				}
				else
				{
					for (String attribute : attributes)
					{
						List<String> values = tokenizeRow(attribute, "=", 0,
								true);
						// Tokens with more than one "=" are skipped.
						if (values.size() == 2)
						{
							componentIDPairs
									.add(constructOptionalConfigurationProperty(
											values.get(0), values.get(1), false));
						}
						else if (values.size() == 1)
						{
							componentIDPairs
									.add(constructOptionalConfigurationProperty(
											values.get(0), null, false));
						}
					}
				}
				mapOptionalConfigurationProperty.put(Integer.valueOf(i++),
						componentIDPairs);
			}
		}
		return mapOptionalConfigurationProperty;
	}

	public TypedCollection buildOptionalConfiguration(String componentIDAsRow,
			String actionTypeAsRow, String parentIDAsRow)
	{
		// Returns null, not an empty list, when there are no components.
		if (UtilsImpl.getInstance().isEmpty(componentIDAsRow))
		{
			return null;
		}
		TypedList optionalConfigurationItemList = new TypedList(
				OptionalConfigurationItem.class);
		List<ComponentIDPair> componentIDPairs = getComponentIDPair(componentIDAsRow);
		List<ComponentIDPair> parentComponentIDPairs = getComponentIDPair(parentIDAsRow);
		List<String> actionType = tokenizeRow(actionTypeAsRow, ";", 0, false);

		for (int i = 0; i < componentIDPairs.size(); i++)
		{
			String parentCID = null;
			String parentPrimaryID = null;
			// Parents, actions and components are matched by position; a component with no parent
			// at its position keeps null parent IDs.
			if (parentComponentIDPairs.size() > i)
			{
				parentCID = (UtilsImpl.getInstance().isEmpty(
						parentComponentIDPairs)) ? null : parentComponentIDPairs
						.get(i).mCID;
				parentPrimaryID = (UtilsImpl.getInstance().isEmpty(
						parentComponentIDPairs)) ? null : parentComponentIDPairs
						.get(i).mPrimaryID;
			}
			// A component without a CID gives a null SubProductIDElement and therefore a null item
			// in the list.
			SubProductIDElement spIDElement = constructSubProductIDElement(
					componentIDPairs.get(i).mCID, "SubProductID");
			OptionalConfigurationItem optionalConfigurationItem = constructOptionalConfigurationItem(
					(actionType.size() > i) ? actionType.get(i) : null, spIDElement,
					componentIDPairs.get(i).mPrimaryID, parentCID,
					parentPrimaryID);
			optionalConfigurationItemList.add(optionalConfigurationItem);
		}
		return optionalConfigurationItemList;
	}

	public OptionalConfigurationItem cloneOptionalConfigurationItem(
			OptionalConfigurationItem optionalConfigurationItemToClone)
	{
		OptionalConfigurationItem ocItem = new OptionalConfigurationItem();
		ocItem.setaction(optionalConfigurationItemToClone.getaction());
		ocItem.setSubProductIDElement(cloneSubProductIDElement(optionalConfigurationItemToClone
				.getSubProductIDElement()));
		ocItem.setprimaryID(optionalConfigurationItemToClone.getprimaryID());
		ocItem.setparentCatalogID(optionalConfigurationItemToClone
				.getparentCatalogID());
		ocItem.setparentPrimaryID(optionalConfigurationItemToClone
				.getparentPrimaryID());

		return (ocItem);
	}


	public SubProductIDElement cloneSubProductIDElement(SubProductIDElement subProductIDElementToClone)
	{
		SubProductIDElement spIDElement = new SubProductIDElement();
		spIDElement.setvalue(subProductIDElementToClone.getvalue());
		spIDElement.settype(subProductIDElementToClone.gettype());
		return spIDElement;
	}
}
