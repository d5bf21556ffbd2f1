package com.cyrarix.tool.boundsec.commandhandlers;

import com.cyrarix.basic.IdentifierUtil;
import com.cyrarix.knowledge.service.KBUtils;
import com.cyrarix.knowledge.wrap.Wrapper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Creates bookmarks: URL arguments naming an object.
 */
public class BookmarkFactory {

	/** The argument holding the identifier of the bookmarked object. */
	public static final String BOOKMARK_ARGUMENT = "bookmark";

	/** The argument holding the table of the bookmarked object. */
	public static final String TYPE_ARGUMENT = "type";

	/**
	 * Appends the URL-encoded arguments naming the given object to the given URL; nothing for a
	 * <code>null</code> object.
	 * 
	 * @param someArguments
	 *        Further arguments to append, may be <code>null</code>.
	 */
	public static void appendURLEncodedBookmarkArguments(StringBuilder anURL, Wrapper anObject, Map<String, String> someArguments) {
		if (anObject == null) {
			return;
		}
		// The bookmark and the table come first, before any further argument.
		append(anURL, BOOKMARK_ARGUMENT, IdentifierUtil.toExternalForm(KBUtils.getWrappedObjectName(anObject)));
		append(anURL, TYPE_ARGUMENT, anObject.tHandle().tTable().getName());
		if (someArguments != null) {
			for (Map.Entry<String, String> theArgument : someArguments.entrySet()) {
				// A null value makes URLEncoder.encode throw NullPointerException.
				append(anURL, theArgument.getKey(), theArgument.getValue());
			}
		}
	}

	private static void append(StringBuilder anURL, String aName, String aValue) {
		// The first argument opens the query with '?', later ones use '&'; any '?' already in the
		// URL counts as an open query.
		anURL.append(anURL.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(aName, StandardCharsets.UTF_8))
			.append('=').append(URLEncoder.encode(aValue, StandardCharsets.UTF_8));
	}

}
