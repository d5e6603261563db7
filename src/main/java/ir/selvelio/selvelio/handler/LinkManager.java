/*
 * Builds the request URLs for a report web service. Each public method appends an endpoint name
 * and a query string to a shared base address, and returns a java.net.URL for the caller to open.
 * Every method except login reads the database name, username and password from the static
 * UserInfo getters at call time, so those values must be set before any report URL is requested.
 * Login takes its credentials as arguments instead. Report methods also take a request object
 * whose dates, codes or names become extra query parameters. No method throws: any failure while
 * building is logged and shows up only as a null return.
 */
package ir.selvelio.selvelio.handler;

import android.util.Log;

import ir.selvelio.selvelio.model.AnbarReport;
import ir.selvelio.selvelio.model.UserInfo;
import ir.selvelio.selvelio.model.reporttype1.BankReport;
import ir.selvelio.selvelio.model.reporttype1.CustomerReport;
import ir.selvelio.selvelio.model.reporttype1.SandoghReport;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class LinkManager {

    /**
     * Base address, read from the report.server.url system property once per LinkManager instance,
     * with a built-in fallback. It ends in a slash because every method appends a bare endpoint
     * name such as Login/ right after it, so a property value without the trailing slash would
     * merge the two path segments.
     */
    private String URL_STR = System.getProperty("report.server.url", "http://reports.example/services/ReportService.svc/");

    /**
     * Builds the login URL from the given credentials rather than from UserInfo. Each value is
     * form-encoded as UTF-8, so a username of a b@c is sent as UserName=a+b%40c, and characters
     * such as & or = cannot split the query string. Returns null if building fails.
     */
    public URL getUserLoginUrl(String username, String password){
        // Stays null unless the URL constructor succeeds, which is how callers of every method
        // here detect failure.
        URL url =null;
        try {
            String urlStr = URL_STR + "Login/?UserName=" +
                    URLEncoder.encode(username, "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(password, "UTF-8");
             url = new URL( urlStr   );
            // only the path is logged so the credentials stay out of the log
            Log.d("url", url.getPath() + "");
        }catch (MalformedURLException e){

            // Appending an empty string turns a null exception message into the text null, so the
            // log call always receives a string.
            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }
    /**
     * Debtor list request, built under the DebitCustomers endpoint with only the shared database
     * and credential parameters and no filters.
     */
    public URL getDeptorListUrl(){
        URL url = null;

        try {
            // The trailing parameter order DatabaseName, UserName, PassWord is the same in every
            // UserInfo-based method below.
            String urlStr = URL_STR + "DebitCustomers/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Creditor list request, identical to getDeptorListUrl except for the CreditCustomers
     * endpoint.
     */
    public URL getCreditorListUrl(){
        URL url = null;
        try {
            String urlStr = URL_STR + "CreditCustomers/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }
    /**
     * Bank list request that carries only the shared database and credential parameters.
     */
    public URL getBankInfoUrl(){
        URL url = null;
        try {
            String urlStr = URL_STR + "BanksInfo/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Bank activity request. The report's from and to dates are encoded into the start and end
     * date parameters, and its item code becomes bank_Id, followed by the shared UserInfo
     * parameters. The item code is appended through its string form without encoding.
     */
    public URL getBankReportUrl(BankReport bankReport){
        URL url = null;
        try {
            String urlStr = URL_STR + "BankWork/?" +
                    "Shamsi_StartDate=" + URLEncoder.encode(bankReport.getFromDate(), "UTF-8")+
                    "&Shamsi_EndDate=" + URLEncoder.encode(bankReport.getToDate(), "UTF-8")+
                    "&bank_Id=" + bankReport.getItemCode()+
                    "&DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Fund list request under the CashsInfo endpoint, with only the shared parameters.
     */
    public URL getFundInfoUrl(){
        URL url = null;
        try {
            String urlStr = URL_STR + "CashsInfo/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){
            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Fund activity request, laid out like getBankReportUrl, with the report's item code sent
     * unencoded as Cash_Id.
     */
    public URL getFundReportUrl( SandoghReport sandoghReport){
        URL url = null;
        try {
            String urlStr = URL_STR + "CashWork/?" +
                    "Shamsi_StartDate=" + URLEncoder.encode(sandoghReport.getFromDate(), "UTF-8")+
                    "&Shamsi_EndDate=" + URLEncoder.encode(sandoghReport.getToDate(), "UTF-8")+
                    "&Cash_Id=" + sandoghReport.getItemCode()+
                    "&DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Customer list request, with only the shared parameters.
     */
    public URL getCustomerInfoUrl(){
        URL url = null;
        try {
            String urlStr = URL_STR + "CustomersInfo/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Customer activity request: the encoded date range plus the item code sent unencoded as
     * Customer_Id, then the shared parameters.
     */
    public URL getCustomerReportUrl( CustomerReport customerReport){
        URL url = null;
        try {
            String urlStr = URL_STR + "CustomerWork/?" +
                    "Shamsi_StartDate=" + URLEncoder.encode(customerReport.getFromDate(), "UTF-8")+
                    "&Shamsi_EndDate=" + URLEncoder.encode(customerReport.getToDate(), "UTF-8")+
                    "&Customer_Id=" + customerReport.getItemCode()+
                    "&DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Store list request, with only the shared parameters.
     */
    public URL getAnbarInfoUrl(){
        URL url = null;
        try {
            String urlStr = URL_STR + "StoreHouseList/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Main group list request, with only the shared parameters.
     */
    public URL getGroupNameUrl(){
        URL url = null;
        try {
            String urlStr = URL_STR + "StuffMainGroupList/?DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
        }catch (MalformedURLException e){

            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }

    /**
     * Requests the stock of a single store. The store code is appended unencoded as Store_Id, and
     * the fixed AllStore=false and OneStore=true flags limit the result to that one store. The
     * store and group names are encoded as text. Unlike the other report methods, this one sends
     * no date range.
     */
    public URL getAnbarReportUrl(AnbarReport anbarReport){
        URL url = null;
        try {
            String urlStr = URL_STR + "ListOfStuffInStoreNoImage/?" +
                    "Store_Id=" + anbarReport.getAnbarCode()+
                    "&AllStore=false" +
                    "&OneStore=true" +
                    "&Store_Name=" +
                    URLEncoder.encode(anbarReport.getAnbarName(), "UTF-8")+
                    "&Group_Name=" +
                    URLEncoder.encode(anbarReport.getGroupName(), "UTF-8")+
                    "&DatabaseName=" +
                    URLEncoder.encode(UserInfo.getDatabaseName(), "UTF-8") +
                    "&UserName=" +
                    URLEncoder.encode(UserInfo.getUsername(), "UTF-8") +
                    "&PassWord=" +
                    URLEncoder.encode(UserInfo.getPassword(), "UTF-8");
            url = new URL( urlStr  );
            // only the path is logged so the credentials stay out of the log
            Log.i("url", url.getPath());
        }catch (MalformedURLException e){
            Log.d("create url error", e.getMessage() + "");
        }catch (Exception e){
            Log.d("create url error", e.getMessage() + "");
        }
        return url;
    }
}
