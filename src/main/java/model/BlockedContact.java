package model;

/**
 * One entry of the block list: a name (may be empty) and a phone number.
 */
public class BlockedContact {
    /**
     * Gson reads and writes these fields by name in BlockListStore. Renaming one loses its value
     * in saved lists.
     */
    private String name;
    private String number;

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
}
