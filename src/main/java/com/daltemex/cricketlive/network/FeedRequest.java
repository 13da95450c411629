package com.daltemex.cricketlive.network;

import com.a.a.a.i;
import com.a.a.a_2;
import com.a.a.m;
import com.a.a.o;
import com.a.a.p;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FeedRequest extends p
{
    private static final String CONTENT_TYPE = String.format("application/xml; charset=%s", new Object[] {
        "utf-8"
    });
    private final v listener;
    private Map headers;
    private JsonHandler resultHandler;

    public FeedRequest(int i, String s, JsonHandler jsonhandler, v responselistener, u errorlistener)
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
    protected t a(m vm)
    {
        t vt = null;
        try {
            String s = new String(vm.b, i.a(vm.c));
            resultHandler.accept(s);
            vt = t.a(resultHandler, i.a(vm));
            return vt;
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            return t.a(new o(unsupportedencodingexception));
        }
        catch(Exception ex)
        {
            return t.a(new o(ex));
        }

    }

    protected void deliverParsed(JsonHandler jsonhandler)
    {
        listener.a(jsonhandler);
    }

    @Override
    protected void a(Object obj)
    {
        deliverParsed((JsonHandler)obj);
    }

    @Override
    public Map g()
    {
        if(headers != null)
        {
            // put replaces the existing entry, so repeated calls never add a second one.
            headers.put("User-agent", "de.motain.iliga/5.0.2.1 (50000202) (gzip)");
        }
        return headers;
    }


    @Override
    public String n()
    {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] o()
    {
        try {
            byte abyte[] = super.o();

            return abyte;
        } catch (a_2 e) {
            e.printStackTrace();
        }
        return null;
    }
}
