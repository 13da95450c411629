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

    public FeedRequest(int i, String s, JsonHandler jsonhandler, Response.Listener responselistener, Response.ErrorListener errorlistener)
    {
        super(i, s, errorlistener);
        headers = new HashMap();
        resultHandler = jsonhandler;
        listener = responselistener;
    }

    /**
     * The handler parses the body into itself and is then returned as the result, so the listener
     * receives the same handler given to the constructor. Any exception comes back as an error
     * result instead of being thrown.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse vm)
    {
        Response vt = null;
        try {
            String s = new String(vm.data, HttpHeaderParser.parseCharset(vm.headers));
            resultHandler.accept(s);
            vt = Response.success(resultHandler, HttpHeaderParser.parseCacheHeaders(vm));
            return vt;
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
        deliverParsed((JsonHandler)obj);
    }

    @Override
    public Map getHeaders()
    {
        if(headers != null)
        {
            // put replaces the existing entry, so repeated calls never add a second one.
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
            byte abyte[] = super.getBody();

            return abyte;
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        return null;
    }
}
