/*
 * Holds one anbar report row as plain getters and setters with no logic. User.getAnbarReport
 * passes an instance to LinkManager.getAnbarReportUrl to build the request and gets back a list of
 * these from JsonHandler.getAnbarReportList, so the same type serves both as the query and as each
 * result row.
 */
package ir.selvelio.selvelio.model;

public class AnbarReport {

    private String name;

    private int code;

    private long price;

    /**
     * greater and lower are independent ints; no setter checks one against the other or against
     * price.
     */
    private int greater;

    private int lower;

    private String anbarName;

    private String groupName;

    private int anbarCode;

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

    public int getGreater() {
        return greater;
    }

    public void setGreater(int greater) {
        this.greater = greater;
    }

    public int getLower() {
        return lower;
    }

    public void setLower(int lower) {
        this.lower = lower;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getAnbarName() {
        return anbarName;
    }

    public void setAnbarName(String anbarName) {
        this.anbarName = anbarName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getAnbarCode() {
        return anbarCode;
    }

    public void setAnbarCode(int anbarCode) {
        this.anbarCode = anbarCode;
    }
}
