// Stand-in for the maker's compiled XPath.
package com.dortanex.xpath.xbobpath;

import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

/** A compiled XPath from {@link XBobPathBuilder#parse}. */
public class XBobPath {
    private final XPathExpression expression;

    XBobPath(XPathExpression expression) {
        this.expression = expression;
    }

    /** The string value of the XPath on the given DOM node (an Element or a Document). */
    public synchronized String evaluate(Object node) throws XPathExpressionException {
        return expression.evaluate(node);
    }
}
