// Stand-in for Mojang's profile and session servers, reached over https; no other host is.
package com.mojang;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.util.Base64;

public class MojangServers extends URLStreamHandler {
    public static String textures(String name) { return base64("{\"profileName\":\"" + name + "\"}"); }
    /**
     * The session server returns a signature of the value; here it is only the value's hash code
     * in hex, Base64-encoded.
     */
    public static String signature(String value) { return base64(Integer.toHexString(value.hashCode())); }
    private static String base64(String text) { return Base64.getEncoder().encodeToString(text.getBytes()); }

    protected URLConnection openConnection(URL url) throws IOException {
        if (!url.getHost().matches("api.mojang.com|sessionserver.mojang.com")) {
            throw new IOException("no network here: " + url);
        }
        boolean users = url.getHost().startsWith("api");
        String key = url.getPath().split("/")[4], name = users ? key : new String(new BigInteger(key, 16).toByteArray());
        String body = "{\"id\":\"" + String.format("%032x", new BigInteger(1, name.getBytes())) + "\"" + (users ? ""
                : ",\"properties\":[{\"name\":\"textures\",\"value\":\"" + textures(name) + "\",\"signature\":\"" + signature(textures(name)) + "\"}]") + "}";
        return new URLConnection(url) {
            public void connect() {}
            public InputStream getInputStream() { return new ByteArrayInputStream(name.matches("\\w{3,16}") ? body.getBytes() : new byte[0]); }
        };
    }
}
