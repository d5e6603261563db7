/*
 * Adds a customer code to the ReportType1 fields and fills each row's mande with a running
 * balance, in the same way as the bank and sandogh report types.
 */
package ir.selvelio.selvelio.model.reporttype1;

import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class CustomerReport extends ReportType1 {

    /**
     * customerCode is separate from the inherited itemCode, and calculateMande reads neither.
     */
    private int customerCode;

    public CustomerReport() {

    }

    public int getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(int customerCode) {
        this.customerCode = customerCode;
    }

    public ArrayList<CustomerReport> calculateMande(ArrayList<CustomerReport> customerReportList) {
        long temp = 0;
        String str;
        for (int i = 0; i < customerReportList.size(); i++) {
            // The sign of the running total picks the suffix, and a negative total is negated
            // first, so Number.toSeperateNumber is always given a positive amount.
            temp = temp + customerReportList.get(i).getBedehkar() - customerReportList.get(i).getBestankar();
            if (temp < 0) {
                str = " \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631";
                customerReportList.get(i).setMande(Number.toSeperateNumber(0 - temp) + str);
            } else if (temp > 0) {
                str = " \u0628\u062f\u0647\u06a9\u0627\u0631";
                customerReportList.get(i).setMande(Number.toSeperateNumber(temp) + str);
            } else {
                customerReportList.get(i).setMande(temp + "");
            }
        }
        return customerReportList;
    }
}
