/*
 * Fills a running mande on bank report rows from the bedehkar and bestankar fields inherited from
 * ReportType1.
 */
package ir.selvelio.selvelio.model.reporttype1;

import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class BankReport extends ReportType1 {

    public BankReport() {
    }

    public ArrayList<BankReport> calculateMande(ArrayList<BankReport> bankReportList) {
        long temp = 0;
        String str;
        for (int i = 0; i < bankReportList.size(); i++) {
            // The total runs in list order: rows (100, 0) then (0, 150) give 100 with one suffix,
            // then -50, shown as 50 with the other suffix. Exactly 0 is stored as plain "0".
            temp = temp + bankReportList.get(i).getBedehkar() - bankReportList.get(i).getBestankar();
            if (temp < 0) {
                str = " \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631";
                bankReportList.get(i).setMande(Number.toSeperateNumber(0 - temp) + str);
            } else if (temp > 0) {
                str = " \u0628\u062f\u0647\u06a9\u0627\u0631";
                bankReportList.get(i).setMande(Number.toSeperateNumber(temp) + str);
            } else {
                bankReportList.get(i).setMande(temp + "");
            }
        }
        return bankReportList;
    }
}
