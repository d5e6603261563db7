/*
 * Fills a running mande on sandogh report rows, using the bedehkar and bestankar fields inherited
 * from ReportType1.
 */
package ir.selvelio.selvelio.model.reporttype1;

import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class SandoghReport extends ReportType1 {

    public SandoghReport() {
    }

    public ArrayList<SandoghReport> calculateMande(ArrayList<SandoghReport> sandoghReportList) {
        long temp = 0;
        String str;
        for (int i = 0; i < sandoghReportList.size(); i++) {
            // Each row's mande covers all rows up to and including it, so reordering the list
            // changes every later value. Rows change in place, and an empty list comes back
            // untouched.
            temp = temp + sandoghReportList.get(i).getBedehkar() - sandoghReportList.get(i).getBestankar();
            if (temp < 0) {
                str = " \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631";
                sandoghReportList.get(i).setMande(Number.toSeperateNumber(0 - temp) + str);
            } else if (temp > 0) {
                str = " \u0628\u062f\u0647\u06a9\u0627\u0631";
                sandoghReportList.get(i).setMande(Number.toSeperateNumber(temp) + str);
            } else {
                sandoghReportList.get(i).setMande(temp + "");
            }
        }

        return sandoghReportList;
    }
}
