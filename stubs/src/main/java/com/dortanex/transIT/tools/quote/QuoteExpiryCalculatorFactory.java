// Stand-in for the TransIT tools quote expiry calculator factory.
package com.dortanex.transIT.tools.quote;

public class QuoteExpiryCalculatorFactory {
    private static final QuoteExpiryCalculatorFactory INSTANCE = new QuoteExpiryCalculatorFactory();
    private final QuoteExpiryCalculator calculator = new QuoteExpiryCalculator();

    public static QuoteExpiryCalculatorFactory getInstance() {
        return INSTANCE;
    }

    public QuoteExpiryCalculator getQuoteExpiryCalculator() {
        return calculator;
    }
}
