/*
 * Builds a DOM document whose dataobject root carries the type name and holds one attribute child
 * per set attribute, in getAttributeNames order. It then serializes the document with an identity
 * Transformer to a string without an XML declaration. A failure in parser setup, DOM building or
 * transformation is wrapped in an IllegalStateException naming the type.
 */
package com.cyrarix.dob.xml;

import com.cyrarix.dob.DataObject;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a {@link DataObject} as XML:
 * <code>&lt;dataobject table="T"&gt;&lt;attribute name="A"&gt;value&lt;/attribute&gt;...&lt;/dataobject&gt;</code>.
 */
public class DOXMLWriter {

	/** The XML of the given object; each value is written as its string. */
	public String convertDO2XML(DataObject aDO) {
		try {
			Document theDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element theRoot = theDocument.createElement("dataobject");
			theRoot.setAttribute("table", aDO.tTable().getName());
			theDocument.appendChild(theRoot);
			for (String theName : aDO.getAttributeNames()) {
				Element theAttribute = theDocument.createElement("attribute");
				theAttribute.setAttribute("name", theName);
				// Each value is read again after the names were taken, so an attribute removed in
				// between is written as the text "null".
				theAttribute.setTextContent(String.valueOf(aDO.getAttributeValue(theName)));
				theRoot.appendChild(theAttribute);
			}
			StringWriter theOut = new StringWriter();
			Transformer theTransformer = TransformerFactory.newInstance().newTransformer();
			theTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			theTransformer.transform(new DOMSource(theDocument), new StreamResult(theOut));
			return theOut.toString();
		} catch (Exception ex) {
			throw new IllegalStateException("Unable to write data object of '" + aDO.tTable().getName() + "'.", ex);
		}
	}

}
