/*
 * Plain data holder whose name, number and contact id are each set through their own setter; only
 * name and number have getters.
 */
package model;

/**
 * One phone contact as imported from the contacts provider.
 */
public class ContactEntry {
    private String name;
    private String number;
    private String contactId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
