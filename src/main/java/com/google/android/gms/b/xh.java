/*
 * Apache HttpClient request that can carry a body and always reports PATCH as its method, created
 * either empty or from a URI string.
 */
package com.google.android.gms.b;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public final class xh
        extends HttpEntityEnclosingRequestBase {
    public xh() {
    }

    public xh(final String uri) {
        super();
        // URI.create throws IllegalArgumentException on a malformed string, so an invalid uri
        // fails here rather than later.
        setURI(URI.create(uri));
    }

    public String getMethod() {
        return "PATCH";
    }
}
