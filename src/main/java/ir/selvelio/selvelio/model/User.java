/*
 * Fronts the server calls behind one object: each method asks LinkManager for a URL, fetches it
 * through HttpHandler.getHttpResponse and hands the response to the matching JsonHandler parser,
 * returning that result directly. The info methods take no arguments and yield ItemType lists,
 * while the report methods take a filled report object that only feeds the URL builder. The three
 * helpers are created once per User and shared by every call, and the class keeps no other state.
 */
package ir.selvelio.selvelio.model;

import ir.selvelio.selvelio.handler.HttpHandler;
import ir.selvelio.selvelio.handler.JsonHandler;
import ir.selvelio.selvelio.handler.LinkManager;
import ir.selvelio.selvelio.model.reporttype1.BankReport;
import ir.selvelio.selvelio.model.reporttype1.CustomerReport;
import ir.selvelio.selvelio.model.reporttype1.SandoghReport;
import ir.selvelio.selvelio.model.reporttype2.BedehkarReport;
import ir.selvelio.selvelio.model.reporttype2.BestankarReport;

import java.util.ArrayList;

public class User {


    /**
     * The field initializers build the helpers when a User is constructed, so the empty
     * constructor needs no setup.
     */
    private HttpHandler httpHandler = new HttpHandler();

    private LinkManager linkManager = new LinkManager();

    private JsonHandler jsonHandler = new JsonHandler();

    public User() {
    }

    /**
     * Username and password go into the URL built by getUserLoginUrl; the String returned is
     * whatever JsonHandler.login takes from the response.
     */
    public String logIn(String username, String password) {
        return jsonHandler.login(httpHandler.getHttpResponse(linkManager.getUserLoginUrl(username, password)));
    }

    public ArrayList<BedehkarReport> getDeptorList() {
        return jsonHandler.getDeptorList(httpHandler.getHttpResponse(linkManager.getDeptorListUrl()));
    }

    public ArrayList<BestankarReport> getCreditorList() {
        return jsonHandler.getCreditorList(httpHandler.getHttpResponse(linkManager.getCreditorListUrl()));
    }

    public ArrayList<ItemType> getBankInfo() {
        return jsonHandler.getBankInfoList(httpHandler.getHttpResponse(linkManager.getBankInfoUrl()));
    }

    /**
     * The returned list comes from parsing the response; bankReport is read only by
     * getBankReportUrl.
     */
    public ArrayList<BankReport> getBankReport(BankReport bankReport) {
        return jsonHandler.getBankReportList(httpHandler.getHttpResponse(linkManager.getBankReportUrl(bankReport)));
    }

    public ArrayList<ItemType> getFundInfo() {
        return jsonHandler.getFundInfoList(httpHandler.getHttpResponse(linkManager.getFundInfoUrl()));
    }

    public ArrayList<SandoghReport> getFundReport(SandoghReport sandoghReport) {
        return jsonHandler.getFundReportList(httpHandler.getHttpResponse(linkManager.getFundReportUrl(sandoghReport)));
    }

    public ArrayList<ItemType> getCustomerInfo() {
        return jsonHandler.getCustomerInfoList(httpHandler.getHttpResponse(linkManager.getCustomerInfoUrl()));
    }

    public ArrayList<CustomerReport> getCustomerReport(CustomerReport customerReport) {
        return jsonHandler.getCustomerReportList(httpHandler.getHttpResponse(linkManager.getCustomerReportUrl(customerReport)));
    }

    public ArrayList<ItemType> getAnbarInfo() {
        return jsonHandler.getAnbarInfoList(httpHandler.getHttpResponse(linkManager.getAnbarInfoUrl()));
    }

    public ArrayList<ItemType> getGroupName() {
        return jsonHandler.getGroupNameInfoList(httpHandler.getHttpResponse(linkManager.getGroupNameUrl()));
    }

    public ArrayList<AnbarReport> getAnbarReport(AnbarReport anbarReport) {
        return jsonHandler.getAnbarReportList(httpHandler.getHttpResponse(linkManager.getAnbarReportUrl(anbarReport)));
    }

}
