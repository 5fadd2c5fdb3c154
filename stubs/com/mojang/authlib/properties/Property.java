// Spigot stand-in.
package com.mojang.authlib.properties;

public class Property {
    private final String value, signature;

    /**
     * The name is dropped; authlib's Property keeps it for getName.
     */
    public Property(String name, String value, String signature) {
        this.value = value; this.signature = signature;
    }

    public String getValue() { return value; }
    public String getSignature() { return signature; }
}
