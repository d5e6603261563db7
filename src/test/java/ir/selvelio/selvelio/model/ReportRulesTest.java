/*
 * Pins the arithmetic and text of the report model classes without starting Android: ledger
 * running balances, the totals text, the debtor and creditor sums, digit grouping and date
 * writing. ledger and customers build rows from plain numbers through each class's own setters.
 * The same expected list is checked against all three ledger classes, so they must stay in step.
 */
package ir.selvelio.selvelio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.selvelio.selvelio.model.reporttype1.BankReport;
import ir.selvelio.selvelio.model.reporttype1.CustomerReport;
import ir.selvelio.selvelio.model.reporttype1.ReportType1;
import ir.selvelio.selvelio.model.reporttype1.SandoghReport;
import ir.selvelio.selvelio.model.reporttype2.BedehkarReport;
import ir.selvelio.selvelio.model.reporttype2.BestankarReport;
import ir.selvelio.selvelio.model.reporttype2.ReportType2;
import ir.selvelio.selvelio.setting.Number;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** The rules that the report screens rest on. */
public class ReportRulesTest {

    // The balance suffixes, as the report classes write them.
    private static final String BED = " \u0628\u062f\u0647\u06a9\u0627\u0631";
    /**
     * As expected below, a debit-heavy balance gets BED, a credit-heavy one gets BES, and a zero
     * balance is written bare with neither.
     */
    private static final String BES = " \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631";

    /** Ledger rows from (bedehkar, bestankar) pairs. */
    private static <T extends ReportType1> ArrayList<T> ledger(Supplier<T> row, long... amounts) {
        ArrayList<T> rows = new ArrayList<>();
        // Steps by two, so amounts must have an even length, because an odd count would read past
        // the end of the array.
        for (int i = 0; i < amounts.length; i += 2) {
            T r = row.get();
            r.setBedehkar(amounts[i]);
            r.setBestankar(amounts[i + 1]);
            rows.add(r);
        }
        return rows;
    }

    private static List<String> mandes(List<? extends ReportType1> rows) {
        List<String> result = new ArrayList<>();
        for (ReportType1 r : rows)
            result.add(r.getMande());
        return result;
    }

    @Test
    public void runningBalanceTakesItsSideAndZeroStaysBare() {
        List<String> expected = Arrays.asList("1,000" + BED, "1,500" + BES, "0", "1,234,567" + BED);
        // The pairs are (1000,0), (0,2500), (1500,0) and (1234567,0). The balance runs 1000 debit,
        // then 1000-2500 = 1500 credit, then back to 0, then 1,234,567 debit.
        long[] amounts = {1000, 0, 0, 2500, 1500, 0, 1234567, 0};
        assertEquals(expected, mandes(new BankReport().calculateMande(ledger(BankReport::new, amounts))));
        assertEquals(expected, mandes(new SandoghReport().calculateMande(ledger(SandoghReport::new, amounts))));
        assertEquals(expected, mandes(new CustomerReport().calculateMande(ledger(CustomerReport::new, amounts))));
    }

    @Test
    public void totalsRowSumsBothSidesAndTheBalance() {
        // Rows (1000,0) and (0,2500) give side totals of 1,000 and 2,500 and a balance of 1,500 on
        // the credit side.
        String totals = new BankReport().setMande(ledger(BankReport::new, 1000, 0, 0, 2500));
        assertTrue(totals.contains(" : 1,000\n"));
        assertTrue(totals.contains(" : 2,500\n"));
        assertTrue(totals.endsWith(" : 1,500" + BES));
        assertTrue(new BankReport().setMande(ledger(BankReport::new, 300, 0)).endsWith(" : 300" + BED));
        // Equal sides leave a balance of 0 with no suffix.
        assertTrue(new BankReport().setMande(ledger(BankReport::new, 300, 300)).endsWith(" : 0"));
    }

    private static <T extends ReportType2> ArrayList<T> customers(Supplier<T> row) {
        ArrayList<T> rows = new ArrayList<>();
        // Each triple is bed, bes and mande. Mande is set as text, yet the totals still sum it as
        // a number: 2,500,000 + 900 = 2,500,900.
        for (long[] amounts : new long[][]{{4000000, 1500000, 2500000}, {900, 0, 900}}) {
            T r = row.get();
            r.setBed(amounts[0]);
            r.setBes(amounts[1]);
            r.setMande(String.valueOf(amounts[2]));
            rows.add(r);
        }
        return rows;
    }

    @Test
    public void debtorAndCreditorTotals() {
        assertEquals("جمع مبلغ کارکرد : 4,000,900\nجمع پرداخت شده : 1,500,000\nجمع مانده : 2,500,900",
                new BedehkarReport().getMajmo(customers(BedehkarReport::new)));
        // A creditor's work is its Bes and what it received its Bed.
        assertEquals("جمع مبلغ کارکرد : 1,500,000\nجمع دریافت شده : 4,000,900\nجمع مانده : 2,500,900",
                new BestankarReport().getMajmo(customers(BestankarReport::new)));
    }

    @Test
    public void digitGroupingCountsFromTheRight() {
        // The cases cover zero, a number below one group, the exact group boundaries and a
        // negative, where no comma may follow the sign.
        assertEquals("0", Number.toSeperateNumber(0));
        assertEquals("999", Number.toSeperateNumber(999));
        assertEquals("1,000", Number.toSeperateNumber(1000));
        assertEquals("123,456", Number.toSeperateNumber(123456));
        assertEquals("1,234,567", Number.toSeperateNumber(1234567));
        assertEquals("-123,456", Number.toSeperateNumber(-123456));
    }

    @Test
    public void dateWritesTwoDigitMonthAndDay() {
        // getYears and getDays run first, and their results go unused. The getters take positions,
        // not values: year position 6 gives 1398, month 6 gives 07 and day 2 gives 03, as the
        // first assertion shows.
        Date date = new Date();
        date.getYears();
        date.getDays();
        date.setYear(date.getYear(6));
        date.setMonth(date.getMonth(6));
        date.setDay(date.getDay(2));
        assertEquals("1398/07/03", date.toDate());
        date.setMonth(date.getMonth(9));
        date.setDay(date.getDay(30));
        assertEquals("1398/10/31", date.toDate());
    }
}
