/*
 * Keeps a chosen year, month and day as strings and builds picker lists of ItemType entries for
 * each. getYears, getMonths and getDays append entries to the list fields and return them.
 * getYear(int) and getDay(int) read those same lists by position, so the matching list getter must
 * run first, or get throws IndexOutOfBoundsException on the empty list. toDate formats the stored
 * parts as year/month/day with the month and day zero-padded.
 */
package ir.selvelio.selvelio.model;

import java.util.ArrayList;

public class Date {

    private String year;

    private String month;

    private String day;

    private ArrayList<ItemType> years = new ArrayList<>();

    private ArrayList<ItemType> months = new ArrayList<>();

    private ArrayList<ItemType> days = new ArrayList<>();

    public Date() {
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getYear() {
        return year;
    }

    // two-digit form, without changing the stored value
    public String getMonth() {
        // Integer.valueOf throws NumberFormatException when month is null or not numeric; for
        // example "3" becomes "03" while "11" is returned as is.
        if (Integer.valueOf(month).compareTo(10) < 0) {
            return "0" + month;
        }
        return month;
    }

    // two-digit form, without changing the stored value
    public String getDay() {
        if (Integer.valueOf(day).compareTo(10) < 0) {
            return "0" + day;
        }
        return day;
    }

    public String toDate() {
        return getYear() + "/" + getMonth() + "/" + getDay();
    }

    public String getYear(int pos) {
        return years.get(pos).getName();
    }

    /**
     * Ignores the months list and maps a zero-based position to a one-based month number, so
     * position 0 gives "1" and 11 gives "12".
     */
    public String getMonth(int pos) {
        pos += 1;
        return String.valueOf(pos);
    }

    public String getDay(int pos) {
        return days.get(pos).getName();
    }

    public ArrayList<ItemType> getYears() {
        // Adds 1392 through 1399 inclusive, eight entries whose id and name are the same number.
        for (int i = 1392; i <= 1399; i++) {
            years.add(new ItemType(i, String.valueOf(i)));
        }
        return years;
    }

    public ArrayList<ItemType> getMonths() {
        // The ids run 1 to 12, the same number getMonth(int) returns for each position.
        months.add(new ItemType(1, "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646"));
        months.add(new ItemType(2, "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a"));
        months.add(new ItemType(3, "\u062e\u0631\u062f\u0627\u062f"));
        months.add(new ItemType(4, "\u062a\u06cc\u0631"));
        months.add(new ItemType(5, "\u0645\u0631\u062f\u0627\u062f"));
        months.add(new ItemType(6, "\u0634\u0647\u0631\u06cc\u0648\u0631"));
        months.add(new ItemType(7, "\u0645\u0647\u0631"));
        months.add(new ItemType(8, "\u0622\u0628\u0627\u0646"));
        months.add(new ItemType(9, "\u0622\u0630\u0631"));
        months.add(new ItemType(10, "\u062f\u06cc"));
        months.add(new ItemType(11, "\u0628\u0647\u0645\u0646"));
        months.add(new ItemType(12, "\u0627\u0633\u0641\u0646\u062f"));
        return months;
    }

    public ArrayList<ItemType> getDays() {
        for (int i = 1; i <= 31; i++) {
            days.add(new ItemType(i, String.valueOf(i)));
        }
        return days;
    }
}
