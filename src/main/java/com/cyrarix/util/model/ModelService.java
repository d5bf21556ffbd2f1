/*
 * Reads the application model once, on first request, from a classpath resource and caches it.
 * Each module element becomes a TLModule, and readTypes walks its class elements depth first,
 * passing each type as the generalization of the classes nested in it. Access is synchronized on
 * the class, and the cache is set only after a complete parse.
 */
package com.cyrarix.util.model;

import com.cyrarix.model.TLClass;
import com.cyrarix.model.TLModel;
import com.cyrarix.model.TLModule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Service providing the application model, read from <code>model.xml</code>: each
 * <code>module</code> holds <code>class</code> elements, and a class nested in another inherits
 * its parts.
 */
public class ModelService {

	private static TLModel _model;

	/** The application model. */
	public static synchronized TLModel getApplicationModel() {
		if (_model == null) {
			try (InputStream theIn = ModelService.class.getResourceAsStream("/model.xml")) {
				TLModel theModel = new TLModel();
				Element theRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(theIn).getDocumentElement();
				for (Element theModule : children(theRoot)) {
					TLModule theTLModule = new TLModule(theModule.getAttribute("name"), attribute(theModule, "factory"));
					readTypes(theTLModule, theModule, null);
					theModel.addModule(theTLModule);
				}
				// Set last, so a parse failure leaves the cache null and the next call tries
				// again.
				_model = theModel;
			} catch (Exception ex) {
				throw new IllegalStateException("Unable to read the application model.", ex);
			}
		}
		return _model;
	}

	private static void readTypes(TLModule aModule, Element aParent, TLClass aGeneralization) {
		for (Element theClass : children(aParent)) {
			String theParts = theClass.getAttribute("parts");
			// An empty or absent parts attribute gives no own parts; "a,b" gives the parts a and
			// b, and spaces around the names are kept.
			TLClass theType = new TLClass(aModule, theClass.getAttribute("name"), aGeneralization,
				theParts.isEmpty() ? new String[0] : theParts.split(","), attribute(theClass, "interface"), attribute(theClass, "table"));
			aModule.addType(theType);
			readTypes(aModule, theClass, theType);
		}
	}

	private static List<Element> children(Element aParent) {
		List<Element> theResult = new ArrayList<>();
		for (Node theChild = aParent.getFirstChild(); theChild != null; theChild = theChild.getNextSibling()) {
			if (theChild instanceof Element) {
				theResult.add((Element) theChild);
			}
		}
		return theResult;
	}

	/**
	 * Unlike getAttribute, which returns an empty string, this yields null for an absent
	 * attribute, so an abstract type gets null interface and table.
	 */
	private static String attribute(Element anElement, String aName) {
		return anElement.hasAttribute(aName) ? anElement.getAttribute(aName) : null;
	}

}
