/*
 * Fetches a URL's body over HttpURLConnection's default request and returns it as one string. A
 * status other than 200, or any exception (only logged), gives back "", so an empty result covers
 * both failures and empty bodies.
 */
package ir.selvelio.selvelio.handler;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpHandler {



    public HttpHandler() {

    }


    public String   getHttpResponse(URL url) {
        HttpURLConnection urlConnection = null;
        String result = "";
        BufferedReader in;
        StringBuilder ch;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Non-200 answers skip reading and leave result as "".
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                if (in != null) {
                    ch = new StringBuilder();
                    int temp;
                    // Reads one char at a time until read() returns -1; InputStreamReader here
                    // decodes with the platform default charset.
                    while ((temp = in.read()) != -1) {
                        ch.append((char) temp);
                    }
                    result = ch.toString();
                }

                in.close();
            }
        } catch (MalformedURLException e) {
            Log.i("error", "" + e.getMessage());
        } catch (IOException e) {
            Log.i("error", "" + e.getMessage());
        } catch (Exception e) {
            Log.i("error", "" + e.getMessage());
        } finally {
            // If openConnection threw, urlConnection is still null and this empty catch absorbs
            // the resulting exception.
            try {
                urlConnection.disconnect();
            } catch (Exception e) {
            }
        }
        return result;
    }


}
