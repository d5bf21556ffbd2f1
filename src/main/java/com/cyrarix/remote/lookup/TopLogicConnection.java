package com.cyrarix.remote.lookup;

import com.cyrarix.dob.DataObject;
import com.cyrarix.dob.data.DefaultDataObject;
import com.cyrarix.dob.meta.MetaObject;
import com.cyrarix.remote.service.soap.Text;
import com.cyrarix.remote.service.soap.Value;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Connection to the lookup service: reads its answers.
 */
public class TopLogicConnection {

	/**
	 * Reads the XML of the given {@link Text}, as {@link com.cyrarix.dob.xml.DOXMLWriter} writes it,
	 * back into a {@link DataObject} with string values.
	 * 
	 * @param aNamespace
	 *        The namespace of the XML elements; empty for none.
	 */
	public static DataObject parseDataObject(Value aValue, String aNamespace) throws Exception {
		DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
		// Needed for getElementsByTagNameNS to match the namespaced elements.
		theFactory.setNamespaceAware(true);
		// aValue must be a Text, otherwise a ClassCastException is thrown.
		Element theRoot = theFactory.newDocumentBuilder().parse(new InputSource(new StringReader(((Text) aValue).getValue()))).getDocumentElement();
		// A missing table attribute gives an empty type name.
		DataObject theDO = new DefaultDataObject(new MetaObject(theRoot.getAttribute("table")));
		// Finds attribute elements at any depth below the root.
		NodeList theAttributes = theRoot.getElementsByTagNameNS(aNamespace, "attribute");
		for (int n = 0; n < theAttributes.getLength(); n++) {
			Element theAttribute = (Element) theAttributes.item(n);
			theDO.setAttributeValue(theAttribute.getAttribute("name"), theAttribute.getTextContent());
		}
		return theDO;
	}

}
