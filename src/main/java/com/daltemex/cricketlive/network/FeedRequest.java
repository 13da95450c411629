/*
 * A Volley request that decodes the response body with the charset named in its headers, passes
 * the text to a JsonHandler that fills itself, and delivers that same handler to the success
 * listener. Parsing runs in parseNetworkResponse, so any exception there, including one thrown by
 * the handler, becomes a ParseError for the error listener instead. Every request sends a fixed
 * User-agent header.
 */
package com.daltemex.cricketlive.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FeedRequest extends Request
{
    private static final String CONTENT_TYPE = String.format("application/xml; charset=%s", new Object[] {
        "utf-8"
    });
    private final Response.Listener listener;
    private Map headers;
    private JsonHandler resultHandler;

    public FeedRequest(int method, String url, JsonHandler handler, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        headers = new HashMap();
        resultHandler = handler;
        this.listener = listener;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response)
    {
        try {
            // The charset comes from the Content-Type header, with Volley's default used when none
            // is given.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            resultHandler.accept(body);
            // The handler object itself is the parsed result, cached with an expiry taken from the
            // response headers.
            return Response.success(resultHandler, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            return Response.error(new ParseError(unsupportedencodingexception));
        }
        catch(Exception ex)
        {
            return Response.error(new ParseError(ex));
        }

    }

    protected void deliverParsed(JsonHandler jsonhandler)
    {
        listener.onResponse(jsonhandler);
    }

    @Override
    protected void deliverResponse(Object obj)
    {
        // The only success value created in parseNetworkResponse is the JsonHandler, so this cast
        // holds.
        deliverParsed((JsonHandler)obj);
    }

    @Override
    public Map getHeaders()
    {
        if(headers != null)
        {
            // This runs on every getHeaders call; put replaces the same key, so the map never
            // grows past one entry.
            headers.put("User-agent", "de.motain.iliga/5.0.2.1 (50000202) (gzip)");
        }
        return headers;
    }


    @Override
    public String getBodyContentType()
    {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody()
    {
        try {
            return super.getBody();
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // On AuthFailureError the request is sent with no body.
        return null;
    }
}
