// Stand-in for the TransIT tools contact picker factory.
package com.dortanex.transIT.tools.contact;

public class ContactPickerFactory {
    private static final ContactPickerFactory INSTANCE = new ContactPickerFactory();
    private final ContactPicker picker = new ContactPicker();

    public static ContactPickerFactory getInstance() {
        return INSTANCE;
    }

    public ContactPicker getContactPicker() {
        return picker;
    }
}
