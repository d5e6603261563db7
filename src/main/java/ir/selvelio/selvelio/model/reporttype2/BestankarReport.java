/*
 * A ReportType2 row with an extra daryaftShude string, and getMajmo totals a list of rows into
 * three labelled, comma-grouped lines.
 */
package ir.selvelio.selvelio.model.reporttype2;

import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class BestankarReport extends ReportType2 {

    private String daryaftShude;

    public String getDaryaftShude() {
        return daryaftShude;
    }

    public void setDaryaftShude(String daryaftShude) {
        this.daryaftShude = daryaftShude;
    }

    public String getMajmo(ArrayList<BestankarReport> reports) {

        Long karkard = 0L, daryaft = 0L;
        Long mande = 0L;

        for (BestankarReport bestankarReport : reports) {

            // The sides are swapped compared with BedehkarReport: Bes feeds the first total and
            // Bed the received total.
            karkard = karkard + bestankarReport.getBes();
            daryaft = daryaft + bestankarReport.getBed();
            // A null or non-numeric Mande throws NumberFormatException and aborts the whole sum.
            mande = mande + Long.valueOf(bestankarReport.getMande());

        }


        return "جمع مبلغ کارکرد : " + Number.toSeperateNumber(karkard) + "\n" +
                "جمع دریافت شده : " + Number.toSeperateNumber(daryaft) + "\n" +
                "جمع مانده : " + Number.toSeperateNumber(mande);

    }
}
