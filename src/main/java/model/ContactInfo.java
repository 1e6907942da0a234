package model;

/**
 * A country entry: dialling code and name.
 */
public class ContactInfo {
    /**
     * There is no constructor or setter. Both fields stay null unless filled by reflection.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
