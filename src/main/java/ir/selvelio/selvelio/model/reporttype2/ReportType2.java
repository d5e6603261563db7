/*
 * Shared fields of the two report row types, which differ only in one extra string and in how
 * getMajmo maps Bed and Bes onto totals. Instances are plain holders filled through setters and
 * read by the subclasses' getMajmo.
 */
package ir.selvelio.selvelio.model.reporttype2;

import ir.selvelio.selvelio.model.ItemType;

import java.util.ArrayList;

public abstract class ReportType2 {

    private int customerCode;
    private boolean isAllcustomer;
    private String name;
    private String karkard;
    /**
     * Held as a String, unlike Bed and Bes, so getMajmo in each subclass must parse it before
     * adding.
     */
    private String Mande;
    private long Bed;
    private long Bes;
    /**
     * Starts as an empty list, so getItemTypes returns non-null until setItemTypes replaces it.
     */
    private ArrayList<ItemType> itemTypes = new ArrayList<>();

    public int getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(int customerCode) {
        this.customerCode = customerCode;
    }

    public boolean isAllcustomer() {
        return isAllcustomer;
    }

    public void setAllcustomer(boolean isAllcustomer) {
        this.isAllcustomer = isAllcustomer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKarkard() {
        return karkard;
    }

    public void setKarkard(String karkard) {
        this.karkard = karkard;
    }

    public String getMande() {
        return Mande;
    }

    public void setMande(String mande) {
        Mande = mande;
    }

    public long getBed() {
        return Bed;
    }

    public void setBed(long bed) {
        Bed = bed;
    }

    public long getBes() {
        return Bes;
    }

    public void setBes(long bes) {
        Bes = bes;
    }

    public ArrayList<ItemType> getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(ArrayList<ItemType> itemTypes) {
        // Stores the given list itself, so later changes by the caller show through getItemTypes.
        this.itemTypes = itemTypes;
    }
}
