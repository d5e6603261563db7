// Stand-in for the company's report server, which can't be had here. It answers the methods that
// LinkManager calls, in the server's wire format (shared/NOTES.md), computing each answer from
// company.txt beside it. ServiceRemindDays is the licence's answer: it is always 0.
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportServer {

    private final List<String[]> records = new ArrayList<>();

    /**
     * Serves stubs/reportserver/company.txt on 127.0.0.1; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        ReportServer data = new ReportServer();
        for (String line : Files.readAllLines(Paths.get("stubs/reportserver/company.txt"), StandardCharsets.UTF_8))
            if (!line.isEmpty() && !line.startsWith("#"))
                data.records.add(line.split("\\|", -1));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", data::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = path.length == 0 ? "" : path[path.length - 1];
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        // The answer is a JSON array written as a JSON string: each quote goes as \"
        String text = answer(method, query).replace("\"", "\\\"");
        byte[] body = ("{\"" + method + "Result\":\"" + text + "\"}").getBytes(StandardCharsets.US_ASCII);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String answer(String method, Map<String, String> q) {
        List<String> rows = new ArrayList<>();
        String[] user = null;
        for (String[] u : all("user"))
            if (u[1].equals(q.get("UserName")) && u[2].equals(q.get("PassWord")))
                user = u;
        if (method.equals("Login"))
            return user == null ? "[]" : "[" + json("DatabaseName", user[3], "LastUpdateDate", user[4], "Notification",
                    user[5], "Mobileservice_advertising", user[6], "ServiceRemindDays", 0) + "]";
        if (user == null || !user[3].equals(q.get("DatabaseName")))
            return "[]";
        switch (method) {
            case "BanksInfo":
                return names("bank", "Id", "info");
            case "CashsInfo":
                return names("cash", "Id", "Info");
            case "CustomersInfo":
                return names("customer", "Id", "CustomerName");
            case "StoreHouseList":
                return names("store", "id", "Name");
            case "StuffMainGroupList":
                return names("group", "Id", "Name");
            case "BankWork":
                return work("bank", q.get("bank_Id"), q);
            case "CashWork":
                return work("cash", q.get("Cash_Id"), q);
            case "CustomerWork":
                return work("customer", q.get("Customer_Id"), q);
            case "DebitCustomers":
                return balances(1);
            case "CreditCustomers":
                return balances(-1);
            case "ListOfStuffInStoreNoImage":
                String group = "";
                for (String[] g : all("group"))
                    if (g[2].equals(q.get("Group_Name")))
                        group = g[1];
                for (String[] i : all("item"))
                    if (i[1].equals(q.get("Store_Id")) && i[2].equals(group))
                        rows.add(json("StuffCode", Integer.valueOf(i[3]), "StuffInfo", i[4], "mSome", Integer.valueOf(i[5]),
                                "pSome", Integer.valueOf(i[6]), "Price", Long.valueOf(i[7])));
                return list(rows);
            default:
                return "[]";
        }
    }

    private List<String[]> all(String kind) {
        List<String[]> result = new ArrayList<>();
        for (String[] r : records)
            if (r[0].equals(kind))
                result.add(r);
        return result;
    }

    private String names(String kind, String idKey, String nameKey) {
        List<String> rows = new ArrayList<>();
        for (String[] r : all(kind))
            rows.add(json(idKey, Integer.valueOf(r[1]), nameKey, r[2]));
        return list(rows);
    }

    /**
     * That account's ledger lines between the two dates, both included, in date order.
     */
    private String work(String kind, String id, Map<String, String> q) {
        String from = q.getOrDefault("Shamsi_StartDate", ""), to = q.getOrDefault("Shamsi_EndDate", "");
        List<String[]> lines = new ArrayList<>();
        for (String[] l : all("line"))
            if (l[1].equals(kind) && l[2].equals(id) && l[3].compareTo(from) >= 0 && l[3].compareTo(to) <= 0)
                lines.add(l);
        lines.sort(Comparator.comparing(l -> l[3]));
        List<String> rows = new ArrayList<>();
        for (String[] l : lines)
            rows.add(json("Bed", Long.valueOf(l[5]), "Bes", Long.valueOf(l[6]), "Comment_Line", l[4], "Hijri_Date_Line", l[3]));
        return list(rows);
    }

    /**
     * Customers whose ledger sums leave them on the given side (1 debtor, -1 creditor), with the
     * positive difference as Mande.
     */
    private String balances(int side) {
        List<String> rows = new ArrayList<>();
        List<String[]> lines = all("line");
        for (String[] c : all("customer")) {
            long bed = 0, bes = 0;
            for (String[] l : lines)
                if (l[1].equals("customer") && l[2].equals(c[1])) {
                    bed += Long.parseLong(l[5]);
                    bes += Long.parseLong(l[6]);
                }
            if (side * (bed - bes) > 0)
                rows.add(json("Sarfasl_Name", c[2], "Bed", bed, "Bes", bes, "Mande", String.valueOf(side * (bed - bes))));
        }
        return list(rows);
    }

    private static String list(List<String> rows) {
        return "[" + String.join(",", rows) + "]";
    }

    /**
     * One JSON object from key, value pairs; strings are quoted, with non-ASCII characters as \\uXXXX.
     */
    private static String json(Object... pairs) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            b.append(i == 0 ? "\"" : ",\"").append(pairs[i]).append("\":");
            if (pairs[i + 1] instanceof String) {
                b.append('"');
                for (char c : ((String) pairs[i + 1]).toCharArray())
                    b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
                b.append('"');
            } else
                b.append(pairs[i + 1]);
        }
        return b.append('}').toString();
    }
}
