/*
 * Turns text answers from the server into model objects. Each public method first cuts its own
 * fixed number of leading characters plus the last two through replace, parses what remains as a
 * JSONArray, and maps each object's keys onto a new model that it adds to a list. Errors are only
 * logged: a failed parse gives an empty list, and a missing key partway through returns the models
 * built before it. login differs by writing into the static UserInfo instead of building a list.
 */
package ir.selvelio.selvelio.handler;

import android.util.Log;

import ir.selvelio.selvelio.model.AnbarReport;
import ir.selvelio.selvelio.model.ItemType;
import ir.selvelio.selvelio.model.UserInfo;
import ir.selvelio.selvelio.model.reporttype1.BankReport;
import ir.selvelio.selvelio.model.reporttype1.CustomerReport;
import ir.selvelio.selvelio.model.reporttype1.SandoghReport;
import ir.selvelio.selvelio.model.reporttype2.BedehkarReport;
import ir.selvelio.selvelio.model.reporttype2.BestankarReport;

import java.util.ArrayList;

import org.json.JSONArray;

public class JsonHandler {


    // Cuts the wrapper around the JSON payload and turns escaped quotes into plain ones.
    private static String replace(String result, int start) {
        // With start 16 and a 100-character answer, characters 16 to 97 are kept. An answer
        // shorter than start + 2, such as the "" that HttpHandler returns on failure, makes
        // substring throw; the text then comes back uncut, the caller's JSONArray parse fails, and
        // an empty list results.
        try {
            result = result.substring(start, result.length() - 2);
            // Bare quotes are parked as ^ first, so only quotes sent escaped as \" come back as
            // real quotes: [{\"Id\":1}] becomes [{\^Id\^:1}] and then [{"Id":1}], while a quote
            // sent unescaped stays ^.
            result = result.replace('"', '^');
            result = result.replace("\\^", "\"");
        } catch (Exception e) {
            Log.d("error", "not replace");
        }
        return result;
    }

    /**
     * Copies each entry's fields into the static UserInfo, so with several entries the last one
     * wins. Returns UserInfo's database name, emptied first, so an answer with no user gives "".
     */
    public String login(String result) {

        // 16 is the login offset; each parser's offset must match the length of the wrapper in
        // front of its payload, or the cut text is not a JSON array.
        result = replace(result, 16);
        UserInfo.setDatabaseName("");

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            // Fields are set one by one, so if a later key in an entry is missing, getString
            // throws after the earlier setters ran and UserInfo keeps a mix of that entry's values
            // and the previous ones.
            for (int i = 0; i < resultJsonArray.length(); i++) {
                UserInfo.setDatabaseName(resultJsonArray.getJSONObject(i).getString("DatabaseName"));
                UserInfo.setLastUpdateDatabase(resultJsonArray.getJSONObject(i).getString("LastUpdateDate"));
                UserInfo.setPrivateMessage(resultJsonArray.getJSONObject(i).getString("Notification"));
                UserInfo.setPublicMessage(resultJsonArray.getJSONObject(i).getString("Mobileservice_advertising"));
                UserInfo.setRemindDays(resultJsonArray.getJSONObject(i).getInt("ServiceRemindDays"));
            }
        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return UserInfo.getDatabaseName();
    }


    /**
     * Builds one BedehkarReport per object after a 25-character cut; Bes and Bed are read as long
     * and Mande as text.
     */
    public ArrayList<BedehkarReport> getDeptorList(String result) {
        ArrayList<BedehkarReport> items = new ArrayList<BedehkarReport>();

        result = replace(result, 25);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            // A missing key or wrong type throws out of the loop, so the returned list holds only
            // the entries before the bad one.
            for (int i = 0; i < resultJsonArray.length(); i++) {
                BedehkarReport item = new BedehkarReport();

                item.setName(resultJsonArray.getJSONObject(i).getString("Sarfasl_Name"));
                item.setBes(resultJsonArray.getJSONObject(i).getLong("Bes"));
                item.setBed(resultJsonArray.getJSONObject(i).getLong("Bed"));
                item.setMande(resultJsonArray.getJSONObject(i).getString("Mande"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }
    /**
     * Same keys and mapping as getDeptorList, differing only in the model class and a cut of 26
     * characters instead of 25.
     */
    public ArrayList<BestankarReport> getCreditorList(String result) {
        ArrayList<BestankarReport> items = new ArrayList<BestankarReport>();

        result = replace(result, 26);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                BestankarReport item = new BestankarReport();

                item.setName(resultJsonArray.getJSONObject(i).getString("Sarfasl_Name"));
                item.setBes(resultJsonArray.getJSONObject(i).getLong("Bes"));
                item.setBed(resultJsonArray.getJSONObject(i).getLong("Bed"));
                item.setMande(resultJsonArray.getJSONObject(i).getString("Mande"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }


    /**
     * Offset 20 and the lowercase key "info"; JSONObject keys are case-sensitive, so this differs
     * from the "Info" that getFundInfoList reads.
     */
    public ArrayList<ItemType> getBankInfoList(String result) {
        ArrayList<ItemType> items = new ArrayList<ItemType>();

        result = replace(result, 20);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                ItemType item = new ItemType();

                item.setCode(resultJsonArray.getJSONObject(i).getInt("Id"));
                item.setName(resultJsonArray.getJSONObject(i).getString("info"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

    /**
     * Maps Bed to bedehkar and Bes to bestankar, with comment and date copied as text; the same
     * keys recur in getFundReportList with the same 19-character cut and in getCustomerReportList
     * with 23.
     */
    public ArrayList<BankReport> getBankReportList(String result) {
        ArrayList<BankReport> items = new ArrayList<BankReport>();

        result = replace(result, 19);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                BankReport item = new BankReport();

                item.setBedehkar(resultJsonArray.getJSONObject(i).getLong("Bed"));
                item.setBestankar(resultJsonArray.getJSONObject(i).getLong("Bes"));
                item.setComment(resultJsonArray.getJSONObject(i).getString("Comment_Line"));
                item.setDate(resultJsonArray.getJSONObject(i).getString("Hijri_Date_Line"));

                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

    /**
     * Matches getBankInfoList, offset 20 included, except that the name comes from "Info".
     */
    public ArrayList<ItemType> getFundInfoList(String result) {
        ArrayList<ItemType> items = new ArrayList<ItemType>();

        result = replace(result, 20);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                ItemType item = new ItemType();

                item.setCode(resultJsonArray.getJSONObject(i).getInt("Id"));
                item.setName(resultJsonArray.getJSONObject(i).getString("Info"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

    /**
     * Reads the same four keys as getBankReportList with the same 19-character cut, filling
     * SandoghReport.
     */
    public ArrayList<SandoghReport> getFundReportList(String result) {
        ArrayList<SandoghReport> items = new ArrayList<SandoghReport>();

        result = replace(result, 19);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                SandoghReport item = new SandoghReport();

                item.setBedehkar(resultJsonArray.getJSONObject(i).getLong("Bed"));
                item.setBestankar(resultJsonArray.getJSONObject(i).getLong("Bes"));
                item.setComment(resultJsonArray.getJSONObject(i).getString("Comment_Line"));
                item.setDate(resultJsonArray.getJSONObject(i).getString("Hijri_Date_Line"));

                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

    /**
     * Offset 24; the name is read from "CustomerName".
     */
    public ArrayList<ItemType> getCustomerInfoList(String result) {
        ArrayList<ItemType> items = new ArrayList<ItemType>();

        result = replace(result, 24);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                ItemType item = new ItemType();

                item.setCode(resultJsonArray.getJSONObject(i).getInt("Id"));
                item.setName(resultJsonArray.getJSONObject(i).getString("CustomerName"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

    /**
     * Same mapping as getBankReportList into CustomerReport, with a 23-character cut.
     */
    public ArrayList<CustomerReport> getCustomerReportList(String result) {
        ArrayList<CustomerReport> items = new ArrayList<CustomerReport>();

        result = replace(result, 23);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                CustomerReport item = new CustomerReport();

                item.setBedehkar(resultJsonArray.getJSONObject(i).getLong("Bed"));
                item.setBestankar(resultJsonArray.getJSONObject(i).getLong("Bes"));
                item.setComment(resultJsonArray.getJSONObject(i).getString("Comment_Line"));
                item.setDate(resultJsonArray.getJSONObject(i).getString("Hijri_Date_Line"));

                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }


    /**
     * Offset 25, and the code here comes from lowercase "id", unlike the "Id" of the other info
     * lists.
     */
    public ArrayList<ItemType> getAnbarInfoList(String result) {
        ArrayList<ItemType> items = new ArrayList<ItemType>();

        result = replace(result, 25);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                ItemType item = new ItemType();

                item.setCode(resultJsonArray.getJSONObject(i).getInt("id"));
                item.setName(resultJsonArray.getJSONObject(i).getString("Name"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }


    /**
     * Offset 29; reads "Id" and "Name" into ItemType.
     */
    public ArrayList<ItemType> getGroupNameInfoList(String result) {
        ArrayList<ItemType> items = new ArrayList<ItemType>();

        result = replace(result, 29);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                ItemType item = new ItemType();

                item.setCode(resultJsonArray.getJSONObject(i).getInt("Id"));
                item.setName(resultJsonArray.getJSONObject(i).getString("Name"));


                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

    public ArrayList<AnbarReport> getAnbarReportList(String result) {
        ArrayList<AnbarReport> items = new ArrayList<AnbarReport>();

        // Logging the text before and after the 36-character cut, under the tag selvelio, shows in
        // logcat exactly what replace removed.
        Log.i("selvelio", result);

        result = replace(result, 36);

        Log.i("selvelio", result);

        try {
            JSONArray resultJsonArray = new JSONArray(result);

            for (int i = 0; i < resultJsonArray.length(); i++) {
                AnbarReport item = new AnbarReport();

                // StuffCode, mSome and pSome go through getInt and Price through getLong; mSome
                // fills lower and pSome greater.
                item.setCode(resultJsonArray.getJSONObject(i).getInt("StuffCode"));
                item.setName(resultJsonArray.getJSONObject(i).getString("StuffInfo"));
                item.setLower(resultJsonArray.getJSONObject(i).getInt("mSome"));
                item.setGreater(resultJsonArray.getJSONObject(i).getInt("pSome"));
                item.setPrice(resultJsonArray.getJSONObject(i).getLong("Price"));

                items.add(item);
            }

        } catch (Exception e) {
            Log.d("convert json array error", "" + e.toString());
        }

        return items;
    }

}
