package ir.selvelio.selvelio.model;

/**
 * One choice of a spinner: the code sent to the server and the name shown.
 */
public class ItemType {

    private int code;

    private String name;

    /**
     * Leaves code at 0 and name null until the setters run.
     */
    public ItemType() {
    }

    public ItemType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
