/*
 * A ReportType2 row with an extra pardakhtShude string, and getMajmo sums Bed, Bes and Mande over
 * a list of rows and returns them as three labelled lines of comma-grouped totals.
 */
package ir.selvelio.selvelio.model.reporttype2;

import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class BedehkarReport extends ReportType2 {

    private String pardakhtShude;

    public String getPardakhtShude() {
        return pardakhtShude;
    }

    public void setPardakhtShude(String pardakhtShude) {
        this.pardakhtShude = pardakhtShude;
    }

    public String getMajmo(ArrayList<BedehkarReport> reports) {

        Long karkard = 0L, pardakht = 0L;
        Long mande = 0L;

        for (BedehkarReport bedehkarReport : reports) {

            karkard = karkard + bedehkarReport.getBed();
            pardakht = pardakht + bedehkarReport.getBes();
            // Mande is stored as text, so it is parsed here; a null or non-numeric value throws
            // NumberFormatException and aborts the whole sum.
            mande = mande + Long.valueOf(bedehkarReport.getMande());

        }


        return "جمع مبلغ کارکرد : " + Number.toSeperateNumber(karkard) + "\n" +
                "جمع پرداخت شده : " + Number.toSeperateNumber(pardakht) + "\n" +
                "جمع مانده : " + Number.toSeperateNumber(mande);

    }
}
