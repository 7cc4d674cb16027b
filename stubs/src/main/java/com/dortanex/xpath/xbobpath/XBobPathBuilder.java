// Stand-in for the maker's XPath builder.
package com.dortanex.xpath.xbobpath;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

/** Compiles XPaths written as "expression{xmlns:p='uri' ...}", the braces declaring the prefixes. */
public class XBobPathBuilder {
    private static final Pattern DECLARATION = Pattern.compile("xmlns:([\\w.-]+)\\s*=\\s*(['\"])(.*?)\\2");
    private final XPathFactory factory = XPathFactory.newInstance();

    public static XBobPathBuilder newInstance() {
        return new XBobPathBuilder();
    }

    public XBobPath parse(String path) throws XPathExpressionException {
        String expression = path.trim();
        Map<String, String> prefixes = new HashMap<String, String>();
        int brace = expression.lastIndexOf('{');
        if (expression.endsWith("}") && brace >= 0) {
            Matcher m = DECLARATION.matcher(expression.substring(brace + 1, expression.length() - 1));
            while (m.find()) {
                prefixes.put(m.group(1), m.group(3));
            }
            expression = expression.substring(0, brace);
        }
        XPath xpath;
        synchronized (factory) {
            xpath = factory.newXPath();
        }
        xpath.setNamespaceContext(new NamespaceContext() {
            // A null prefix gives the empty URI here, and xml and xmlns are unbound, whereas the
            // NamespaceContext contract throws IllegalArgumentException on null and binds xml and
            // xmlns to their fixed namespaces.
            public String getNamespaceURI(String prefix) {
                return prefixes.getOrDefault(prefix, XMLConstants.NULL_NS_URI);
            }

            public String getPrefix(String uri) {
                for (Map.Entry<String, String> e : prefixes.entrySet()) {
                    if (e.getValue().equals(uri)) {
                        return e.getKey();
                    }
                }
                return null;
            }

            public Iterator<String> getPrefixes(String uri) {
                String prefix = getPrefix(uri);
                return prefix == null ? Collections.<String>emptyIterator() : Collections.singleton(prefix).iterator();
            }
        });
        return new XBobPath(xpath.compile(expression));
    }
}
