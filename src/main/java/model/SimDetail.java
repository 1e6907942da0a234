package model;

/**
 * One SIM entry: what it does and the code to dial for it.
 */
public class SimDetail {
    /**
     * There are no setters, so either field may be null. A TextView shows null as empty.
     */
    private String title;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
