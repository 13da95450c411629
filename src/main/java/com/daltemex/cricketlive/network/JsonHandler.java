/*
 * Receives a raw response body and parses it into the implementing object.
 */
package com.daltemex.cricketlive.network;

import java.io.IOException;

import org.json.JSONException;

public interface JsonHandler
{
    public abstract boolean accept(String s)
        throws IOException, JSONException;
}
