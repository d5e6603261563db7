/*
 * Checks that JsonHandler unwraps each server answer and maps the array's fields onto the model
 * classes. Each answer is a JSON object whose single field holds the result array as an escaped
 * string. body builds such a wrapper, so every parser is fed exactly the field name it expects.
 */
package ir.selvelio.selvelio.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.selvelio.selvelio.model.AnbarReport;
import ir.selvelio.selvelio.model.reporttype2.BedehkarReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHandlerTest {

    private final JsonHandler handler = new JsonHandler();

    /** A body as the report server writes it: the array as a string inside {"<Method>Result": }. */
    private static String body(String method, String array) {
        // Escapes each double quote so the array survives inside the outer string: method X with
        // array [{"a":1}] gives {"XResult":"[{\"a\":1}]"}.
        return "{\"" + method + "Result\":\"" + array.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void eachWrapperIsCutToItsArray() {
        assertEquals("Db", handler.login(body("Login", "[{\"DatabaseName\":\"Db\",\"LastUpdateDate\":\"1399/01/01\","
                + "\"Notification\":\"n\",\"Mobileservice_advertising\":\"a\",\"ServiceRemindDays\":0}]")));

        // The same customer row feeds both the debtor and the creditor parser. The name is written
        // as JSON unicode escapes and compared with the same escapes in Java, which checks that
        // the parser decodes them.
        String customers = "[{\"Sarfasl_Name\":\"\\u0639\\u0644\\u06cc\",\"Bed\":7,\"Bes\":3,\"Mande\":\"4\"}]";
        BedehkarReport debtor = handler.getDeptorList(body("DebitCustomers", customers)).get(0);
        assertEquals("\u0639\u0644\u06cc", debtor.getName());
        assertEquals("4", debtor.getMande());
        assertEquals(3, handler.getCreditorList(body("CreditCustomers", customers)).get(0).getBes());

        String lines = "[{\"Bed\":5,\"Bes\":2,\"Comment_Line\":\"c\",\"Hijri_Date_Line\":\"1398/01/02\"}]";
        assertEquals(5, handler.getBankReportList(body("BankWork", lines)).get(0).getBedehkar());
        assertEquals("1398/01/02", handler.getFundReportList(body("CashWork", lines)).get(0).getDate());
        assertEquals(2, handler.getCustomerReportList(body("CustomerWork", lines)).get(0).getBestankar());

        assertEquals("b", handler.getBankInfoList(body("BanksInfo", "[{\"Id\":1,\"info\":\"b\"}]")).get(0).getName());
        assertEquals("f", handler.getFundInfoList(body("CashsInfo", "[{\"Id\":1,\"Info\":\"f\"}]")).get(0).getName());
        assertEquals(9, handler.getCustomerInfoList(body("CustomersInfo", "[{\"Id\":9,\"CustomerName\":\"c\"}]")).get(0).getCode());
        assertEquals(2, handler.getAnbarInfoList(body("StoreHouseList", "[{\"id\":2,\"Name\":\"s\"}]")).get(0).getCode());
        assertEquals("g", handler.getGroupNameInfoList(body("StuffMainGroupList", "[{\"Id\":1,\"Name\":\"g\"}]")).get(0).getName());

        // The price is above Integer.MAX_VALUE (2,147,483,647), so it must be read as a long to
        // come back whole.
        AnbarReport stuff = handler.getAnbarReportList(body("ListOfStuffInStoreNoImage",
                "[{\"StuffCode\":101,\"StuffInfo\":\"s\",\"mSome\":1,\"pSome\":2,\"Price\":3000000000}]")).get(0);
        assertEquals(101, stuff.getCode());
        assertEquals(3000000000L, stuff.getPrice());
    }

    @Test
    public void anEmptyAnswerGivesNoRows() {
        // An empty body, not just an empty array, must give an empty list instead of throwing.
        assertTrue(handler.getDeptorList("").isEmpty());
        assertTrue(handler.getBankReportList(body("BankWork", "[]")).isEmpty());
    }
}
