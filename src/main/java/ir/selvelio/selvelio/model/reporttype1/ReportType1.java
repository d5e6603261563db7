/*
 * Shared base for type-1 report rows. fromDate and toDate carry a query range, while date,
 * comment, bedehkar, bestankar and itemCode describe one row, and mande holds a preformatted
 * balance string. The subclasses' calculateMande fills mande per row from a running total, while
 * the list overload of setMande here sums a whole list into one summary text.
 */
package ir.selvelio.selvelio.model.reporttype1;

import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class ReportType1 {

    private String fromDate;
    private String toDate;
    private String date;
    private String comment;
    private long bedehkar;
    private long bestankar;
    private String mande;
    private int itemCode;


    public ReportType1() {
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getBedehkar() {
        return bedehkar;
    }

    public void setBedehkar(long bedehkar) {
        this.bedehkar = bedehkar;
    }

    public long getBestankar() {
        return bestankar;
    }

    public void setBestankar(long bestankar) {
        this.bestankar = bestankar;
    }

    public String getMande() {
        return mande;
    }

    public void setMande(String mande) {
        this.mande = mande;
    }

    public int getItemCode() {
        return itemCode;
    }

    public void setItemCode(int itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * This overload writes no field: it returns a three-line text and leaves mande and every list
     * element unchanged.
     */
    public String setMande(ArrayList<? extends ReportType1> reportType1List) {
        long bedehkar = 0, bestankar = 0, temp;
        String str;
        String mande;

        for (ReportType1 reportType1 : reportType1List) {
            bedehkar += reportType1.getBedehkar();
            bestankar += reportType1.getBestankar();
        }
        // For example, totals of 300 and 450 give -150, so mande becomes 150 formatted with one
        // suffix; equal totals give plain "0".
        temp = bedehkar - bestankar;
        if (temp < 0) {
            str = " \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631";
            mande = Number.toSeperateNumber(0 - temp) + str;
        } else if (temp > 0) {
            str = " \u0628\u062f\u0647\u06a9\u0627\u0631";
            mande = Number.toSeperateNumber(temp) + str;
        } else {
            mande = temp + "";
        }

        // The lines are joined with "\n": total bedehkar, total bestankar, then mande, each behind
        // its own label. An empty list passes zero totals to Number.toSeperateNumber and gives
        // mande "0".
        String result = " \u062c\u0645\u0639 \u0628\u062f\u0647\u06a9\u0627\u0631\u06cc : " + Number.toSeperateNumber(bedehkar) + "\n";
        result += " \u062c\u0645\u0639 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631\u06cc : " + Number.toSeperateNumber(bestankar) + "\n";
        result += " \u0645\u0627\u0646\u062f\u0647 : " + mande;

        return result;
    }
}
